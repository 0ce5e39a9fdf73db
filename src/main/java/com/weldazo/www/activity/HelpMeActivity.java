/*
 * A help menu of six fixed entries. The first four open MyWebActivity with a title and an FAQ page
 * address, the fifth opens FeedbackActivity and the sixth opens AboutActivity. The click handler
 * works only by position, so the order of strs must match the switch cases.
 */
package com.weldazo.www.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.weldazo.www.BaseActivity;
import com.weldazo.www.R;
import com.weldazo.www.adapter.FeedbackAdapter;
import com.weldazo.www.utils.AndroidWorkaround;

import java.util.Arrays;

public class HelpMeActivity extends BaseActivity {
    @BindView(R.id.help_rv)
    RecyclerView help_rv;
    private FeedbackAdapter feedbackAdapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help);
        if (AndroidWorkaround.checkDeviceHasNavigationBar(this)) {
            AndroidWorkaround.assistActivity(findViewById(android.R.id.content));
        }
        ButterKnife.bind(this);
        setBack();

        setTitleName(R.string.feedback_help_text);
        // The order here decides which screen each row opens, because clicks are matched by index
        // alone. Reordering these labels without reordering the cases would send rows to the wrong
        // pages.
        String[] strs = {"购买类", "配送类", "商品类", "合作类", "意见反馈", "关于我们"};

        help_rv.setLayoutManager(new LinearLayoutManager(this));
        help_rv.setAdapter(feedbackAdapter = new FeedbackAdapter(Arrays.asList(strs)));

        // Positions outside 0–5 match no case and do nothing.
        feedbackAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                switch (position){
                    case 0:
                        // MyWebActivity reads the "title" and "linkurl" extras. Each FAQ row
                        // passes its label as the title along with its own page address.
                        startActivity(new Intent(HelpMeActivity.this, MyWebActivity.class).putExtra("title","购买类").putExtra("linkurl","https://www.shop.example/api/include/faq_buy.php"));
                        break;
                    case 1:
                        startActivity(new Intent(HelpMeActivity.this, MyWebActivity.class).putExtra("title","配送类").putExtra("linkurl","https://www.shop.example/api/include/faq_post.php"));

                        break;
                    case 2:
                        startActivity(new Intent(HelpMeActivity.this, MyWebActivity.class).putExtra("title","商品类").putExtra("linkurl","https://www.shop.example/api/include/faq_goods.php"));
                        break;
                    case 3:
                        startActivity(new Intent(HelpMeActivity.this, MyWebActivity.class).putExtra("title","合作类").putExtra("linkurl","https://www.shop.example/api/include/faq_coop.php"));
                        break;
                    case 4:
                        startActivity(new Intent(HelpMeActivity.this, FeedbackActivity.class));
                        break;
                    case 5:
                        startActivity(new Intent(HelpMeActivity.this, AboutActivity.class));
                        break;

                }
            }
        });
    }
}
