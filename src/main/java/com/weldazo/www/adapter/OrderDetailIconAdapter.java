/*
 * Lists the goods of one order, each row showing image, title, specification, price and quantity.
 * The data is a list of PostOrderInfoNew.Goods held by reference. There is one row layout; the
 * list is indexed directly by position, and its size gives the count.
 */
package com.weldazo.www.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.weldazo.www.R;
import com.weldazo.www.conn.PostOrderInfoNew;
import com.zcx.helper.glide.GlideLoader;
import com.zcx.helper.scale.ScaleScreenHelperFactory;

import java.util.ArrayList;
import java.util.List;

public class OrderDetailIconAdapter extends RecyclerView.Adapter<OrderDetailIconAdapter.MyViewHolder> {
private Context context;
/**
 * Replaced by the constructor argument and kept by reference, so it must be non-null for
 * getItemCount.
 */
private List<PostOrderInfoNew.Goods> list=new ArrayList<>();
public OrderDetailIconAdapter(Context context, List<PostOrderInfoNew.Goods> list) {
        this.context = context;
        this.list = list;
        }

@Override
public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order_detail_icon, parent, false);
        ScaleScreenHelperFactory.getInstance().loadViewGroup((ViewGroup) view);
        return new MyViewHolder(view);
        }

@Override
public void onBindViewHolder(MyViewHolder holder, int position) {
        final PostOrderInfoNew.Goods bean = list.get(position);

    // Quantity is prefixed with "x", so num 2 shows "x2". The spec gets a "规格：" label and the
    // price a yuan sign.
    holder.tv_count.setText("x"+bean.num);
    holder.tv_guige.setText("规格："+bean.sizestr);
    holder.tv_money.setText("￥"+bean.price);
    holder.tv_title.setText(bean.title);
    // Loads the image from picurl into iv_logo through the GlideLoader singleton.
    GlideLoader.getInstance().get(bean.picurl,holder.iv_logo);
    
        }


    /**
     * Looks up the five child views once per inflated row, so binding does no further lookups.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public ImageView iv_logo;
        public TextView tv_guige;
        public TextView tv_money;
        public TextView tv_count;
        public TextView tv_title;

        public MyViewHolder(View itemView) {
            super(itemView);
            iv_logo= (ImageView) itemView.findViewById(R.id.iv_logo);
            tv_guige= (TextView) itemView.findViewById(R.id.tv_guige);
            tv_money= (TextView) itemView.findViewById(R.id.tv_money);
            tv_count= (TextView) itemView.findViewById(R.id.tv_count);
            tv_title= (TextView) itemView.findViewById(R.id.tv_title);
        }
    }

@Override
public int getItemCount() {
        return list.size();
        }

}
