/*
 * The stored-value card, opened from the wallet (PocketActivity) without extras: the three card
 * tiers as VipFragment pages (tags 0, 1, 2) in a ViewPager, and "立即充值", which opens the top-up
 * screen VipSaveActivity.
 */
package com.weldazo.www.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.weldazo.www.BaseActivity;
import com.weldazo.www.R;
import com.weldazo.www.fragments.VipFragment;

public class VipActivity extends BaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vip);
        setBack();
        setTitleName("储值卡");

        ViewPager vip_vp = (ViewPager) findViewById(R.id.vip_vp);
        vip_vp.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return VipFragment.newInstance(position);
            }

            @Override
            public int getCount() {
                return 3;
            }
        });
        findViewById(R.id.vip_save_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(VipActivity.this, VipSaveActivity.class));
            }
        });
    }
}
