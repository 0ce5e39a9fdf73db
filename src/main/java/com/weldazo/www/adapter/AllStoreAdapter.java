/*
 * Lists stores in a RecyclerView, one row per AddressBean, showing address, opening hours, name
 * and a formatted distance. Only the first row shows the tv_zuijin label. Each row offers two
 * actions: the "look detail" text opens LookStoreDetailActivity with the store's shopid, and a tap
 * anywhere else on the row goes to the optional OnItemClickListener registered with
 * setOnItemClickListener.
 */
package com.weldazo.www.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.weldazo.www.R;
import com.weldazo.www.activity.LookStoreDetailActivity;
import com.weldazo.www.beans.AddressBean;
import com.zcx.helper.scale.ScaleScreenHelperFactory;

import java.util.ArrayList;
import java.util.List;

public class AllStoreAdapter extends RecyclerView.Adapter<AllStoreAdapter.AllStoreViewHolder> {
    private List<AddressBean> list = new ArrayList<>();
    private Context context;

    public AllStoreAdapter(Context context, List<AddressBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public AllStoreViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View rowView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_all_store, parent, false);
        // Each inflated row is passed to the ScaleScreenHelperFactory instance before the holder
        // looks up and caches its views.
        ScaleScreenHelperFactory.getInstance().loadViewGroup((ViewGroup) rowView);
        return new AllStoreViewHolder(rowView);
    }

    @Override
    public void onBindViewHolder(final AllStoreViewHolder holder, final int position) {
        final AddressBean store = list.get(position);
        // Distance arrives in metres as a string; a blank or non-numeric value leaves the
        // distance text empty.
        try {
            // The cast drops any fraction. For example, "2500.7" becomes 2500; that is over 1000,
            // so integer division shows "2km". "1000" is not over 1000 and stays "1000m".
            int d = (int) Double.parseDouble(store.distance);//单位为M
            if (d > 1000) {
                d = d / 1000;
                holder.tv_distance.setText(d + "km");
            } else holder.tv_distance.setText(d + "m");
        } catch (NumberFormatException e) {
            holder.tv_distance.setText("");
        }
        holder.tv_location.setText(store.address);
        holder.tv_time_fanwei.setText(store.opentime);
        holder.tv_store_name.setText(store.shopname);

        // INVISIBLE keeps the label's space in the other rows. Visibility is set on every bind
        // because holders are recycled between positions.
        if (position == 0)
            holder.tv_zuijin.setVisibility(View.VISIBLE);
        else
            holder.tv_zuijin.setVisibility(View.INVISIBLE);

        holder.tv_look_detail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.startActivity(new Intent(context, LookStoreDetailActivity.class)
                        .putExtra("shopid", store.shopid));
            }
        });

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position reported is the one captured when the row was bound. With no
                // listener set, the tap does nothing.
                if (onItemClickListener != null)
                    onItemClickListener.onSelect(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class AllStoreViewHolder extends RecyclerView.ViewHolder {
        public TextView tv_location, tv_store_name, tv_distance, tv_time_fanwei, tv_zuijin, tv_look_detail;

        public AllStoreViewHolder(View view) {
            super(view);
            tv_location = (TextView) view.findViewById(R.id.tv_location);
            tv_store_name = (TextView) view.findViewById(R.id.tv_store_name);
            tv_distance = (TextView) view.findViewById(R.id.tv_distance);
            tv_time_fanwei = (TextView) view.findViewById(R.id.tv_time_fanwei);
            tv_zuijin = (TextView) view.findViewById(R.id.tv_zuijin);
            tv_look_detail = (TextView) view.findViewById(R.id.tv_look_detail);
        }
    }

    public interface OnItemClickListener {
        void onSelect(int position);
    }

    /**
     * The listener is read at click time, so it can be set after rows have been bound.
     */
    public OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener position) {
        onItemClickListener = position;
    }


}
