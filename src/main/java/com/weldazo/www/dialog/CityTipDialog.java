/*
 * Non-cancelable tip dialog that shows itself as soon as it is constructed. A tap on the
 * change-city text calls the subclass hook changecity and then dismisses. The constructor inflates
 * the layout through MyBaseDialog's scaled setContentView, binds both text views and registers
 * this object as the change-city view's click listener. onCreate runs on the first show and sizes
 * the window and centers it.
 */
package com.weldazo.www.dialog;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.weldazo.www.R;

public abstract class CityTipDialog extends MyBaseDialog implements View.OnClickListener {

    public Context context;
    public TextView tv_title;
    public TextView tv_change_city;

    public CityTipDialog(Context context) {
        super(context);
        this.context = context;
        setContentView(R.layout.dialog_tip_city);
        setCancelable(false);
        Log.e("zzzz","进来啦");

        tv_title= (TextView) findViewById(R.id.tv_title);
        tv_change_city= (TextView) findViewById(R.id.tv_change_city);
        tv_change_city.setOnClickListener(this);

        // Calling show() here means that creating an instance displays it. The first show is also
        // what triggers onCreate.
        show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Display display = this.getWindow().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = this.getWindow().getAttributes();
        // A factor of 1 makes the window span the whole display width, for example 1080 px on a
        // 1080-px-wide screen.
        lp.width = (int) (display.getWidth() * 1);
        this.getWindow().setAttributes(lp);
        this.getWindow().setGravity(Gravity.CENTER);

    }

    public abstract void changecity();

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_change_city:
                changecity();
                dismiss();
                break;
        }
    }
}
