/*
 * Lists PostCakeGoods goods in item_cake_icon_list rows, showing the English and local titles,
 * flavour, price and a picture. A tap on the row goes to the optional OnItemClickListener's
 * onDetail. The cart icon checks the stored user name: if it is missing, it opens LoginActivity;
 * otherwise it opens LittleCakeActivity for that goods id with flag "下午茶".
 */
package com.weldazo.www.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.weldazo.www.DemoApplication;
import com.weldazo.www.R;
import com.weldazo.www.activity.LittleCakeActivity;
import com.weldazo.www.activity.LoginActivity;
import com.weldazo.www.conn.PostCakeGoods;
import com.zcx.helper.glide.GlideLoader;
import com.zcx.helper.scale.ScaleScreenHelperFactory;

import java.util.ArrayList;
import java.util.List;

public class CakeDetailAdapter extends RecyclerView.Adapter<CakeDetailAdapter.MyViewHolder> {
    private List<PostCakeGoods.Goods> list = new ArrayList<>();
    private Context context;

    public CakeDetailAdapter(Context context, List<PostCakeGoods.Goods> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View rowView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_cake_icon_list, parent, false);
        ScaleScreenHelperFactory.getInstance().loadViewGroup((ViewGroup) rowView);
        return new MyViewHolder(rowView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        final PostCakeGoods.Goods goods = list.get(position);
        holder.tv_english_cake_name.setText(goods.english_title);
        holder.tv_cake_name.setText(goods.title);
        holder.tv_kouwei.setText("/" + goods.kouwei);
        // The price text is goods.price as it stands, with a full-width yen sign in front and no
        // number formatting.
        holder.tv_price.setText("￥" + goods.price);
        GlideLoader.getInstance().get(goods.picurl, holder.iv_cake_img, R.mipmap.holder_96);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // onDetail receives the position captured at bind time. Without a listener, a row
                // tap does nothing.
                if (onItemClickListener != null)
                    onItemClickListener.onDetail(position);
            }
        });
        holder.iv_car.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The user name comes from DemoApplication's SpGet with "" as the default, so a
                // missing value counts as logged out. The cast assumes the stored value is a
                // String.
                String username = (String) DemoApplication.getInstance().SpGet("user_name", "");
                if (username.equals("")) {
                    context.startActivity(new Intent(context, LoginActivity.class));
                } else {
                    // The goods id is read again from list at click time, using the position
                    // captured at bind time. "gid" and "flag" are the extras handed to
                    // LittleCakeActivity.
                    context.startActivity(new Intent(context, LittleCakeActivity.class).putExtra("gid", list.get(position).id).putExtra("flag", "下午茶"));
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public ImageView iv_cake_img, iv_car;
        public TextView tv_english_cake_name, tv_cake_name, tv_kouwei, tv_price;
        public RecyclerView recyclerView_cake;

        public MyViewHolder(View view) {
            super(view);
            iv_cake_img = (ImageView) view.findViewById(R.id.iv_cake_img);
            recyclerView_cake = (RecyclerView) view.findViewById(R.id.recyclerview_cake);
            iv_car = (ImageView) view.findViewById(R.id.iv_car);
            tv_english_cake_name = (TextView) view.findViewById(R.id.tv_english_cake_name);
            tv_cake_name = (TextView) view.findViewById(R.id.tv_cake_name);
            tv_kouwei = (TextView) view.findViewById(R.id.tv_kouwei);
            tv_price = (TextView) view.findViewById(R.id.tv_price);
        }
    }

    public interface OnItemClickListener {
        void onDetail(int position);

    }

    /**
     * Read at click time, so it can be set after the adapter is attached.
     */
    public OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener position) {
        onItemClickListener = position;
    }
}
