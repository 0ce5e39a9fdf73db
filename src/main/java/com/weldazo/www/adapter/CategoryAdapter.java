/*
 * Shows the category names as rows whose look follows each Category's selected flag: a white
 * background, theme-coloured text and a visible marker line when selected, and grey with the line
 * hidden otherwise. A tap is passed to an optional listener as the row's current adapter position.
 */
package com.weldazo.www.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.weldazo.www.R;
import com.weldazo.www.beans.Category;

import java.util.List;

/**
 * Left-hand category list of the tea menu: one row per category name, the selected category
 * highlighted. The caller keeps the selection (Category.setSeleted) and refreshes the adapter.
 */
public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.CategoryViewHolder> {

    /**
     * The position comes from getAdapterPosition, which can be RecyclerView.NO_POSITION (-1) while
     * the row is being removed or before a data change has been laid out.
     */
    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    private Context context;
    private List<Category> list;
    private OnItemClickListener onItemClickListener;

    /**
     * The list is kept by reference, so the caller's changes show after a notify call.
     */
    public CategoryAdapter(Context context, List<Category> list) {
        this.context = context;
        this.list = list;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public CategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_category, parent, false);
        return new CategoryViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final CategoryViewHolder holder, int position) {
        Category category = list.get(position);
        holder.item_category_tv.setText(category.getTypename());
        // Both branches set all three properties because holders are recycled; leaving one out
        // would keep a previous row's look on the reused view.
        if (category.isSeleted()) {
            holder.itemView.setBackgroundColor(Color.parseColor("#ffffff"));
            holder.item_category_tv.setTextColor(context.getResources().getColor(R.color.color_theme));
            holder.item_category_line.setVisibility(View.VISIBLE);
        } else {
            holder.itemView.setBackgroundColor(Color.parseColor("#f5f5f5"));
            holder.item_category_tv.setTextColor(Color.parseColor("#666666"));
            // INVISIBLE rather than GONE keeps the line's space, so the text does not shift when
            // the selection moves.
            holder.item_category_line.setVisibility(View.INVISIBLE);
        }
        // The position is read when the tap happens rather than taken from the bind, so rows moved
        // or inserted since binding still report the right index.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a listener, taps do nothing.
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class CategoryViewHolder extends RecyclerView.ViewHolder {
        TextView item_category_tv;
        View item_category_line;

        public CategoryViewHolder(View view) {
            super(view);
            item_category_tv = (TextView) view.findViewById(R.id.item_category_tv);
            item_category_line = view.findViewById(R.id.item_category_line);
        }
    }
}
