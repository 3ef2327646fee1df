/*
 * Shows the community inspection screen as two sliding tabs, one for filing a report and one for
 * the user's own reports. iniData builds the fragments and the tab titles in matching order,
 * styles the tab strip, and hands both lists to the tab view.
 */
package com.zalvolia.ui;

import android.app.Fragment;
import android.graphics.Color;

import com.ab.view.sliding.AbSlidingTabView;
import com.zalvolia.ParentActivity;
import com.zalvolia.R;
import com.zalvolia.ui.fragment.MyReportFragment;
import com.zalvolia.ui.fragment.ReportFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 小区巡检
 * 
 */
public class villageRoutingInspectionActivity extends ParentActivity {
	private AbSlidingTabView mAbSlidingTabView;
	@Override
	protected void setContentLayout() {
		setAbContentView(R.layout.task_hallactivity);
	}

	@Override
	protected void loadHeadData() {
		setHeadTitleName("小区巡检");
	}

	@Override
	protected void initView() {
		mAbSlidingTabView = (AbSlidingTabView) findViewById(R.id.mAbSlidingTabView);		
	}

	@SuppressWarnings("deprecation")
	@Override
	protected void iniData() {
		mAbSlidingTabView.getViewPager().setOffscreenPageLimit(0);
		// Fragments and tab titles are paired by index, so the two lists must stay in the same
		// order and have the same length.
		List<Fragment> mFragments = new ArrayList<Fragment>();
		ReportFragment task = new ReportFragment();		
		MyReportFragment mytask=new MyReportFragment();

		mFragments.add(task);		
		mFragments.add(mytask);

		List<String> tabTexts = new ArrayList<String>();
		tabTexts.add("提报");
		tabTexts.add("我的提报");
		
		// Separate colours are set for unselected and selected tab text before the tabs are added.
		mAbSlidingTabView.setTabTextColor(Color.parseColor("#979797"));
		mAbSlidingTabView.setTabSelectColor(Color.parseColor("#ed6100"));
		mAbSlidingTabView.setTabTextSize(30);
		mAbSlidingTabView.setTabBackgroundResource(R.drawable.tab_bg);
		mAbSlidingTabView.setTabLayoutBackgroundResource(R.drawable.baidi);
		mAbSlidingTabView.addItemViews(tabTexts, mFragments);
		mAbSlidingTabView.setTabPadding(20, 25, 20, 25);
	}

}
