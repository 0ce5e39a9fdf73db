/*
 * Shows a swipeable full-screen gallery of the images whose paths or URLs arrive in the "list"
 * extra, opening at the "position" extra. initViews builds one PhotoView per entry up front and
 * hands each one to GlideLoader. The PagerAdapter only attaches and detaches these prebuilt views,
 * so the list must be filled before the adapter is set.
 */
package com.weldazo.www.activity;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.weldazo.www.MyBaseActivity;
import com.weldazo.www.R;
import com.zcx.helper.glide.GlideLoader;
import com.zcx.helper.photo.PhotoView;

import java.util.ArrayList;
import java.util.List;

//查看大图
public class ShowPictureActivity extends MyBaseActivity {

	private ViewPager viewPager;
	private int currentPage = 0;//记录点击的是第几个图
	private List<View> list_view = new ArrayList<>();
	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		setContentView(R.layout.activity_large_pic);
		setTitleName("查看大图");
		viewPager = (ViewPager) findViewById(R.id.viewPager);

		currentPage = getIntent().getIntExtra("position", 0);
		// The "list" extra is required, because initViews calls size() on it directly.
		ArrayList<String> list = getIntent().getStringArrayListExtra("list");
		initViews(list);
		final PagerAdapter adapter = new PagerAdapter(){

			@Override
			public int getCount() {
				return list_view.size();
			}

			@Override
			public void destroyItem(ViewGroup arg0, int arg1, Object arg2) {
				arg0.removeView(list_view.get(arg1));
			}

			@Override
			public Object instantiateItem(ViewGroup arg0, int arg1) {
				// Returning the view itself as the page key is what lets isViewFromObject match
				// pages by identity.
				arg0.addView(list_view.get(arg1));
				return list_view.get(arg1);
			}

			@Override
			public boolean isViewFromObject(View arg0, Object arg1) {
				return arg0 == arg1;
			}
		};
		viewPager.setAdapter(adapter);
		// ViewPager clamps an out-of-range position, so position 5 with 3 images opens the last
		// one.
		viewPager.setCurrentItem(currentPage);
		viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrollStateChanged(int arg0) {
			}
			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
			}
			@Override
			public void onPageSelected(int arg0) {
				currentPage = arg0;
			}
		});
	}

	/**
	 * 初始化viewpager的view，将图片路径加载到里面
	 * @param list 图片集合
	 */
	private void initViews(final ArrayList<String> list) {
		for (int i = 0; i < list.size(); i++) {
			PhotoView showImageView = new PhotoView(context);
			GlideLoader.getInstance().get(context,list.get(i),showImageView);
			list_view.add(showImageView);
		}
	}
}
