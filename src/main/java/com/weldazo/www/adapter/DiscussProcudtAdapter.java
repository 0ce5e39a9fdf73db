/*
 * Shows one review row per product of a PostOrderNew order, with its picture, a star bar and a
 * comment box with an n/50字 counter. The chosen star and the typed text are stored straight into
 * the PostOrderNew.GoodsList items of the list handed in. Rows are inflated and scaled in
 * onCreateViewHolder. onBindViewHolder loads the picture, wires the star callback, tags the text
 * box with its item and adds a watcher, and then fills the text, in that order.
 */
package com.weldazo.www.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.weldazo.www.R;
import com.weldazo.www.conn.PostOrderNew;
import com.weldazo.www.widget.MyStartView;
import com.weldazo.www.widget.star.StartView;
import com.zcx.helper.glide.GlideLoader;
import com.zcx.helper.scale.ScaleScreenHelperFactory;

import java.util.ArrayList;
import java.util.List;

public class DiscussProcudtAdapter extends RecyclerView.Adapter<DiscussProcudtAdapter.MyViewHolder> {

    private Context context;
    /**
     * Replaced by the constructor argument, which must not be null because getItemCount reads its
     * size.
     */
    private List<PostOrderNew.GoodsList> list = new ArrayList<>();


    public DiscussProcudtAdapter(Context context, List<PostOrderNew.GoodsList> list) {
        this.context = context;
        // Holds the caller's list by reference, so edits made through the rows are visible in the
        // caller's GoodsList objects.
        this.list = list;

    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_discuss_product, parent, false);
        // Runs the screen-scaling helper over the new row before its child views are looked up.
        ScaleScreenHelperFactory.getInstance().loadViewGroup((ViewGroup) view);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        // Final so the anonymous star listener can write into this row's item.
        final PostOrderNew.GoodsList goodsList = list.get(position);

        GlideLoader.getInstance().get(goodsList.picurl,holder.iv_logo);

        holder.myStartView.setOnItemSelectListener(new StartView.OnItemSelectListener() {
            @Override
            public void onItemSelect(int pos) {
                // Converts the star view's zero-based index to a one-based star string. For
                // example, pos 0 stores "1" and pos 4 stores "5".
                goodsList.star = (pos + 1) + "";
            }
        });
        // The bar is lit from the bound item's own star, so a recycled holder never shows another
        // row's rating; the listener gets star - 1 back and stores the same star.
        holder.myStartView.setSelect(Integer.parseInt(goodsList.star) - 1);

        // The tag must be set before setText, because every watcher on this holder, including ones
        // from earlier binds, looks up its item through it and so writes into the item now bound.
        holder.et_content.setTag(goodsList);
        holder.et_content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Counts characters typed so far. For example, 12 characters show "12/50字".
                holder.tv_zi_count.setText(s.length() + "/50字");
                // If the tag is absent or not a GoodsList, the error is printed and the comment is
                // left as it was.
                try {
                    // 实时的修改 自己设定的index 的内容集合属性(bean属性)
                    PostOrderNew.GoodsList gList = (PostOrderNew.GoodsList)holder.et_content.getTag();
                    gList.comment = s+"";
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // A null or empty comment clears the box so a reused holder drops the last row's text.
        // Either setText call triggers the watchers, which store the same text back and update the
        // counter.
        if (!TextUtils.isEmpty(goodsList.comment)){

            holder.et_content.setText(goodsList.comment);

        }else {
            holder.et_content.setText("");
        }



    }

    @Override
    public int getItemCount() {
        return list.size();
    }



    /**
     * Caches the four child views found in the inflated row.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder{

        public TextView tv_zi_count;
        public ImageView iv_logo;
        public MyStartView myStartView;
        public EditText et_content;

        public MyViewHolder(View view) {
            super(view);
            tv_zi_count = (TextView) view.findViewById(R.id.tv_zi_count);
            iv_logo = (ImageView) view.findViewById(R.id.iv_logo);
            myStartView = (MyStartView) view.findViewById(R.id.myStartView);
            et_content = (EditText) view.findViewById(R.id.et_content);
        }
    }
}
