/*
 * Sets up a two-tab sliding view for parcel collection: one page to collect now and one for
 * collection history.
 */
package com.zalvolia.ui;

import android.app.Fragment;
import android.graphics.Color;

import com.ab.view.sliding.AbSlidingTabView;
import com.zalvolia.ParentActivity;
import com.zalvolia.R;
import com.zalvolia.ui.fragment.CollectingFragment;
import com.zalvolia.ui.fragment.MyCollectingFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 代收列表
 * 
 */
public class CollectingActivity extends ParentActivity {
	private AbSlidingTabView mAbSlidingTabView;

	@Override
	protected void setContentLayout() {
		setAbContentView(R.layout.collecting_activity);
	}

	@Override
	protected void loadHeadData() {
		setHeadTitleName("代收快递");
	}

	@Override
	protected void initView() {
		mAbSlidingTabView = (AbSlidingTabView) findViewById(R.id.mAbSlidingTabView);

	}

	@Override
	protected void iniData() {
		// 设置预加载页数
		mAbSlidingTabView.getViewPager().setOffscreenPageLimit(0);
		List<Fragment> mFragments = new ArrayList<Fragment>();
		CollectingFragment task = new CollectingFragment();
		MyCollectingFragment mytask = new MyCollectingFragment();
		mFragments.add(task);
		mFragments.add(mytask);
		List<String> tabTexts = new ArrayList<String>();
		tabTexts.add("立即代收");
		tabTexts.add("代收历史");
		mAbSlidingTabView.setTabTextColor(Color.parseColor("#979797"));
		mAbSlidingTabView.setTabSelectColor(Color
				.parseColor("#ed6100"));
		mAbSlidingTabView.setTabTextSize(30);
		mAbSlidingTabView.setTabBackgroundResource(R.drawable.tab_bg);
		mAbSlidingTabView
				.setTabLayoutBackgroundResource(R.drawable.baidi);
		// Tab texts and fragments are paired by index, so both lists must stay in the same order
		// and length.
		mAbSlidingTabView.addItemViews(tabTexts, mFragments);
		mAbSlidingTabView.setTabPadding(20, 25, 20, 25);
	}
}
