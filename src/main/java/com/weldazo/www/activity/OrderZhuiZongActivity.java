/*
 * Shows tracking for one order whose id arrives in the "oid" extra. onCreate sets up a vertical
 * list backed by list, puts the id on the request and runs it. On success the callback fills the
 * status title, the phone text, the status image and the timeline, then refreshes the adapter. The
 * adapter is created in onCreate before execute, so it already exists when the callback uses it.
 * Tapping the phone text opens ShowTelDialog with the numbers from the last response.
 */
package com.weldazo.www.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.weldazo.www.MyBaseActivity;
import com.weldazo.www.R;
import com.weldazo.www.adapter.OrderZhuiZongAdapter;
import com.weldazo.www.conn.PostTimeLineNew;
import com.weldazo.www.dialog.ShowTelDialog;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.http.AsyCallBack;

import java.util.ArrayList;
import java.util.List;

/**
 * 需要传递的参数：订单号 oid
 */

public class OrderZhuiZongActivity extends MyBaseActivity implements View.OnClickListener {
    @BoundView(value = R.id.recyclerview)
    private RecyclerView recyclerView;

    @BoundView(value = R.id.tv_contact_us, isClick = true)
    private TextView tv_contact_us;

    @BoundView(value = R.id.iv_order_state)
    private ImageView iv_order_state;

    @BoundView(value = R.id.tv_order_state)
    private TextView tv_order_state;

    @BoundView(value = R.id.iv_contact_kefu, isClick = true)
    private ImageView iv_contact_kefu;


    private List<String> list = new ArrayList<>();
    private OrderZhuiZongAdapter orderZhuiZongAdapter;

    private String tel = "";
    private List<String> show_tel = new ArrayList<>();
    private PostTimeLineNew.Info mInfo;

    /**
     * The request and its callback are created when the field is initialised, before onCreate, but
     * the callback only touches views and the adapter when a response arrives.
     */
    private PostTimeLineNew postTimeLineNew = new PostTimeLineNew(new AsyCallBack<PostTimeLineNew.Info>() {
        @Override
        public void onSuccess(String toast, int type, PostTimeLineNew.Info info) throws Exception {
            mInfo = info;
            show_tel.clear();
            tv_order_state.setText(info.title);
            for (int i = 0; i < info.phone.size(); i++) {
                // Each number is put in front of the existing text, so from an empty tel the
                // phones ["a", "b"] give "b   a   ", which is reversed order with trailing spaces.
                tel = info.phone.get(i) + "   " + tel;
                tv_contact_us.setText(tel);
            }
            // show_tel was cleared at the start of the callback, so the dialog gets only this
            // response's numbers, in their original order.
            show_tel.addAll(info.phone);

            // posttype "1" selects the order images and any other value selects the ziqu images; a
            // step outside "1" to "4" leaves the image unchanged.
            if (info.posttype.equals("1")) {
                if (info.step.equals("1")) {
                    iv_order_state.setImageResource(R.mipmap.order1);
                } else if (info.step.equals("2")) {
                    iv_order_state.setImageResource(R.mipmap.order2);
                } else if (info.step.equals("3")) {
                    iv_order_state.setImageResource(R.mipmap.order3);
                } else if (info.step.equals("4")) {
                    iv_order_state.setImageResource(R.mipmap.order4);
                }
            } else {
                if (info.step.equals("1")) {
                    iv_order_state.setImageResource(R.mipmap.ziqu1);
                } else if (info.step.equals("2")) {
                    iv_order_state.setImageResource(R.mipmap.ziqu2);
                } else if (info.step.equals("3")) {
                    iv_order_state.setImageResource(R.mipmap.ziqu3);
                } else if (info.step.equals("4")) {
                    iv_order_state.setImageResource(R.mipmap.ziqu4);
                }
            }
            // list is the same instance the adapter was built with, so refilling it in place and
            // notifying updates the rows.
            list.clear();
            list.addAll(info.timeline);
            orderZhuiZongAdapter.notifyDataSetChanged();
        }
    });

    @Override
    protected void onCreate(Bundle arg0) {
        super.onCreate(arg0);
        setContentView(R.layout.activity_order_zhuizong);
        setTitleName("订单追踪");
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);

        orderZhuiZongAdapter=new OrderZhuiZongAdapter(context,list);
        recyclerView.setAdapter(orderZhuiZongAdapter);

        // The order id is set before execute so that the request is sent with it.
        postTimeLineNew.oid = getIntent().getStringExtra("oid");
        postTimeLineNew.execute(context);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_contact_kefu:


                break;
            case R.id.tv_contact_us:
                // Until the first response arrives show_tel is empty, so the dialog opens with no
                // numbers.
                new ShowTelDialog(context, show_tel).show();
                break;
        }
    }
}
