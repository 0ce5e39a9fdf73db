/*
 * Shows one order's goods as small tiles, each with an image and "title/sizestr". MyOrderAdapter
 * uses it as the horizontal strip inside each order row. Binding loads picurl with
 * R.mipmap.holder_96 and sets a click listener that calls detail() without a position, so every
 * tile in a strip triggers the same action the parent chooses. The goods list is held by reference
 * from the order object.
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
import com.weldazo.www.conn.PostOrderNew;
import com.zcx.helper.glide.GlideLoader;
import com.zcx.helper.scale.ScaleScreenHelperFactory;

import java.util.ArrayList;
import java.util.List;

/**
 *      我的订单图标
 */

public class MyOrderIconAdapter extends RecyclerView.Adapter<MyOrderIconAdapter.MyViewHolder> {

    private List<PostOrderNew.GoodsList> list = new ArrayList<>();
    private Context context;
    public OnItemClickListener onItemClickListener;

    /**
     * This single callback is shared by all tiles of one strip, and it carries no index.
     */
    public interface OnItemClickListener {
        void detail();
    }
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
    public MyOrderIconAdapter(Context context, List<PostOrderNew.GoodsList> list) {
        this.context = context;
        this.list = list;
    }
    @Override
    public MyOrderIconAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // 这个方法用来初始化我们创建的 ViewHolder 类，
        // 并返回 ViewHolder 的实例，
        // 这里只是简单地加载了我们的子项布局，并把它传入到 ViewHolder 的构造函数里面。
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order_icon, parent, false);
        ScaleScreenHelperFactory.getInstance().loadViewGroup((ViewGroup) v);
        MyViewHolder vh = new MyViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // 用于对 RecyclerView 子项的数据进行赋值的。
        // 会在每个子项被滚动到屏幕内的时候执行，这里我们通过 position 参数得到当前项的实例，
        // 然后再将数据设置到 ViewHolder 的 ImageView 和 TextView 中即可。
        PostOrderNew.GoodsList goodsList = list.get(position);
        // Joins the title and size with a slash: title "Latte" and sizestr "Large" display as
        // "Latte/Large".
        holder.tv_guige.setText(goodsList.title + "/" + goodsList.sizestr);
        GlideLoader.getInstance().get(goodsList.picurl,holder.iv_tupian,R.mipmap.holder_96);
        // No position is passed, so MyOrderAdapter opens the whole order's detail whichever tile
        // is tapped, and nothing happens while no listener is set.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemClickListener != null) {
                    onItemClickListener.detail();
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // 返回 RecyclerView 子项元素的数量
        return list.size();
    }

    /**
     * Caches the tile's text and image views once, so binds do not look them up again.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        public TextView tv_guige;
        public ImageView iv_tupian;

        public MyViewHolder(View view) {
            // 将加载好的布局传入父类构造函数，然后通过 findViewById() 取得各控件的实例。
            super(view);
            tv_guige = (TextView) view.findViewById(R.id.tv_guige);
            iv_tupian = (ImageView) view.findViewById(R.id.iv_tupian);
        }
    }
}
