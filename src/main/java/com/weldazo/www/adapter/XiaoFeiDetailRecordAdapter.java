/*
 * Binds a list of PostUserRecord.Order entries into item_detail_record rows, one row per entry,
 * showing shopid, amout and time as plain text. XiaoFeiRecordAdapter creates one instance per
 * group and installs it on that group's inner RecyclerView, so each instance only sees the orders
 * of one group.
 */
package com.weldazo.www.adapter;

import android.content.Context;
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

public class XiaoFeiDetailRecordAdapter extends RecyclerView.Adapter<XiaoFeiDetailRecordAdapter.MyQianBAoViewHolder> {

    private Context context;
    /**
     * Replaced by the caller's list in the constructor; getItemCount calls size on it, so the list
     * must not be null, and an empty list gives no rows.
     */
    private List<PostUserRecord.Order> list = new ArrayList<>();

    public XiaoFeiDetailRecordAdapter(Context context, List<PostUserRecord.Order> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public XiaoFeiDetailRecordAdapter.MyQianBAoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_detail_record, parent, false);
        ScaleScreenHelperFactory.getInstance().loadViewGroup((ViewGroup) view);
        return new XiaoFeiDetailRecordAdapter.MyQianBAoViewHolder(view);
    }


    @Override
    public void onBindViewHolder(MyQianBAoViewHolder holder, int position) {
        final PostUserRecord.Order item = list.get(position);

        // shopid is put into the store-name field as is, with no lookup, and amout and time are
        // shown without formatting.
        holder.tv_store_name.setText(item.shopid);
        holder.tv_xiaofei_money.setText(item.amout);
        holder.tv_xiaofei_time.setText(item.time);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class MyQianBAoViewHolder extends RecyclerView.ViewHolder {

        public TextView tv_xiaofei_money;
        public TextView tv_xiaofei_time;
        public TextView tv_store_name;

        public MyQianBAoViewHolder(View itemView) {
            super(itemView);
            tv_xiaofei_money = (TextView) itemView.findViewById(R.id.tv_xiaofei_money);
            tv_xiaofei_time = (TextView) itemView.findViewById(R.id.tv_xiaofei_time);
            tv_store_name = (TextView) itemView.findViewById(R.id.tv_store_name);

        }
    }
}
