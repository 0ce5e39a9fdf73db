/*
 * Lists cities by name and reports a tapped row's CityBean through OnContactsBeanClickListener.
 * Each bind sets the row's text and replaces its click listener with one that captures that row's
 * bean.
 */
package com.weldazo.www.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.weldazo.www.R;
import com.weldazo.www.beans.CityBean;

import java.util.ArrayList;

public class ChooseCityAdapter extends RecyclerView.Adapter {

    private ArrayList<CityBean> mList;
    private LayoutInflater mLayoutInflater;
    private OnContactsBeanClickListener mOnClickListener;
    public ChooseCityAdapter(LayoutInflater layoutInflater, ArrayList<CityBean> beans) {
        this.mList = beans;
        this.mLayoutInflater = layoutInflater;
    }

    public void setOnContactsBeanClickListener(OnContactsBeanClickListener listener) {
        this.mOnClickListener = listener;
    }

    /**
     * Indexes straight into mList, so the list must be non-null and the position within range.
     */
    private CityBean getItem(int position) {
        return mList.get(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ContactsViewHolder(mLayoutInflater.inflate(R.layout.item_choose_address, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CityBean bean = getItem(position);
        // Only ContactsViewHolder is ever created here, so the exception branch is reached only if
        // another holder type is passed in.
        if (holder instanceof ContactsViewHolder) {
            ((ContactsViewHolder) holder).bindBean(bean);
        } else {
            throw new IllegalStateException("Illegal state Exception onBindviewHolder");
        }
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    private class ContactsViewHolder extends RecyclerView.ViewHolder {

        private TextView nameTx;

        ContactsViewHolder(View itemView) {
            super(itemView);
            nameTx = (TextView) itemView.findViewById(R.id.tv_choose_address_title);
        }

        void bindBean(final CityBean bean) {
            nameTx.setText(bean.cityName);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener must be set before any tap, as it is called without a null
                    // check.
                    mOnClickListener.onContactsBeanClicked(bean);
                }
            });
        }
    }

    /**
     * 城市条目点击的回调接口
     */
    public interface OnContactsBeanClickListener {
        /**
         * Receives the bean bound to the tapped row at its last bind.
         */
        void onContactsBeanClicked(CityBean bean);
    }
}
