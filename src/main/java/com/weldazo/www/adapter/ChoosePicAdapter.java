/*
 * Shows a grid of chosen picture URLs followed by one extra add tile. getItemCount reserves a
 * final slot, getItemViewType gives it the add layout, and onBindViewHolder wires taps: a picture
 * row reports its position for both a tap and its delete button, while the add tile reports a
 * position equal to the list size.
 */
package com.weldazo.www.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.weldazo.www.R;
import com.weldazo.www.utils.GlideBindAdapter;

import java.util.ArrayList;
import java.util.List;

public class ChoosePicAdapter extends RecyclerView.Adapter<ChoosePicAdapter.PicViewHolder> {

    private List<String> mList = new ArrayList<>();
    /**
     * TYPE_ITEM is a picture with a delete button; TYPE_ITEM_TWO is the trailing add tile.
     */
    private static final int TYPE_ITEM = 0;
    private static final int TYPE_ITEM_TWO = 1;
    private PicOnclickListener picOnclickListener;
    public ChoosePicAdapter(List<String> mList) {
        this.mList = mList;
    }

    @Override
    public PicViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        PicViewHolder CellViewholder=null;
        View  view;
        switch (viewType){
            case TYPE_ITEM:
                // Inflated with a null parent, so the root view gets no layout params from the
                // RecyclerView at inflate time.
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_choose_pic,null);
                CellViewholder = new PicViewHolder(view);
                break;
            case TYPE_ITEM_TWO:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_choose_add_pic,null);
                CellViewholder = new PicViewHolder(view);
                break;
        }
        return CellViewholder;
    }

    @Override
    public void onBindViewHolder(final PicViewHolder holder, int position) {

        int type = getItemViewType(position);
        if(type ==TYPE_ITEM){
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener must be set before taps, as it is called without a null check.
                    picOnclickListener.onClickListener(position);
                }
            });
            holder.item_delete_fl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    picOnclickListener.onClickDeleterlistener(position);
                }
            });
        }else {
            // The add tile uses the same callback; with three pictures it sends position 3, one
            // past the last picture.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    picOnclickListener.onClickListener(position);
                }
            });
        }
        // Skips the add tile, whose position equals mList.size(), so only real pictures are
        // loaded.
        if (mList != null && position < mList.size()) {
            GlideBindAdapter.loadRectImage(holder.item_pic_iv, null, mList.get(position));
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The last slot is always the add tile, even when the list is empty or null.
        if (position == getItemCount() - 1) {
            return TYPE_ITEM_TWO;
        } else {
            return TYPE_ITEM;
        }
    }

    @Override
    public int getItemCount() {
        // Three pictures give four rows, the last being the add tile; a null list still gives the
        // single add tile.
        return mList != null ? mList.size() + 1 : 1;
    }

    public class PicViewHolder extends RecyclerView.ViewHolder {
        ImageView item_pic_iv;
        FrameLayout item_delete_fl;
        public PicViewHolder(View itemView) {
            super(itemView);
            item_pic_iv = (ImageView) itemView.findViewById(R.id.item_pic_iv);
            item_delete_fl = (FrameLayout) itemView.findViewById(R.id.item_delete_fl);
        }
    }

    public void setPicOnclickListener(PicOnclickListener picOnclickListener) {
        this.picOnclickListener = picOnclickListener;
    }

    public interface PicOnclickListener{
        void onClickDeleterlistener(int position);
        void onClickListener(int position);
    }
}
