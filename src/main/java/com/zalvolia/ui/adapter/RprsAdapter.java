/*
 * Binds rprs records to rprs_list_itme rows: the result text, the formatted creation time, and the
 * result images in a NineGridlayout. Tapping a grid image opens ImagePagerActivity on the same URL
 * list at the tapped index.
 */
package com.zalvolia.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.zalvolia.R;
import com.zalvolia.bean.rprs;
import com.zalvolia.ui.ImagePagerActivity;
import com.zalvolia.utils.TimeUtils;
import com.zalvolia.view.NineGridlayout;
import com.zalvolia.view.NineGridlayout.OnImgItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class RprsAdapter extends CommonAdapter<rprs> {

	public RprsAdapter(Context context, List<rprs> datas) {
		super(context, datas, R.layout.rprs_list_itme);
	}

	@Override
	protected void setItemViewData(final int position, ViewHolder holder,
			final rprs data) {
		NineGridlayout mgrid = holder.getItemView(R.id.mgrid);
		holder.setText(R.id.name, data.getResult().getText());
		final View view = holder.getItemView(R.id.view);
		holder.setText(R.id.time,
				TimeUtils.timeStamp2Date(data.getCtime() + "", null));
		// The cast works only if getImgs() returns an ArrayList at runtime; this same list is
		// captured for the listener and sent as the image_urls extra.
		final ArrayList<String> urls2 = (ArrayList<String>) data.getResult()
				.getImgs();
		// getImgs() must not be null; an empty list hides both the grid and the separate view, and
		// any other list shows both.
		if (data.getResult().getImgs().size() != 0) {
			mgrid.setVisibility(View.VISIBLE);
			view.setVisibility(View.VISIBLE);
			mgrid.setImagesData(data.getResult().getImgs());
		} else {
			mgrid.setVisibility(View.GONE);
			view.setVisibility(View.GONE);
		}
		// The listener is set again on every bind, so a recycled grid opens this item's URLs, with
		// x as the start index.
		mgrid.setImgListener(new OnImgItemClickListener() {
			@Override
			public void onclick(int x) {
				Intent intent = new Intent(context, ImagePagerActivity.class);
				intent.putExtra("image_urls", urls2);
				intent.putExtra("image_index", x);
				context.startActivity(intent);
			}
		});
	}

}
