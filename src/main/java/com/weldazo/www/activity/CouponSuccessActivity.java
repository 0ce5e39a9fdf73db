/*
 * Handles the three buttons of the coupon purchase success screen; each closes earlier coupon
 * screens, posts an event and then closes this screen. The drink button closes the buy, send and
 * pocket screens and posts GOTO_SHOP. The pack button closes only the buy screen and posts
 * COUPON_REFRESH. The red-bag button closes all three, opens a new PocketActivity and posts
 * COUPON_REFRESH.
 */
package com.weldazo.www.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.weldazo.www.BaseActivity;
import com.weldazo.www.BaseApplication;
import com.weldazo.www.R;
import com.weldazo.www.event.Event;
import com.weldazo.www.event.EventbusCaseCode;
import com.weldazo.www.event.EventBusUtil;
import com.weldazo.www.utils.AndroidWorkaround;

//优惠券: 购买成功 跳转
public class CouponSuccessActivity extends BaseActivity {

	/**
	 * Bound only so it exists as a click target; its text is not changed here.
	 */
	@BindView(R.id.coupon_success_pack)
	TextView coupon_success_pack;

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_coupon_success);
		if (AndroidWorkaround.checkDeviceHasNavigationBar(this)) {
			AndroidWorkaround.assistActivity(findViewById(android.R.id.content));
		}
		ButterKnife.bind(this);
		setBack();
		setTitleName("购买成功");
	}

	@OnClick({R.id.coupon_success_drink,R.id.coupon_success_pack, R.id.tv_push_red_bag,})
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.coupon_success_drink:
				BaseApplication.INSTANCE.finishActivity(CouponBuyActivity.class);
				BaseApplication.INSTANCE.finishActivity(CouponAndSendActivity.class);
				BaseApplication.INSTANCE.finishActivity(PocketActivity.class);
				EventBusUtil.sendEvent(new Event<>(EventbusCaseCode.EventCode.GOTO_SHOP));

				finish();
				break;
			case R.id.coupon_success_pack:
				BaseApplication.INSTANCE.finishActivity(CouponBuyActivity.class);
				EventBusUtil.sendEvent(new Event<>(EventbusCaseCode.EventCode.COUPON_REFRESH));
				finish();
				break;
			case R.id.tv_push_red_bag:
				//优惠卷包
				BaseApplication.INSTANCE.finishActivity(CouponBuyActivity.class);
				BaseApplication.INSTANCE.finishActivity(CouponAndSendActivity.class);
				BaseApplication.INSTANCE.finishActivity(PocketActivity.class);
				startActivity(new Intent(this, PocketActivity.class));
				EventBusUtil.sendEvent(new Event<>(EventbusCaseCode.EventCode.COUPON_REFRESH));
				finish();
				break;
		}
	}
}
