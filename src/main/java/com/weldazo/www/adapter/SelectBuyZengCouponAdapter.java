/*
 * Lists coupons offered with a purchase, each row showing a title, the remaining count, a
 * background image and an icon. A tap reports the row's position through an optional listener. The
 * list is read by position in onBindViewHolder and sized by getItemCount. Set the listener with
 * setOnItemClickListener before taps need handling.
 */
package com.weldazo.www.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.weldazo.www.R;
import com.weldazo.www.conn.PostCouponGetNew;
import com.zcx.helper.glide.GlideLoader;
import com.zcx.helper.scale.ScaleScreenHelperFactory;

import java.util.ArrayList;
import java.util.List;

public class SelectBuyZengCouponAdapter extends RecyclerView.Adapter<SelectBuyZengCouponAdapter.MyViewHolder> {
    private Context context;
    /**
     * Replaced by the constructor argument and kept by reference, so it must be non-null.
     */
    private List<PostCouponGetNew.Coupon> list = new ArrayList<>();



    /**
     * Null until set, and taps are ignored while it is null.
     */
    public OnItemClickListener
            onItemClickListener;


    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }


    public SelectBuyZengCouponAdapter(Context context, List<PostCouponGetNew.Coupon> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_buy_zeng_coupon, parent, false);
        ScaleScreenHelperFactory.getInstance().loadViewGroup((ViewGroup) view);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        final PostCouponGetNew.Coupon bean = list.get(position);
        holder.tv_maizeng_name.setText(bean.title);
        // Shows "尚余 count 张" with the count coloured through Html.fromHtml, so a count of 5 reads
        // as 5 sheets remaining.
        holder.tv_shengyu_count.setText(Html.fromHtml("尚余<font color='#67aadc'>"+bean.count+"</font>张"));
        // tv_maizeng_money is an ImageView and receives coupon_bgimg; coupon_img goes to the icon.
        GlideLoader.getInstance().get(bean.coupon_bgimg,holder.tv_maizeng_money);
        GlideLoader.getInstance().get(bean.coupon_img,holder.iv_maizeng_icon);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    // Passes the position captured at bind time, not one re-read when the row is
                    // tapped.
                    onItemClickListener.onSelect(position);
                }
            }
        });
    }

    /**
     * Looks up the row's views once per inflated row. tv_maizeng_money is declared as an ImageView
     * to match the cast in the constructor.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public ImageView iv_maizeng_icon;
        public TextView tv_shengyu_count;
        public TextView tv_maizeng_name;
        public ImageView tv_maizeng_money;
        public TextView tv_maizeng_time;

        public MyViewHolder(View itemView) {
            super(itemView);

            iv_maizeng_icon = (ImageView) itemView.findViewById(R.id.iv_maizeng_icon);
            tv_shengyu_count = (TextView) itemView.findViewById(R.id.tv_shengyu_count);
            tv_maizeng_name = (TextView) itemView.findViewById(R.id.tv_maizeng_name);
            tv_maizeng_money = (ImageView) itemView.findViewById(R.id.tv_maizeng_money);
            tv_maizeng_time = (TextView) itemView.findViewById(R.id.tv_maizeng_time);

        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Callback for row taps; it receives the position the row was bound at.
     */
    public interface OnItemClickListener {
        void onSelect(int position);
    }
}
