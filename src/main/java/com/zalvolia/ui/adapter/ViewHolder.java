/*
 * Holds one inflated list row and caches its child views so adapters can bind rows without
 * repeating lookups. getHolder either inflates a new row and stores the holder in the view's tag,
 * or takes the holder back out of a recycled convertView's tag and updates its position.
 * getItemView finds each child once and memoizes it by id. The setters return the holder so calls
 * can be chained.
 */
package com.zalvolia.ui.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ab.image.AbImageLoader;
import com.zalvolia.view.ImageLoader;

/**
 * 在listView中使用的万用ViewHolder对象<br>
 * 可直接使用对象中的方法进行item数据的设置，调用简单方便
 * <br>
 * <br>
 * <b>注意：ViewHolder的创建必须在Adapter的getView()回调方法中！<b>
 *
 */
public class ViewHolder {
    private Context context;
	/**
	 * Maps view ids to the views found for them; a null from findViewById is stored but reads back
	 * as null, so that id is searched again next time.
	 */
	private SparseArray<View> sparse = null;
	private int position = 0;
	private View view = null;
	private ImageLoader mImageLoader;

	public ViewHolder(Context context, int layout, int position,
			ViewGroup parent) {
		this.position = position;
	    this.context = context;
	    sparse = new SparseArray<View>();
		// Inflated with a null parent, so the root's layout_ attributes in the XML are not
		// resolved against a parent.
		view = View.inflate(context, layout, null);
		// This tag is what lets getHolder recover the holder from a recycled view.
		view.setTag(this);
	}

	public static ViewHolder getHolder(Context context, int layout,
			int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		// On reuse the layout argument is ignored, so an adapter must use one layout for all its
		// rows.
		if (convertView == null) {
			holder = new ViewHolder(context, layout, position, parent);
		} else {
			// convertView must have been built by this constructor: a tag of another type throws
			// ClassCastException, and a null tag fails on the next line.
			holder = (ViewHolder) convertView.getTag();
			holder.position = position;
		}
		return holder;
	}

	/**
	 * 获取当前Item的位置
	 * 
	 * @return
	 */
	public int getPosition() {
		return position;
	}

	/**
	 * 获取当前的ParentView
	 * 
	 * @return
	 */
	public View getParentView() {
		return view;
	}

	/**
	 * 获取View,例如TextView、RelativeLayout等界面的View
	 * 
	 * @param resId
	 * @return
	 */
	@SuppressWarnings("unchecked")
	public <T extends View> T getItemView(int resId) {
		View item = sparse.get(resId);
		if (item == null) {
			// findViewById runs at most once per id for each holder, as long as it finds the view.
			item = view.findViewById(resId);
			sparse.put(resId, item);
		}

		// The cast is unchecked; a wrong T only fails with ClassCastException where the caller
		// assigns the result.
		return (T) item;
	}

	/**
	 * 设置TextView的文本
	 * 
	 * @param resId TextView控件的id
	 * @param text  别设置的文本
	 * @return
	 */
	public ViewHolder setText(int resId, String text) {
		TextView tv = getItemView(resId);
		tv.setText(text);
		return this;
	}

	/**
	 * 设置ImageView的背景
	 * 
	 * @param resId
	 *            ImageView控件的id
	 * @param imageRes
	 *            资源id
	 * @return
	 */
	public ViewHolder setImageResource(int resId, int imageRes) {
		ImageView image = getItemView(resId);
		image.setImageResource(imageRes);
		return this;
	}

	/**
	 * 设置ImageView的背景
	 * 
	 * @param resId
	 *            ImageView控件的id
	 * @param bitmap
	 *            Bitmap
	 * @return
	 */
	public ViewHolder setImageBitmap(int resId, Bitmap bitmap) {
		ImageView image = getItemView(resId);
		image.setImageBitmap(bitmap);
		return this;
	}
	
	/***
	 * 根据url给ImageView设置背景  
	 * @param resId ImageView控件的id
	 * @param url   图片的路径
	 * @return
	 */
	public ViewHolder setImageUrlBitmap(int resId, String url){
		ImageView image = getItemView(resId);
		// The loader is fetched with 3 and Type.LIFO on every call and kept in mImageLoader.
		mImageLoader = ImageLoader.getInstance(3, ImageLoader.Type.LIFO);
		mImageLoader.loadImage(url, image, true);
		return this;
	}
	

	public ViewHolder setImageUrlBitmaps(int resId, String url){
		// Does the same job as setImageUrlBitmap but through AbImageLoader, obtained with the
		// stored context.
		AbImageLoader mAbImageLoader = AbImageLoader.getInstance(context);
		ImageView image = getItemView(resId);
		mAbImageLoader.display(image, url);
		return this;
	}

	private void initImageLoader() {
	}
}
