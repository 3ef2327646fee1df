/*
 * Shows complaint lists in three tabs, one per handling stage, each a ComplainListFragment built
 * from a status label.
 */
package com.zalvolia.ui;

import android.app.Fragment;
import android.graphics.Color;

import com.ab.view.sliding.AbSlidingTabView;
import com.zalvolia.ParentActivity;
import com.zalvolia.R;
import com.zalvolia.ui.fragment.ComplainListFragment;

import java.util.ArrayList;
import java.util.List;

public class ComplainListActivity extends ParentActivity {
	private AbSlidingTabView mAbSlidingTabView;

	@Override
	protected void setContentLayout() {
		setAbContentView(R.layout.task_hallactivity);
	}

	@Override
	protected void loadHeadData() {
		setHeadTitleName("投诉列表");
	}

	@Override
	protected void initView() {
		mAbSlidingTabView = (AbSlidingTabView) findViewById(R.id.mAbSlidingTabView);

	}

	@Override
	protected void iniData() {
		// 设置预加载页数
		mAbSlidingTabView.getViewPager().setOffscreenPageLimit(3);
		List<Fragment> mFragments = new ArrayList<Fragment>();
		// The string passed to newInstance is the fragment's status label. Tab titles are set
		// separately below and matched to fragments by index.
		ComplainListFragment task = ComplainListFragment.newInstance("带领取");
		ComplainListFragment tasks = ComplainListFragment.newInstance("处理中");
		ComplainListFragment taskd = ComplainListFragment.newInstance("已处理");
		mFragments.add(task);
		mFragments.add(tasks);
		mFragments.add(taskd);
		
		List<String> tabTexts = new ArrayList<String>();
		tabTexts.add("待领取");
		tabTexts.add("处理中");
		tabTexts.add("已处理");
		// Unselected tabs are grey and the selected tab is orange, the same look as the collecting
		// screen.
		mAbSlidingTabView.setTabTextColor(Color.parseColor("#979797"));
		mAbSlidingTabView.setTabSelectColor(Color
				.parseColor("#ed6100"));
		mAbSlidingTabView.setTabTextSize(30);
		mAbSlidingTabView.setTabBackgroundResource(R.drawable.tab_bg);
		mAbSlidingTabView
				.setTabLayoutBackgroundResource(R.drawable.baidi);
		mAbSlidingTabView.addItemViews(tabTexts, mFragments);
		mAbSlidingTabView.setTabPadding(20, 25, 20, 25);
	}

}
