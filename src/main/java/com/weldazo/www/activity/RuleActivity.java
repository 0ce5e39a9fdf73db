/*
 * Shows a rules screen whose text comes only from the "postrule" string extra of the launching
 * intent; if that extra is missing, the text view stays empty.
 */
package com.weldazo.www.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.weldazo.www.MyBaseActivity;
import com.weldazo.www.R;
import com.zcx.helper.bound.BoundView;

public class RuleActivity extends MyBaseActivity {

    @BoundView(R.id.tv_rule)
    private TextView tv_rule;
    private String postrule="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rule);
        tv_rule.setText(getIntent().getStringExtra("postrule"));
    }
}
