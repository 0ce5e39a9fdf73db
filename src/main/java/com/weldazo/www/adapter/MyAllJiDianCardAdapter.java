/*
 * Shows point cards (集点卡) in a RecyclerView, one row per PostHomePointCardsList.PointCardsList
 * entry in the list given to the constructor. onCreateViewHolder inflates item_my_all_jidianka and
 * passes it through the screen-scale helper, MyViewHolder caches the row's views, and
 * onBindViewHolder fills in the name, the icon, a "point/maxpoint" count, a progress bar and one
 * white tick view per point slot. Row taps are forwarded as a position to the OnItemClickListener
 * the caller sets, and they are ignored while none is set. The list is kept by reference, so the
 * caller changes it and notifies the adapter itself.
 */
package com.weldazo.www.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.weldazo.www.R;
import com.weldazo.www.conn.PostHomePointCardsList;
import com.zcx.helper.glide.GlideLoader;
import com.zcx.helper.scale.ScaleScreenHelperFactory;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 集点卡
 */

public class MyAllJiDianCardAdapter extends RecyclerView.Adapter<MyAllJiDianCardAdapter.MyViewHolder> {

    private List<PostHomePointCardsList.PointCardsList> list = new ArrayList<>();
    private Context context;
    public OnItemClickListener onItemClickListener;
    /**
     * Marks the tick views added during binding, so a recycled row can remove exactly those and
     * keep every other child of ll_line.
     */
    private static final Object TICK_TAG = new Object();

    public interface OnItemClickListener {
        void onGoNext(int position);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public MyAllJiDianCardAdapter(Context context, List<PostHomePointCardsList.PointCardsList> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public MyAllJiDianCardAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // 这个方法用来初始化我们创建的 ViewHolder 类，
        // 并返回 ViewHolder 的实例，
        // 这里只是简单地加载了我们的子项布局，并把它传入到 ViewHolder 的构造函数里面。
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_all_jidianka, parent, false);
        ScaleScreenHelperFactory.getInstance().loadViewGroup((ViewGroup) v);
        MyViewHolder vh = new MyViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // 用于对 RecyclerView 子项的数据进行赋值的。
        // 会在每个子项被滚动到屏幕内的时候执行，这里我们通过 position 参数得到当前项的实例，
        // 然后再将数据设置到 ViewHolder 的 ImageView 和 TextView 中即可。
        PostHomePointCardsList.PointCardsList comment = list.get(position);
        holder.tv_jidianka_name.setText(comment.title);
        GlideLoader.getInstance().get(comment.icon, holder.iv_maizeng_type);
        String point;
        // A missing point, the literal text "null" and an empty string all display as 0.
        if (comment.point == null || comment.point.equals("null")) {
            point = "0";
        } else {
            if (TextUtils.isEmpty(comment.point)) {
                point = "0";
            } else {
                point = comment.point;
            }
        }
        // Appends maxpoint in small grey type: point "3" with maxpoint "10" renders as 3 followed
        // by a grey "/10".
        point = point + "<font color = '#b3b3b3'><small>" + "/" + comment.maxpoint + "</small></font>";
        holder.tv_jidianka_count.setText(Html.fromHtml(point));
        holder.tv_jidianka_song.setText(comment.subtitle);

        //百分比进度
        DecimalFormat decimalFormat = new DecimalFormat("0.00", new DecimalFormatSymbols(Locale.US));//构造方法的字符格式这里如果小数点后有小于2位那么以0 表示,代表有占位符
        double v;
        // The progress is a percentage scaled by 100 on a 0..10000 bar, which gives two-decimal
        // resolution. Both values are rounded to two decimals before dividing, so point "3" and
        // maxpoint "10" give 0.3, then 30.0, then 3000, a 30% bar. maxpoint must parse as a number
        // here.
        if (comment.point != null && !TextUtils.isEmpty(comment.point) && !comment.point.equals("null")) {
            Double aDouble = Double.parseDouble(decimalFormat.format(Double.parseDouble(comment.point))) / Double.parseDouble(decimalFormat.format(Double.parseDouble(comment.maxpoint)));
            v = new BigDecimal(String.valueOf(aDouble * 100)).multiply(new BigDecimal("100")).doubleValue();
            holder.progressbar.setMax(10000);
            holder.progressbar.setProgress((int) v);
        } else {
            // With no usable point the bar is set to 0, and the max is still set so a recycled
            // holder keeps the same 10000 scale.
            v = new BigDecimal(0).multiply(new BigDecimal("100")).doubleValue();
            holder.progressbar.setMax(10000);
            holder.progressbar.setProgress((int) v);
        }

        // position is the value captured at bind time, and that is what the listener receives.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemClickListener != null) {
                    onItemClickListener.onGoNext(position);
                }
            }
        });
        // Walks backwards so that removing a child does not shift indices still to be visited, and
        // matches the shared tag by reference.
        for (int i = holder.ll_line.getChildCount() - 1; i >= 0; i--) {
            if (holder.ll_line.getChildAt(i).getTag() == TICK_TAG) {
                holder.ll_line.removeViewAt(i);
            }
        }
        // maxpoint must be an integer string here, and a maxpoint of 0 adds no ticks.
        for (int i = 0; i < Integer.parseInt(comment.maxpoint); i++) {
            TextView tv = new TextView(context);
            tv.setTag(TICK_TAG);
            tv.setWidth(ScaleScreenHelperFactory.getInstance().getWidthHeight(2));
            tv.setHeight(ScaleScreenHelperFactory.getInstance().getWidthHeight(84));

            /**   设置 LayoutParams   */
            LinearLayout.LayoutParams tvParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);

            // Left gap per tick is getWidthHeight of 634 minus 2 × (maxpoint − 1), integer-divided
            // by maxpoint; for maxpoint 5 that is getWidthHeight(626) / 5.
            tvParams.setMargins(ScaleScreenHelperFactory.getInstance().getWidthHeight((634) - (Integer.parseInt(comment.maxpoint) - 1) * 2) / Integer.parseInt(comment.maxpoint), 0, 0, 0);// 左,上,右,下

            tv.setLayoutParams(tvParams);
            tv.setBackgroundColor(context.getResources().getColor(R.color.white));
            holder.ll_line.addView(tv);
        }
    }

    @Override
    public int getItemCount() {
        // 返回 RecyclerView 子项元素的数量
        return list.size();
    }

    /**
     * Looks up the row views once per inflated layout, so later binds reuse them without searching
     * again.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        public TextView tv_jidianka_song, tv_jidianka_count, tv_jidianka_name;
        public ProgressBar progressbar;
        public LinearLayout ll_line;
        public ImageView iv_maizeng_type;

        public MyViewHolder(View view) {
            // 将加载好的布局传入父类构造函数，然后通过 findViewById() 取得各控件的实例。
            super(view);
            tv_jidianka_song = (TextView) view.findViewById(R.id.tv_jidianka_song);
            tv_jidianka_count = (TextView) view.findViewById(R.id.tv_jidianka_count);
            tv_jidianka_name = (TextView) view.findViewById(R.id.tv_jidianka_name);
            progressbar = (ProgressBar) view.findViewById(R.id.progressbar_1);
            ll_line = (LinearLayout) view.findViewById(R.id.ll_line);
            iv_maizeng_type = (ImageView) view.findViewById(R.id.iv_maizeng_type);
        }
    }
}
