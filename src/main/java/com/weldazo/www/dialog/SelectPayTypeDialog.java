/*
 * Bottom sheet for choosing a payment method: stored-value card, WeChat Pay or Alipay, identified
 * by the code strings 19, 18 and 17. The constructor greys out the card row when the caller's
 * flags say so, and checks the row that matches the current paytype. A tap on the card row first
 * compares the balance with the total. A valid tap passes the code to onChoose or onZhifu
 * depending on rukou, and every tap closes the sheet.
 */
package com.weldazo.www.dialog;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.weldazo.www.R;
import com.weldazo.www.activity.VipSaveActivity;

public abstract class SelectPayTypeDialog extends MyBaseDialog implements View.OnClickListener {

    public LinearLayout ll_qianbao;
    public LinearLayout ll_weixin;
    public LinearLayout ll_zhifubao;
    public TextView tv_yue, tv_yue_tip,tv_qianbao;
    public ImageView iv_qianbao, iv_qianbao_logo, iv_weixin, iv_zhifubao;

    /**
     * yue is shown as the remaining amount and compared with total, both as text. onClick parses
     * them with Double.parseDouble, so both must hold numbers.
     */
    public String yue = "";
    public String total = "";
    /**
     * paytype picks the row checked at start. rukou picks the callback: "zhengchang" sends taps to
     * onChoose, and any other value sends them to onZhifu.
     */
    public String paytype = "";
    public String rukou = "";
    /**
     * The card row is disabled only when isUse is true and isyhktype is false.
     */
    public boolean isUse;
    public boolean isyhktype;

    public SelectPayTypeDialog(Context context, String yue, boolean isUse, String total, String paytype,String rukou,boolean isyhktype) {
        super(context);
        this.yue = yue;
        this.isUse = isUse;
        this.total = total;
        this.paytype = paytype;
        this.rukou = rukou;
        this.isyhktype = isyhktype;
        setContentView(R.layout.dialog_select_pay_type);

        ll_qianbao = (LinearLayout) findViewById(R.id.ll_qianbao);
        ll_qianbao.setOnClickListener(this);
        ll_zhifubao = (LinearLayout) findViewById(R.id.ll_zhifubao);
        ll_zhifubao.setOnClickListener(this);
        ll_weixin = (LinearLayout) findViewById(R.id.ll_weixin);
        ll_weixin.setOnClickListener(this);

        tv_yue = (TextView) findViewById(R.id.tv_yue);
        tv_yue_tip = (TextView) findViewById(R.id.tv_yue_tip);
        tv_qianbao = (TextView) findViewById(R.id.tv_qianbao);
        iv_qianbao = (ImageView) findViewById(R.id.iv_qianbao);
        iv_qianbao_logo = (ImageView) findViewById(R.id.iv_qianbao_logo);
        iv_zhifubao = (ImageView) findViewById(R.id.iv_zhifubao);
        iv_weixin = (ImageView) findViewById(R.id.iv_weixin);


        // Example: a yue of "12.50" is shown as (剩余￥12.50).
        tv_yue.setText("(剩余￥"+yue+")");
        if (isUse&&!isyhktype) {
            iv_qianbao_logo.setImageResource(R.mipmap.qianbaono);
            tv_qianbao.setTextColor(Color.parseColor("#999999"));
            tv_yue_tip.setVisibility(View.VISIBLE);
            iv_qianbao.setVisibility(View.GONE);
            // This must stay after setOnClickListener above, because registering a listener marks
            // the view clickable again and the reverse order would leave the card row tappable.
            ll_qianbao.setClickable(false);
        }else{
            iv_qianbao_logo.setImageResource(R.mipmap.qianbao);
            tv_qianbao.setTextColor(Color.parseColor("#000000"));
            tv_yue_tip.setVisibility(View.GONE);
            iv_qianbao.setVisibility(View.VISIBLE);
            ll_qianbao.setClickable(true);
        }
        // All three marks are cleared first, so at most one row ends up checked. A paytype other
        // than 17, 18 or 19 leaves none checked, and a null paytype throws at equals.
        iv_qianbao.setImageResource(R.mipmap.buxuanze);
        iv_weixin.setImageResource(R.mipmap.buxuanze);
        iv_zhifubao.setImageResource(R.mipmap.buxuanze);
        if (paytype.equals("19")){
            iv_qianbao.setImageResource(R.mipmap.xuanze);
        }
        if (paytype.equals("18")){
            iv_weixin.setImageResource(R.mipmap.xuanze);
        }else if (paytype.equals("17")){
            iv_zhifubao.setImageResource(R.mipmap.xuanze);
        }


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Display d = getWindow().getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高度
        WindowManager.LayoutParams p = getWindow().getAttributes(); // 获取对话框当前的参值

        p.width = (d.getWidth() * 1); // 宽度设置为屏幕
        getWindow().setAttributes(p); // 设置生效
        getWindow().setGravity(Gravity.BOTTOM);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_qianbao:
                // Example: a yue of "20" and a total of "35.5" give 20.0 < 35.5, so the recharge
                // tip opens and no code is sent. A balance equal to the total passes, and empty or
                // non-numeric text makes parseDouble throw NumberFormatException.
                if (Double.parseDouble(yue)<Double.parseDouble(total)){
                    new TipYueNoZuDialog(getContext()) {
                        @Override
                        public void goRecharge() {
                            // The tip's recharge action opens VipSaveActivity from this dialog's
                            // context.
                            getContext().startActivity(new Intent(getContext(), VipSaveActivity.class));
                        }
                    }.show();
                }else{
                    iv_qianbao.setImageResource(R.mipmap.xuanze);
                    iv_weixin.setImageResource(R.mipmap.buxuanze);
                    iv_zhifubao.setImageResource(R.mipmap.buxuanze);
                    // The card is reported as 储值卡 with code 19 only when the balance covered the
                    // total.
                    if (rukou.equals("zhengchang")){
                        onChoose("储值卡", "19");
                    }else{
                        onZhifu("19");
                    }
                }
                break;
            case R.id.ll_weixin:
                iv_qianbao.setImageResource(R.mipmap.buxuanze);
                iv_weixin.setImageResource(R.mipmap.xuanze);
                iv_zhifubao.setImageResource(R.mipmap.buxuanze);
                if (rukou.equals("zhengchang")){
                    onChoose("微信支付", "18");
                }else{
                    onZhifu("18");
                }
                break;
            case R.id.ll_zhifubao:
                if (rukou.equals("zhengchang")){
                    onChoose("支付宝", "17");
                }else{
                    onZhifu("17");
                }
                iv_qianbao.setImageResource(R.mipmap.buxuanze);
                iv_weixin.setImageResource(R.mipmap.buxuanze);
                iv_zhifubao.setImageResource(R.mipmap.buxuanze);
                break;
        }
        // Every branch ends here, so the sheet also closes when the balance was short and the
        // recharge tip is on screen.
        dismiss();
    }

    /**
     * name is the display label and paytype the matching code, used when rukou is "zhengchang".
     */
    protected abstract void onChoose(String name, String paytype);

    /**
     * Receives only the code, for any other rukou value.
     */
    protected abstract void onZhifu(String type);
}
