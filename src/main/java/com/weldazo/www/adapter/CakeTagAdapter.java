/*
 * Feeds a FlowLayout with tag views: each string in the list becomes one inflated evaluate-tag
 * item whose text view shows that string.
 */
package com.weldazo.www.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.weldazo.www.R;
import com.weldazo.www.widget.FlowLayout;
import com.weldazo.www.widget.TagAdapter;

import java.util.List;

public class CakeTagAdapter extends TagAdapter<String> {
    private Context context;
    private int position=-1;
    public CakeTagAdapter(Context context,List<String> list) {
        super(list);
        this.context=context;
    }

    @Override
    public View getView(FlowLayout parent, int position, String tag_s){
        View view= View.inflate(context, R.layout.item_evaluate_tag,null);
        TextView tag = (TextView) view.findViewById(R.id.tv_tag);
        tag.setText(tag_s);
        return view;
    }

    /**
     * Records a position and calls notifyDataChanged, so the FlowLayout asks for its tag views
     * again.
     */
    public void setPosition(int position) {
        this.position=position;
        notifyDataChanged();
    }
}
