package com.ab.view.sliding;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
import android.widget.FrameLayout;

import java.util.List;

/**
 * Stands in for the AndBase library (com.ab), which no registry serves: the page container of
 * AbSlidingTabView. Its pages are fragments put in it through the Activity's FragmentManager: the
 * current one shown, the others hidden; like a ViewPager, the pages within the offscreen limit of
 * the current one are made too.
 */
public class AbViewPager extends FrameLayout {

	private List<Fragment> mFragments;
	private int mOffscreenPageLimit = 1;

	public AbViewPager(Context context) {
		super(context);
		setId(generateViewId());
	}

	/**
	 * Pages on each side of the current one that are made too; below 1 counts as 1.
	 */
	public void setOffscreenPageLimit(int limit) {
		mOffscreenPageLimit = limit;
	}

	void setFragments(List<Fragment> fragments) {
		mFragments = fragments;
	}

	void setCurrentItem(int item) {
		FragmentManager fm = ((Activity) getContext()).getFragmentManager();
		FragmentTransaction ft = fm.beginTransaction();
		int limit = Math.max(mOffscreenPageLimit, 1);
		for (int i = 0; i < mFragments.size(); i++) {
			Fragment fragment = mFragments.get(i);
			if (!fragment.isAdded()) {
				if (Math.abs(i - item) > limit) {
					continue;
				}
				ft.add(getId(), fragment);
			}
			if (i == item) {
				ft.show(fragment);
			} else {
				ft.hide(fragment);
			}
		}
		ft.commitAllowingStateLoss();
		fm.executePendingTransactions();
	}

}
