/*
 * Lists gift-pack coupons, each row showing a coupon title and a background image loaded from
 * coupon_bgimg. The adapter keeps the caller's list by reference, and rows are inflated and scaled
 * per view holder and then filled in onBindViewHolder.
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
import com.weldazo.www.beans.UserPackBean;
import com.zcx.helper.glide.GlideLoader;
import com.zcx.helper.scale.ScaleScreenHelperFactory;

import java.util.ArrayList;
import java.util.List;

public class LiBaoAdapter extends RecyclerView.Adapter<LiBaoAdapter.MyViewHolder> {

    private Context context;
    /**
     * Overwritten by the constructor, so the caller's list, not this empty one, decides the item
     * count.
     */
    private List<UserPackBean> list = new ArrayList<>();
    /**
     * Public and also settable through setOnItemClickListener, which overwrites whatever callback
     * was stored before.
     */
    public OnItemClickListener onItemClickListener;


    public LiBaoAdapter(Context context,List<UserPackBean> list) {
        this.context = context;
        // Stored by reference, so later changes to the caller's list show once the adapter is
        // notified.
        this.list = list;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_new_zeng_coupon, parent, false);
        // The trailing note says the scaling makes the row match the screen width, and it runs
        // before the holder finds its views.
        ScaleScreenHelperFactory.getInstance().loadViewGroup((ViewGroup) view);//宽度匹配
        return new MyViewHolder(view);
    }


    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        // Fetched by position, so the list must still contain this index when RecyclerView binds
        // it.
        final UserPackBean couponEntity = list.get(position);

        holder.tv_cooupon_title.setText(couponEntity.coup_title);
        // Glide fetches coupon_bgimg into the image view, replacing whatever image a recycled
        // holder still held.
        GlideLoader.getInstance().get(couponEntity.coupon_bgimg,holder.iv_coupon_img);




    }

    @Override
    public int getItemCount() {
        return list.size();
    }


    /**
     * Keeps references to the coupon image and title views.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder{
        public ImageView iv_coupon_img;
        public TextView tv_cooupon_title;

        public MyViewHolder(View view) {
            super(view);
            iv_coupon_img = (ImageView) view.findViewById(R.id.iv_coupon_img);
            tv_cooupon_title = (TextView) view.findViewById(R.id.tv_cooupon_title);
        }
    }
    /**
     * Callback contract carrying the adapter position of the chosen pack.
     */
    public interface OnItemClickListener {
        void onSelect(int position);

    }
}
