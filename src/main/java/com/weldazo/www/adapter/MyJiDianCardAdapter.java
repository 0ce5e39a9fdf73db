/*
 * Follows the same point-card pattern as MyAllJiDianCardAdapter, but for
 * PostHomePointCards.PointCards entries and the item_my_jidianka layout. Each bind sets the title,
 * the icon, a "point/maxpoint" count, a 0..10000 progress bar and a row of tick views sized by
 * maxpoint. Rows are inflated and scaled once in onCreateViewHolder, cached in MyViewHolder and
 * refilled on every bind. Taps go as positions to the optional OnItemClickListener.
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
import com.weldazo.www.conn.PostHomePointCards;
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

public class MyJiDianCardAdapter extends RecyclerView.Adapter<MyJiDianCardAdapter.MyViewHolder> {

    private List<PostHomePointCards.PointCards> list = new ArrayList<>();
    private Context context;
    public OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        void onGoNext(int position);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public MyJiDianCardAdapter(Context context, List<PostHomePointCards.PointCards> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public MyJiDianCardAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // 这个方法用来初始化我们创建的 ViewHolder 类，
        // 并返回 ViewHolder 的实例，
        // 这里只是简单地加载了我们的子项布局，并把它传入到 ViewHolder 的构造函数里面。
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_jidianka, parent, false);
        ScaleScreenHelperFactory.getInstance().loadViewGroup((ViewGroup) v);
        MyViewHolder vh = new MyViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        // 用于对 RecyclerView 子项的数据进行赋值的。
        // 会在每个子项被滚动到屏幕内的时候执行，这里我们通过 position 参数得到当前项的实例，
        // 然后再将数据设置到 ViewHolder 的 ImageView 和 TextView 中即可。

        PostHomePointCards.PointCards list1 = list.get(position);
        holder.tv_jidianka_name.setText(list1.title);
        String point;
        // null, the text "null" and an empty string all display as 0.
        if (list1.point == null || list1.point.equals("null")) {
            point = "0";
        } else {
            if (TextUtils.isEmpty(list1.point)) {
                point = "0";
            } else {
                point = list1.point;
            }

        }
        // maxpoint follows in small grey type, so "7" and "10" render as 7 followed by a grey
        // "/10".
        point = point + "<font color = '#b3b3b3'><small>" + "/" + list1.maxpoint + "</small></font>";
        holder.tv_jidianka_count.setText(Html.fromHtml(point));

        holder.tv_jidianka_song.setText(list1.subtitle);
        GlideLoader.getInstance().get(list1.icon, holder.iv_maizeng_type, R.mipmap.holder_96);

        //百分比进度
        DecimalFormat decimalFormat = new DecimalFormat("0.00", new DecimalFormatSymbols(Locale.US));//构造方法的字符格式这里如果小数点后有小于2位那么以0 表示,代表有占位符
        double v;
        // Both values are rounded to two decimals before dividing, and the quotient is turned into
        // percent × 100 for the 10000-step bar. With point "7" and maxpoint "10", 0.7 becomes 70.0
        // and then 7000. maxpoint must parse as a number.
        if (list1.point != null && !TextUtils.isEmpty(list1.point) && !list1.point.equals("null")) {
            Double aDouble = Double.parseDouble(decimalFormat.format(Double.parseDouble(list1.point))) / Double.parseDouble(decimalFormat.format(Double.parseDouble(list1.maxpoint)));
            v = new BigDecimal(String.valueOf(aDouble * 100)).multiply(new BigDecimal("100")).doubleValue();
            holder.progressbar.setMax(10000);
            holder.progressbar.setProgress((int) v);
        } else {
            // With no usable point the bar is set to 0 on the same 10000 scale, so a recycled
            // holder does not keep the previous row's progress.
            v = new BigDecimal(0).multiply(new BigDecimal("100")).doubleValue();
            holder.progressbar.setMax(10000);
            holder.progressbar.setProgress((int) v);
        }


        // The listener receives the position captured when this row was bound.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemClickListener != null) {
                    onItemClickListener.onGoNext(position);
                }
            }
        });
        // Clears every child of ll_line, not only ticks, before the ticks are rebuilt for this
        // row.
        holder.ll_line.removeAllViews();
        // maxpoint must be an integer string, and 0 yields no ticks.
        for (int i = 0; i < Integer.parseInt(list1.maxpoint); i++) {
            TextView tv = new TextView(context);
            tv.setWidth(ScaleScreenHelperFactory.getInstance().getWidthHeight(2));
            tv.setHeight(ScaleScreenHelperFactory.getInstance().getWidthHeight(60));

            /**   设置 LayoutParams   */
            LinearLayout.LayoutParams tvParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);

            // Left gap per tick is getWidthHeight(486 − 2 × maxpoint) integer-divided by maxpoint;
            // maxpoint 4 gives getWidthHeight(478) / 4. This subtracts 2 for every tick, while
            // MyAllJiDianCardAdapter subtracts for maxpoint − 1.
            tvParams.setMargins(ScaleScreenHelperFactory.getInstance().getWidthHeight((486) - Integer.parseInt(list1.maxpoint) * 2) / Integer.parseInt(list1.maxpoint), 0, 0, 0);// 左,上,右,下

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
     * Caches the row's views found once in the constructor for reuse on every bind.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        public TextView tv_jidianka_song, tv_jidianka_count, tv_jidianka_name;
        public ImageView iv_maizeng_type;
        public ProgressBar progressbar;
        public LinearLayout ll_line;


        public MyViewHolder(View view) {
            // 将加载好的布局传入父类构造函数，然后通过 findViewById() 取得各控件的实例。
            super(view);
            iv_maizeng_type = (ImageView) view.findViewById(R.id.iv_maizeng_type);
            tv_jidianka_song = (TextView) view.findViewById(R.id.tv_jidianka_song);
            tv_jidianka_count = (TextView) view.findViewById(R.id.tv_jidianka_count);
            tv_jidianka_name = (TextView) view.findViewById(R.id.tv_jidianka_name);
            progressbar = (ProgressBar) view.findViewById(R.id.progressbar_1);
            ll_line = (LinearLayout) view.findViewById(R.id.ll_line);


        }
    }
}
