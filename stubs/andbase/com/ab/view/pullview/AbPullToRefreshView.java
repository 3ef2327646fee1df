package com.ab.view.pullview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Stands in for the AndBase library (com.ab), which no registry serves: a vertical layout around a
 * list. Pulling down while the list is at its top asks for a refresh, pulling up while its last row
 * shows asks for more; a small text row at the top or bottom shows while the pull and the work run.
 */
public class AbPullToRefreshView extends LinearLayout {

	private static final int PULL_NONE = 0;
	private static final int PULL_DOWN = 1;
	private static final int PULL_UP = 2;

	private OnHeaderRefreshListener mOnHeaderRefreshListener;
	private OnFooterLoadListener mOnFooterLoadListener;
	private TextView mHeaderView;
	private TextView mFooterView;
	private int mTouchSlop;
	/** How far (px) a pull must go to start the refresh or load. */
	private int mPullDistance;
	private float mDownY;
	private int mPullState = PULL_NONE;
	private boolean mHeaderRefreshing = false;
	private boolean mFooterLoading = false;

	public AbPullToRefreshView(Context context) {
		super(context);
		init(context);
	}

	public AbPullToRefreshView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		setOrientation(VERTICAL);
		mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		mPullDistance = (int) (60 * getResources().getDisplayMetrics().density);
		int padding = (int) (10 * getResources().getDisplayMetrics().density);
		mHeaderView = new TextView(context);
		mHeaderView.setGravity(Gravity.CENTER);
		mHeaderView.setPadding(0, padding, 0, padding);
		mFooterView = new TextView(context);
		mFooterView.setGravity(Gravity.CENTER);
		mFooterView.setPadding(0, padding, 0, padding);
	}

	public void setOnHeaderRefreshListener(OnHeaderRefreshListener listener) {
		mOnHeaderRefreshListener = listener;
	}

	public void setOnFooterLoadListener(OnFooterLoadListener listener) {
		mOnFooterLoadListener = listener;
	}

	/**
	 * Ends the refresh, so the next pull down starts another.
	 */
	public void onHeaderRefreshFinish() {
		mHeaderRefreshing = false;
		removeView(mHeaderView);
	}

	/**
	 * Ends the load, so the next pull up starts another.
	 */
	public void onFooterLoadFinish() {
		mFooterLoading = false;
		removeView(mFooterView);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			mDownY = ev.getY();
			mPullState = PULL_NONE;
			break;
		case MotionEvent.ACTION_MOVE:
			return startPull(ev.getY() - mDownY);
		}
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			mDownY = ev.getY();
			mPullState = PULL_NONE;
			return true;
		case MotionEvent.ACTION_MOVE:
			if (mPullState == PULL_NONE) {
				startPull(ev.getY() - mDownY);
			}
			return true;
		case MotionEvent.ACTION_UP:
			float dy = ev.getY() - mDownY;
			if (mPullState == PULL_DOWN && dy >= mPullDistance) {
				mHeaderRefreshing = true;
				mHeaderView.setText("正在刷新...");
				mPullState = PULL_NONE;
				mOnHeaderRefreshListener.onHeaderRefresh(this);
			} else if (mPullState == PULL_UP && -dy >= mPullDistance) {
				mFooterLoading = true;
				mFooterView.setText("正在加载...");
				mPullState = PULL_NONE;
				mOnFooterLoadListener.onFooterLoad(this);
			} else {
				endPull();
			}
			return true;
		case MotionEvent.ACTION_CANCEL:
			endPull();
			return true;
		}
		return true;
	}

	/**
	 * Starts a pull when the finger has moved past the touch slop towards the list's edge it is at;
	 * true when it did.
	 */
	private boolean startPull(float dy) {
		if (mHeaderRefreshing || mFooterLoading) {
			return false;
		}
		if (dy > mTouchSlop && mOnHeaderRefreshListener != null && isListAtTop()) {
			mPullState = PULL_DOWN;
			mHeaderView.setText("下拉刷新");
			addView(mHeaderView, 0);
			return true;
		}
		if (dy < -mTouchSlop && mOnFooterLoadListener != null && isListAtBottom()) {
			mPullState = PULL_UP;
			mFooterView.setText("上拉加载更多");
			addView(mFooterView);
			return true;
		}
		return false;
	}

	/**
	 * Drops a pull that did not go far enough.
	 */
	private void endPull() {
		if (mPullState == PULL_DOWN) {
			removeView(mHeaderView);
		} else if (mPullState == PULL_UP) {
			removeView(mFooterView);
		}
		mPullState = PULL_NONE;
	}

	private AbsListView getListView() {
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			if (child instanceof AbsListView) {
				return (AbsListView) child;
			}
		}
		return null;
	}

	private boolean isListAtTop() {
		AbsListView list = getListView();
		if (list == null || list.getChildCount() == 0) {
			return true;
		}
		return list.getFirstVisiblePosition() == 0
				&& list.getChildAt(0).getTop() >= list.getPaddingTop();
	}

	private boolean isListAtBottom() {
		AbsListView list = getListView();
		if (list == null || list.getChildCount() == 0) {
			return true;
		}
		View last = list.getChildAt(list.getChildCount() - 1);
		return list.getLastVisiblePosition() == list.getCount() - 1
				&& last.getBottom() <= list.getHeight() - list.getPaddingBottom();
	}

	public interface OnHeaderRefreshListener {
		void onHeaderRefresh(AbPullToRefreshView view);
	}

	public interface OnFooterLoadListener {
		void onFooterLoad(AbPullToRefreshView view);
	}

}
