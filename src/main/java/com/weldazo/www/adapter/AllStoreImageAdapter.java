/*
 * Shows each image URL from the list in an item_store_image row, loaded with GlideLoader. Tapping
 * an image opens ShowPictureActivity and passes it the tapped position and the whole URL list.
 */
package com.weldazo.www.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.weldazo.www.R;
import com.weldazo.www.activity.ShowPictureActivity;
import com.zcx.helper.glide.GlideLoader;
import com.zcx.helper.scale.ScaleScreenHelperFactory;

import java.util.ArrayList;

public class AllStoreImageAdapter extends RecyclerView.Adapter<AllStoreImageAdapter.AllStoreImageViewHolder> {
    /**
     * The constructor replaces this initializer with the caller's list and keeps it by reference.
     * Later changes to that list appear once the adapter is notified of them.
     */
    private ArrayList<String> list = new ArrayList<>();
    private Context context;

    public AllStoreImageAdapter(Context context, ArrayList<String> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public AllStoreImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View rowView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_store_image, parent, false);
        ScaleScreenHelperFactory.getInstance().loadViewGroup((ViewGroup) rowView);
        return new AllStoreImageViewHolder(rowView);
    }

    @Override
    public void onBindViewHolder(final AllStoreImageViewHolder holder, final int position) {
        GlideLoader.getInstance().get(list.get(position), holder.iv_store_image);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The ArrayList travels as a Serializable extra under "list", together with the
                // int "position" captured at bind time.
                context.startActivity(new Intent(context, ShowPictureActivity.class)
                        .putExtra("position",position)
                        .putExtra("list",list));
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class AllStoreImageViewHolder extends RecyclerView.ViewHolder {
        public ImageView iv_store_image;

        public AllStoreImageViewHolder(View view) {
            super(view);
            iv_store_image = (ImageView) view.findViewById(R.id.iv_store_image);
        }
    }
}
