/*
 * Shows a vertical list of coupons, each row with a title, end time, help text and two images, and
 * lets the user expand a row to reveal its help panel. onBindViewHolder reads two flags on each
 * CouponInside: isSelect decides whether the row is expanded or collapsed, and isSelectCoupon,
 * outside the "首页" mode only, picks the highlighted background set. Tapping the help strip flips
 * isSelect on the shared item object and calls notifyDataSetChanged, so every row is redrawn from
 * its flags. Row taps and the transfer button are passed out through OnItemClickListener, which
 * the host sets with setOnItemClickListener.
 */
package com.weldazo.www.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.weldazo.www.R;
import com.weldazo.www.conn.PostCouponGetInside;
import com.zcx.helper.glide.GlideLoader;
import com.zcx.helper.scale.ScaleScreenHelperFactory;

import java.util.ArrayList;
import java.util.List;

public class CouponDetailNewAdapter extends RecyclerView.Adapter<CouponDetailNewAdapter.MyViewHolder> {
    /**
     * The constructor replaces this with the caller's list, so the list the caller passes is the
     * one read and mutated here. It must not be null, since getItemCount calls size on it.
     */
    private List<PostCouponGetInside.CouponInside> list = new ArrayList<>();
    private Context context;
    /**
     * Mode string compared with "首页" on every bind and every row tap. It must not be null, because
     * equals is called on it.
     */
    private String flag;
    public CouponDetailNewAdapter(Context context, List<PostCouponGetInside.CouponInside> list,String flag){
        this.context = context;
        this.list = list;
        this.flag = flag;
    }

    /**
     * Null until setOnItemClickListener is called. Each click handler checks for null, so taps
     * that need the listener are ignored before then.
     */
    public OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onSelect(int position);

        /**
         * Receives the row position and the coupon's id when the row's ll_zhuanzeng area is
         * tapped.
         */
        void onZhuanZeng(int position, String id);
    }

    @Override
    public CouponDetailNewAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_coupon_detail_new, parent, false);
        // Runs the scale helper over the newly inflated row once, so its views are sized for the
        // screen before the holder caches them.
        ScaleScreenHelperFactory.getInstance().loadViewGroup((ViewGroup)v);
        MyViewHolder vh = new MyViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(CouponDetailNewAdapter.MyViewHolder holder, int position) {
        // The item object itself is kept by the click handlers below, so the flags they write land
        // in the caller's list.
        PostCouponGetInside.CouponInside data = list.get(position);
        holder.tv_goods_name.setText(data.coup_title);
        holder.tv_coupon_time.setText(data.end_time);
        holder.tv_shouming.setText(data.help);

        GlideLoader.getInstance().get(data.coupon_img,holder.iv_coupon_name);
        GlideLoader.getInstance().get(data.coupon_bgimg,holder.iv_coupon_icon,R.mipmap.holder_96);

        // In "首页" mode isSelectCoupon is ignored, so rows use only the plain zhankai and
        // youhuiquan_bg backgrounds.
        if (flag.equals("首页")) {
            if (data.isSelect) {
                holder.iv_jiantou.setImageResource(R.mipmap.shang);
                // Expanded rows are sized 485 by 451 through the scale helper, taller than the 485
                // by 304 of a collapsed row, which leaves room for the now visible ll_shuoming
                // panel.
                ScaleScreenHelperFactory.getInstance().loadViewWidthHeight(holder.ll, 485, 451);
                holder.ll_shuoming.setVisibility(View.VISIBLE);
                holder.ll.setBackgroundResource(R.mipmap.zhankai);
                holder.rl.setBackground(null);
            } else {
                holder.iv_jiantou.setImageResource(R.mipmap.xia);
                ScaleScreenHelperFactory.getInstance().loadViewWidthHeight(holder.ll, 485, 304);
                holder.ll_shuoming.setVisibility(View.GONE);
                holder.ll.setBackgroundResource(R.mipmap.youhuiquan_bg);
                holder.rl.setBackground(null);
            }
        }else{
            // Outside "首页", isSelectCoupon swaps in the xuanzhong backgrounds while expansion
            // still follows isSelect. That gives four combinations; for example, isSelectCoupon
            // true with isSelect false shows youhuiquan_xuanzhong at 304 high with the panel gone.
            if (data.isSelectCoupon) {

                if (data.isSelect) {
                    holder.iv_jiantou.setImageResource(R.mipmap.shang);
                    ScaleScreenHelperFactory.getInstance().loadViewWidthHeight(holder.ll, 485, 451);
                    holder.ll_shuoming.setVisibility(View.VISIBLE);
                    holder.ll.setBackgroundResource(R.mipmap.xuanzhong_zhankai);
                    holder.rl.setBackground(null);
                } else {
                    holder.iv_jiantou.setImageResource(R.mipmap.xia);
                    ScaleScreenHelperFactory.getInstance().loadViewWidthHeight(holder.ll, 485, 304);
                    holder.ll_shuoming.setVisibility(View.GONE);
                    holder.ll.setBackgroundResource(R.mipmap.youhuiquan_xuanzhong);
                    holder.rl.setBackground(null);
                }
            } else {
                if (data.isSelect) {
                    holder.iv_jiantou.setImageResource(R.mipmap.shang);
                    ScaleScreenHelperFactory.getInstance().loadViewWidthHeight(holder.ll, 485, 451);
                    holder.ll_shuoming.setVisibility(View.VISIBLE);
                    holder.ll.setBackgroundResource(R.mipmap.zhankai);
                    holder.rl.setBackground(null);
                } else {
                    holder.iv_jiantou.setImageResource(R.mipmap.xia);
                    ScaleScreenHelperFactory.getInstance().loadViewWidthHeight(holder.ll, 485, 304);
                    holder.ll_shuoming.setVisibility(View.GONE);
                    holder.ll.setBackgroundResource(R.mipmap.youhuiquan_bg);
                    holder.rl.setBackground(null);
                }
            }
        }
        // A new listener is set on each bind and captures this row's data and holder, so a
        // recycled holder toggles the item it now shows.
        holder.ll_sm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The view changes below take effect at once, but notifyDataSetChanged at the end
                // rebinds every row, so the flags written here and the branches in
                // onBindViewHolder decide what finally shows. This handler does not check flag,
                // yet in "首页" mode the rebind still draws only the plain backgrounds.
                if (data.isSelectCoupon) {
                    if (data.isSelect) {
                        holder.iv_jiantou.setImageResource(R.mipmap.xia);
                        ScaleScreenHelperFactory.getInstance().loadViewWidthHeight(holder.ll, 485, 451);
                        holder.ll_shuoming.setVisibility(View.GONE);
                        holder.ll.setBackgroundResource(R.mipmap.youhuiquan_xuanzhong);
                        holder.rl.setBackground(null);
                        // Writing isSelect back to the list item is what keeps the expanded state
                        // through the rebind and through scrolling.
                        data.isSelect=false;
                    } else {
                        holder.iv_jiantou.setImageResource(R.mipmap.shang);
                        ScaleScreenHelperFactory.getInstance().loadViewWidthHeight(holder.ll, 485, 304);
                        holder.ll_shuoming.setVisibility(View.VISIBLE);
                        holder.ll.setBackgroundResource(R.mipmap.xuanzhong_zhankai);
                        holder.rl.setBackground(null);
                        data.isSelect=true;
                    }

                } else {
                    if (data.isSelect) {
                        holder.iv_jiantou.setImageResource(R.mipmap.xia);
                        ScaleScreenHelperFactory.getInstance().loadViewWidthHeight(holder.ll, 485, 304);
                        holder.ll_shuoming.setVisibility(View.GONE);
                        holder.ll.setBackgroundResource(R.mipmap.youhuiquan_bg);
                        holder.rl.setBackground(null);
                        data.isSelect=false;

                    } else {
                        holder.iv_jiantou.setImageResource(R.mipmap.shang);
                        ScaleScreenHelperFactory.getInstance().loadViewWidthHeight(holder.ll, 485, 451);
                        holder.ll_shuoming.setVisibility(View.VISIBLE);
                        holder.ll.setBackgroundResource(R.mipmap.zhankai);
                        holder.rl.setBackground(null);
                        data.isSelect=true;

                    }

                }
                // Rebinds all rows, not just this one, which redraws the toggled row from its
                // updated isSelect.
                notifyDataSetChanged();
            }
        });
        holder.ll_zhuanzeng.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    // position is the adapter position captured at this bind, and data.id comes
                    // from the same item.
                    onItemClickListener.onZhuanZeng(position, data.id);
                }
            }
        });

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Row taps report onSelect only outside "首页". In that mode a tap on the whole row
                // does nothing, and only the help strip and the transfer button react.
                if (!flag.equals("首页")) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onSelect(position);
                    }
                }
            }
        });

    }
    @Override
    public int getItemCount() {
        // Counts the caller's list directly, so the caller must call a notify method after
        // changing that list.
        return list.size();
    }

    /**
     * Caches the row's views once per inflated layout so that binding does no lookups. Each field
     * is looked up by id in item_coupon_detail_new.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public ImageView iv_jiantou;
        public TextView tv_shouming;
        public RelativeLayout rl;
        public LinearLayout ll_sm;
        public TextView tv_coupon_time;
        public ImageView iv_coupon_icon;
        public TextView tv_shengyu_count;
        public LinearLayout ll_zhuanzeng;
        public TextView tv_goods_name;
        public LinearLayout ll_shuoming;
        public LinearLayout ll;
        public ImageView iv_coupon_name;

        public MyViewHolder(View itemView) {
            super(itemView);

            iv_jiantou = (ImageView) itemView.findViewById(R.id.iv_jiantou);
            tv_shouming = (TextView) itemView.findViewById(R.id.tv_shouming);
            rl = (RelativeLayout) itemView.findViewById(R.id.rl);
            ll_sm = (LinearLayout) itemView.findViewById(R.id.ll_sm);
            tv_coupon_time = (TextView) itemView.findViewById(R.id.tv_coupon_time);
            iv_coupon_icon = (ImageView) itemView.findViewById(R.id.iv_coupon_icon);
            iv_coupon_name = (ImageView) itemView.findViewById(R.id.iv_coupon_name);
            tv_shengyu_count = (TextView) itemView.findViewById(R.id.tv_shengyu_count);
            ll_zhuanzeng = (LinearLayout) itemView.findViewById(R.id.ll_zhuanzeng);
            tv_goods_name = (TextView) itemView.findViewById(R.id.tv_goods_name);
            ll_shuoming = (LinearLayout) itemView.findViewById(R.id.ll_shuoming);
            ll = (LinearLayout) itemView.findViewById(R.id.ll);

        }
    }
}
