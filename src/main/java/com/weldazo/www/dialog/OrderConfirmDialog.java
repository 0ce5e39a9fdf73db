/*
 * Shows a centered confirm dialog at 80% of the screen width with two radio buttons, and passes
 * the chosen one to the subclass as an int code through onConfirm. The dialog shows itself from
 * the constructor, so creating an anonymous subclass is enough to display it.
 */
package com.weldazo.www.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.RadioButton;

import com.weldazo.www.R;

public abstract class OrderConfirmDialog extends BaseDialog {
    private RadioButton shop_eat_rb;
    private RadioButton shop_take_rb;

    public OrderConfirmDialog(Context context) {
        super(context);
        setContentView(R.layout.dialog_confirm);
        shop_eat_rb = (RadioButton) findViewById(R.id.shop_eat_rb);
        shop_take_rb = (RadioButton) findViewById(R.id.shop_take_rb);
        // One shared listener handles both buttons: shop_eat_rb reports 3 and shop_take_rb reports
        // 2, and the dialog closes right after the callback.
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switch (view.getId()) {
                    case R.id.shop_eat_rb:
                        onConfirm(3);
                        break;
                    case R.id.shop_take_rb:
                        onConfirm(2);
                        break;
                }
                dismiss();

            }
        };
        shop_eat_rb.setOnClickListener(onClickListener);
        shop_take_rb.setOnClickListener(onClickListener);
        // show() runs before any subclass constructor body, and a Dialog builds its window on the
        // first show, so onCreate and its width setup already run inside this constructor.
        show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Display d = getWindow().getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高度
        WindowManager.LayoutParams p = getWindow().getAttributes(); // 获取对话框当前的参值

        // Example: a display 1080 pixels wide gives (int)(1080 * 0.8) = 864 pixels, and the cast
        // drops any fraction.
        p.width = (int) (d.getWidth() * 0.8); // 宽度设置为屏幕的0.8
        getWindow().setAttributes(p); // 设置生效
        getWindow().setGravity(Gravity.CENTER);
    }

    /**
     * Receives 3 or 2 from the buttons above and is called before dismiss().
     */
    protected abstract void onConfirm(int orderSelect);
}
