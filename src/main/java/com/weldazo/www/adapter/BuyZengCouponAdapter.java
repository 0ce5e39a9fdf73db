/*
 * Lists PostCouponGetNew coupons in item_buy_zeng_coupon rows. Each row shows the title, the
 * remaining count as coloured HTML, background and icon images loaded by GlideLoader, and an
 * envelope image that marks selection. Row taps only reach the optional OnItemClickListener; the
 * adapter never changes selection itself. To switch the envelope, the caller must update select_id
 * and refresh the row.
 */
package com.weldazo.www.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.weldazo.www.R;
import com.weldazo.www.conn.PostCouponGetNew;
import com.zcx.helper.glide.GlideLoader;
import com.zcx.helper.scale.ScaleScreenHelperFactory;

import java.util.ArrayList;
import java.util.List;

public class BuyZengCouponAdapter extends RecyclerView.Adapter<BuyZengCouponAdapter.MyViewHolder> {
    private List<PostCouponGetNew.Coupon> list = new ArrayList<>();
    private Context context;

    public BuyZengCouponAdapter(Context context, List<PostCouponGetNew.Coupon> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View rowView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_buy_zeng_coupon, parent, false);
        ScaleScreenHelperFactory.getInstance().loadViewGroup((ViewGroup) rowView);
        return new MyViewHolder(rowView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        final PostCouponGetNew.Coupon coupon = list.get(position);
        holder.tv_maizeng_name.setText(coupon.title);
        // Html.fromHtml turns the font tag into a coloured span, so only the count is coloured and
        // the surrounding text keeps its normal colour.
        holder.tv_shengyu_count.setText(Html.fromHtml("尚余<font color='#67aadc'>" + coupon.count + "</font>张"));
        GlideLoader.getInstance().get(coupon.coupon_bgimg, holder.tv_maizeng_money);
        GlideLoader.getInstance().get(coupon.coupon_img, holder.iv_maizeng_icon);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position passed on is the one captured when this row was bound.
                if (onItemClickListener != null)
                    onItemClickListener.onSelect(position);
            }
        });
        // A non-empty select_id marks the coupon as selected and shows the selected envelope.
        // select_id must not be null, because length() is called on it directly.
        if (coupon.select_id.length() > 0) holder.iv_bg.setImageResource(R.mipmap.xuanzhong_xinfeng);
        else holder.iv_bg.setImageResource(R.mipmap.youhuiquan_xinfeng);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public ImageView iv_maizeng_icon, tv_maizeng_money, iv_bg;
        public TextView tv_maizeng_name,tv_maizeng_time, tv_shengyu_count;
        public LinearLayout ll;

        public MyViewHolder(View view) {
            super(view);
            iv_bg = (ImageView) view.findViewById(R.id.iv_bg);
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
     * Read at click time; while it is null, row taps are ignored.
     */
    public OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener position) {
        onItemClickListener = position;
    }

}
