/*
 * Feeds the Carousel base one page per PostHomeInfo.Banner item; the base calls loadImage with
 * each page's ImageView, and loadImage hands that banner's imgurl to GlideLoader to fill it.
 */
package com.weldazo.www.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.weldazo.www.conn.PostHomeInfo;
import com.zcx.helper.glide.GlideLoader;
import com.zcx.helper.pager.Carousel;

/**
 * Home screen banner: one page per PostHomeInfo.Banner, showing its imgurl.
 */
public class HomeBannerView extends Carousel<PostHomeInfo.Banner> {

    public HomeBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void loadImage(ImageView imageView, PostHomeInfo.Banner item) {
        GlideLoader.getInstance().get(item.imgurl, imageView);
    }
}
