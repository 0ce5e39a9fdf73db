/*
 * Popup that an Activity opens to show goods details with a three-column size grid and an
 * add-to-cart action for the goods id passed in. The constructor inflates the layout, makes the
 * window focusable and dismissable by an outside touch, and binds the detail views. It wires the
 * close icon to dismiss and the add view to fill and execute an AddcarGet request. On dismiss it
 * sets the host Activity window's alpha back to 1 and clears its dim-behind flag, removing any
 * dimming left on that window while the popup was up.
 */
package com.weldazo.www.dialog;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.weldazo.www.DemoApplication;
import com.weldazo.www.R;
import com.weldazo.www.adapter.SizeAdapter;
import com.weldazo.www.beans.GoodsInfoBean;
import com.weldazo.www.conn.AddcarGet;
import com.weldazo.www.widget.star.MEvaStarView;
import com.zcx.helper.http.AsyCallBack;

public abstract class GoodsPopWindow extends PopupWindow {

    private SizeAdapter mAdapter;
    private final TextView people_count_tv;
    private final TextView knife_tv;
    private final TextView goodsdetail_add_car_tv;
    private final TextView goodsdetail_price_tv;
    private final MEvaStarView star_view;
    private final TextView textview_number;
    private final TextView goodsdetail_type_tv;
    private View conentView;
    String[] sizes = new String[]{};
    GoodsInfoBean infoBean;
    /**
     * This array is indexed by the size adapter's selected position when the cart request is
     * built. It therefore needs an entry for every position that can be selected.
     */
    double[] prices;
    /**
     * One request object is shared by every add tap. Its fields are overwritten just before each
     * execute.
     */
    private AddcarGet addcarGet = new AddcarGet(new AsyCallBack<String>() {
        @Override
        public void onSuccess(String toast, int type, String t) throws Exception {

        }

        @Override
        public void onFail(String toast, int errId) throws Exception {

        }
    });

    /**
     * Subclass hook that takes a size position and its size text.
     */
    public abstract void backMessag(int position, String size);

    public GoodsPopWindow(final Activity content,final int id) {
        super(content);
        LayoutInflater inflater = (LayoutInflater) content
                .getSystemService(content.LAYOUT_INFLATER_SERVICE);
        conentView = inflater.inflate(R.layout.pop_goods_detail, null);
        this.setContentView(conentView);
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        this.setBackgroundDrawable(new BitmapDrawable());//必须设置为空new BitmapDrawable()，否则点击外面的区域，无法dismiss

        // With clipping off, the popup window may extend past the screen bounds instead of being
        // pushed inside them.
        setClippingEnabled(false);
        update();
        this.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams layoutParams = content.getWindow().getAttributes();
                layoutParams.alpha = 1f;
                content.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                content.getWindow().setAttributes(layoutParams);
            }
        });

        this.setAnimationStyle(R.style.PopupAnimation);
               ImageView goods_close_iv=(ImageView)conentView.findViewById(R.id.goods_close_iv);
        RecyclerView size_rv =  (RecyclerView) conentView.findViewById(R.id.size_rv);
        star_view= (MEvaStarView) conentView.findViewById(R.id.star_view);
        people_count_tv=(TextView)conentView.findViewById(R.id.people_count_tv);
        knife_tv=(TextView)conentView.findViewById(R.id.knife_tv);
        textview_number =(TextView)conentView.findViewById(R.id.textview_number);
        goodsdetail_price_tv=(TextView)conentView.findViewById(R.id.goodsdetail_price_tv);
        goodsdetail_add_car_tv =(TextView)conentView.findViewById(R.id.goodsdetail_add_car_tv);
        goodsdetail_type_tv =(TextView)conentView.findViewById(R.id.goodsdetail_type_tv);
        //添加pop窗口关闭事件
       goods_close_iv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // Three cells per row. Vertical scrolling is turned off so the grid does not scroll on its
        // own inside the popup's content.
        size_rv.setLayoutManager(new GridLayoutManager(content, 3) {
                    @Override
                    public boolean canScrollVertically() {
                        return false;
                    }
        });

        goodsdetail_add_car_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Each tap rebuilds the request: the goods id from the constructor argument, the
                // quantity from the number view's current text, the price from the selected size's
                // entry, and the shop id and user name from stored preferences, each defaulting to
                // an empty string.
                addcarGet.goods=""+id;
                addcarGet.num=textview_number.getText().toString();
                addcarGet.price= ""+prices[mAdapter.selectPostion];
                addcarGet.shopid=  (String) DemoApplication.getInstance().SpGet("shop_id_order","");
                addcarGet.username= (String)DemoApplication.getInstance().SpGet("user_name","");
                addcarGet.execute(content);
            }
        });

    }
}
