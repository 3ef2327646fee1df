/*
 * Binds CollectingRecords to my_collecting_itme rows. Mobile and creation time go to text views.
 * State 0, or any other state, picks the label, the visibility of the name and time views and the
 * placeholder icon. A non-empty image URL is loaded with a suffix appended. Tapping the image puts
 * that record's URL into the shared imageUrls list and opens ImagePagerActivity through
 * imageBrower.
 */
package com.zalvolia.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalvolia.R;
import com.zalvolia.bean.CollectingRecords;
import com.zalvolia.ui.ImagePagerActivity;
import com.zalvolia.utils.TimeUtils;

import java.util.ArrayList;
import java.util.List;

public class MyCollectingAdapter extends CommonAdapter<CollectingRecords> {

	/**
	 * Shared by every row's click listener: each click clears it and then adds one URL, so after a
	 * click it holds exactly that record's image.
	 */
	ArrayList<String> imageUrls = new ArrayList<String>();

	public MyCollectingAdapter(Context context, List<CollectingRecords> datas) {
		super(context, datas, R.layout.my_collecting_itme);
	}

	@Override
	protected void setItemViewData(final int position, ViewHolder holder,
			final CollectingRecords data) {
		// ctime is shown twice: as a date from timeStamp2Date with a null second argument in
		// ctime, and as getStandardDates output in time.
		holder.setText(R.id.mobile, data.getMobile())
				.setText(R.id.ctime, TimeUtils.timeStamp2Date(data.getCtime()+"", null))
				.setText(R.id.time, TimeUtils.getStandardDates(data.getCtime()));
		TextView mName = holder.getItemView(R.id.name);
		TextView mState = holder.getItemView(R.id.state);
		TextView mTime = holder.getItemView(R.id.time);
		ImageView mImg = holder.getItemView(R.id.img);
		// Both branches set the visibility of every view they touch, so a recycled row from the
		// other state keeps no stale visibility or label.
		if (data.getState() == 0) {
			mName.setVisibility(View.VISIBLE);
			mName.setText(data.getPropertyUser().getName());
			mState.setText("代收");
			mState.setTextColor(Color.parseColor("#888888"));
			mTime.setVisibility(View.VISIBLE);
		} else {
			mName.setVisibility(View.GONE);
			mState.setText("已领");
			mState.setTextColor(Color.parseColor("#888888"));
			mTime.setVisibility(View.INVISIBLE);
		}
		// getImage() must not be null here, since equals is called on it; an empty string picks a
		// drawable by state instead of loading from the network.
		if (data.getImage().equals("")) {
			if (data.getState() == 0) {
				holder.setImageResource(R.id.img, R.drawable.dailing);
			} else {
				holder.setImageResource(R.id.img, R.drawable.yiling);
			}
		} else {
			holder.setImageUrlBitmap(R.id.img, data.getImage()+"@1e_80w_80h_1c_0i_1o_90Q_1x.jpg");
		}
		
		mImg.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				if(imageUrls.size()!=0)
					imageUrls.clear();
				imageUrls.add(data.getImage());
				// 打开大图浏览器
				imageBrower(1, imageUrls);
			}
		});
	}

	/**
	 * 打开图片查看器
	 * 
	 * @param position
	 * @param urls2
	 */
	protected void imageBrower(int position, ArrayList<String> urls2) {
		// context comes from CommonAdapter; the list and the start index travel as the image_urls
		// and image_index extras.
		Intent intent = new Intent(context, ImagePagerActivity.class);
		intent.putExtra("image_urls", urls2);
		intent.putExtra("image_index", position);
		context.startActivity(intent);
	}

}
