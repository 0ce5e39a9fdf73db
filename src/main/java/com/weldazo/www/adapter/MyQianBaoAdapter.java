/*
 * Lists wallet entries, each a name plus a count, in a RecyclerView and reports row taps to an
 * optional listener. getItemViewType picks the row type from the position, and onCreateViewHolder
 * inflates the matching layout. onBindViewHolder fills either holder the same way from the shared
 * list. Set the listener with setOnItemClickListener; until then taps do nothing.
 */
package com.weldazo.www.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.weldazo.www.R;
import com.weldazo.www.beans.MyQianBaoBean;
import com.zcx.helper.scale.ScaleScreenHelperFactory;

import java.util.ArrayList;
import java.util.List;

public class MyQianBaoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    /**
     * Replaced by the constructor's list, which is kept by reference, so it must be non-null.
     * Changes the caller makes to that list appear once the adapter is notified.
     */
    private List<MyQianBaoBean> list = new ArrayList<>();
    public MyQianBaoAdapter(Context context, List<MyQianBaoBean> list) {
        this.context = context;
        this.list = list;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Null until setOnItemClickListener is called, and checked again on every tap.
     */
    public OnItemClickListener onItemClickListener;

    /**
     * View-type codes that getItemViewType returns and onCreateViewHolder switches on.
     */
    private static final int TYPE_TITLE = 1;
    private static final int TYPE_DETAIL = 2;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if(viewType == TYPE_TITLE){
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_wode_qianbao, parent, false);
            // Runs the inflated row through the scale-screen helper before it is wrapped in a
            // holder.
            ScaleScreenHelperFactory.getInstance().loadViewGroup((ViewGroup) view);
            return new MyQianBaoViewHolder(view);
        }
        // Any type other than TYPE_TITLE falls through to the second layout.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_wode_qianbao2, parent, false);
        ScaleScreenHelperFactory.getInstance().loadViewGroup((ViewGroup) view);
        return new MyQianBaoViewHolder2(view);

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof MyQianBaoViewHolder) {
            MyQianBaoBean bean = list.get(position);
            ((MyQianBaoViewHolder) holder).tv_qianbao_name.setText(bean.name);
            // name is compared with equals, so it must be non-null. The stored-value card ("储值卡")
            // shows its balance as "余额" plus the count. Any other entry shows "余 count 张", a
            // remaining number of sheets. In both cases Html.fromHtml colours the count.
            if(bean.name.equals("储值卡")){
                ((MyQianBaoViewHolder) holder).tv_count.setText(Html.fromHtml("余额<font color='#67aadc'>"+bean.count+"</font>"));
            }else {
                ((MyQianBaoViewHolder) holder).tv_count.setText(Html.fromHtml("余<font color='#67aadc'>"+bean.count+"</font>张"));
            }
        }
        // Same binding as above for the second row type. The two holder types are separate
        // classes, so only one of these branches runs.
        if (holder instanceof MyQianBaoViewHolder2) {
            MyQianBaoBean bean = list.get(position);
            ((MyQianBaoViewHolder2) holder).tv_qianbao_name.setText(bean.name);
            if(bean.name.equals("储值卡")){
                ((MyQianBaoViewHolder2) holder).tv_count.setText(Html.fromHtml("余额<font color='#67aadc'>"+bean.count+"</font>"));
            }else {
                ((MyQianBaoViewHolder2) holder).tv_count.setText(Html.fromHtml("余<font color='#67aadc'>"+bean.count+"</font>张"));
            }
        }
        
        // 设置点击事件，点击时若设置了回调则通知
        holder.itemView.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if (onItemClickListener != null)
                {
                    // Reports the position captured when the row was bound, not one re-read at tap
                    // time.
                    onItemClickListener.onGoNext(position);
                }
            }
        });
    }

    public class MyQianBaoViewHolder extends RecyclerView.ViewHolder {


        private TextView tv_qianbao_name;
        private TextView tv_count;

        public MyQianBaoViewHolder(View itemView) {
            super(itemView);
            tv_qianbao_name = (TextView) itemView.findViewById(R.id.tv_qianbao_name);
            tv_count = (TextView) itemView.findViewById(R.id.tv_count);
        }
    }

    public class MyQianBaoViewHolder2 extends RecyclerView.ViewHolder {


        private TextView tv_qianbao_name;
        private TextView tv_count;

        public MyQianBaoViewHolder2(View itemView) {
            super(itemView);
            tv_qianbao_name = (TextView) itemView.findViewById(R.id.tv_qianbao_name);
            tv_count = (TextView) itemView.findViewById(R.id.tv_count);
        }
    }

    @Override
    public int getItemCount() {
        // The item count follows the backing list.
        return list.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Only position 1 gets TYPE_DETAIL, and every other position, including 0, gets
        // TYPE_TITLE. For example, a three-entry list gets TITLE, DETAIL, TITLE.
        if (position == 1) {
           return TYPE_DETAIL;

        }
        return TYPE_TITLE;
    }

    public interface OnItemClickListener {
        void onGoNext(int position);
    }
}
