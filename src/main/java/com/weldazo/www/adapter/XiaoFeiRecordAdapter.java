/*
 * Shows order records in groups: each PostUserRecord.OrderList row has a month label and a nested
 * vertical RecyclerView whose adapter is a new XiaoFeiDetailRecordAdapter over that group's
 * list_order. The nested list is rebuilt on every bind, so a recycled row never keeps the previous
 * group's orders.
 */
package com.weldazo.www.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.weldazo.www.R;
import com.weldazo.www.conn.PostUserRecord;
import com.zcx.helper.scale.ScaleScreenHelperFactory;

import java.util.ArrayList;
import java.util.List;

public class XiaoFeiRecordAdapter extends RecyclerView.Adapter<XiaoFeiRecordAdapter.XiaoFeiRecordViewHolder> {

    private Context context;
    private List<PostUserRecord.OrderList> list = new ArrayList<>();


    public XiaoFeiRecordAdapter(Context context, List<PostUserRecord.OrderList> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public XiaoFeiRecordAdapter.XiaoFeiRecordViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_record_time, parent, false);
        ScaleScreenHelperFactory.getInstance().loadViewGroup((ViewGroup) view);
        return new XiaoFeiRecordAdapter.XiaoFeiRecordViewHolder(view);
    }


    @Override
    public void onBindViewHolder(XiaoFeiRecordViewHolder holder, int position) {
        final PostUserRecord.OrderList item = list.get(position);//实例化数据源
        holder.tv_record_time.setText(item.month);//显示时间


        // A fresh LinearLayoutManager is needed each bind because a layout manager may belong to
        // only one RecyclerView at a time, and the holder may be reused for another group.
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);/** 传入上下文*/
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);/** 设置为垂直布局，这也是默认的*/
        holder.recyclerView.setLayoutManager(layoutManager);

        // Setting a new adapter replaces the rows of the old one; item.list_order must not be
        // null, since the child adapter calls size on it.
        XiaoFeiDetailRecordAdapter mAdapter_goods = new XiaoFeiDetailRecordAdapter(context, item.list_order);
        holder.recyclerView.setAdapter(mAdapter_goods);




    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class XiaoFeiRecordViewHolder extends RecyclerView.ViewHolder {
        public TextView tv_record_time;
        public RecyclerView recyclerView;

        public XiaoFeiRecordViewHolder(View itemView) {
            super(itemView);
            tv_record_time = (TextView) itemView.findViewById(R.id.tv_record_time);
            recyclerView = (RecyclerView) itemView.findViewById(R.id.recyclerview_detail_record);
        }
    }

}
