/*
 * Shows one of three VIP card images in a single ImageView, picked by the index given to
 * newInstance. The index must be 0, 1 or 2, and it must be set before the view is created, because
 * onCreateView reads it straight from the imgs array.
 */
package com.weldazo.www.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.weldazo.www.BaseFragment;
import com.weldazo.www.R;

public class VipFragment extends BaseFragment {
    @BindView(R.id.vip_iv)
    ImageView vip_iv;
    private int mTag;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with a null parent, so layout parameters from the container are not applied to
        // the root view.
        View view = inflater.inflate(R.layout.fragment_vip, null);
        ButterKnife.bind(this, view);
        // A tag outside 0..2 throws ArrayIndexOutOfBoundsException here. A fragment built without
        // newInstance keeps tag 0 and shows the first image.
        vip_iv.setImageResource(imgs[mTag]);
        return view;
    }

    int[] imgs = {R.mipmap.vip_2000, R.mipmap.vip_5000, R.mipmap.vip_10000};

    public static VipFragment newInstance(int tag) {
        VipFragment fragment = new VipFragment();
        // Stored only in the field, not in a Bundle. A fragment re-created through its no-argument
        // constructor therefore starts with tag 0.
        fragment.mTag = tag;
        return fragment;
    }
}
