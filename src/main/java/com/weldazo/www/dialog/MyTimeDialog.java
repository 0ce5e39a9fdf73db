/*
 * Full-width, bottom-anchored picker for an order: the left list shows dates from the order bean's
 * datelist, and the right list shows time slots for the selected date. Tapping a date requests its
 * slots through a fresh DateChangePost. Only a reply whose date still matches the latest request
 * replaces the right list. Tapping a slot passes the selected date bean and slot text to the
 * subclass's onChoose and dismisses. The constructor does not show the dialog. The helper methods
 * derive date ranges from the bean's mindate, maxdate and disabledates strings.
 */
package com.weldazo.www.dialog;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.weldazo.www.R;
import com.weldazo.www.adapter.TimeAdapter;
import com.weldazo.www.adapter.TimeRightAdapter;
import com.weldazo.www.beans.OrderConfirmBean;
import com.weldazo.www.beans.TimeDataBean;
import com.weldazo.www.conn.DateChangePost;
import com.zcx.helper.http.AsyCallBack;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public abstract class MyTimeDialog extends BaseDialog {

    private final TimeAdapter timeAdapter;
    private final RecyclerView time_rv;
    private final RecyclerView time_content_rv;
    private final TimeRightAdapter timeRightAdapter;
    private final OrderConfirmBean mConfirmBean;
    /**
     * Holds the last tapped date row and starts at -1. Because of that, the first tap on any row,
     * including row 0, sends a request.
     */
    private int leftSel = -1;
    final List<String> rightList = new ArrayList<>();
    /**
     * Replaces the slot list and clears the slot highlight by setting rightSel to -1. requestSlots
     * forwards replies here only for the latest requested date.
     */
    final AsyCallBack<List<String>> slotCallBack = new AsyCallBack<List<String>>() {
        @Override
        public void onSuccess(String toast, int type, List<String> t) throws Exception {
            rightList.clear();
            rightList.addAll(t);
            timeRightAdapter.rightSel = -1;
            timeRightAdapter.notifyDataSetChanged();
        }

        @Override
        public void onFail(String toast, int errId) throws Exception {

        }
    };
    DateChangePost dateChangePost = new DateChangePost(slotCallBack);

    public MyTimeDialog(Context context, OrderConfirmBean mConfirmBean) {
        super(context);

        setContentView(R.layout.dialog_my_time);

        this.setCanceledOnTouchOutside(false);

        time_content_rv = (RecyclerView) findViewById(R.id.time_content_rv);

        this.mConfirmBean = mConfirmBean;
        time_rv = (RecyclerView) findViewById(R.id.time_rv);

        // An empty datelist leaves no date to preload slots for.
        final List<TimeDataBean> timeList = getDateList(this.mConfirmBean.datelist);

        if (!timeList.isEmpty()) {
            // Seeds the right list with the first date bean's chooseList, so it has content before
            // the first slot reply arrives.
            rightList.addAll(timeList.get(0).chooseList);
        }


        time_rv.setLayoutManager(new LinearLayoutManager(context));
        timeAdapter = new TimeAdapter(timeList);
        time_rv.setAdapter(timeAdapter);
        timeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Re-tapping the date already chosen does nothing, which avoids a duplicate
                // request.
                if (position == leftSel) {
                    return;
                }
                timeAdapter.selPos = position;
                timeAdapter.notifyDataSetChanged();

                leftSel = position;
                String format = new SimpleDateFormat("yyyy-MM-dd").format(timeList.get(position).date.getTime());
                requestSlots(context, format);
            }
        });

        time_content_rv.setLayoutManager(new LinearLayoutManager(context));
        timeRightAdapter = new TimeRightAdapter(rightList);
        time_content_rv.setAdapter(timeRightAdapter);
        timeRightAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The date comes from timeAdapter.selPos, which this dialog sets only on a date
                // tap. Before the first tap it holds whatever value the adapter starts with.
                onChoose(timeList.get(timeAdapter.selPos), rightList.get(position));

                timeRightAdapter.rightSel = position;
                timeRightAdapter.notifyDataSetChanged();

                dismiss();
            }
        });
        // Slots for the first date are requested right away. leftSel stays -1, so a later tap on
        // that same row requests it again.
        if (!timeList.isEmpty()) {
            String format = new SimpleDateFormat("yyyy-MM-dd").format(timeList.get(0).date.getTime());
            requestSlots(context, format);
        }


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Display display = this.getWindow().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = this.getWindow().getAttributes();
        lp.width = (int) (display.getWidth() * 1);
        getWindow().setAttributes(lp);
        this.getWindow().setGravity(Gravity.BOTTOM);

    }

    /**
     * Each call creates a new DateChangePost and stores it in the field before executing. Each
     * callback compares its captured date with the field's current date. If the user taps date A
     * and then date B, a late reply for A sees B in the field and is dropped, so only B's reply or
     * failure reaches slotCallBack.
     */
    private void requestSlots(Context context, final String date) {
        dateChangePost = new DateChangePost(new AsyCallBack<List<String>>() {
            @Override
            public void onSuccess(String toast, int type, List<String> t) throws Exception {
                if (date.equals(dateChangePost.date)) {
                    slotCallBack.onSuccess(toast, type, t);
                }
            }

            @Override
            public void onFail(String toast, int errId) throws Exception {
                if (date.equals(dateChangePost.date)) {
                    slotCallBack.onFail(toast, errId);
                }
            }
        });
        dateChangePost.date = date;
        dateChangePost.execute(context);
    }

    /**
     * Builds up to distanceDay consecutive dates, starting today, or at mindate when checkDate
     * returns false, and skips dates listed in disabledates. When maxdate parses and is today or
     * later, distanceDay is replaced by getDay(). For example, a start on day 10 with maxdate on
     * day 13 yields days 10, 11 and 12, and maxdate itself is excluded.
     */
    public List<TimeDataBean> getOldDate(int distanceDay) {
        SimpleDateFormat dft2 = new SimpleDateFormat("MM月dd日");
        SimpleDateFormat dft = new SimpleDateFormat("yyyy-MM-dd");
        Date beginDate = new Date();
        Calendar date = Calendar.getInstance();
        try {
            date.setTime(checkDate() ? beginDate : dft.parse(mConfirmBean.mindate));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        List<TimeDataBean> dateList = new ArrayList<>();
        // Stepping back one day makes the loop's first +1 land on the start date itself.
        date.set(Calendar.DATE, date.get(Calendar.DATE) - 1);
        if (!checkDate2()) {
            distanceDay = getDay();
        }

        for (int i = 0; i < distanceDay; i++) {
            TimeDataBean dataBean = new TimeDataBean();
            date.set(Calendar.DATE, date.get(Calendar.DATE) + 1);

            Date parse1 = null;
            try {
                // Formatting and then parsing drops the time of day and leaves midnight. That
                // makes the date match the yyyy-MM-dd entries compared below.
                parse1 = dft.parse(dft.format(date.getTime()));
            } catch (ParseException e) {
                e.printStackTrace();
            }
            dataBean.time = dft2.format(parse1);
            dataBean.date = parse1;

            boolean isss = false;
            // The comma-separated disabledates string is split, and a generated date is skipped
            // when its yyyy-MM-dd text equals any entry.
            List<String> stringList = Arrays.asList(mConfirmBean.disabledates.split(","));
            if (stringList.size() > 0) {
                for (int j = 0; j < stringList.size(); j++) {
                    if (dft.format(parse1).equals(stringList.get(j))) {
                        isss = true;
                    }
                }
            }
            if (!isss)
                dateList.add(dataBean);
        }

        return dateList;

    }

    //日期字符串转化list
    public List<TimeDataBean> getDateList(List<String> datelist) {

        // Each string is parsed as yyyy-MM-dd into a bean holding the Date and a month-day label.
        // An unparsable string still adds a bean, without those values, so the output list is
        // always the same size as the input list.
        SimpleDateFormat dft2 = new SimpleDateFormat("MM月dd日");
        List<TimeDataBean> dateList = new ArrayList<>();
        for (int i = 0; i < datelist.size(); i++) {
            TimeDataBean beanInfo = new TimeDataBean();

            try {
                Date date = new SimpleDateFormat("yyyy-MM-dd").parse(datelist.get(i));

                beanInfo.time = dft2.format(date);
                beanInfo.date = date;

            } catch (ParseException e) {
                e.printStackTrace();
            }
            dateList.add(beanInfo);
        }

        return dateList;
    }

    //检测 最小有效时间 是否使用当前时间
    public boolean checkDate() {
        // Returns true, meaning use today, when mindate is empty, unparsable or earlier than
        // today. Today is reduced to midnight first, so a mindate equal to today returns false.
        if (TextUtils.isEmpty(mConfirmBean.mindate))
            return true;
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            Date date1 = sdf.parse(mConfirmBean.mindate);
            Date format = sdf.parse(sdf.format(new Date()));
            return format.getTime() <= date1.getTime() ? false : true;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return true;
    }

    //检测 最大有效时间 是否不可用（为空或早于今天时使用传入天数）
    public boolean checkDate2() {
        // Returns false only when maxdate parses and is today or later. Only in that case does
        // getOldDate switch to getDay(). An empty, unparsable or past maxdate keeps the passed day
        // count.
        if (TextUtils.isEmpty(mConfirmBean.maxdate))
            return true;
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            Date date1 = sdf.parse(mConfirmBean.maxdate);
            Date format = sdf.parse(sdf.format(new Date()));
            return date1.getTime() >= format.getTime() ? false : true;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return true;
    }

    //获取指定日期差
    public int getDay() {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        Date to = null;
        Date from = null;
        try {
            to = simpleDateFormat.parse(mConfirmBean.maxdate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        try {
            from = checkDate() ? simpleDateFormat.parse(simpleDateFormat.format(new Date())) : simpleDateFormat.parse(mConfirmBean.mindate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        //from和to是要比较的日期
        int minutes = (int) ((to.getTime() - from.getTime()) / (1000 * 60 * 60 * 24));
        return minutes;
    }

    /**
     * Receives the chosen date bean and slot text just before the dialog dismisses.
     */
    protected abstract void onChoose(TimeDataBean timeDataBean, String time);
}
