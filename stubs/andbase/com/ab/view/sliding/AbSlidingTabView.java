package com.ab.view.sliding;

import android.app.Fragment;
import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Stands in for the AndBase library (com.ab), which no registry serves: a row of tabs, one per
 * title, above a page container; tapping a tab shows its fragment.
 */
public class AbSlidingTabView extends LinearLayout {

	private LinearLayout mTabLayout;
	private AbViewPager mViewPager;
	private List<TextView> mTabs = new ArrayList<TextView>();
	private int mTabTextColor = 0xff000000;
	private int mTabSelectColor = 0xff000000;
	/** Text size of the tabs in px; 0 keeps the TextView's own size. */
	private int mTabTextSize = 0;
	private int mTabBackgroundResource = 0;
	/** left, top, right, bottom padding of the tabs; null keeps the TextView's own. */
	private int[] mTabPadding = null;

	public AbSlidingTabView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		mTabLayout = new LinearLayout(context);
		mTabLayout.setOrientation(HORIZONTAL);
		addView(mTabLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		mViewPager = new AbViewPager(context);
		addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
	}

	public void setTabTextColor(int color) {
		mTabTextColor = color;
	}

	public void setTabSelectColor(int color) {
		mTabSelectColor = color;
	}

	/**
	 * The tabs' text size in pixels.
	 */
	public void setTabTextSize(int size) {
		mTabTextSize = size;
	}

	/**
	 * The background of each tab.
	 */
	public void setTabBackgroundResource(int resid) {
		mTabBackgroundResource = resid;
	}

	/**
	 * The background of the row of tabs.
	 */
	public void setTabLayoutBackgroundResource(int resid) {
		mTabLayout.setBackgroundResource(resid);
	}

	/**
	 * The padding of every tab, made or to be made.
	 */
	public void setTabPadding(int left, int top, int right, int bottom) {
		mTabPadding = new int[] { left, top, right, bottom };
		for (TextView tab : mTabs) {
			tab.setPadding(left, top, right, bottom);
		}
	}

	public AbViewPager getViewPager() {
		return mViewPager;
	}

	/**
	 * Adds a tab per title, paired by index with the fragments, and shows the first page.
	 */
	public void addItemViews(List<String> tabTexts, List<Fragment> fragments) {
		mViewPager.setFragments(fragments);
		for (int i = 0; i < tabTexts.size(); i++) {
			final int index = i;
			TextView tab = new TextView(getContext());
			tab.setText(tabTexts.get(i));
			tab.setGravity(Gravity.CENTER);
			if (mTabTextSize != 0) {
				tab.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTabTextSize);
			}
			if (mTabBackgroundResource != 0) {
				tab.setBackgroundResource(mTabBackgroundResource);
			}
			if (mTabPadding != null) {
				tab.setPadding(mTabPadding[0], mTabPadding[1], mTabPadding[2], mTabPadding[3]);
			}
			tab.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					setCurrentItem(index);
				}
			});
			mTabs.add(tab);
			mTabLayout.addView(tab, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
		}
		setCurrentItem(0);
	}

	private void setCurrentItem(int item) {
		for (int i = 0; i < mTabs.size(); i++) {
			TextView tab = mTabs.get(i);
			tab.setSelected(i == item);
			tab.setTextColor(i == item ? mTabSelectColor : mTabTextColor);
		}
		mViewPager.setCurrentItem(item);
	}

}
