package com.zalvolia.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ab.image.AbImageLoader;

import java.util.List;

/**
 * 九宫格图片：1张时显示一个大格，否则每行3格，格子为正方形
 */
public class NineGridlayout extends ViewGroup {
	/** 格子间距 */
	private int gap;
	private List<String> listData;
	private OnImgItemClickListener imgListener;

	public NineGridlayout(Context context) {
		this(context, null);
	}

	public NineGridlayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		gap = (int) (4 * context.getResources().getDisplayMetrics().density);
	}

	/**
	 * 设置图片地址并重建图片控件
	 */
	public void setImagesData(List<String> lists) {
		listData = lists;
		int count = Math.min(lists.size(), 9);
		while (getChildCount() > count) {
			removeViewAt(getChildCount() - 1);
		}
		while (getChildCount() < count) {
			final int index = getChildCount();
			ImageView imageView = new ImageView(getContext());
			imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
			imageView.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					if (imgListener != null) {
						imgListener.onclick(index);
					}
				}
			});
			addView(imageView);
		}
		for (int i = 0; i < count; i++) {
			AbImageLoader.getInstance(getContext()).display((ImageView) getChildAt(i), listData.get(i));
		}
		requestLayout();
	}

	public void setImgListener(OnImgItemClickListener listener) {
		imgListener = listener;
	}

	/**
	 * 格子边长
	 */
	private int getCellSize(int width) {
		if (getChildCount() == 1) {
			return (width * 2) / 3;
		}
		return (width - gap * 2) / 3;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = MeasureSpec.getSize(widthMeasureSpec);
		if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) {
			// 未给宽度时（如按子项累计列表高度）按屏幕宽度计算，格子不会比绘制时矮
			width = getResources().getDisplayMetrics().widthPixels;
		}
		int count = getChildCount();
		int cell = getCellSize(width);
		int rows = (count + 2) / 3;
		int cellSpec = MeasureSpec.makeMeasureSpec(cell, MeasureSpec.EXACTLY);
		for (int i = 0; i < count; i++) {
			getChildAt(i).measure(cellSpec, cellSpec);
		}
		int height = rows == 0 ? 0 : rows * cell + (rows - 1) * gap;
		setMeasuredDimension(width, height);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int cell = getCellSize(r - l);
		for (int i = 0; i < getChildCount(); i++) {
			int left = (i % 3) * (cell + gap);
			int top = (i / 3) * (cell + gap);
			getChildAt(i).layout(left, top, left + cell, top + cell);
		}
	}

	/**
	 * 图片点击回调，index为第几张
	 */
	public interface OnImgItemClickListener {
		void onclick(int index);
	}
}
