package com.zalvolia.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.zalvolia.view.ImageLoader;

import java.util.List;

/**
 * 待上传图片的缩略图。Each item is a local file path, or a drawable id as text (the add cell).
 * The list is the caller's own, and the item methods change it directly.
 */
public class ImageShowAdapter extends BaseAdapter {

	private Context context;
	private List<String> mList;
	private int width;
	private int height;

	public ImageShowAdapter(Context context, List<String> list, int width, int height) {
		this.context = context;
		this.mList = list;
		this.width = width;
		this.height = height;
	}

	@Override
	public int getCount() {
		return mList.size();
	}

	@Override
	public Object getItem(int position) {
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ImageView imageView;
		if (convertView == null) {
			imageView = new ImageView(context);
			imageView.setLayoutParams(new AbsListView.LayoutParams(width, height));
			imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
		} else {
			imageView = (ImageView) convertView;
		}
		String path = mList.get(position);
		if (TextUtils.isDigitsOnly(path)) {
			// 资源图片（添加按钮）；清掉复用格子上未完成的加载
			imageView.setTag(null);
			imageView.setImageResource(Integer.parseInt(path));
		} else {
			// 本地图片，由ImageLoader按格子大小读取并缓存
			ImageLoader.getInstance(3, ImageLoader.Type.LIFO).loadImage(path, imageView, false);
		}
		return imageView;
	}

	/**
	 * 在position处插入一张图片
	 */
	public void addItem(int position, String path) {
		mList.add(position, path);
		notifyDataSetChanged();
	}

	/**
	 * 删除position处的图片
	 */
	public void clearItem(int position) {
		mList.remove(position);
		notifyDataSetChanged();
	}

	/**
	 * 清空全部图片
	 */
	public void clearItems() {
		mList.clear();
		notifyDataSetChanged();
	}
}
