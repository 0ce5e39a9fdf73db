/*
 * Wallet screen. It shows the balance and coupon count from BalancePost and links to the card,
 * purchase, coupon and share screens. The balance is fetched on open, on pull-to-refresh and when
 * event 1591425 arrives, each time with the stored "user_name".
 */
package com.weldazo.www.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.weldazo.www.BaseActivity;
import com.weldazo.www.DemoApplication;
import com.weldazo.www.R;
import com.weldazo.www.conn.BalancePost;
import com.weldazo.www.event.Event;
import com.weldazo.www.event.EventbusCaseCode;
import com.weldazo.www.utils.AndroidWorkaround;
import com.zcx.helper.http.AsyCallBack;

/**
 * 钱包
 */
public class PocketActivity extends BaseActivity {

	@BindView( R.id.pocket_card_tv )
	TextView pocket_card_tv;
	@BindView( R.id.pocket_count_tv )
	TextView pocket_count_tv;
	@BindView(R.id.refresh_layout) SwipeRefreshLayout refresh_layout;

	@Override
	protected boolean isRegisterEventBus() {
		return true;
	}

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView( R.layout.activity_pocket );

		if(AndroidWorkaround.checkDeviceHasNavigationBar(this)){
			AndroidWorkaround.assistActivity(findViewById(android.R.id.content));
		}

		ButterKnife.bind( this );
		setBack();
		setTitleName( R.string.mine_pocket_text );

		refresh_layout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {
				// The spinner stops at once, before the request is sent, not when the response
				// arrives.
				refresh_layout.setRefreshing(false);
				balancePost.username = (String) DemoApplication.getInstance().SpGet("user_name","");
				balancePost.execute(PocketActivity.this);
			}
		});
		// First fetch on open; later ones come from pull-to-refresh or the event below.
		balancePost.username = (String) DemoApplication.getInstance().SpGet("user_name","");
		balancePost.execute(PocketActivity.this);
	}

	@Override
	protected void receiveEvent(Event event) {
		switch (event.getCode()){
			case EventbusCaseCode.EventCode.REFRESH_POCKET:
				balancePost.username = (String) DemoApplication.getInstance().SpGet("user_name","");
				balancePost.execute(PocketActivity.this);
				break;
		}
	}

	/**
	 * Each frame opens its own screen with no extras, chosen by the clicked view's id.
	 */
	@OnClick( { R.id.pocket_card_fl, R.id.pocket_buy_fl, R.id.pocket_share_fl, R.id.pocket_coupon_fl } )
	public void clickView( View v ){
		switch ( v.getId() ){
			case R.id.pocket_buy_fl:
				startActivity( new Intent( this, CouponAndSendActivity.class ) );
				break;
			case R.id.pocket_card_fl:
				startActivity( new Intent( this, VipActivity.class ) );
				break;
			case R.id.pocket_coupon_fl:
				startActivity( new Intent( this, CouponActivity.class ) );
				break;
			case R.id.pocket_share_fl:
				startActivity( new Intent( this, ShareActivity.class ) );
				break;
		}
	}

	/**
	 * The balance gets a "¥" prefix. The coupon count is put into the coupon_count_text resource
	 * and rendered through Html.fromHtml, so markup in that string takes effect. Only success is
	 * handled, so a failed fetch leaves the previous text.
	 */
	BalancePost balancePost = new BalancePost( new AsyCallBack<BalancePost.BalanceEntity>() {

		@Override
		public void onSuccess( String toast , int type , BalancePost.BalanceEntity t ) throws Exception {
			pocket_card_tv.setText( "¥" + t.balance );
			pocket_count_tv.setText( Html.fromHtml( getString( R.string.coupon_count_text , t.coupons ) ) );
		}
	} );
}
