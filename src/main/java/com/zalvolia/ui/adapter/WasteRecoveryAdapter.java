/*
 * Binds WasteRecovery records: junk type, formatted recovery time and content text go to text
 * views, and content images go to a NineGridlayout that opens ImagePagerActivity when tapped. The
 * state picks a status icon and decides whether the dial button shows; tapping that button opens
 * the dialer with the record user's number. An empty content text hides the surrounding layout.
 */
package com.zalvolia.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.zalvolia.R;
import com.zalvolia.bean.WasteRecovery;
import com.zalvolia.ui.ImagePagerActivity;
import com.zalvolia.utils.TimeUtils;
import com.zalvolia.view.NineGridlayout;
import com.zalvolia.view.NineGridlayout.OnImgItemClickListener;

import java.util.ArrayList;
import java.util.List;

/***
 * 废品回收 adapter
 * 
 * 
 */
public class WasteRecoveryAdapter extends CommonAdapter<WasteRecovery> {

	/**
	 * Reassigned at the start of each bind before it is used, so it only refers to the row
	 * currently being bound.
	 */
	private ImageView mobile;

	public WasteRecoveryAdapter(Context context, List<WasteRecovery> datas) {
		super(context, datas, R.layout.waste_recovery_itme);

	}

	@Override
	protected void setItemViewData(final int position, ViewHolder holder,
			final WasteRecovery data) {
		RelativeLayout layout = holder.getItemView(R.id.layout);
		mobile = holder.getItemView(R.id.mobile);
		// The number is captured at bind time, so each row's listener dials its own user even
		// after the field points at another row.
		final String num = data.getUser().getMobile();
		mobile.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(Intent.ACTION_DIAL);
				// This local data shadows the WasteRecovery parameter; ACTION_DIAL fills in the
				// number in the dialer without placing the call.
				Uri data = Uri.parse("tel:" + num);
				intent.setData(data);
				context.startActivity(intent);
			}
		});
		// getContent().getText() must not be null; an empty text hides the layout, yet the text
		// view below is still set.
		if (data.getContent().getText().equals("")) {
			layout.setVisibility(View.GONE);
		} else {
			layout.setVisibility(View.VISIBLE);
		}
		holder.setText(R.id.textView1, data.getJunkType())
				.setText(
						R.id.recoveryTime,
						TimeUtils.timeStamp2Date(data.getRecoveryTime() + "",
								null))
				.setText(R.id.text, data.getContent().getText());
		NineGridlayout mgrid = holder.getItemView(R.id.mgrid);
		// As in RprsAdapter, getImgs() must be an ArrayList at runtime; the list is captured for
		// the viewer's image_urls extra.
		final ArrayList<String> urls2 = (ArrayList<String>) data.getContent()
				.getImgs();
		if (data.getContent().getImgs().size() != 0) {
			mgrid.setVisibility(View.VISIBLE);
			mgrid.setImagesData(data.getContent().getImgs());
		} else {
			mgrid.setVisibility(View.GONE);
		}
		mgrid.setImgListener(new OnImgItemClickListener() {
			@Override
			public void onclick(int x) {
				Intent intent = new Intent(context, ImagePagerActivity.class);
				intent.putExtra("image_urls", urls2);
				intent.putExtra("image_index", x);
				context.startActivity(intent);
			}
		});
		// 任务状态 0待抢单 1完成 2取消 3过期
		switch (data.getState()) {
		case 0:
			holder.setImageResource(R.id.state, R.drawable.dais);
			mobile.setVisibility(View.VISIBLE);
			break;
		case 1:
			holder.setImageResource(R.id.state, R.drawable.wanc);
			mobile.setVisibility(View.GONE);
			break;
		case 2:
			holder.setImageResource(R.id.state, R.drawable.qux);
			mobile.setVisibility(View.GONE);
			break;
		case 3:
			mobile.setVisibility(View.GONE);
			holder.setImageResource(R.id.state, R.drawable.guoq);
		}

	}

}
