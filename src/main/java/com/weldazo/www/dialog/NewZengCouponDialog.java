/*
 * Builds a non-cancelable popup that lists the user's gift packs in a vertical RecyclerView under
 * a banner image. The constructor does all the work: it binds the views, sizes the list from the
 * pack count, attaches a LiBaoAdapter over the given list and loads banner_url into iv_img. Both
 * image buttons only dismiss the popup and report nothing back to the caller.
 */
package com.weldazo.www.dialog;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.weldazo.www.R;
import com.weldazo.www.adapter.LiBaoAdapter;
import com.weldazo.www.beans.UserPackBean;
import com.zcx.helper.glide.GlideLoader;
import com.zcx.helper.scale.ScaleScreenHelperFactory;

import java.util.List;

public class NewZengCouponDialog extends MyBaseDialog implements View.OnClickListener {


    public RecyclerView recyclerView;
    public ImageView iv_close, iv_img, iv_lingqu;
    public LiBaoAdapter liBaoAdapter;
    public LinearLayout ll;

    public NewZengCouponDialog(Context context, List<UserPackBean> data, String banner_url) {
        super(context);
        setContentView(R.layout.dialog_new_zeng_coupon);

        iv_close = (ImageView) findViewById(R.id.iv_close);
        iv_close.setOnClickListener(this);
        iv_lingqu = (ImageView) findViewById(R.id.iv_lingqu);
        iv_lingqu.setOnClickListener(this);
        iv_img = (ImageView) findViewById(R.id.iv_img);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerview);


        // The back key and outside taps cannot close it, so iv_close and iv_lingqu are the only
        // ways out.
        setCancelable(false);

        ll = (LinearLayout) findViewById(R.id.ll);

        // 列表高度随礼包数量变化，最多按 4 项高度显示
        if (data.size() == 1) {
            // data.size() throws on a null list. The width is always 860 and only the height
            // changes: 1 pack gives 175, 2 give 330 and 3 give 485.
            ScaleScreenHelperFactory.getInstance().loadViewWidthHeight(recyclerView, 860, 175);
        } else if (data.size() == 2) {
            ScaleScreenHelperFactory.getInstance().loadViewWidthHeight(recyclerView, 860, 330);
        } else if (data.size() == 3) {
            ScaleScreenHelperFactory.getInstance().loadViewWidthHeight(recyclerView, 860, 485);
        } else {
            // Counts of 0 and of 4 or more all land here with 505, so an empty list and a list of
            // ten packs get the same height value.
            ScaleScreenHelperFactory.getInstance().loadViewWidthHeight(recyclerView, 860, 505);
        }


        // Rows are stacked top to bottom, with one LiBaoAdapter row per UserPackBean.
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        liBaoAdapter = new LiBaoAdapter(context, data);
        recyclerView.setAdapter(liBaoAdapter);
        liBaoAdapter.notifyDataSetChanged();

        // The banner image comes from banner_url, not from the layout.
        GlideLoader.getInstance().get(banner_url, iv_img);

    }



    @Override
    public void onClick(View v) {
        // Both ids lead to dismiss() alone, and no listener or callback learns which one was
        // tapped.
        switch (v.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.iv_lingqu:
                dismiss();
                break;
        }
    }
}
