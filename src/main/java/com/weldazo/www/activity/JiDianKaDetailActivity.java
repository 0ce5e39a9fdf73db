/*
 * Shows the detail of one point card. onCreate reads an "id" extra and sends a PostPointcardsInfo
 * request, and all the display work happens in that request's success callback. The callback fills
 * the title, subtitle, icon, expiry and description views. It builds one grid cell per possible
 * point for JiDianKaCountAdapter, sets a progress bar to the share of points earned, and draws one
 * thin white divider per point into ll_line. The point and maxpoint strings from the response
 * drive all three displays, so maxpoint must parse as an integer.
 */
package com.weldazo.www.activity;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.weldazo.www.MyBaseActivity;
import com.weldazo.www.R;
import com.weldazo.www.adapter.JiDianKaCountAdapter;
import com.weldazo.www.conn.PostPointcardsInfo;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.glide.GlideLoader;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.scale.ScaleScreenHelperFactory;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

//积点卡详情
public class JiDianKaDetailActivity extends MyBaseActivity {

    @BoundView(R.id.tv_title)
    private TextView tv_title;

    @BoundView(R.id.tv_buy_zeng)
    private TextView tv_buy_zeng;

    @BoundView(R.id.iv_logo)
    private ImageView iv_logo;

    @BoundView(R.id.tv_tip)
    private TextView tv_tip;
    @BoundView(R.id.tv_shuoming)
    private TextView tv_shuoming;

    @BoundView(R.id.tv_qixian)
    private TextView tv_qixian;

    @BoundView(R.id.ll_line)
    private LinearLayout ll_line;
    @BoundView(R.id.progressbar_1)
    private ProgressBar progressbar;

    @BoundView(R.id.recyclerview)
    private RecyclerView recyclerView;

    /**
     * Built again in the success callback, which hands it the cell list and the point and maxpoint
     * strings.
     */
    private JiDianKaCountAdapter jiDianKaCountAdapter;

    /**
     * Holds the last response so the callback can read it through the outer instance.
     */
    private PostPointcardsInfo.Info mInfo;

    /**
     * Gets one entry per point slot, "0" up to maxpoint minus one; the adapter gets its size and
     * order, not any meaning in the text.
     */
    private List<String> list = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_jidianka_detail);
        setTitleName("详情");

        // Four cells per row, so maxpoint 10 lays out as rows of 4, 4 and 2.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 4);
        recyclerView.setLayoutManager(gridLayoutManager);

        // Field initializers run when the activity is built, so postPointcardsInfo already exists
        // here even though it is declared below; a missing extra leaves id null.
        id = getIntent().getStringExtra("id");
        postPointcardsInfo.id = id;
        postPointcardsInfo.execute(context);
    }

    private String id = "";
    private PostPointcardsInfo postPointcardsInfo = new PostPointcardsInfo(new AsyCallBack<PostPointcardsInfo.Info>() {
        @Override
        public void onSuccess(String toast, int type, PostPointcardsInfo.Info mInfo) throws Exception {
            super.onSuccess(toast, type, mInfo);

            JiDianKaDetailActivity.this.mInfo = mInfo;
            GlideLoader.getInstance().get(mInfo.icon, iv_logo,R.mipmap.holder_96);

            tv_qixian.setText("到期时间：" + mInfo.efftime);

            tv_title.setText(mInfo.title);
            tv_buy_zeng.setText(mInfo.subtitle);
            tv_tip.setText("再买" + mInfo.needpoinr + "点就能换啦~");
            tv_shuoming.setText(mInfo.description);

            // Integer.parseInt throws NumberFormatException if maxpoint is not an integer, and
            // that ends the rest of the callback.
            int ints = Integer.parseInt(mInfo.maxpoint);
            for (int i = 0; i < ints; i++) {
                list.add(i + "");
            }

            String point = "";
            String maxpoint = "";
            // A point value that is null, empty or the literal text "null" counts as zero earned;
            // maxpoint is passed through unchanged either way.
            if (JiDianKaDetailActivity.this.mInfo.point == null || JiDianKaDetailActivity.this.mInfo.point.equals("null") || TextUtils.isEmpty(JiDianKaDetailActivity.this.mInfo.point)) {
                point = "0";
                maxpoint = JiDianKaDetailActivity.this.mInfo.maxpoint;
            } else {
                point = JiDianKaDetailActivity.this.mInfo.point;
                maxpoint = JiDianKaDetailActivity.this.mInfo.maxpoint;
            }

            recyclerView.setAdapter(jiDianKaCountAdapter = new JiDianKaCountAdapter(context, list, point, maxpoint));
            jiDianKaCountAdapter.notifyDataSetChanged();

            // 创建一个数值格式化对象
            DecimalFormat decimalFormat = new DecimalFormat("0.00", new DecimalFormatSymbols(Locale.US));

            if(mInfo.point==null||mInfo.point.equals("null")||TextUtils.isEmpty(mInfo.point)){
                double d4 =new BigDecimal(0).multiply(new BigDecimal("100")).doubleValue();

                // The bar uses 10000 steps so that a percentage with two decimals still maps to a
                // whole step.
                progressbar.setMax(10000);
                progressbar.setProgress((int) d4);
            }else {
                // Both values are first rounded to two decimals. The ratio times 100 is the
                // percentage, and times another 100 gives steps. Example: point 3 and maxpoint 10
                // give 0.3, about 30 percent, and the int cast yields 3000 of 10000.
                Double d1 = Double.parseDouble(decimalFormat.format(Double.parseDouble(mInfo.point)));
                Double d2 = Double.parseDouble(decimalFormat.format(Double.parseDouble(mInfo.maxpoint)));
                Double d3 = d1 / d2;

                double d4 =new BigDecimal(String.valueOf(d3.doubleValue() * 100)).multiply(new BigDecimal("100")).doubleValue();

                progressbar.setMax(10000);
                progressbar.setProgress((int) d4);
            }

            // Adds one divider per point slot, so maxpoint 5 gives five dividers over the bar.
            for (int i = 0; i < Integer.parseInt(mInfo.maxpoint); i++) {
                TextView textView=new TextView(context);
                textView.setWidth(1);
                // Each divider is one pixel wide and as tall as the scaled 84 units.
                textView.setHeight(ScaleScreenHelperFactory.getInstance().getWidthHeight(84));

                // The left margin spreads the dividers over a scaled 935-unit width. The space
                // left after the dividers' widths is split into maxpoint equal gaps, and one gap
                // goes before each divider.
                LinearLayout.LayoutParams layoutParams2=new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);

                //为TextView设置Margin属性
                layoutParams2.setMargins(ScaleScreenHelperFactory.getInstance().getWidthHeight(935-(Integer.parseInt(mInfo.maxpoint)*textView.getWidth()))/(Integer.parseInt(mInfo.maxpoint)), 0, 0, 0);
                textView.setLayoutParams(layoutParams2);
                textView.setBackgroundColor(getResources().getColor(R.color.white));

                ll_line.addView(textView);
            }
        }
    });
}
