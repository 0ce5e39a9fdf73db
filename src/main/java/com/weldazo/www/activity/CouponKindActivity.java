/*
 * Lets the user pick between two coupon categories for an order, showing each category's count
 * from the launching intent's extras. Each card is drawn at 0.6 alpha when its count is zero or
 * when userType rules it out (1 for the first card, 2 for the second). Only a zero count makes a
 * card unclickable. The extras bundle is kept from onCreate and read again in onClick, which
 * forwards cart_ids and posttype to CoffeeCouponsActivity or CouponChooseActivity. Views and the
 * click handler are wired by ButterKnife.bind.
 */
package com.weldazo.www.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Html;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.weldazo.www.BaseActivity;
import com.weldazo.www.R;
import com.weldazo.www.utils.AndroidWorkaround;

public class CouponKindActivity extends BaseActivity{
    @BindView(R.id.coupon_coffee_coupon_tv)
    TextView coupon_coffee_coupon_tv;
    @BindView(R.id.coupon_coffee_fl)
    FrameLayout coupon_coffee_fl;
    @BindView(R.id.coupon_coupon_tv)
    TextView coupon_coupon_tv;
    @BindView(R.id.coupon_coupon_fl)
    FrameLayout coupon_coupon_fl;

    private int userType;
    private int goldcardCount;
    private int coupon;
    private String coupon_id;//优惠券id号，用于回显

    /**
     * Kept so onClick can read cart_ids, posttype and coffeeCount later. getIntent().getExtras()
     * must be non-null here.
     */
    private Bundle bundle;
    @SuppressLint("StringFormatMatches")
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coupon_kind);
        // Adjusts the content view on devices that have a navigation bar, before views are bound.
        if (AndroidWorkaround.checkDeviceHasNavigationBar(this)) {
            AndroidWorkaround.assistActivity(findViewById(android.R.id.content));
        }
        ButterKnife.bind(this);
        setTitleName("使用买赠券/优惠券");
        setBack();

        bundle = getIntent().getExtras();
        //得到数据
        userType = bundle.getInt("userType", 0);
        goldcardCount = bundle.getInt("goldcardCount", 0);
        coupon_id = getIntent().getStringExtra("coupon_id");

        // The count is formatted into the coupon_count_text string resource and rendered as HTML.
        coupon_coffee_coupon_tv.setText(Html.fromHtml(getString(R.string.coupon_count_text, goldcardCount == 0 ? 0 : goldcardCount)));
        // Dimming and clickability follow different rules. With userType 1 and goldcardCount 3,
        // the coffee card is dimmed but still clickable.
        if (goldcardCount == 0 || userType == 1)
            coupon_coffee_fl.setAlpha(0.6f);
        coupon_coffee_fl.setClickable(goldcardCount == 0 ? false : true);

        coupon = bundle.getInt("coupon", 0);
        coupon_coupon_tv.setText(Html.fromHtml(getString(R.string.coupon_count_text, coupon == 0 ? 0 : coupon)));
        if (coupon == 0 || userType == 2)
            coupon_coupon_fl.setAlpha(0.6f);
        coupon_coupon_fl.setClickable(coupon == 0 ? false : true);
    }

    @OnClick({R.id.coupon_coffee_fl, R.id.coupon_coupon_fl})
    public void onClick(View v) {
        // Read on each click and passed unchanged to whichever chooser opens. posttype defaults to
        // 0 when absent.
        String cart_ids = bundle.getString("cart_ids");
        switch (v.getId()) {
            case R.id.coupon_coffee_fl://咖啡券
                int coffeeCount = bundle.getInt("coffeeCount", 0);
                startActivity(new Intent(CouponKindActivity.this, CoffeeCouponsActivity.class)
                        .putExtra("cart_ids", cart_ids)
                        .putExtra("posttype", bundle.getInt("posttype", 0))
                        .putExtra("coffeeCount", coffeeCount));
                break;
            case R.id.coupon_coupon_fl://优惠券
                // coupon_id is forwarded so the chooser can show the current choice.
                startActivity(new Intent(CouponKindActivity.this, CouponChooseActivity.class)
                        .putExtra("cart_ids", cart_ids)
                        .putExtra("coupon_id", coupon_id)
                        .putExtra("posttype", bundle.getInt("posttype", 0)));
                break;
        }
    }
}
