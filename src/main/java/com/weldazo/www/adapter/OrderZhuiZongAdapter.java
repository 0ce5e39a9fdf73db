/*
 * Shows an order-tracking list of status strings, one per row. Each string becomes the tv_state
 * text, and the row's position decides its marker image, which is highlighted only on the first
 * row.
 */
package com.weldazo.www.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.weldazo.www.R;
import com.zcx.helper.scale.ScaleScreenHelperFactory;

import java.util.ArrayList;
import java.util.List;

public class OrderZhuiZongAdapter extends RecyclerView.Adapter<OrderZhuiZongAdapter.MyViewHolder> {
private Context context;
/**
 * Replaced by the constructor argument, kept by reference and read by position.
 */
private List<String> list=new ArrayList<>();
public OrderZhuiZongAdapter(Context context, List<String> list) {
        this.context = context;
        this.list = list;
        }

@Override
public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order_zhuizong, parent, false);
        ScaleScreenHelperFactory.getInstance().loadViewGroup((ViewGroup) view);
        return new MyViewHolder(view);
        }

@Override
public void onBindViewHolder(MyViewHolder holder, int position) {

        holder.tv_state.setText(list.get(position));
    // Only row 0 gets the jindu_blue marker. The else branch resets every other row to jindu_gray
    // because holders are recycled; without it, a holder that once showed row 0 would keep the
    // highlight.
    if(position==0){
        holder.sg_yuan1.setBackgroundResource(R.mipmap.jindu_blue);
    }else {
        holder.sg_yuan1.setBackgroundResource(R.mipmap.jindu_gray);
    }
    
        }


    /**
     * Holds the marker, time and state views of one tracking row.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView sg_yuan1;
        public TextView tv_time;
        public TextView tv_state;

        public MyViewHolder(View itemView) {
            super(itemView);
            sg_yuan1= (TextView) itemView.findViewById(R.id.sg_yuan1);
            tv_time= (TextView) itemView.findViewById(R.id.tv_time);
            tv_state= (TextView) itemView.findViewById(R.id.tv_state);
        }
    }

@Override
public int getItemCount() {
        return list.size();
        }

}
