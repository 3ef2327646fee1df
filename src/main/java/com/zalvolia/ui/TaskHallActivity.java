/*
 * Task hall screen with two sliding tabs: the first shows TaskHallFragment and the second
 * MyTaskFragment. iniData builds both fragments and their titles, styles the tabs, then adds them
 * to the tab view.
 */
package com.zalvolia.ui;

import android.app.Fragment;
import android.graphics.Color;

import com.ab.view.sliding.AbSlidingTabView;
import com.zalvolia.ParentActivity;
import com.zalvolia.R;
import com.zalvolia.ui.fragment.MyTaskFragment;
import com.zalvolia.ui.fragment.TaskHallFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 任务大厅页
 */
public class TaskHallActivity extends ParentActivity {

    private AbSlidingTabView mAbSlidingTabView;

    @Override
    protected void setContentLayout() {
        setAbContentView(R.layout.task_hallactivity);
    }

    @Override
    protected void loadHeadData() {
        setHeadTitleName("任务大厅");
    }

    @Override
    protected void initView() {
        mAbSlidingTabView = (AbSlidingTabView) findViewById(R.id.mAbSlidingTabView);
    }

    @Override
    protected void iniData() {
        mAbSlidingTabView.getViewPager().setOffscreenPageLimit(0);
        List<Fragment> mFragments = new ArrayList<Fragment>();
        TaskHallFragment task = new TaskHallFragment();
        MyTaskFragment mytask = new MyTaskFragment();
        mFragments.add(task);
        mFragments.add(mytask);
        List<String> tabTexts = new ArrayList<String>();
        tabTexts.add("任务大厅");
        tabTexts.add("我的任务");
        mAbSlidingTabView.setTabTextColor(Color.parseColor("#979797")); // 文本颜色
        mAbSlidingTabView.setTabSelectColor(Color.parseColor("#ed6100"));// 选中颜色
        mAbSlidingTabView.setTabTextSize(30);
        mAbSlidingTabView.setTabBackgroundResource(R.drawable.tab_bg); // 背景色
        mAbSlidingTabView.setTabLayoutBackgroundResource(R.drawable.baidi); // 底色
        // Fragments and titles are paired by index, so the two lists must keep the same order and
        // length.
        mAbSlidingTabView.addItemViews(tabTexts, mFragments);
        mAbSlidingTabView.setTabPadding(20, 25, 20, 25);
    }

}
