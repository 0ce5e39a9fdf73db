/*
 * Spending records of the stored user (PostUserRecord fills its own username): a total line
 * "已消费 N 次 共花了 X 元" and the records grouped by month through XiaoFeiRecordAdapter, whose
 * rows nest XiaoFeiDetailRecordAdapter. With no month the list gives way to an empty text.
 */
package com.weldazo.www.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.weldazo.www.MyBaseActivity;
import com.weldazo.www.R;
import com.weldazo.www.adapter.XiaoFeiRecordAdapter;
import com.weldazo.www.conn.PostUserRecord;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.http.AsyCallBack;

import java.util.ArrayList;
import java.util.List;

public class XiaoFeiRecordActivity extends MyBaseActivity {

    @BoundView(R.id.xiaofei_total_tv)
    private TextView xiaofei_total_tv;
    @BoundView(R.id.xiaofei_record_rv)
    private RecyclerView xiaofei_record_rv;
    @BoundView(R.id.xiaofei_empty_tv)
    private TextView xiaofei_empty_tv;

    /**
     * Shared with the adapter; the answer refills it in place.
     */
    private List<PostUserRecord.OrderList> list = new ArrayList<>();
    private XiaoFeiRecordAdapter xiaoFeiRecordAdapter;

    private PostUserRecord postUserRecord = new PostUserRecord(new AsyCallBack<PostUserRecord.Info>() {
        @Override
        public void onSuccess(String toast, int type, PostUserRecord.Info info) throws Exception {
            xiaofei_total_tv.setText(Html.fromHtml("已消费  " + "<font color='#67aadc'>" + info.sum + "</font>"
                    + "  次共花了  " + "<font color='#67aadc'>" + info.amount + "</font>" + "  元"));
            list.clear();
            list.addAll(info.list);
            xiaoFeiRecordAdapter.notifyDataSetChanged();
            xiaofei_record_rv.setVisibility(list.size() == 0 ? View.GONE : View.VISIBLE);
            xiaofei_empty_tv.setVisibility(list.size() == 0 ? View.VISIBLE : View.GONE);
        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xiaofei_record);
        setTitleName("消费记录");
        xiaofei_record_rv.setLayoutManager(new LinearLayoutManager(this));
        xiaofei_record_rv.setAdapter(xiaoFeiRecordAdapter = new XiaoFeiRecordAdapter(this, list));
        postUserRecord.execute(this);
    }
}
