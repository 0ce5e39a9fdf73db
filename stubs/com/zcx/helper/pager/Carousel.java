/*
 * Stand-in for com.zcx.helper.pager.Carousel of the in-house helper framework: a ViewPager that
 * shows one image page per item of its list, turns to the next page (wrapping to the first) every
 * few seconds while it is attached and not touched, and tells its listener when the user taps a
 * page. Subclasses only load an item's image into the page's ImageView.
 */
package com.zcx.helper.pager;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

public abstract class Carousel<T> extends ViewPager {

    private static final long INTERVAL = 4000;

    private final List<T> items = new ArrayList<>();
    private OnCarouselItemListener<T> listener;
    private boolean attached;

    private final Runnable turn = new Runnable() {
        @Override
        public void run() {
            setCurrentItem((getCurrentItem() + 1) % items.size(), true);
            schedule();
        }
    };

    public Carousel(Context context, AttributeSet attrs) {
        super(context, attrs);
        setAdapter(new ItemAdapter());
    }

    /** Shows the item's picture in the page's image view. */
    protected abstract void loadImage(ImageView imageView, T item);

    public void setOnCarouselItemListener(OnCarouselItemListener<T> listener) {
        this.listener = listener;
    }

    /** Replaces the items (the list is copied) and starts again at the first page. */
    public void setItemList(List<T> list) {
        items.clear();
        items.addAll(list);
        getAdapter().notifyDataSetChanged();
        setCurrentItem(0, false);
        schedule();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        attached = true;
        schedule();
    }

    @Override
    protected void onDetachedFromWindow() {
        attached = false;
        removeCallbacks(turn);
        super.onDetachedFromWindow();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // No automatic turn while a finger is on the pager; the interval starts again on release.
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            removeCallbacks(turn);
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            schedule();
        }
        return super.dispatchTouchEvent(ev);
    }

    private void schedule() {
        removeCallbacks(turn);
        if (attached && items.size() > 1) {
            postDelayed(turn, INTERVAL);
        }
    }

    private void onItemTap(int position) {
        if (listener == null || position >= items.size()) {
            return;
        }
        T item = items.get(position);
        try {
            // The app reacts to a tap through either method (HomeFragmentNew overrides the click,
            // CakeNewFragment the selection, and both open the item's link), so a tap reports
            // both. Automatic turns report nothing: they would open pages unasked.
            listener.onCarouselItemClick(item);
            listener.onCarouselItemSelected(position, item);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private class ItemAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            ImageView imageView = new ImageView(container.getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemTap(position);
                }
            });
            loadImage(imageView, items.get(position));
            container.addView(imageView, new LayoutParams());
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(Object object) {
            // Pages are rebuilt whenever the list is replaced.
            return POSITION_NONE;
        }
    }

    /** Receives taps on the pages; override the method you need. */
    public static class OnCarouselItemListener<T> {

        public void onCarouselItemClick(T bean) throws Exception {
        }

        public void onCarouselItemSelected(int position, T entity) throws Exception {
        }
    }
}
