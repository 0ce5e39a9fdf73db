/*
 * Binds a list of coupons to rows that show a title, two images and an end time, and lets a tap
 * flip each coupon's isSelect flag. The adapter holds the caller's own list by reference, so flags
 * changed here are seen by whoever passed the list in. Each bind picks the row background from
 * isSelect. Each tap ends with notifyDataSetChanged, so every row is rebound and its background
 * redrawn from the flags as they now stand.
 */
package com.weldazo.www.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.weldazo.www.R;
import com.weldazo.www.conn.PostCouponGetInside;
import com.zcx.helper.glide.GlideLoader;
import com.zcx.helper.scale.ScaleScreenHelperFactory;

import java.util.ArrayList;
import java.util.List;

public class SelectBuyZengCouponDetailAdapter extends RecyclerView.Adapter<SelectBuyZengCouponDetailAdapter.MyViewHolder> {
    private Context context;

    /**
     * The constructor replaces this list with its argument; getItemCount calls size() on it, so
     * the list passed in must not be null.
     */
    private List<PostCouponGetInside.CouponInside> list = new ArrayList<>();

    public SelectBuyZengCouponDetailAdapter(Context context, List<PostCouponGetInside.CouponInside> coupon2list) {
        this.context = context;
        list = coupon2list;
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_buy_zeng_coupon_detail, viewGroup, false);
        // The inflated row goes through the screen-scaling helper before its child views are
        // looked up.
        ScaleScreenHelperFactory.getInstance().loadViewGroup((ViewGroup) view);
        MyViewHolder holder = new MyViewHolder(view);

        return holder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int i) {

        final PostCouponGetInside.CouponInside coupon = list.get(i);

        holder.tv_maizeng_name.setText(coupon.coup_title);
        GlideLoader.getInstance().get(coupon.coupon_bgimg, holder.tv_maizeng_money);
        GlideLoader.getInstance().get(coupon.coupon_img, holder.iv_maizeng_icon);
        holder.tv_maizeng_time.setVisibility(View.VISIBLE);
        holder.tv_maizeng_time.setText(coupon.end_time);

        // The remaining-count view is made INVISIBLE rather than GONE, so it still takes its space
        // in the row layout.
        holder.tv_shengyu_count.setVisibility(View.INVISIBLE);

        // This is checked on every bind because a recycled holder keeps whatever background the
        // previous coupon gave it.
        if(coupon.isSelect){
            holder.ll.setBackgroundResource(R.mipmap.xuanzhong_bg);
        }else{
            holder.ll.setBackgroundResource(R.mipmap.youhuiquan_bg);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(coupon.isSelect){
                    holder.ll.setBackgroundResource(R.mipmap.xuanzhong_bg);
                    coupon.isSelect = false;
                }else{
                    holder.ll.setBackgroundResource(R.mipmap.youhuiquan_bg);
                    coupon.isSelect = true;
                }

                // This rebinds every row, so the background finally shown comes from the isSelect
                // check in onBindViewHolder, using the flag value just set above.
                notifyDataSetChanged();

            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public ImageView iv,iv_maizeng_icon;
        public TextView tv_shengyu_count,tv_maizeng_name,tv_maizeng_time;
        public ImageView tv_maizeng_money;
        public LinearLayout ll;


        public MyViewHolder(View itemView) {
            super(itemView);
            ll = itemView.findViewById(R.id.ll);
            iv_maizeng_icon = (ImageView) itemView.findViewById(R.id.iv_maizeng_icon);
            tv_shengyu_count = (TextView) itemView.findViewById(R.id.tv_shengyu_count);
            tv_maizeng_name = itemView.findViewById(R.id.tv_maizeng_name);
            tv_maizeng_money = itemView.findViewById(R.id.tv_maizeng_money);
            tv_maizeng_time = itemView.findViewById(R.id.tv_maizeng_time);

        }
    }

}
