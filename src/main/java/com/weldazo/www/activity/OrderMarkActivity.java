/*
 * Lets the user edit a MarkBean received in the intent extras: a single counter (bangCount),
 * per-row counts shown in a three-column grid (lazhuCount plus each list entry's count) and a
 * free-text note. Every plus or minus click changes the bean in place and then calls countMoney,
 * which recomputes both subtotals and the total and refreshes the labels. Text edits are written
 * straight into markBean.content. The title bar's right action posts the same edited bean as an
 * Event through EventBusUtil and closes the screen, so the bean is the only state the handlers
 * share.
 */
package com.weldazo.www.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.weldazo.www.BaseActivity;
import com.weldazo.www.R;
import com.weldazo.www.adapter.OrderMarkAdapter;
import com.weldazo.www.beans.MarkBean;
import com.weldazo.www.event.Event;
import com.weldazo.www.event.EventbusCaseCode;
import com.weldazo.www.event.EventBusUtil;
import com.weldazo.www.utils.AndroidWorkaround;

public class OrderMarkActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.lazhu_count_tv) TextView lazhu_count_tv;
    @BindView(R.id.textview_number) TextView textview_number;

    @BindView(R.id.order_mark_et) EditText order_mark_et;
    @BindView(R.id.order_mark_tv) TextView order_mark_tv;

    @BindView(R.id.lazhu_money_tv) TextView lazhu_money_tv;
    @BindView(R.id.bang_money_tv) TextView bang_money_tv;
    @BindView(R.id.order_mark_total_tv) TextView order_mark_total_tv;

    @BindView(R.id.lazhu_rv) RecyclerView lazhu_rv;

    private MarkBean markBean;
    OrderMarkAdapter markAdapter;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_birth);

        if (AndroidWorkaround.checkDeviceHasNavigationBar(this)) {
            AndroidWorkaround.assistActivity(findViewById(android.R.id.content));
        }


        ButterKnife.bind(this);

        setBack();
        setTitleName(R.string.order_mark_text);
        setTitleRightName(R.string.complete_text, this);

        // The bean is required: every handler below dereferences markBean, so the caller must put
        // a MarkBean under the key "markBean".
        markBean = (MarkBean) getIntent().getExtras().getSerializable("markBean");

        textview_number.setText(markBean.bangCount + "");

        bang_money_tv.setText("¥" + markBean.bangMoney);
        lazhu_count_tv.setText("共选" + markBean.lazhuCount + "支");
        lazhu_money_tv.setText("¥" + markBean.lazhuMoney);
        order_mark_total_tv.setText("¥" + markBean.total);

        // The text watcher is attached later in onCreate, so setting this initial text does not
        // update the length counter in order_mark_tv.
        order_mark_et.setText(markBean.content);

        //辣烛rv
        lazhu_rv.setLayoutManager(new GridLayoutManager(this, 3) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });

        // The adapter is given markBean.list itself, so count changes made in the click handler
        // appear once notifyDataSetChanged is called.
        lazhu_rv.setAdapter(markAdapter = new OrderMarkAdapter(markBean.list));


        markAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {


                switch (view.getId()) {
                    case R.id.item_order_mark_add_tv:

                        // The total lazhuCount and the row's own count move together, so
                        // lazhuCount stays equal to the sum of the row counts if it started that
                        // way.
                        markBean.lazhuCount++;
                        markBean.list.get(position).count++;

                        markAdapter.notifyDataSetChanged();

                        countMoney();

                        break;


                    case R.id.item_order_mark_sub_tv:

                        // A row stops at zero, and lazhuCount is only decremented when the row had
                        // something, so neither count goes negative through this path.
                        if (markBean.list.get(position).count == 0) return;

                        markBean.lazhuCount--;
                        markBean.list.get(position).count--;

                        markAdapter.notifyDataSetChanged();

                        countMoney();

                        break;

                }

            }
        });




        //标签
        order_mark_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                //标签长度

                int markLen = s.length();

                // Shows the current length over 30, for example "12/30"; this code only displays
                // the limit and does not cut the input.
                order_mark_tv.setText(markLen + "/" + 30);


            }

            @Override
            public void afterTextChanged(Editable s) {

                // Storing the text on every edit means the bean always holds the latest note when
                // it is sent.
                markBean.content = s.toString();
             }
        });



    }


    @OnClick({R.id.imageview_sub,R.id.imageview_add_goods})
    public void setClickView(View v){
        switch (v.getId()) {
            case R.id.imageview_sub:

                // bangCount stops at zero; no update or recount happens on a press at zero.
                if (markBean.bangCount==0){
                    return;
                }

                markBean.bangCount--;
                textview_number.setText(markBean.bangCount + "");

                countMoney();
                break;

            case R.id.imageview_add_goods:

                markBean.bangCount++;

                textview_number.setText(markBean.bangCount + "");

                countMoney();
                break;

        }

    }

    /**
     * 统计金额
     */
    private void countMoney() {

        //有辣烛金额
        markBean.bangMoney = markBean.bangCount * 4;
        // Both kinds are charged 4 per unit, for example bangCount 2 and lazhuCount 3 give
        // bangMoney 8, lazhuMoney 12 and total 20.
        markBean.lazhuMoney = markBean.lazhuCount * 4;
        markBean.total = markBean.bangMoney + markBean.lazhuMoney;


        bang_money_tv.setText("¥" + markBean.bangMoney);
        lazhu_money_tv.setText("¥" + markBean.lazhuMoney);
        order_mark_total_tv.setText("¥" + markBean.total);

        // The count label is refreshed here as well, because the grid handlers change lazhuCount
        // before calling this method.
        lazhu_count_tv.setText("共选" + markBean.lazhuCount + "支");
    }



    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_right_tv:

                // The mutated bean instance itself is sent, so receivers get every change made on
                // this screen, and only then is the activity finished.
                EventBusUtil.sendEvent(new Event<MarkBean>(EventbusCaseCode.EventCode.ORDER_MARK, markBean));

                finish();
                break;
        }
    }
}
