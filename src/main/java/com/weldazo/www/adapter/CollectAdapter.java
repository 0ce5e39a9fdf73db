/*
 * Shows a sectioned list of collected entries: header rows carry a section title, and item rows
 * show a picture, title and price. Checked state lives in a sparse map keyed by position, not in
 * the beans. Tapping a row's choose icon or calling selectAll updates that map and reports through
 * ChooseAllListener whether every non-header row is checked. Callers read the checked rows with
 * getSelectedItem and call updateDataSet after the list changes.
 */
package com.weldazo.www.adapter;

import android.support.annotation.Nullable;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.weldazo.www.R;
import com.weldazo.www.beans.CollectBean;
import com.weldazo.www.beans.MySection;
import com.weldazo.www.utils.GlideBindAdapter;

import java.util.ArrayList;
import java.util.List;

public class CollectAdapter extends BaseSectionQuickAdapter<MySection, BaseViewHolder> {
    /**
     * Positions never put here read back as false, so a new adapter starts with nothing checked.
     */
    private SparseBooleanArray mSelectedPositions = new SparseBooleanArray();
    /**
     * Read on every bind, so after changing it call notifyDataSetChanged to show or hide the icons
     * on existing rows.
     */
    public boolean isChooseMode;
    public boolean isAll;//记录全选按钮
    /**
     * Called from the icon click handler and from selectAll without a null check, so it has to be
     * set first through setChooseAllListener.
     */
    private ChooseAllListener chooseAllListener;

    public CollectAdapter(@Nullable List<MySection> data) {
        super(R.layout.item_collect_list, R.layout.header_collection_list, data);
    }

    @Override
    protected void convertHead(BaseViewHolder helper, MySection item) {
        helper.setText(R.id.item_collect_title_tv, item.header);
    }

    @Override
    protected void convert(final BaseViewHolder helper, MySection item) {
        final CollectBean location = item.t;
        ImageView img = helper.getView(R.id.item_collect_iv);
        GlideBindAdapter.loadRectResImage(img, R.mipmap.holder_144, location.picurl);
        helper.setText(R.id.item_collect_title_tv, location.title);
        helper.setText(R.id.item_collect_price_tv, location.price);

        ImageView chooseImg = helper.getView(R.id.item_collect_choose_iv);
        if (isChooseMode) {
            chooseImg.setVisibility(View.VISIBLE);
        } else {
            chooseImg.setVisibility(View.INVISIBLE);
        }
        // Recycled holders get their icon reset from the map on every bind, because the map, not
        // the view, holds the state.
        if (isItemChecked(helper.getAdapterPosition())) {
            helper.setImageResource(R.id.item_collect_choose_iv, R.mipmap.collect_sel);
        } else {
            helper.setImageResource(R.id.item_collect_choose_iv, R.mipmap.collect_no);
        }
        chooseImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isItemChecked(helper.getAdapterPosition())) {
                    setItemChecked(helper.getAdapterPosition(), false);
                    helper.setImageResource(R.id.item_collect_choose_iv, R.mipmap.collect_no);
                } else {
                    setItemChecked(helper.getAdapterPosition(), true);
                    helper.setImageResource(R.id.item_collect_choose_iv, R.mipmap.collect_sel);
                }
                // Headers are left out on both sides, so all is reached when checked non-headers
                // equal non-headers; for example, 7 rows with 2 headers need 5 checked.
                if (getData().size() - getHeaderCount() == getSelectedItem().size()) {
                    isAll = true;
                    chooseAllListener.selectAll(true);
                }else{
                    isAll = false;
                    chooseAllListener.selectAll(false);
                }
            }
        });
    }

    /**
     * item被选中
     *
     * @param position
     * @param isChecked
     */
    private void setItemChecked(int position, boolean isChecked) {
        mSelectedPositions.put(position, isChecked);
    }

    /**
     * item是否被选中
     *
     * @param position
     */
    private boolean isItemChecked(int position) {
        return mSelectedPositions.get(position);
    }

    /**
     * 刷新适配器数据，子类可通过该方法刷新列表数据
     */
    public void updateDataSet() {
        // Positions shift when the data changes, so old checks are wiped rather than carried over
        // to whatever row now sits at that position.
        mSelectedPositions.clear();
        this.notifyDataSetChanged();
    }

    /**
     * 获得表头的数量
     */
    public int getHeaderCount() {
        int allHeaderCount = 0;
        for (int j = 0; j < getData().size(); j++) {
            if (getData().get(j).isHeader) {
                allHeaderCount += 1;
            }
        }
        return allHeaderCount;
    }

    /**
     * 获得被选中的item
     */
    public ArrayList<Integer> getSelectedItem() {
        ArrayList<Integer> selItems = new ArrayList<>();
        for (int i = 0; i < getData().size(); i++) {
            // selectAll can mark header positions, so they are filtered out here; the result holds
            // indices into getData() in ascending order.
            if (isItemChecked(i) && !getData().get(i).isHeader) {
                selItems.add(i);
            }
        }
        return selItems;
    }

    /**
     * 全选按钮
     *
     * @param isSelect true 全选 false 全不选
     */
    public void selectAll(boolean isSelect) {
        // Header positions are marked too, but getSelectedItem ignores them.
        for (int i = 0; i < getData().size(); i++) {
            if (isSelect) {
                isAll = true;
                setItemChecked(i, true);
                // The listener is told once per row, each time with the same value; on an empty
                // list it is never called.
                chooseAllListener.selectAll(true);
            } else {
                isAll = false;
                setItemChecked(i, false);
                chooseAllListener.selectAll(false);
            }
        }
        notifyDataSetChanged();

    }

    public void setChooseAllListener(ChooseAllListener chooseAllListener) {
        this.chooseAllListener = chooseAllListener;
    }

    public interface ChooseAllListener {
        void selectAll(boolean isAllSelected);
    }
}
