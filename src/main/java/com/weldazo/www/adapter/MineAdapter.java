/*
 * Builds the menu rows of the mine page. Each String becomes a label, and the row's adapter
 * position picks both its icon from res and its divider lines. Row 0 also carries an unpaid-order
 * badge driven by orderCount.
 */
package com.weldazo.www.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.weldazo.www.R;

import java.util.List;

public class MineAdapter extends BaseQuickAdapter<String,BaseViewHolder> {

    /**
     * Indexed by adapter position, so the data list may hold at most these four entries before an
     * ArrayIndexOutOfBoundsException.
     */
    int res[] = new int[]{R.mipmap.mine_001, R.mipmap.my_address, R.mipmap.mine_005,R.mipmap.qr};

    public int count;

    /**
     * Read only when row 0 is bound. A new value shows after the adapter rebinds that row.
     */
    public int orderCount;


    public MineAdapter(@Nullable List<String> data) {
        super(R.layout.item_mine_list, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.item_mine_tv,item);
        helper.setImageResource(R.id.item_mine_iv,res[helper.getAdapterPosition()]);

        if(helper.getAdapterPosition()==0){

            // A count of zero hides the badge, and any other value shows it.
            if (orderCount==0){
                helper.setVisible(R.id.item_count_tv,false);
            }else {
                helper.setVisible(R.id.item_count_tv,true);

            }

            // The text is filled even when hidden. For example, orderCount 2 reads "您有2个未支付订单".
            helper.setText(R.id.item_count_tv, "您有"+orderCount+"个未支付订单"); // 加载 订单消息数

            helper.setVisible(R.id.item_mine_bottom_line_tv,true);
            helper.setVisible(R.id.item_mine_top_line_tv,false);
        }


        // Rows 1–3 repeat row 0's divider setup: bottom line shown, top line hidden.
        if(helper.getAdapterPosition()==1){
            helper.setVisible(R.id.item_mine_bottom_line_tv,true);
            helper.setVisible(R.id.item_mine_top_line_tv,false);
        }

        if(helper.getAdapterPosition()==2){
            helper.setVisible(R.id.item_mine_bottom_line_tv,true);
            helper.setVisible(R.id.item_mine_top_line_tv,false);

        }

        if(helper.getAdapterPosition()==3){
            helper.setVisible(R.id.item_mine_bottom_line_tv,true);
            helper.setVisible(R.id.item_mine_top_line_tv,false);

        }
    }
}
