/*
 * Lists CouponInside entries with title, images and end time. Unless the mode string equals "首页",
 * the user can toggle each coupon's selection. Selection is stored in each list item's isSelect
 * field: a tap flips it on the item, repaints the row background at once and then notifies the
 * optional OnItemClickListener. Later binds repaint from the same field, so recycled rows stay
 * consistent.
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

public class BuyZengCouponDetailAdapter extends RecyclerView.Adapter<BuyZengCouponDetailAdapter.MyViewHolder> {
    private List<PostCouponGetInside.CouponInside> list = new ArrayList<>();
    private Context context;
    /**
     * Holds the mode string from the constructor. It is compared with equals, so a null argument
     * would throw on the first bind.
     */
    private String flag = "";

    public BuyZengCouponDetailAdapter(Context context, List<PostCouponGetInside.CouponInside> list, String string) {
        this.context = context;
        this.list = list;
        flag = string;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View rowView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_buy_zeng_coupon_detail, parent, false);
        ScaleScreenHelperFactory.getInstance().loadViewGroup((ViewGroup) rowView);
        return new MyViewHolder(rowView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        final PostCouponGetInside.CouponInside coupon = list.get(position);
        holder.tv_maizeng_name.setText(coupon.coup_title);
        GlideLoader.getInstance().get(coupon.coupon_bgimg, holder.tv_maizeng_money);
        GlideLoader.getInstance().get(coupon.coupon_img, holder.iv_maizeng_icon);
        // Unlike the plain coupon list, this row shows the end time and hides the remaining-count
        // text. INVISIBLE keeps that text's space in the layout.
        holder.tv_maizeng_time.setVisibility(View.VISIBLE);
        holder.tv_maizeng_time.setText(coupon.end_time);
        holder.tv_shengyu_count.setVisibility(View.INVISIBLE);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!flag.equals("首页")) {
                    // isSelect is flipped before the listener runs, so onSelect sees the new state
                    // of list.get(position).
                    if (coupon.isSelect) {
                        holder.ll.setBackgroundResource(R.mipmap.youhuiquan_bg);
                        coupon.isSelect = false;
                    } else {
                        holder.ll.setBackgroundResource(R.mipmap.xuanzhong_bg);
                        coupon.isSelect = true;
                    }
                    if (onItemClickListener != null)
                        onItemClickListener.onSelect(position);
                }
            }
        });

        // In "首页" mode no background is set here, so ll keeps the background from its layout.
        if (!flag.equals("首页")) {
            if (coupon.isSelect)
                holder.ll.setBackgroundResource(R.mipmap.xuanzhong_bg);
            else holder.ll.setBackgroundResource(R.mipmap.youhuiquan_bg);
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public ImageView iv_maizeng_icon, tv_maizeng_money;
        public TextView tv_maizeng_time, tv_maizeng_name, tv_shengyu_count;
        public LinearLayout ll;

        public MyViewHolder(View view) {
            super(view);
            ll = (LinearLayout) view.findViewById(R.id.ll);
            iv_maizeng_icon = (ImageView) view.findViewById(R.id.iv_maizeng_icon);
            tv_shengyu_count = (TextView) view.findViewById(R.id.tv_shengyu_count);
            tv_maizeng_name = (TextView) view.findViewById(R.id.tv_maizeng_name);
            tv_maizeng_money = (ImageView) view.findViewById(R.id.tv_maizeng_money);
            tv_maizeng_time = (TextView) view.findViewById(R.id.tv_maizeng_time);
        }
    }


    public interface OnItemClickListener {
        void onSelect(int position);
    }

    /**
     * Notified only outside "首页" mode, after the toggle. When it is null, taps still toggle
     * selection.
     */
    public OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener position) {
        onItemClickListener = position;
    }
}
