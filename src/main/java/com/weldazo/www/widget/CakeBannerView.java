/*
 * Feeds the Carousel base one page per PostCakeGoods.Pics item; the base calls loadImage with each
 * page's ImageView, and loadImage hands that item's imgurl to GlideLoader to fill it.
 */
package com.weldazo.www.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.weldazo.www.conn.PostCakeGoods;
import com.zcx.helper.glide.GlideLoader;
import com.zcx.helper.pager.Carousel;

/**
 * Cake screen banner: one page per PostCakeGoods.Pics, showing its imgurl.
 */
public class CakeBannerView extends Carousel<PostCakeGoods.Pics> {

    public CakeBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void loadImage(ImageView imageView, PostCakeGoods.Pics item) {
        GlideLoader.getInstance().get(item.imgurl, imageView);
    }
}
