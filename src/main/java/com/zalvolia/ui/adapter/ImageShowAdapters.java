/*
 * Shows a list of image URL strings, one per row of the img_task layout.
 */
package com.zalvolia.ui.adapter;

import android.content.Context;

import com.zalvolia.R;

import java.util.List;

public class ImageShowAdapters extends CommonAdapter<String>{

	public ImageShowAdapters(Context context, List<String> datas) {
		super(context, datas, R.layout.img_task);
		
		
	}

	@Override
	protected void setItemViewData(int position, ViewHolder holder, String data) {

		// The URL is loaded into img_s through ViewHolder.setImageUrlBitmap, which uses the
		// project's ImageLoader.
		holder.setImageUrlBitmap(R.id.img_s, data);
		
	}

	

	
}
