/*
 * Draws a stamp card: one cell per list entry, with each cell's image chosen by comparing its
 * position with the point and maxpoint strings, which are parsed on every bind. List contents are
 * not read, only the list size.
 */
package com.weldazo.www.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.weldazo.www.R;
import com.zcx.helper.scale.ScaleScreenHelperFactory;

import java.util.ArrayList;
import java.util.List;

public class JiDianKaCountAdapter extends RecyclerView.Adapter<JiDianKaCountAdapter.MyViewHolder> {

    private Context context;
    private List<String> list = new ArrayList<>();
    /**
     * Both must hold integer text, or Integer.parseInt throws during binding.
     */
    private String point;
    private String maxpoint;


    public JiDianKaCountAdapter(Context context, List<String> list,String point,String maxpoint) {
        this.context = context;
        this.list = list;
        this.point = point;
        this.maxpoint = maxpoint;
    }


    @Override
    public JiDianKaCountAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_jidianka_count, parent, false);
        ScaleScreenHelperFactory.getInstance().loadViewGroup((ViewGroup) view);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final JiDianKaCountAdapter.MyViewHolder holder, int position) {


        // Case where the card is not yet full. Positions below point are stamped and the last cell
        // shows its own image. For example, with point 3, maxpoint 5 and 5 cells, positions 0–2
        // use jidianka2, position 3 uses jidianka1 and position 4 uses jidianka3.
        if (Integer.parseInt(point)<Integer.parseInt(maxpoint)){

            if (position<Integer.parseInt(point)){
                holder.iv_count.setImageResource(R.mipmap.jidianka2);
            }else {

                if (position+1==list.size()){

                    holder.iv_count.setImageResource(R.mipmap.jidianka3);
                }else {
                    holder.iv_count.setImageResource(R.mipmap.jidianka1);

                }


            }
        }else if (Integer.parseInt(point)==Integer.parseInt(maxpoint)){

            if (position+1==list.size()){
                holder.iv_count.setImageResource(R.mipmap.jidianka4);
            }else {
                holder.iv_count.setImageResource(R.mipmap.jidianka2);
            }
        }





    }

    @Override
    public int getItemCount() {
        return list.size();
    }



    /**
     * Holds the stamp image and a count text view found in each inflated cell.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder{
        public ImageView iv_count;
        public TextView tv_show_count;

        public MyViewHolder(View view) {
            super(view);
            iv_count = (ImageView) view.findViewById(R.id.iv_count);
            tv_show_count = (TextView) view.findViewById(R.id.tv_show_count);


        }
    }

}
