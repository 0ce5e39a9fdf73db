/*
 * Creates one ImageView per banner page and loads each entry's imgurl into it through Glide.
 */
package com.weldazo.www.beans;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.bumptech.glide.Glide;

/**
 * Banner page of a ConvenientBanner: one ImageView showing the entry's imgurl.
 */
public class LocalImageHolderView implements Holder<BannerEntity> {
    private ImageView imageView;

    @Override
    public View createView(Context context) {
        // createView has to run before UpdateUI, which draws into this field. FIT_XY stretches the
        // image to the page without keeping its aspect ratio.
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        return imageView;
    }

    @Override
    public void UpdateUI(Context context, int position, BannerEntity data) {
        Glide.with(context).load(data.imgurl).into(imageView);
    }
}
