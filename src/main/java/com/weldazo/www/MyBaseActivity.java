/*
 * Base for activities built on the helper library's AppV4Activity. For its whole lifetime it stays
 * in BaseApplication's activity list. It scales every layout set through setContentView and offers
 * title and back helpers.
 */
package com.weldazo.www;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.zcx.helper.activity.AppV4Activity;
import com.zcx.helper.scale.ScaleScreenHelperFactory;

public class MyBaseActivity extends AppV4Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((BaseApplication)getApplication()).addActivity(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Scaling runs after super.setContentView, so the inflated layout is already under the
        // decor view. Layouts added any other way are not scaled.
        ScaleScreenHelperFactory.getInstance().loadViewGroup((ViewGroup)getWindow().getDecorView());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ((BaseApplication)getApplication()).removeActivity(this);
    }
    public void setTitleName(String name){
        // Any failure, such as a layout without title_name, is swallowed, and the call then does
        // nothing.
        try {
            ((TextView)findViewById(R.id.title_name)).setText(name);
        } catch (Exception e) {

        }
    }
    public void setTitleRightName(String name){
        try {
            ((TextView)findViewById(R.id.title_right_name)).setText(name);
        } catch (Exception e) {

        }
    }
    /**
     * The View parameter lets a layout wire this up through android:onClick. It finishes first,
     * then hides the keyboard if a focused view with a window token remains.
     */
    public void onBack(View v) {
        finish();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

}
