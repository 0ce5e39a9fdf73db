/*
 * Shows shopping-cart rows and keeps a per-position selection in mSelectedPositions, from which it
 * derives the all-selected flag and the selected total. A row is selectable only if it is not sold
 * out and, when the stored user_post_status flag is true, it can be delivered; this rule is
 * checked in convert, in the select icon's click, in isAllChoose and in selectAll. Each selection
 * change reports back through ChooseListener: selectAllItem with the all-selected state and
 * selectAllMoney with the summed totalPrice and the chosen entities. Quantity and delete buttons
 * are registered as child clicks for the host.
 */
package com.weldazo.www.adapter;

import android.support.annotation.Nullable;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.weldazo.www.DemoApplication;
import com.weldazo.www.R;
import com.weldazo.www.beans.CarEntity;
import com.weldazo.www.utils.GlideBindAdapter;

import java.util.ArrayList;
import java.util.List;

public class CarAdapter extends BaseQuickAdapter<CarEntity,BaseViewHolder> {

    /**
     * When 1, the tableware count text is hidden; any other value shows it.
     */
    private int type;
    public CarAdapter(@Nullable List<CarEntity> data,int type) {
        super(R.layout.item_car, data);
        this.type=type;
    }
    /**
     * Keyed by adapter position, not by item, so entries refer to the current order of getData();
     * updateDataSet clears it.
     */
    public SparseBooleanArray mSelectedPositions = new SparseBooleanArray();
    public boolean isChooseMode, isAll;
    @Override
    protected void convert(BaseViewHolder helper,  CarEntity item) {
        helper.setText(R.id.item_car_title_tv, item.goodstitle )
                .setText(R.id.item_car_title2_tv, "规格：" + item.optionstr )
                .setText(R.id.textview_number,item.num + "" )
                .setVisible(R.id.item_car_canju_tv,type!=1)
                .setText(R.id.item_car_canju_tv,"含"+item.cancount+"套餐具");
        ImageView imageView = helper.getView(R.id.car_goods_iv);
        ImageView empty_iv = helper.getView(R.id.car_empty_iv);
        GlideBindAdapter.loadRectResImage(imageView,R.mipmap.holder_144,item.goodspic);
        ImageView selectImageView = helper.getView(R.id.car_sel_iv);
        // A fresh row reads false, since the array returns false for positions never stored.
        if (isItemChecked(helper.getAdapterPosition())){
            helper.setImageResource(R.id.car_sel_iv,R.mipmap.shopcar_sel);
        }else {
            helper.setImageResource(R.id.car_sel_iv,R.mipmap.shopcar_no);
        }

        //设置单价
        if (item.soldout){
            helper.setText(R.id.item_car_single_price_tv,"售罄");
        }else {
            // The int cast drops the fraction: a price of 12.9 shows as ¥12.
            helper.setText(R.id.item_car_single_price_tv,"¥" + (int) (item.price));
        }

        // Delivery is only enforced when user_post_status is true; then a row with candelivery
        // false gets the not-available label and the dimmed overlay.
        boolean user_post_status = (Boolean) DemoApplication.getInstance().SpGet("user_post_status", false);
        boolean canBook = true;
        if (user_post_status){
            if (!item.candelivery){
                canBook = false;
            }
        }
        if (canBook){
            helper.setVisible(R.id.tv_no_back,false);
            empty_iv.setVisibility(View.GONE);
        }else {
            helper.setVisible(R.id.tv_no_back,true);
            empty_iv.setVisibility(View.VISIBLE);
            empty_iv.setAlpha(0.6f);
        }

        //选择监听
        selectImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("car_sel_iv","111");
                // Sold-out rows are forced back to unchecked with a message rather than toggled.
                if (item.soldout){
                    Log.e("car_sel_iv","444");
                    setItemChecked(helper.getAdapterPosition(),false);
                    helper.setImageResource(R.id.car_sel_iv,R.mipmap.shopcar_no);
                    Toast.makeText(mContext, "该商品不支持外送或已售罄", Toast.LENGTH_LONG).show();
                }else {
                    boolean user_post_status = (Boolean) DemoApplication.getInstance().SpGet("user_post_status", false);
                    boolean canBook = true;
                    if (user_post_status){
                        if (!item.candelivery){
                            canBook = false;
                        }
                    }
                    if (canBook){
                        Log.e("car_sel_iv","333");
                        if (isItemChecked(helper.getAdapterPosition())){
                            setItemChecked(helper.getAdapterPosition(),false);
                            helper.setImageResource(R.id.car_sel_iv,R.mipmap.shopcar_no);
                        }else {
                            setItemChecked(helper.getAdapterPosition(),true);
                            helper.setImageResource(R.id.car_sel_iv,R.mipmap.shopcar_sel);
                        }
                        // chooseListener must be set before a row is tapped, as it is called here
                        // without a null check; the total is then recomputed and reported.
                        chooseListener.selectAllItem(isAllChoose());
                        getSelectedTotalMoney();
                    }else {
                        Log.e("car_sel_iv","444");
                        setItemChecked(helper.getAdapterPosition(),false);
                        helper.setImageResource(R.id.car_sel_iv,R.mipmap.shopcar_no);
                        Toast.makeText(mContext, "该商品不支持外送或已售罄", Toast.LENGTH_LONG).show();
                    }
                }
            }
        });

        // These ids are reported to the host through the library's item-child click listener.
        helper.addOnClickListener(R.id.imageview_sub);
        helper.addOnClickListener(R.id.imageview_add_goods);
        helper.addOnClickListener(R.id.right_clear);
        helper.addOnClickListener(R.id.right_del);
    }

    // 是否所有商品都被选中了
    private boolean isAllChoose(){
        Log.e("isAllChoose",getData().size() + "/getData");
        Log.e("isAllChoose",getSelectedItem().size() + "///");
        Log.e("isAllChoose",getNoChooseItem().size() + "/");
        boolean user_post_status = (Boolean) DemoApplication.getInstance().SpGet("user_post_status", false);
        for (int i = 0; i < getData().size(); i++) {
            CarEntity entity = getData().get(i);
            boolean selectable = !entity.soldout && !(user_post_status && !entity.candelivery);
            if (selectable && !isItemChecked(i)) {
                return false;
            }
        }
        return true;
    }

    private void setItemChecked(int position, boolean isChecked) {
        mSelectedPositions.put(position, isChecked);
    }

    /**
     * SparseBooleanArray.get gives false for a missing key, so unknown positions count as
     * unchecked.
     */
    private boolean isItemChecked(int position) {
        return mSelectedPositions.get(position);
    }

    /**
     * Clears every selection and redraws; needed when the data changes, as stored positions would
     * otherwise point at different items.
     */
    public void updateDataSet() {
        mSelectedPositions.clear();
        notifyDataSetChanged();
    }

    public ArrayList<Integer> getSelectedItem() {
        ArrayList<Integer> selection = new ArrayList<>();
        for (int i = 0; i < getData().size(); i++) {
            if (isItemChecked(i)) {
                selection.add(i);
            }
        }
        return selection;
    }

    /**
     * Collects only sold-out positions; undeliverable rows are not included.
     */
    public ArrayList<Integer> getNoChooseItem() {
        ArrayList<Integer> selection = new ArrayList<>();
        for (int i = 0; i < getData().size(); i++) {
            if (getData().get(i).soldout) {
                selection.add(i);
            }
        }
        return selection;
    }

    //计算金额
    public void getSelectedTotalMoney(){
        double money = 0.0;
        List<CarEntity> dataList = new ArrayList<>();
        for (int i = 0; i < getData().size(); i++) {
            if (isItemChecked(i)) {
                money += getData().get(i).totalPrice;
                dataList.add(getData().get(i));
            }
        }
        if (null != chooseListener){
            chooseListener.selectAllMoney(money,dataList);
        }
    }

    /**
     * Checking applies the same selectable rule as a tap; unchecking clears every row.
     * selectAllItem fires once per row, so the listener must be set and sees the call repeated;
     * with an empty list it is never called, but a total of 0.0 is still reported.
     */
    public void selectAll(boolean isCheck){
        for (int i = 0; i < getData().size(); i++) {
            if (isCheck){
                isAll = true;
                boolean user_post_status = (Boolean) DemoApplication.getInstance().SpGet("user_post_status", false);
                if (user_post_status){
                    if (getData().get(i).candelivery && !getData().get(i).soldout){
                        setItemChecked(i,true);
                    }else {
                        setItemChecked(i,false);
                    }
                }else {
                    if (getData().get(i).soldout){
                        setItemChecked(i,false);
                    }else {
                        setItemChecked(i,true);
                    }
                }
                chooseListener.selectAllItem(true);
            }else {
                isAll = false;
                setItemChecked(i,false);
                chooseListener.selectAllItem(false);
            }
        }
        notifyDataSetChanged();
        getSelectedTotalMoney();
    }

    public interface ChooseListener{
        void selectAllItem(boolean isAll);
        void selectAllMoney(double money,List<CarEntity> dataList);
    }

    private ChooseListener chooseListener;
    public void setChooseListener(ChooseListener chooseListener){
        this.chooseListener = chooseListener;
    }
}
