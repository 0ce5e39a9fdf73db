/*
 * Builds the list, the tap handling and the cancel button in the constructor, then in onCreate
 * makes the window full display width and pins it to the bottom edge. A row tap stores the
 * position in the adapter's selPostion, redraws, calls the subclass's onChoose and closes. Cancel
 * only closes.
 */
package com.weldazo.www.dialog;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.weldazo.www.R;
import com.weldazo.www.adapter.PayTypeAdapter;
import com.weldazo.www.beans.PayTypeBean;

import java.util.List;

/**
 * Bottom sheet listing the given pay modes; tapping one marks it, reports it with its index in
 * the list and closes. The list is kept by reference and callers show the dialog themselves.
 */
public abstract class PayTypeDialog extends BaseDialog {

    private final PayTypeAdapter mAdapter;

    public PayTypeDialog(Context context, final List<PayTypeBean> payList) {
        super(context);
        setContentView(R.layout.dialog_pay_type);

        RecyclerView payTypeRv = (RecyclerView) findViewById(R.id.pay_type_rv);
        payTypeRv.setLayoutManager(new LinearLayoutManager(context));
        // The adapter and onChoose read the same list, so position indexes both of them.
        mAdapter = new PayTypeAdapter(payList);
        payTypeRv.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The mark is set before onChoose, so the adapter already matches the choice when
                // the subclass runs.
                mAdapter.selPostion = position;
                mAdapter.notifyDataSetChanged();
                onChoose(payList.get(position), position);
                // Dismiss comes last, so onChoose runs while the dialog is still showing.
                dismiss();
            }
        });
        findViewById(R.id.pay_type_cancel_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Display d = getWindow().getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高度
        WindowManager.LayoutParams p = getWindow().getAttributes(); // 获取对话框当前的参值
        p.width = (d.getWidth() * 1); // 宽度设置为屏幕
        getWindow().setAttributes(p); // 设置生效
        // BOTTOM gravity anchors the full-width window to the screen's lower edge.
        getWindow().setGravity(Gravity.BOTTOM);
    }

    protected abstract void onChoose(PayTypeBean payTypeBean, int position);
}
