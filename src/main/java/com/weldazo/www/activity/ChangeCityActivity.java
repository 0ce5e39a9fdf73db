/*
 * Shows the activity_change_city layout under the title "选择城市" and does nothing else.
 */
package com.weldazo.www.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.weldazo.www.MyBaseActivity;
import com.weldazo.www.R;

//选择城市
public class ChangeCityActivity extends MyBaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_city);
        setTitleName("选择城市");
    }
}
