/*
 * Bottom sheet for paying a VIP price that shows the amount, lists two fixed pay methods, lets the
 * user pick one and returns the pick through onChoose. The selected row lives only in the
 * adapter's selPostion. The row click listener writes it and the pay button reads it, so the
 * adapter is the state the two listeners share.
 */
package com.weldazo.www.dialog;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.weldazo.www.R;
import com.weldazo.www.adapter.PayTypeAdapter;
import com.weldazo.www.beans.PayTypeBean;

import java.util.ArrayList;
import java.util.List;

public abstract class PayTypeVipDialog extends BaseDialog {

    private final PayTypeAdapter mAdapter;

    public PayTypeVipDialog(Context context, String price) {
        super(context);
        setContentView(R.layout.dialog_pay_type_vip);

        RecyclerView paytypeRv = (RecyclerView) findViewById(R.id.paytype_rv);
        TextView needPayTv = (TextView) findViewById(R.id.coupon_buy_need_pay_tv);
        TextView payTv = (TextView) findViewById(R.id.coupon_buy_pay_tv);
        // The price string is shown as given after the ¥ sign, with no number formatting here.
        needPayTv.setText("¥" + price);
        // The list is built here, not fetched. Index 0 is id 17 labeled 支付宝 and index 1 is id 18
        // labeled 微信支付, and the index doubles as the selection position.
        final List<PayTypeBean> payList = new ArrayList<>();
        PayTypeBean zfb = new PayTypeBean();
        zfb.id = "17";
        zfb.classname = "支付宝";
        PayTypeBean wx = new PayTypeBean();
        wx.id = "18";
        wx.classname = "微信支付";
        payList.add(zfb);
        payList.add(wx);
        paytypeRv.setLayoutManager(new LinearLayoutManager(context));
        mAdapter = new PayTypeAdapter(payList);
        paytypeRv.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A full refresh rebinds every row against the new selPostion.
                mAdapter.selPostion = position;
                mAdapter.notifyDataSetChanged();
            }
        });
        payTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // payList.get throws if selPostion is outside 0..1, and a tap with no prior row
                // choice sends whatever start value the adapter gives selPostion.
                onChoose(payList.get(mAdapter.selPostion), mAdapter.selPostion);
                dismiss();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Display d = getWindow().getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高度
        WindowManager.LayoutParams p = getWindow().getAttributes(); // 获取对话框当前的参值
        // Multiplying by 1 keeps the full screen width, and with BOTTOM gravity the sheet spans
        // the screen edge to edge at the bottom.
        p.width = (d.getWidth() * 1); // 宽度设置为屏幕
        getWindow().setAttributes(p); // 设置生效
        getWindow().setGravity(Gravity.BOTTOM);
    }

    protected abstract void onChoose(PayTypeBean payTypeBean, int index);
}
