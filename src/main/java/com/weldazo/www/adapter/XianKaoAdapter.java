/*
 * Binds a list of PostHomeInfo.Grilled items to item_xiankao rows. Each row shows a title,
 * picture, status text, three number fields and a three-part clock, and its order button either
 * opens LittleTeaActivity or shows a toast. The item's grillon flag chooses both the row's display
 * state in onBindViewHolder and what a click does, while the start_time string given to the
 * constructor fills the clock of every row whose grillon is true. setTextBold and getTime are
 * static helpers, and the Handler repeatedly refreshes HomeFragmentNew's static listener once it
 * has received a message with what 0.
 */
package com.weldazo.www.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.weldazo.www.R;
import com.weldazo.www.activity.LittleTeaActivity;
import com.weldazo.www.conn.PostHomeInfo;
import com.weldazo.www.fragments.HomeFragmentNew;
import com.weldazo.www.widget.CountDownThreeView;
import com.zcx.helper.glide.GlideLoader;
import com.zcx.helper.scale.ScaleScreenHelperFactory;
import com.zcx.helper.util.UtilToast;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class XianKaoAdapter extends RecyclerView.Adapter<XianKaoAdapter.MyViewHolder> {

    private Context context;
    /**
     * Replaced by the caller's list in the constructor, so the adapter holds that list itself;
     * after the caller changes it, RecyclerView must be notified before rows update.
     */
    private List<PostHomeInfo.Grilled> list = new ArrayList<>();

    /**
     * Shared by every row whose grillon is true; when it is empty, those rows leave the three
     * clock fields unchanged.
     */
    private String start_time = "";

    /**
     * yushead becomes start_time and is expected as hour:minute:second, because binding reads
     * parts 0, 1 and 2 of a split on ':'.
     */
    public XianKaoAdapter(Context context, List<PostHomeInfo.Grilled> list, String yushead) {
        this.context = context;
        this.list = list;
        this.start_time = yushead;
    }

    @Override
    public XianKaoAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; the cast below needs the
        // layout's root to be a ViewGroup.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_xiankao, parent, false);
        ScaleScreenHelperFactory.getInstance().loadViewGroup((ViewGroup) view);
        return new XianKaoAdapter.MyViewHolder(view);
    }


    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        final PostHomeInfo.Grilled item = list.get(position);
        holder.tv_xiankao_name.setText(item.title);
        // titlecolour and colour must be strings Color.parseColor accepts, such as #FF3300;
        // otherwise it throws IllegalArgumentException and the bind fails.
        holder.tv_xiankao_name.setTextColor(Color.parseColor(item.titlecolour));

        // The font is loaded from the app's assets folder on every bind, and the file must exist
        // there or createFromAsset throws.
        Typeface typeFace = Typeface.createFromAsset(context.getAssets(), "FZJLJW.TTF");
        holder.tv_xiankao_name.setTypeface(typeFace);

        GlideLoader.getInstance().get(item.picurl, holder.iv_xiankao_img, R.mipmap.holder_96);

        holder.tv_status.setText(item.status);
        holder.tv_status.setTextColor(Color.parseColor(item.colour));

        holder.tv_gewei.setText(item.lnum1);
        holder.tv_shiwei.setText(item.lnum2);
        holder.tv_baiwei.setText(item.lnum3);

        // Applied on every bind so recycled rows keep bold text; setTextBold ignores a null view.
        setTextBold(holder.tv_xiankao, true);
        setTextBold(holder.tv_person, true);

        // grillon false shows a fixed label, hides the item name and sets the clock to 00 00 00;
        // grillon true shows the name and takes the clock from start_time. In both branches the
        // CountDownThreeView stays GONE and ll stays visible, and each branch sets every
        // visibility it touches because holders are reused for other items.
        if (!item.grillon) {
            // 有现烤存在 没有到点
            holder.ll_title.setVisibility(View.VISIBLE);
            holder.tv_xiankao.setText("今日现烤:");
            holder.tv_xiankao_name.setVisibility(View.GONE);
            holder.ll.setVisibility(View.VISIBLE);
            holder.countDownThreeView.setVisibility(View.GONE);
            holder.count_down_three_hour1.setText("00");
            holder.count_down_three_min1.setText("00");
            holder.count_down_three_sec1.setText("00");

        } else {
            holder.ll_title.setVisibility(View.VISIBLE);
            holder.tv_xiankao_name.setVisibility(View.VISIBLE);
            holder.ll.setVisibility(View.VISIBLE);
            holder.countDownThreeView.setVisibility(View.GONE);

            // Example: "01:05:09" splits into "01", "05" and "09", shown as hour, minute and
            // second; fewer than three parts raises ArrayIndexOutOfBoundsException.
            if (!start_time.equals("")) {//有现烤时长
                String[] split = start_time.split(":");

                holder.count_down_three_hour1.setText(split[0]);
                holder.count_down_three_min1.setText(split[1]);
                holder.count_down_three_sec1.setText(split[2]);

            }
        }


        // A new listener is set on each bind and replaces the one from the holder's previous item,
        // so a click always acts on the item captured here.
        holder.ll_xiadan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!item.grillon) {
                    // 没到点
                    UtilToast.show(item.grillontitle);
                } else {
                    // state "2" blocks ordering even when grillon is true, and both blocked cases
                    // show grillontitle; any other value opens LittleTeaActivity with extras gid
                    // (goodsid) and flag. state must not be null, since equals is called on it.
                    if (!item.state.equals("2")){
                        // 点击跳转到小蛋糕页面
                        context.startActivity(new Intent(context, LittleTeaActivity.class).putExtra("gid",item.goodsid).putExtra("flag","首页现烤"));

                    }else{
                        UtilToast.show(item.grillontitle);
                    }

                }

            }
        });



    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Looks up each child view once per inflated row, so onBindViewHolder only sets values.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        public LinearLayout ll;

        public CountDownThreeView countDownThreeView;

        public TextView count_down_three_hour1;

        public TextView count_down_three_min1;

        public TextView count_down_three_sec1;

        public TextView tv_person;

        public TextView tv_xiankao;

        public LinearLayout ll_title;

        public TextView tv_gewei;
        public TextView tv_shiwei;
        public TextView tv_baiwei;

        public TextView tv_xiankao_name;

        public ImageView iv_xiankao_img;
        public TextView tv_status;
        public LinearLayout ll_xiadan;

        public TextView tv_local;
        public LinearLayout ll_layout;

        public MyViewHolder(View itemView) {
            super(itemView);
            count_down_three_hour1 = (TextView) itemView.findViewById(R.id.count_down_three_hour1);
            count_down_three_min1 = (TextView) itemView.findViewById(R.id.count_down_three_min1);
            count_down_three_sec1 = (TextView) itemView.findViewById(R.id.count_down_three_sec1);
            ll_layout = (LinearLayout) itemView.findViewById(R.id.ll_layout);
            tv_person = (TextView) itemView.findViewById(R.id.tv_person);

            tv_xiankao = (TextView) itemView.findViewById(R.id.tv_xiankao);
            tv_local = (TextView) itemView.findViewById(R.id.tv_local);
            ll_title = (LinearLayout) itemView.findViewById(R.id.ll_title);

            tv_baiwei = (TextView) itemView.findViewById(R.id.tv_baiwei);
            tv_shiwei = (TextView) itemView.findViewById(R.id.tv_shiwei);
            tv_gewei = (TextView) itemView.findViewById(R.id.tv_gewei);

            tv_status = (TextView) itemView.findViewById(R.id.tv_status);
            iv_xiankao_img = (ImageView) itemView.findViewById(R.id.iv_xiankao_img);
            ll_xiadan = (LinearLayout) itemView.findViewById(R.id.ll_xiadan);

            tv_xiankao_name = (TextView) itemView.findViewById(R.id.tv_xiankao_name);

            // The countdown widget has id count_down_three; binding always hides it and shows the
            // three clock TextViews instead.
            countDownThreeView = (CountDownThreeView) itemView.findViewById(R.id.count_down_three);
            ll = (LinearLayout) itemView.findViewById(R.id.ll);
        }
    }


    /**
     * Returns the parsed milliseconds as a string, or null when parsing fails; parse errors are
     * swallowed.
     */
    public static String getTime(String user_time) {
        String re_time = null;
        // The pattern is year-month-day, then 24-hour time after a space; parsing uses the
        // device's default time zone, so the same text gives different millisecond values in
        // different zones.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            re_time = String.valueOf(sdf.parse(user_time).getTime());
        } catch (ParseException e) {

        }
        return re_time;
    }




    /**
     * Built without a Looper argument, it runs on the thread that creates the adapter, which must
     * have a Looper. On what 0 it calls HomeFragmentNew.refreshListener if set, then re-posts the
     * same message after 1000 * 60 = 60000 ms, so refreshes repeat each minute until those
     * messages are removed; other what values are ignored.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if(msg.what  == 0){
                if(HomeFragmentNew.refreshListener != null){
                    HomeFragmentNew.refreshListener.refresh();
                }
                handler.sendEmptyMessageDelayed(0,1000 * 60);
            }
        }
    };




    /**
     * 设置字体加粗
     */
    public static void setTextBold(TextView view, boolean isBold) {
        if (view == null) {
            return;
        }
        try {
            // Fake bold thickens the strokes of the current typeface, so it works when the font
            // has no bold style; postInvalidate requests a redraw and may be called off the UI
            // thread. Any Throwable is swallowed so styling never interrupts binding.
            Paint tp = view.getPaint();
            if (tp != null) {
                tp.setFakeBoldText(isBold);
            }
            view.postInvalidate();
        } catch (Throwable e) {

        }
    }


}
