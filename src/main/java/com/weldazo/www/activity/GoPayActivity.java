/*
 * Lets the user choose WeChat Pay or Alipay for an existing order and starts that payment. The
 * order id, the amount due and the stored-value card portion arrive as intent extras. Two image
 * toggles set method, which becomes a paymode only when pay is tapped. PostAddOrderPayNew then
 * sends oid and paymode. Its success callback reads paymode again to decide whether the returned
 * fields go to the WeChat pay builder or the Alipay order string goes to MyALipayUtils. Back
 * finishes this screen and opens the order detail for the same oid.
 */
package com.weldazo.www.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.weldazo.www.DemoApplication;
import com.weldazo.www.MyBaseActivity;
import com.weldazo.www.R;
import com.weldazo.www.conn.PostAddOrderPayNew;
import com.weldazo.www.utils.pay.MyALipayUtils;
import com.weldazo.www.utils.pay.WXPayUtils;
import com.weldazo.www.wxapi.Constants;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.http.AsyCallBack;

public class GoPayActivity extends MyBaseActivity implements View.OnClickListener {

    @BoundView(isClick = true, value = R.id.back)
    private LinearLayout back;


    @BoundView(R.id.tv_chuchika_money)
    private TextView tv_chuchika_money;
    @BoundView(R.id.tv_pay_money)
    private TextView tv_pay_money;

    @BoundView(isClick = true, value = R.id.iv_weixin)
    private ImageView iv_weixin;

    @BoundView(isClick = true, value = R.id.iv_zhifubao)
    private ImageView iv_zhifubao;

    @BoundView(isClick = true, value = R.id.tv_pay)
    private TextView tv_pay;

    private String money;
    private Double yue;
    /**
     * The default is "2", so tapping pay without touching a toggle sends paymode 18.
     */
    private String method = "2";    // 付款方式 2微信 1支付宝
    private String oid = "";    // 订单id
    /**
     * In this class "18" leads to the WeChat branch and "17" to the Alipay branch.
     */
    private String paymode = "18";    // 付款方式

    private PostAddOrderPayNew postAddOrderPayNew = new PostAddOrderPayNew(new AsyCallBack<PostAddOrderPayNew.Info>() {
        @Override
        public void onSuccess(String toast, int type, PostAddOrderPayNew.Info info) throws Exception {
            // paymode is read when the response arrives, so it reflects the last pay tap that set
            // it.
            if (paymode.equals("18")) {
                // 微信支付
                Constants.APP_ID = info.appid;
                new WXPayUtils.WXPayBuilder().setAppId(info.appid)
                        .setPartnerId(info.partnerId)
                        .setPrepayId(info.prepayId)
                        .setPackageValue("Sign=WXPay")
                        .setNonceStr(info.nonceStr)
                        .setTimeStamp(info.timestamp)
                        .setSign(info.sign)
                        .build()
                        .toWXPayNotSign(DemoApplication.getApplication(), info.appid);

            } else if (paymode.equals("17")) {
                // 支付宝支付
                MyALipayUtils.ALiPayBuilder builder = new MyALipayUtils.ALiPayBuilder();
                builder.build().toALiPay(GoPayActivity.this, info.alipay_orderString);
            }
        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_go_pay);
        setTitleName("线上支付");
        money = getIntent().getStringExtra("shijimoney");//String
        // The extra defaults to 0 when it is missing, which hides the card line below.
        yue = getIntent().getDoubleExtra("yue", 0);//Double
        oid = getIntent().getStringExtra("oid");//String

        // String.valueOf on a Double gives forms like "0.0" or "12.5". Any zero form hides the
        // card line, while 12.5 shows "储值卡支付:￥12.5".
        String s = String.valueOf(yue);
        if (s.equals("") || s.equals("0.00") || s.equals("0.0") || s.equals("0")) {
            tv_chuchika_money.setVisibility(View.INVISIBLE);
        } else {
            tv_chuchika_money.setText("储值卡支付:￥" + yue);
        }
        tv_pay_money.setText("￥" + money);
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                // Back goes to the order detail for this oid instead of just closing.
                startActivity(new Intent(context, OrderDetailNewActivity.class).putExtra("oid", oid));
                break;
            case R.id.iv_weixin:
                iv_weixin.setImageResource(R.mipmap.collect_sel);
                iv_zhifubao.setImageResource(R.mipmap.collect_no);
                method = "2";
                break;
            case R.id.iv_zhifubao:
                iv_weixin.setImageResource(R.mipmap.collect_no);
                iv_zhifubao.setImageResource(R.mipmap.collect_sel);
                method = "1";
                break;
            case R.id.tv_pay:
                // 去支付
                if (method.equals("1")) {
                    paymode = "17";
                } else if (method.equals("2")) {
                    paymode = "18";
                }
                postAddOrderPayNew.oid = oid;
                postAddOrderPayNew.paymode = paymode;
                postAddOrderPayNew.execute(context);
                break;
            default:

                break;

        }
    }


}
