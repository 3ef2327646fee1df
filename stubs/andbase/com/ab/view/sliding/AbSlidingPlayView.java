package com.ab.view.sliding;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Stands in for the AndBase library (com.ab), which no registry serves: a carousel. The views given
 * to addView are its pages, one shown at a time and turned over by themselves once playing; a row
 * of dots at the bottom marks the current page, and tapping a page reports its index.
 */
public class AbSlidingPlayView extends FrameLayout {

	/** Time (ms) each page stays before the next one shows. */
	private static final int PLAY_DELAY = 5000;

	private FrameLayout mPageLayout;
	private LinearLayout mNavLayout;
	private List<View> mPages = new ArrayList<View>();
	private int mCurrentItem = 0;
	private int mNavOnResource = 0;
	private int mNavOffResource = 0;
	private AbOnItemClickListener mOnItemClickListener;
	private Handler mHandler = new Handler(Looper.getMainLooper());
	private boolean mPlaying = false;

	private Runnable mPlayRunnable = new Runnable() {

		@Override
		public void run() {
			if (mPages.size() > 1) {
				showPage((mCurrentItem + 1) % mPages.size());
			}
			mHandler.postDelayed(this, PLAY_DELAY);
		}
	};

	public AbSlidingPlayView(Context context) {
		super(context);
		init(context);
	}

	public AbSlidingPlayView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		mPageLayout = new FrameLayout(context);
		super.addView(mPageLayout, -1, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		mNavLayout = new LinearLayout(context);
		mNavLayout.setOrientation(LinearLayout.HORIZONTAL);
		int padding = (int) (5 * getResources().getDisplayMetrics().density);
		mNavLayout.setPadding(padding, padding, padding, padding);
		super.addView(mNavLayout, -1, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
	}

	/**
	 * Adds a page after the others.
	 */
	@Override
	public void addView(View child) {
		final int position = mPages.size();
		mPages.add(child);
		child.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (mOnItemClickListener != null) {
					mOnItemClickListener.onClick(position);
				}
			}
		});
		child.setVisibility(position == mCurrentItem ? View.VISIBLE : View.GONE);
		mPageLayout.addView(child, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		updateNav();
	}

	/**
	 * Removes all the pages.
	 */
	@Override
	public void removeAllViews() {
		mPages.clear();
		mPageLayout.removeAllViews();
		mCurrentItem = 0;
		updateNav();
	}

	/**
	 * Turns the pages over every few seconds from now on; with fewer than two pages it waits.
	 */
	public void startPlay() {
		mPlaying = true;
		mHandler.removeCallbacks(mPlayRunnable);
		mHandler.postDelayed(mPlayRunnable, PLAY_DELAY);
	}

	/**
	 * The dot images of the current page and of the others.
	 */
	public void setNavPageResources(int onResource, int offResource) {
		mNavOnResource = onResource;
		mNavOffResource = offResource;
		updateNav();
	}

	/**
	 * Where the row of dots sits across the bottom.
	 */
	public void setNavHorizontalGravity(int gravity) {
		mNavLayout.setGravity(gravity);
	}

	public void setOnItemClickListener(AbOnItemClickListener listener) {
		mOnItemClickListener = listener;
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		if (mPlaying) {
			startPlay();
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		mHandler.removeCallbacks(mPlayRunnable);
	}

	private void showPage(int item) {
		mCurrentItem = item;
		for (int i = 0; i < mPages.size(); i++) {
			mPages.get(i).setVisibility(i == item ? View.VISIBLE : View.GONE);
		}
		updateNav();
	}

	private void updateNav() {
		mNavLayout.removeAllViews();
		int padding = (int) (3 * getResources().getDisplayMetrics().density);
		for (int i = 0; i < mPages.size(); i++) {
			ImageView dot = new ImageView(getContext());
			dot.setImageResource(i == mCurrentItem ? mNavOnResource : mNavOffResource);
			dot.setPadding(padding, 0, padding, 0);
			mNavLayout.addView(dot);
		}
	}

	public interface AbOnItemClickListener {
		void onClick(int position);
	}

}
