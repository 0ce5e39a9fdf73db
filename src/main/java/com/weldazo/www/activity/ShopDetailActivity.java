/*
 * Shows one shop's details: it reads the shopid extra, runs the shop-detail request, and on
 * success fills in the name, opening hours, address and a nine-image grid. Until a success
 * arrives, the views keep whatever the layout gives them.
 */
package com.weldazo.www.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.weldazo.www.BaseActivity;
import com.weldazo.www.R;
import com.weldazo.www.beans.ShopDetailBean;
import com.weldazo.www.conn.ShopDetailPost;
import com.weldazo.www.utils.AndroidWorkaround;
import com.weldazo.www.widget.NinePicture.NineGridTestLayout;
import com.zcx.helper.http.AsyCallBack;

/**
 * 门店详情
 */
public class ShopDetailActivity extends BaseActivity {
    @BindView(R.id.shop_detail_time_tv)  TextView shop_detail_time_tv;
    @BindView(R.id.shop_detail_name_tv)  TextView shop_detail_name_tv;
    @BindView(R.id.shop_detail_address_tv)  TextView shop_detail_address_tv;
    @BindView(R.id.shop_nine_picture_view) NineGridTestLayout shop_nine_picture_view;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_detail);
        if (AndroidWorkaround.checkDeviceHasNavigationBar(this)) {
            AndroidWorkaround.assistActivity(findViewById(android.R.id.content));
        }
        ButterKnife.bind(this);

        setBack();
        setTitleName(R.string.shop_detail_text);
        String shopid = getIntent().getStringExtra("shopid");
        // shopid must be on the request before execute; a missing extra leaves it null.
        shopDetailPost.shopid = shopid;
        shopDetailPost.execute(this);

    }

    /**
     * 门店详情
     */
    ShopDetailPost shopDetailPost = new ShopDetailPost(new AsyCallBack<ShopDetailBean>() {
        @Override
        public void onSuccess(String toast, int type, ShopDetailBean data) throws Exception {
            shop_detail_name_tv.setText(data.shopname);
            // Hours and address get fixed label prefixes, and picList goes to the grid as it is.
            shop_detail_time_tv.setText("营业时间：" + data.opentime);
            shop_detail_address_tv.setText("门店地址：" + data.address);
            shop_nine_picture_view.setUrlList(data.picList);
        }

        @Override
        public void onEnd(String toast, int type) throws Exception {
        }

        // Left empty, so a failed request shows no message and leaves the screen unchanged.
        @Override
        public void onFail(String toast, int type) throws Exception {
        }
    });
}
