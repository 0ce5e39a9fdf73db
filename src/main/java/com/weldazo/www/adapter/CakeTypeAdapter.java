/*
 * Binds cake categories to RecyclerView rows, each with a title in an asset font, an icon, a
 * subtitle, an optional countdown and a two-column grid of that category's cakes. The accuracy
 * string picks the countdown: 's' runs a one-second CountDownTimer toward the timelimit date, 'd'
 * shows a fixed day count, and 'n' or empty hides both. Each started timer is kept on its holder
 * and in a shared list, so a rebind cancels that holder's old timer and cancelAllTimers can stop
 * all tracked ones. Tapping a cake in the nested grid opens CakeDetailActivity with its id.
 */
package com.weldazo.www.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Handler;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.weldazo.www.R;
import com.weldazo.www.activity.CakeDetailActivity;
import com.weldazo.www.conn.PostCakeGoods;
import com.weldazo.www.utils.CountDownTimer;
import com.weldazo.www.utils.UtilTime;
import com.zcx.helper.glide.GlideLoader;
import com.zcx.helper.scale.ScaleScreenHelperFactory;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class CakeTypeAdapter extends RecyclerView.Adapter<CakeTypeAdapter.MyViewHolder> {
    private List<PostCakeGoods.Cake> list=new ArrayList<>();
    private Context context;
    /**
     * Holds the most recently started countdown; cancelAllTimers treats null here as no timer ever
     * started and returns early.
     */
    private CountDownTimer time;//倒计时
    /**
     * Every countdown started in onBindViewHolder, so cancelAllTimers can stop them all; a
     * holder's old timer is removed from here when that holder is rebound.
     */
    private List<CountDownTimer> timers=new ArrayList<>();
    private CakeDetailAdapter cakeDetailAdapter;
    public interface OnItemClickListener{
        void detail(int p);
    }

    public CakeTypeAdapter(Context context, List<PostCakeGoods.Cake> list) {
        this.context=context;
        this.list=list;
    }
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_cake_type,parent,false);

        ScaleScreenHelperFactory.getInstance().loadViewGroup((ViewGroup) view);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        final PostCakeGoods.Cake cake=list.get(position);
        // A recycled holder may still run a countdown from its previous cake; cancelling and
        // dropping it keeps two timers from writing into the same TextViews.
        if (holder.timer!=null){
            holder.timer.cancel();
            timers.remove(holder.timer);
            holder.timer=null;
        }
        holder.tv_xianding.setText(cake.title);
        //绑定数据
        Typeface typeface=Typeface.createFromAsset(context.getAssets(),"fangzheng.TTF");
        holder.tv_xianding.setTypeface(typeface);
        //加载图片
        GlideLoader.getInstance().get(cake.icon,holder.iv_type);
        //描述信息
        holder.tv_describe.setText(cake.subtitle);

        // The 's' case shows the day and hh:mm:ss fields and hides the plain day text; 'd' does
        // the reverse.
        if (cake.accuracy.equals("s")){
            holder.count_down_three_hour.setVisibility(View.GONE);
            holder.ll.setVisibility(View.VISIBLE);
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date date ;
            try {
                date = sdf.parse(cake.timelimit);
                long timer = date.getTime();
                Long cureetTimeLong = System.currentTimeMillis();
                // Milliseconds left until timelimit: if it parses to 90 seconds after now, czys is
                // 90000, giving about 90 ticks at the 1000 ms interval.
                long czys = timer - cureetTimeLong;
                time = new CountDownTimer(czys, 1000) {
                    public void onTick(long millisUntilFinished) {
                        UtilTime u=new UtilTime() {
                            @Override
                            public void onConversion(String d, String h, String m, String s) {
                                // Matches any reading whose hours, minutes and seconds are
                                // 00:00:01, whatever d holds; after showing it, a task posted one
                                // second later writes zero days and 00:00:00, as onFinish leaves
                                // the text untouched.
                                if (h.equals("00") && m.equals("00") && s.equals("01")) {
                                    Typeface typeface=Typeface.createFromAsset(context.getAssets(),"fangzheng.TTF");
                                    holder.day.setTypeface(typeface);
                                    holder.day.setText("仅剩"+d+"天");
                                    holder.hour1.setText(h+":"+m+":"+s);
                                    // 延时任务，1秒后执行
                                    Handler handler = new Handler();
                                    handler.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            holder.day.setText("仅剩0天");
                                            holder.hour1.setText("00:00:00");
                                        }
                                    }, 1 * 1000);
                                }else{
                                    Typeface typeface=Typeface.createFromAsset(context.getAssets(),"fangzheng.TTF");
                                    holder.day.setTypeface(typeface);
                                    holder.day.setText("仅剩"+d+"天");
                                    holder.hour1.setText(h+":"+m+":"+s);
                                }
                            }
                        };
                        u.loadMillisecond(UtilTime.DATE_HOUR_MINUTE_SECOND, millisUntilFinished);
                    }
                    public void onFinish() {
                    }
                };
                // Stored on the holder and in timers before starting, so both a rebind of this
                // holder and cancelAllTimers can reach it.
                holder.timer=time;
                timers.add(time);
                time.start();
            } catch (Exception e) {
                // A timelimit that fails to parse lands here, leaving the day and time fields
                // visible with whatever text they held.
                e.printStackTrace();
            }
        }else if (cake.accuracy.equals("d")){
            holder.count_down_three_hour.setVisibility(View.VISIBLE);
            holder.ll.setVisibility(View.GONE);
            Typeface b=Typeface.createFromAsset(context.getAssets(),"fangzheng.TTF");
            holder.count_down_three_hour.setTypeface(b);
            // Wraps the day count in big font tags before the day character, so a daojishi of 3
            // renders as a large 3 followed by 天.
            String times="<font><big>"+cake.daojishi+"</big></font>"+"天";
            holder.count_down_three_hour.setText(Html.fromHtml(times));
        }else if(cake.accuracy.equals("n")||cake.accuracy.equals("")){
            holder.count_down_three_hour.setVisibility(View.GONE);
            holder.ll.setVisibility(View.GONE);
        }
        //绑定RecycleView
        GridLayoutManager layoutManager = new GridLayoutManager(context, 2 );
        holder.recyclerView_cake.setLayoutManager(layoutManager);
        holder.recyclerView_cake.setFocusable(false);
        cakeDetailAdapter = new CakeDetailAdapter(context,cake.list);
        holder.recyclerView_cake.setAdapter(cakeDetailAdapter);
        cakeDetailAdapter.setOnItemClickListener(new CakeDetailAdapter.OnItemClickListener() {
            @Override
            public void onDetail(int p) {
                // Opens the detail screen with the tapped cake's id under the gid extra, read from
                // the cake captured at bind time.
                context.startActivity(new Intent(context, CakeDetailActivity.class).putExtra("gid",cake.list.get(p).id));
            }
        });
    }


    @Override
    public int getItemCount() {
        return list.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder{

        public TextView count_down_three_hour,hour1,day;//倒计时
        public RecyclerView recyclerView_cake;//蛋糕
        public TextView tv_xianding,tv_describe;//描述信息
        public RelativeLayout rl_type;
        public ImageView iv_type;
        public LinearLayout ll;
        /**
         * Not set in the constructor, so it stays null until an 's' row is bound into this holder.
         */
        public CountDownTimer timer;
        public MyViewHolder(View view){
            super(view);
            count_down_three_hour = view.findViewById(R.id.count_down_three_hour);
            hour1 = view.findViewById(R.id.count_down_three_hour1);
            day = view.findViewById(R.id.count_down_three_day);
            ll =  view.findViewById(R.id.ll);
            recyclerView_cake= view.findViewById(R.id.recyclerview_cake);
            tv_xianding=view.findViewById(R.id.tv_xianding);
            tv_describe=view.findViewById(R.id.tv_describe);
            rl_type=view.findViewById(R.id.rl_type);
            iv_type=view.findViewById(R.id.iv_type);

        }
    }

    /**
     * Returns early while time is still null, that is, until some 's' row has started a countdown;
     * otherwise cancels each tracked timer and empties the list.
     */
    public void cancelAllTimers() {
        if (time==null) {
            return;
        }
        for (CountDownTimer t : timers) {
            t.cancel();
        }
        timers.clear();
    }
}
