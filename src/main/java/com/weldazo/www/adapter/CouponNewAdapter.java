/*
 * Lists coupon groups as envelope-style rows with a title, two images and a remaining count, and
 * handles taps in one of two ways chosen by flag. In "首页" mode a tap opens CouponDetailNewActivity
 * with the group's inner list and the flag. In any other mode a tap toggles the item's isSelect,
 * rebinds all rows and reports the position through OnItemClickListener.
 */
package com.weldazo.www.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.weldazo.www.R;
import com.weldazo.www.activity.CouponDetailNewActivity;
import com.weldazo.www.conn.PostCouponGetNew;
import com.zcx.helper.glide.GlideLoader;
import com.zcx.helper.scale.ScaleScreenHelperFactory;

import java.util.ArrayList;
import java.util.List;

public class CouponNewAdapter extends RecyclerView.Adapter<CouponNewAdapter.MyViewHolder> {
    private List<PostCouponGetNew.Coupon> list = new ArrayList<>();
    private Context context;
    private String flag;
    public CouponNewAdapter(Context context, List<PostCouponGetNew.Coupon> list,String flag){
        this.context = context;
        // The caller's list is used as is, so it must not be null; getItemCount and the tap
        // handler read it directly.
        this.list = list;
        this.flag = flag;
    }

    public OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onSelect(int position);

    }

    @Override
    public CouponNewAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_coupon_new, parent, false);
        ScaleScreenHelperFactory.getInstance().loadViewGroup((ViewGroup)v);
        MyViewHolder vh = new MyViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(CouponNewAdapter.MyViewHolder holder, int position) {
        PostCouponGetNew.Coupon data = list.get(position);
        holder.tv_goods_name.setText(data.title);
        GlideLoader.getInstance().get(data.coupon_img,holder.iv_coupon_name);
        // Html.fromHtml renders the count inside a colored font tag between the two fixed text
        // pieces, so only the number is tinted. data.count is joined in as text.
        holder.tv_shengyu_count.setText(Html.fromHtml("尚余<font color='#67aadc'>"+data.count+"</font>张"));
        GlideLoader.getInstance().get(data.coupon_bgimg,holder.iv_coupon_icon,R.mipmap.holder_96);

        // Only outside "首页" does the background follow isSelect. In "首页" mode iv_bg keeps the
        // layout's image, since flag cannot change after construction.
        if(!flag.equals("首页")){
            if(data.isSelect){
                holder.iv_bg.setImageResource(R.mipmap.xuanzhong_xinfeng);
            }else{
                holder.iv_bg.setImageResource(R.mipmap.youhuiquan_xinfeng);
            }
        }



        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(flag.equals("首页")){
                    // Passes list.get(position).list as an extra, so that inner list's type must
                    // match a putExtra overload, such as Serializable or Parcelable.
                    context.startActivity(new Intent(context, CouponDetailNewActivity.class).putExtra("list",list.get(position).list).putExtra("flag",flag));
                }else{
                    // The image set here is replaced when notifyDataSetChanged rebinds this row
                    // from its new isSelect value.
                    if(data.isSelect){
                        holder.iv_bg.setImageResource(R.mipmap.xuanzhong_bg);
                        data.isSelect=false;
                    }else{
                        holder.iv_bg.setImageResource(R.mipmap.youhuiquan_xinfeng);
                        data.isSelect=true;
                    }
                    notifyDataSetChanged();
                    if (onItemClickListener != null) {
                        // Called after the flag is flipped, so the listener sees the new isSelect
                        // of list.get(position).
                        onItemClickListener.onSelect(position);
                    }
                }
            }
        });

    }
    @Override
    public int getItemCount() {
        return list.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public ImageView iv_bg;
        public RelativeLayout rl;
        public ImageView iv_coupon_icon;
        public TextView tv_shengyu_count;
        public TextView tv_goods_name;
        public ImageView iv_coupon_name;

        public MyViewHolder(View itemView) {
            super(itemView);

            iv_bg = (ImageView) itemView.findViewById(R.id.iv_bg);
            rl = (RelativeLayout) itemView.findViewById(R.id.rl);
            iv_coupon_icon = (ImageView) itemView.findViewById(R.id.iv_coupon_icon);
            iv_coupon_name = (ImageView) itemView.findViewById(R.id.iv_coupon_name);
            tv_shengyu_count = (TextView) itemView.findViewById(R.id.tv_shengyu_count);
            tv_goods_name = (TextView) itemView.findViewById(R.id.tv_goods_name);

        }
    }
}
