/*
 * Shows one goods item in a centered, full-width window and lets the user pick a size, set a
 * quantity, add it to the cart or add it to favorites. onCreate binds the views, sets up the size
 * grid and sends GoodsInfoGet for the "gid" extra. The success callback stores the result in
 * infoBean, fills sizeBeans and shows the first size. Click handlers then read infoBean, sizeBeans
 * and the adapter's selectPostion to build AddcarGet or FavoritesAddPost requests. infoBean stays
 * null until that first response, and every click checks for this before touching it.
 */
package com.weldazo.www.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.weldazo.www.DemoApplication;
import com.weldazo.www.R;
import com.weldazo.www.adapter.SizeAdapter;
import com.weldazo.www.beans.GoodsInfoBean;
import com.weldazo.www.beans.SizeBean;
import com.weldazo.www.conn.AddcarGet;
import com.weldazo.www.conn.FavoritesAddPost;
import com.weldazo.www.conn.GoodsInfoGet;
import com.weldazo.www.event.Event;
import com.weldazo.www.event.EventbusCaseCode;
import com.weldazo.www.event.EventBusUtil;
import com.weldazo.www.utils.GlideBindAdapter;
import com.weldazo.www.widget.star.MEvaStarView;
import com.zcx.helper.http.AsyCallBack;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;

public class LittleActivity extends Activity implements View.OnClickListener{
    @BindView(R.id.goods_title_iv)
    ImageView goods_title_iv;


    @BindView(R.id.goods_name_tv)
    TextView goods_name_tv;

    @BindView(R.id.imageview_add_goods)
    ImageView imageview_add_goods;

    @BindView(R.id.imageview_sub)
    ImageView imageview_sub;

    @BindView(R.id.textview_number)
    TextView textview_number;

    @BindView(R.id.star_view)
    MEvaStarView star_view;

    @BindView(R.id.people_count_tv)
    TextView people_count_tv;

    @BindView(R.id.knife_tv)
    TextView knife_tv;

    @BindView(R.id.goodsdetail_price_tv)
    TextView goodsdetail_price_tv;


    @BindView(R.id.goodsdetail_add_car_tv)
    TextView goodsdetail_add_car_tv;

    @BindView(R.id.goodsdetail_type_tv)
    TextView goodsdetail_type_tv;

    @BindView(R.id.goodsdetail_collect_tv)
    TextView goodsdetail_collect_tv;


    @BindView(R.id.goodsdetail_cut_tv)
    TextView goodsdetail_cut_tv;


    @BindView(R.id.goods_detail_wv)
    WebView goods_detail_wv;

    @BindView(R.id.goods_detail_content_tv)
    TextView goods_detail_content_tv;


    /**
     * selectPostion on this adapter is the chosen size index; the item click sets it and the
     * add-to-cart case reads it.
     */
    private SizeAdapter mAdapter;

    /**
     * Goods id from the "gid" extra, 0 when absent; it is reused for every request.
     */
    int gid;
    /**
     * Null until GoodsInfoGet succeeds; onClick treats null as "not loaded yet".
     */
    GoodsInfoBean infoBean;

    /**
     * The same list instance is given to SizeAdapter, so clearing and refilling it and then
     * notifying updates the grid in place.
     */
    List<SizeBean> sizeBeans = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pop_goods_detail);

        // Removes the decor padding and sizes the window to full width, content height and
        // centered placement, so the activity looks like a dialog.
        Window window = this.getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        //高度自适应
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        //改掉window默认的Gravity值
        lp.gravity = Gravity.CENTER;
        window.setAttributes(lp);

        // Must run after setContentView so the bound ids exist in the window.
        ButterKnife.bind(this);

        // These two views are not bound fields, so they are looked up directly.
        ImageView goods_close_iv = (ImageView) findViewById(R.id.goods_close_iv);
        RecyclerView size_rv = (RecyclerView) findViewById(R.id.size_rv);

        goods_close_iv.setOnClickListener(this);
        imageview_add_goods.setOnClickListener(this);
        imageview_sub.setOnClickListener(this);
        goodsdetail_add_car_tv.setOnClickListener(this);
        goodsdetail_collect_tv.setOnClickListener(this);
        goodsdetail_cut_tv.setOnClickListener(this);


        // Three sizes per row with vertical scrolling turned off.
        size_rv.setLayoutManager(new GridLayoutManager(this,3){
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });

        mAdapter = new SizeAdapter(sizeBeans);

        size_rv.setAdapter(mAdapter);
        // Picking a size shows its servings and tableware and resets the quantity to 1.
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                mAdapter.selectPostion = position;
                mAdapter.notifyDataSetChanged();
                people_count_tv.setText(sizeBeans.get(position).ren);
                knife_tv.setText(sizeBeans.get(position).can);
                textview_number.setText("1");

                goodsdetail_price_tv.setText(sizeBeans.get(position).price+"");
                goodsdetail_type_tv.setText(sizeBeans.get(position).title);
            }
        });

        gid = getIntent().getIntExtra("gid", 0);

        goodsInfoGet.gid = gid;
        // The username comes from stored preferences, with "" when none is saved.
        goodsInfoGet.username = (String) DemoApplication.getInstance().SpGet("user_name", "");
        goodsInfoGet.execute(this);

    }


    /**
     * Plays a fade-out animation with no enter animation when the window closes.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, R.anim.activity_alpha_out);
    }


    @Override
    public void onClick(View v) {

        // Before the goods info has loaded, any click sends the request again with a second
        // argument of true and is otherwise ignored, including the close button.
        if (infoBean == null) {
            goodsInfoGet.gid = gid;
            goodsInfoGet.username = (String) DemoApplication.getInstance().SpGet("user_name", "");
            goodsInfoGet.execute(this, true);
            return;
        }


        switch (v.getId()) {
            case R.id.goods_close_iv:
                this.finish();
                break;
            case R.id.imageview_add_goods:
                try {
                    // If the quantity text is not an integer, the exception is caught and the
                    // quantity stays unchanged.
                    int value = Integer.parseInt(textview_number.getText().toString());
                    value = value + 1;
                    textview_number.setText(value + "");

                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.goodsdetail_cut_tv:
                startActivity(new Intent(this, CouponBuyActivity.class));
                break;

            case R.id.imageview_sub:
                try {
                    // The quantity never goes below 1; at 1 a toast is shown and the method
                    // returns.
                    if (Integer.parseInt(textview_number.getText().toString()) == 1) {
                        Toast.makeText(this, "再减就没了", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    int value = Integer.parseInt(textview_number.getText().toString());
                    value = value - 1;
                    textview_number.setText(value + "");

                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.goodsdetail_add_car_tv:
                // sizestr is a comma list that lines up with cmSizes. The selected size's title is
                // found in it, and that index picks the size sent. Example: sizestr "A,B,C" with
                // title "B" gives index 1, so cmSizes[1] is sent.
                List<String> asList = Arrays.asList(infoBean.sizestr.split(","));
                int index = asList.indexOf(sizeBeans.get(mAdapter.selectPostion).title);
                addcarGet.type = 2;
                addcarGet.goods = gid + "";
                addcarGet.size = infoBean.cmSizes[index];
                addcarGet.num = textview_number.getText().toString();
                addcarGet.price = sizeBeans.get(mAdapter.selectPostion).price + "";
                // realprice is the displayed price of the selected size, not multiplied by the
                // quantity.
                addcarGet.realprice = goodsdetail_price_tv.getText().toString();
                addcarGet.username = (String) DemoApplication.getInstance().SpGet("user_name", "");
                addcarGet.shopid = (String) DemoApplication.getInstance().SpGet("shop_id_order", "");
                addcarGet.subgoods = new JSONArray();
                addcarGet.execute(this);
                break;
            case R.id.goodsdetail_collect_tv:
                // Only sends a request when the goods is not yet a favorite. The button stays
                // unclickable until the callback's onEnd turns it back on.
                if (!infoBean.is_favorites) {
                    favoritesAddPost.goodsid = gid + "";
                    favoritesAddPost.username = (String) DemoApplication.getInstance().SpGet("user_name", "");
                    favoritesAddPost.execute(this);
                    goodsdetail_collect_tv.setClickable(false);
                }
                break;
        }

    }


    /**
     * Replaces infoBean and the size list on every success. It then shows entry 0 of each list, so
     * sizeBeans must not be empty.
     */
    private GoodsInfoGet goodsInfoGet = new GoodsInfoGet(new AsyCallBack<GoodsInfoBean>() {
        @Override
        public void onSuccess(String toast, int type, GoodsInfoBean goodsInfoBean) throws Exception {
            infoBean = null;
            infoBean = goodsInfoBean;

            sizeBeans.clear();
            sizeBeans.addAll(goodsInfoBean.sizeBeanList);
            mAdapter.notifyDataSetChanged();

            GlideBindAdapter.loadRectResImage(goods_title_iv, R.mipmap.holder_circlr_large, goodsInfoBean.picurl);
            star_view.setSelect_def(goodsInfoBean.sweet);
            people_count_tv.setText(sizeBeans.get(0).ren);
            knife_tv.setText(sizeBeans.get(0).can);
            goods_name_tv.setText(goodsInfoBean.title);
            textview_number.setText("1");

            goodsdetail_price_tv.setText(sizeBeans.get(0).price + "");
            goodsdetail_type_tv.setText(sizeBeans.get(0).title);

            // The tip page's query carries the goods' canpost value.
            goods_detail_wv.loadUrl("https://www.shop.example//api/include/show_tip.php?canpost=" + goodsInfoBean.canpost);

            goodsdetail_collect_tv.setText(goodsInfoBean.is_favorites ? "已收藏" : "加入收藏");
        }

        @Override
        public void onEnd(String toast, int type) throws Exception {
            // Turns add-to-cart clickable again after the info request ends, whether it succeeded
            // or failed.
            goodsdetail_add_car_tv.setClickable(true);
        }
    });

    /**
     * On success the window closes, an Event with a fixed integer code is posted, and a toast is
     * shown; a failure does nothing.
     */
    private AddcarGet addcarGet = new AddcarGet(new AsyCallBack<String>() {
        @Override
        public void onSuccess(String toast, int type, String s) throws Exception {
            finish();
            EventBusUtil.sendEvent(new Event<Integer>(EventbusCaseCode.EventCode.REFRESH_CAR));
            Toast.makeText(LittleActivity.this, "加入购物车成功", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onFail(String toast, int type) throws Exception {
        }
    });

    //收藏
    private FavoritesAddPost favoritesAddPost = new FavoritesAddPost(new AsyCallBack<String>() {
        @Override
        public void onSuccess(String toast, int type, String s) throws Exception {
            // Marks the local copy as a favorite so later clicks skip the request.
            goodsdetail_collect_tv.setText("已收藏");
            infoBean.is_favorites = true;
            Toast.makeText(LittleActivity.this, "收藏成功", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onFail(String toast, int type) throws Exception {
            // Resets the label and flag so the user can try again.
            goodsdetail_collect_tv.setText("加入收藏");
            infoBean.is_favorites = false;
        }

        @Override
        public void onEnd(String toast, int type) throws Exception {
            goodsdetail_collect_tv.setClickable(true);
        }
    });

}
