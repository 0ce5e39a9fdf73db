/*
 * Flattens a list of categories into one list of goods and shows those goods under sticky category
 * headers. Row taps and plus and minus taps go to an OnItemClickListener. setCategoryList rebuilds
 * goodsBeanList in category order, and getSortType walks the same order to map a flat position
 * back to its category index. That index is used both as the header id and to look up the header
 * title, so goodsBeanList must only be rebuilt through setCategoryList. How a row looks also
 * depends on the stored user_post_status flag and on each good's soldout and candelivery values.
 */
package com.weldazo.www.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.weldazo.www.DemoApplication;
import com.weldazo.www.R;
import com.weldazo.www.beans.Category;
import com.weldazo.www.beans.GoodsBean;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter;

import java.util.ArrayList;
import java.util.List;

public class TeamsAndHeaderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements StickyRecyclerHeadersAdapter<RecyclerView.ViewHolder> {
    private List<Category> categoryList;
    private Context mContext;
    private OnItemClickListener onItemClickListener;
    private List<GoodsBean> goodsBeanList = new ArrayList<>();

    /**
     * The list must be non-null, and because the constructor calls this method, the list passed at
     * construction must be non-null too. Goods are appended category by category, which is the
     * order getSortType relies on.
     */
    public void setCategoryList(List<Category> categoryList) {
        this.categoryList = categoryList;
        goodsBeanList.clear();
        for (int i = 0; i < categoryList.size(); i++) {
            if (null != goodsBeanList) {
                goodsBeanList.addAll(categoryList.get(i).getGoodsBeanList());
                Log.e("---" ,  categoryList.get(i).getGoodsBeanList().size()+"");
            }

        }
        notifyDataSetChanged();
    }

    public List<Category> getCategoryList() {
        return categoryList;
    }

    public TeamsAndHeaderAdapter(Context mContext, List<Category> categoryList) {
        this.mContext = mContext;
        setCategoryList(categoryList);
    }



    @Override
    public int getItemCount() {
        return goodsBeanList.size();
    }

    /**
     * Consecutive rows with the same header id are grouped under one sticky header, so all goods
     * of a category share that category's index.
     */
    @Override
    public long getHeaderId(int position) {
        return getSortType(position);

    }

    // index of the last category whose first item lies at or before the position
    public int getSortType(int position) {
        // Example with category sizes 2 and 3: position 1 stops after the first category (count
        // becomes 2 and 1 < 2), so it returns 0. Position 2 passes both categories (2 >= 2), so it
        // returns 1. A category with no goods adds nothing to count, so the next category's index
        // is returned instead. An empty category list returns -1.
        int sortType = -1;
        int count = 0;
        for (int i = 0; i < categoryList.size() && position >= count; i++) {
            sortType++;
            count += categoryList.get(i).getGoodsBeanList().size();
        }
        return sortType;
    }

    @Override
    public HeaderViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.header_team_list, parent, false);
        return new HeaderViewHolder(view);
    }

    /**
     * The position here is a flat goods position, so it is mapped through getSortType to pick the
     * category whose type name is shown.
     */
    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder headerHolder, int position) {
        ((HeaderViewHolder) headerHolder).tvGoodsItemTitle.setText(categoryList.get(getSortType(position)).getTypename());
    }

    @Override
    public ContentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_team, parent, false);
        return new ContentViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        final ContentViewHolder contentHolder = (ContentViewHolder) viewHolder;

        contentHolder.textView.setText(goodsBeanList.get(position).getTitle());
        contentHolder.tvGoodsPrice.setText("¥" + goodsBeanList.get(position).getMforprice());
        contentHolder.textview_number.setText(goodsBeanList.get(position).cartnum + "");

        // holder_96 is the Glide placeholder, and centerCrop fills the image view.
        Glide.with(mContext).load(goodsBeanList.get(position).getPicurl()).placeholder(R.mipmap.holder_96).centerCrop().into(contentHolder.imageViewTeam);


        // When the stored user_post_status flag is true, the no-delivery notice is shown for goods
        // that can't be delivered or whose soldout value is "true". When the flag is false or
        // absent, the notice is always hidden. getSoldout() must be non-null here and below,
        // because equals is called on it.
        if ((boolean) DemoApplication.getInstance().SpGet("user_post_status", false)){
            //可以配送
            if (goodsBeanList.get(position).isCandelivery() && !goodsBeanList.get(position).getSoldout().equals("true")){
                contentHolder.tv_no_back.setVisibility(View.GONE);
            }else {
                contentHolder.tv_no_back.setVisibility(View.VISIBLE);
            }
        }else {
            contentHolder.tv_no_back.setVisibility(View.GONE);
        }


        // A soldout value of "allprice" replaces the price text with the sold-out label and shows
        // the sold-out icon.
        if (goodsBeanList.get(position).getSoldout().equals("allprice")) {
            contentHolder.imageview_empty_iv.setVisibility(View.VISIBLE);
            //售罄
            contentHolder.tvGoodsPrice.setText("售罄");
        } else {
            contentHolder.imageview_empty_iv.setVisibility(View.GONE);
        }


        // Goods that can't be delivered are dimmed to 60% opacity. For deliverable goods this
        // branch hides the sold-out icon again, so the icon stays visible only when soldout is
        // "allprice" and the good can't be delivered.
        if (!goodsBeanList.get(position).isCandelivery()) {
            contentHolder.rl_top.setAlpha(0.6f);
        } else {
            contentHolder.imageview_empty_iv.setVisibility(View.GONE);
            contentHolder.rl_top.setAlpha(1.0f);
        }
        // The listener must be set through setOnItemClickListener before any row is tapped,
        // because it is called without a null check. Each click uses the position captured during
        // this bind.
        contentHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListener.onItemClick(goodsBeanList.get(position));
            }
        });

        contentHolder.imageview_sub.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListener.onSubClick(goodsBeanList.get(position), position);
            }
        });

        contentHolder.imageview_add_goods.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Adding is ignored for goods whose soldout value is "allprice"; the minus button
                // has no such check.
                if (!goodsBeanList.get(position).getSoldout().equals("allprice")) {
                    onItemClickListener.onAddClick(goodsBeanList.get(position), position);
                }

            }
        });


    }


    private class HeaderViewHolder extends RecyclerView.ViewHolder {
        TextView tvGoodsItemTitle;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            tvGoodsItemTitle = (TextView) itemView.findViewById(R.id.tvGoodsItemTitle);

        }

    }

    /**
     * Goods row.
     */
    private class ContentViewHolder extends RecyclerView.ViewHolder {
        TextView textView;
        TextView textview_number;
        TextView tv_no_back;
        RelativeLayout rl_top;
        ImageView imageViewTeam, imageview_sub, imageview_add_goods,imageview_empty_iv;
        TextView tvGoodsPrice;

        public ContentViewHolder(View itemView) {
            super(itemView);
            rl_top = itemView.findViewById(R.id.rl_top);
            textView = (TextView) itemView.findViewById(R.id.textview_teamname);
            textview_number = (TextView) itemView.findViewById(R.id.textview_number);
            tv_no_back = itemView.findViewById(R.id.tv_no_back);
            imageViewTeam = (ImageView) itemView.findViewById(R.id.imageview_team);
            imageview_sub = (ImageView) itemView.findViewById(R.id.imageview_sub);
            imageview_add_goods = (ImageView) itemView.findViewById(R.id.imageview_add_goods);
            tvGoodsPrice = (TextView) itemView.findViewById(R.id.tvGoodsPrice);
            imageview_empty_iv = itemView.findViewById(R.id.imageview_empty_iv);

        }

    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;

    }




    /**
     * Receives row, minus and plus taps; the minus and plus callbacks also get the flat position
     * of the tapped good.
     */
    public interface OnItemClickListener {
        void onItemClick(GoodsBean goodsBean);

        void onSubClick(GoodsBean goodsBean, int position);

        void onAddClick(GoodsBean goodsBean, int position);
    }
}
