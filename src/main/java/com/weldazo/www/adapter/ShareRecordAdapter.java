/*
 * Fills each share-record row from a SharedRecordBean with a round avatar loaded from headUrl, the
 * recipient's name and the first-buy time. BaseQuickAdapter inflates item_share_record and calls
 * convert once for each bound row.
 */
package com.weldazo.www.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.weldazo.www.R;
import com.weldazo.www.beans.SharedRecordBean;
import com.weldazo.www.utils.GlideBindAdapter;

import java.util.List;

public class ShareRecordAdapter extends BaseQuickAdapter<SharedRecordBean, BaseViewHolder> {

    public ShareRecordAdapter(@Nullable List<SharedRecordBean> data) {
        super(R.layout.item_share_record, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SharedRecordBean item) {
        // holder_96 is passed as the placeholder image for the circular avatar load.
        GlideBindAdapter.loadCircleImage((ImageView) helper.getView(R.id.item_share_record_iv) ,R.mipmap.holder_96, item.headUrl);
        helper.setText(R.id.item_share_name_tv ,item.recipient);
        helper.setText(R.id.item_share_time_tv ,item.firstbuytime);
    }
}
