/*
 * Shows the goods of an order being submitted as compact rows, each with a picture, a quantity and
 * a price taken from a CarEntity. The adapter keeps the caller's list by reference, so changes to
 * it appear once the caller notifies the adapter. Nothing in this adapter changes the data.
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
import com.weldazo.www.beans.CarEntity;
import com.zcx.helper.glide.GlideLoader;
import com.zcx.helper.scale.ScaleScreenHelperFactory;

import java.util.ArrayList;
import java.util.List;

public class SubmitOrderDetailAdapter extends RecyclerView.Adapter<SubmitOrderDetailAdapter.MyViewHolder> {
    private Context context;

    /**
     * The constructor overwrites this field; the list given must be non-null because getItemCount
     * calls size() on it.
     */
    private List<CarEntity> list = new ArrayList<>();

    public SubmitOrderDetailAdapter(Context context, List<CarEntity> submitShops) {
        this.context = context;
        list = submitShops;
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_submit_order_icon, viewGroup, false);
        // Each row is scaled by the screen-scaling helper right after inflation, before the holder
        // looks up its views.
        ScaleScreenHelperFactory.getInstance().loadViewGroup((ViewGroup) view);
        MyViewHolder holder = new MyViewHolder(view);

        return holder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int i) {

        CarEntity mCarEntity = list.get(i);

        // Quantity and price get fixed prefixes, so num 2 and price 9.9 are shown as "x2" and
        // "￥9.9".
        holder.tv_count.setText("x" + mCarEntity.num);
        holder.tv_price.setText("￥" + mCarEntity.price);


        // holder_144 is the placeholder passed to the loader for the goods picture.
        GlideLoader.getInstance().get(mCarEntity.goodspic,holder.iv_logo,R.mipmap.holder_144);

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public ImageView iv_logo;
        public TextView tv_name,tv_guige,tv_price,tv_count;


        public MyViewHolder(View itemView) {
            super(itemView);


            iv_logo = (ImageView) itemView.findViewById(R.id.iv_logo);
            tv_guige = itemView.findViewById(R.id.tv_guige);
            tv_price = itemView.findViewById(R.id.tv_price);
            tv_count = itemView.findViewById(R.id.tv_count);
            tv_name = itemView.findViewById(R.id.tv_name);

        }
    }

}
