/*
 * Lists coupon gift records in three tabs, sending, sent and received, chosen through three text
 * views whose selected state marks the active tab. One RedRecordPost is reused for every load: its
 * type field picks the tab ("1", "2" or "3"), and its callback updates all three tab counts and
 * swaps the list contents. Tapping an item child asks for confirmation, then sends
 * CouponSendCancelPost for that item's group. On success the sending records are reloaded and
 * event 1591415 is posted so RedSelectActivity refreshes.
 */
package com.weldazo.www.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.weldazo.www.BaseActivity;
import com.weldazo.www.DemoApplication;
import com.weldazo.www.R;
import com.weldazo.www.adapter.CouponRecordAdapter;
import com.weldazo.www.beans.GroupCouponBean;
import com.weldazo.www.beans.SendCouponBean;
import com.weldazo.www.conn.CouponSendCancelPost;
import com.weldazo.www.conn.RedRecordPost;
import com.weldazo.www.dialog.TipDialog;
import com.weldazo.www.event.Event;
import com.weldazo.www.event.EventbusCaseCode;
import com.weldazo.www.event.EventBusUtil;
import com.weldazo.www.utils.AndroidWorkaround;
import com.zcx.helper.http.AsyCallBack;

import java.util.ArrayList;
import java.util.List;

public class RedRecordActivity extends BaseActivity {


    @BindView(R.id.record_sending_tv)
    TextView record_sending_tv;//发送中
    @BindView(R.id.record_send_tv)
    TextView record_send_tv;//已发送
    @BindView(R.id.record_recive_tv)
    TextView record_recive_tv;//已收到

    @BindView(R.id.coupon_record_rv)
    RecyclerView coupon_record_rv;
    /**
     * The adapter holds the same lists instance, so clearing and refilling lists and then calling
     * notifyDataSetChanged is how new data reaches the screen.
     */
    private CouponRecordAdapter mAdapter;
    private List<GroupCouponBean> lists = new ArrayList<>();


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_red_record);
        if (AndroidWorkaround.checkDeviceHasNavigationBar(this)) {
            AndroidWorkaround.assistActivity(findViewById(android.R.id.content));
        }
        ButterKnife.bind(this);
        setBack();
        setTitleName("买赠券红包记录");

        // The first load asks for the sending records, matching the tab marked selected just
        // below.
        redRecordPost.type = "1";
        redRecordPost.username = (String) DemoApplication.getInstance().SpGet("user_name", "");
        redRecordPost.execute(this, false);
        record_sending_tv.setSelected(true);

        coupon_record_rv.setLayoutManager(new LinearLayoutManager(this));
        coupon_record_rv.setAdapter(mAdapter = new CouponRecordAdapter(lists));

        // Shown by the adapter whenever lists is empty, including before the first response
        // arrives.
        mAdapter.setEmptyView(LayoutInflater.from(this).inflate(R.layout.empty_record, null));//没有记录时显示

        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                TipDialog tipDialog = new TipDialog(RedRecordActivity.this, "取消赠送？"){
                    @Override
                    protected void onConfirm() {
                        // The group id of the tapped row tells the server which gift to cancel.
                        cancelPost.group = lists.get(position).groupid;
                        cancelPost.execute(RedRecordActivity.this);
                    }
                };
                tipDialog.show();
            }
        });

    }

    //    取消赠送
    CouponSendCancelPost cancelPost = new CouponSendCancelPost(new AsyCallBack<String>() {
        @Override
        public void onSuccess(String toast, int type, String czyy) throws Exception {
            redRecordPost.type = "1";
            redRecordPost.username = (String) DemoApplication.getInstance().SpGet("user_name", "");
            redRecordPost.execute(RedRecordActivity.this, false);
            EventBusUtil.sendEvent(new Event<>(EventbusCaseCode.EventCode.PUSH_RED_BAG));
        }
    });

    /**
     * Each response carries all three counts, so every tab label is refreshed whichever type was
     * requested; counts 2, 5 and 1 give 发送中（2份）, 已发送（5份） and 已收到（1份）.
     */
    RedRecordPost redRecordPost = new RedRecordPost(new AsyCallBack<SendCouponBean>() {
        @Override
        public void onSuccess(String toast, int type, SendCouponBean sendCouponBean) throws Exception {
            record_sending_tv.setText("发送中（" + sendCouponBean.transfer_count + "份）");
            record_send_tv.setText("已发送（" + sendCouponBean.sent_count + "份）");
            record_recive_tv.setText("已收到（" + sendCouponBean.got_count + "份）");
            lists.clear();
            lists.addAll(sendCouponBean.list);
            mAdapter.notifyDataSetChanged();
        }
    });


    /**
     * Each branch selects one tab, deselects the other two, sets the record type the adapter
     * renders, and reloads with the same type, so within this handler mAdapter.type and
     * redRecordPost.type change together.
     */
    @OnClick({R.id.record_sending_tv, R.id.record_send_tv, R.id.record_recive_tv})
    public void setClickView(View view) {
        switch (view.getId()) {
            case R.id.record_sending_tv:
                record_sending_tv.setSelected(true);
                record_send_tv.setSelected(false);
                record_recive_tv.setSelected(false);
                mAdapter.type = "1";

                redRecordPost.type = "1";
                redRecordPost.execute(this);
                break;
            case R.id.record_send_tv:
                record_sending_tv.setSelected(false);
                record_send_tv.setSelected(true);
                record_recive_tv.setSelected(false);
                mAdapter.type = "2";

                redRecordPost.type = "2";
                redRecordPost.execute(this);
                break;
            case R.id.record_recive_tv:
                record_sending_tv.setSelected(false);
                record_send_tv.setSelected(false);
                record_recive_tv.setSelected(true);
                mAdapter.type = "3";

                redRecordPost.type = "3";
                redRecordPost.execute(this);
                break;
        }
    }

}
