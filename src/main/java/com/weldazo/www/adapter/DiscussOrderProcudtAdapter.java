/*
 * Shows one review row per ordered product, with its picture, a star bar and a comment box whose
 * counter reads n/50字. The user's star pick and typed comment are written straight back into the
 * PostOrderInfoNew.Goods objects of the list handed in, so whoever holds that list can read the
 * edits from it. onCreateViewHolder inflates and scales the row. onBindViewHolder then loads the
 * image, hooks up the star listener, tags the text box with the item and attaches a watcher, and
 * only after that sets the text.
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
import com.weldazo.www.conn.PostOrderInfoNew;
import com.weldazo.www.widget.MyStartView;
import com.weldazo.www.widget.star.StartView;
import com.zcx.helper.glide.GlideLoader;
import com.zcx.helper.scale.ScaleScreenHelperFactory;

import java.util.ArrayList;
import java.util.List;

public class DiscussOrderProcudtAdapter extends RecyclerView.Adapter<DiscussOrderProcudtAdapter.MyViewHolder> {

    private Context context;
    /**
     * The empty ArrayList is only a placeholder; the constructor replaces it, and the list passed
     * in must not be null, since getItemCount calls size() on it.
     */
    private List<PostOrderInfoNew.Goods> list = new ArrayList<>();


    public DiscussOrderProcudtAdapter(Context context, List<PostOrderInfoNew.Goods> list) {
        this.context = context;
        // Keeps the caller's own list rather than a copy, so star and comment changes made in the
        // rows land in the caller's Goods objects.
        this.list = list;

    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_discuss_product, parent, false);
        // Scales the inflated row through the screen-scaling helper before the holder looks up its
        // views.
        ScaleScreenHelperFactory.getInstance().loadViewGroup((ViewGroup) view);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        // Declared final so the star listener below can capture this row's item.
        final PostOrderInfoNew.Goods goodsList = list.get(position);

        GlideLoader.getInstance().get(goodsList.picurl,holder.iv_logo);

        holder.myStartView.setOnItemSelectListener(new StartView.OnItemSelectListener() {
            @Override
            public void onItemSelect(int pos) {
                // The star view reports a zero-based index, so the stored star is one higher. For
                // example, tapping the third star gives pos 2 and stores "3".
                goodsList.star = (pos + 1) + "";
            }
        });
        // The bar is lit from the bound item's own star, so a recycled holder never shows another
        // row's rating; the listener gets star - 1 back and stores the same star.
        holder.myStartView.setSelect(Integer.parseInt(goodsList.star) - 1);

        // The watchers read their target item from this tag, so it must be set before setText
        // below. Watchers left on this holder by earlier binds then also write into this row's
        // item, not into the item the holder showed before.
        holder.et_content.setTag(goodsList);
        holder.et_content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The counter shows the current length. For example, "hello" gives "5/50字".
                holder.tv_zi_count.setText(s.length() + "/50字");
                // A tag that is missing or of another type is caught and printed, and the counter
                // above has already been updated.
                try {
                    // 实时的修改 自己设定的index 的内容集合属性(bean属性)
                    PostOrderInfoNew.Goods gList = (PostOrderInfoNew.Goods)holder.et_content.getTag();
                    gList.comment = s+"";
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // An empty or null comment clears the box, because a recycled holder still holds the
        // previous row's text. setText fires the watchers, which write the same value back into
        // the item and refresh the counter.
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
     * Looks up the counter, image, star bar and text box once per inflated row, so each bind
     * reuses them.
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
