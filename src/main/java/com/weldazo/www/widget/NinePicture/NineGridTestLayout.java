/*
 * setUrlList copies up to nine URLs, picks the column count and builds one ImageView per URL. Each
 * ImageView loads its picture through Glide and opens ShowPictureActivity when tapped. onMeasure
 * sizes equal cells from the width and those columns, and onLayout places the children row by row
 * from the measured sizes. columns is set only in setUrlList, so it always matches the children
 * that setUrlList built.
 */
package com.weldazo.www.widget.NinePicture;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.weldazo.www.R;
import com.weldazo.www.activity.ShowPictureActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid of up to nine pictures from URLs: one picture fills the width at 2:1, two and four
 * pictures sit two to a row, other counts three to a row, all square. A tap opens the pictures
 * in ShowPictureActivity at the tapped one.
 */
public class NineGridTestLayout extends ViewGroup {

    private static final int MAX_COUNT = 9;

    private final int spacing;
    private final ArrayList<String> urlList = new ArrayList<>();
    private int columns = 1;

    public NineGridTestLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Gap between cells: 3dp in pixels.
        spacing = (int) (3 * context.getResources().getDisplayMetrics().density);
    }

    public void setUrlList(List<String> list) {
        urlList.clear();
        if (list != null) {
            // URLs past the ninth are dropped; a null list leaves the grid empty.
            for (int i = 0; i < list.size() && i < MAX_COUNT; i++) {
                urlList.add(list.get(i));
            }
        }
        int count = urlList.size();
        // Example: 4 URLs give 2 columns in 2 rows; 5 URLs give 3 columns in 2 rows.
        columns = count == 1 ? 1 : (count == 2 || count == 4) ? 2 : 3;

        removeAllViews();
        for (int i = 0; i < count; i++) {
            ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            final int position = i;
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    getContext().startActivity(new Intent(getContext(), ShowPictureActivity.class)
                            .putExtra("position", position)
                            .putStringArrayListExtra("list", new ArrayList<>(urlList)));
                }
            });
            addView(imageView);
            Glide.with(getContext()).load(urlList.get(i)).placeholder(R.mipmap.holder_96).centerCrop().into(imageView);
        }
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int count = getChildCount();
        if (count == 0) {
            setMeasuredDimension(width, 0);
            return;
        }
        int content = width - getPaddingLeft() - getPaddingRight();
        // Example: 300px of content, 9px spacing and 3 columns give cells of (300 - 18) / 3 =
        // 94px; a single picture gets one 300px cell 150px high.
        int cellWidth = (content - spacing * (columns - 1)) / columns;
        int cellHeight = count == 1 ? cellWidth / 2 : cellWidth;
        // Rows round up: 5 pictures in 3 columns need 2 rows.
        int rows = (count + columns - 1) / columns;
        int cellWidthSpec = MeasureSpec.makeMeasureSpec(cellWidth, MeasureSpec.EXACTLY);
        int cellHeightSpec = MeasureSpec.makeMeasureSpec(cellHeight, MeasureSpec.EXACTLY);
        for (int i = 0; i < count; i++) {
            getChildAt(i).measure(cellWidthSpec, cellHeightSpec);
        }
        // The height spec is ignored; the height always fits every row, the gaps and the padding.
        setMeasuredDimension(width, rows * cellHeight + (rows - 1) * spacing + getPaddingTop() + getPaddingBottom());
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int row = i / columns;
            int column = i % columns;
            // All cells share one measured size, so this child's width and height give the step to
            // its column and row.
            int left = getPaddingLeft() + column * (child.getMeasuredWidth() + spacing);
            int top = getPaddingTop() + row * (child.getMeasuredHeight() + spacing);
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
        }
    }
}
