/*
 * Shows the birthday cards passed in the "birthCardList" extra and reports the tapped one on the
 * event bus before closing. onCreate inflates the layout and adjusts for a navigation bar when the
 * device has one. It then binds views with ButterKnife and builds the adapter directly from the
 * deserialized list.
 */
package com.weldazo.www.activity;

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
import com.weldazo.www.adapter.BirthCardAdapter;
import com.weldazo.www.event.Event;
import com.weldazo.www.event.EventbusCaseCode;
import com.weldazo.www.event.EventBusUtil;
import com.weldazo.www.utils.AndroidWorkaround;

import java.util.ArrayList;

public class BirthCardActivity extends BaseActivity {
    @BindView(R.id.birth_card_rv)
    RecyclerView birth_card_rv;
    private BirthCardAdapter birthCardAdapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_birth_card);
        // The AndroidWorkaround adjustment is applied to the content view only when a navigation
        // bar is detected.
        if (AndroidWorkaround.checkDeviceHasNavigationBar(this)) {
            AndroidWorkaround.assistActivity(findViewById(android.R.id.content));
        }
        // Must follow setContentView, because birth_card_rv can only be found once the layout is
        // inflated; before this call it is null.
        ButterKnife.bind(this);
        setBack();
        setTitleName(R.string.birth_card_text);
        // Reads the extras without a null check, so the starting screen must always supply them.
        ArrayList birthCardList = (ArrayList) getIntent().getExtras().getSerializable("birthCardList");
        birth_card_rv.setLayoutManager(new LinearLayoutManager(this));
        birth_card_rv.setAdapter(birthCardAdapter = new BirthCardAdapter(birthCardList));
        birthCardAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                //选择生日卡事件
                EventBusUtil.sendEvent(new Event<Integer>(EventbusCaseCode.EventCode.BIRTH_CARD, position));
                // The event carries code 6687049 and the row index, so the receiver has to map the
                // index back onto the list it passed in.
                finish();
            }
        });
    }
}
