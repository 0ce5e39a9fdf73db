/*
 * The vouchers' notes ("说明"), opened without extras from the voucher screens. It asks
 * PostCouponGetNew for the user's vouchers as BuyZengCouponActivity does in its "首页" mode (type
 * "1", stored city and user) and shows each voucher's title over its cardhelp text; vouchers
 * without a text are left out, and with none at all "暂无说明" shows.
 */
package com.weldazo.www.activity;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.weldazo.www.DemoApplication;
import com.weldazo.www.MyBaseActivity;
import com.weldazo.www.R;
import com.weldazo.www.conn.PostCouponGetNew;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.http.AsyCallBack;

public class IntroduceActivity extends MyBaseActivity {

    @BoundView(R.id.introduce_ll)
    private LinearLayout introduce_ll;
    @BoundView(R.id.introduce_empty_tv)
    private TextView introduce_empty_tv;

    private PostCouponGetNew postCouponGetNew = new PostCouponGetNew(new AsyCallBack<PostCouponGetNew.Info>() {
        @Override
        public void onSuccess(String toast, int type, PostCouponGetNew.Info info) throws Exception {
            introduce_ll.removeAllViews();
            float density = getResources().getDisplayMetrics().density;
            for (PostCouponGetNew.Coupon coupon : info.list) {
                if (TextUtils.isEmpty(coupon.cardhelp)) {
                    continue;
                }
                TextView title = new TextView(IntroduceActivity.this);
                title.setText(coupon.title);
                title.setTextSize(15);
                title.setTextColor(0xFF333333);
                title.setTypeface(Typeface.DEFAULT_BOLD);
                title.setPadding(0, (int) (12 * density), 0, (int) (6 * density));
                introduce_ll.addView(title);
                TextView help = new TextView(IntroduceActivity.this);
                help.setText(coupon.cardhelp);
                help.setTextSize(13);
                help.setTextColor(0xFF999999);
                introduce_ll.addView(help);
            }
            introduce_empty_tv.setVisibility(introduce_ll.getChildCount() == 0 ? View.VISIBLE : View.GONE);
        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_introduce);
        setTitleName("说明");
        postCouponGetNew.balancepayment = "";
        postCouponGetNew.type = "1";
        postCouponGetNew.city = (String) DemoApplication.getInstance().SpGet("city_code", "");
        postCouponGetNew.username = (String) DemoApplication.getInstance().SpGet("user_name", "");
        postCouponGetNew.execute(this);
    }
}
