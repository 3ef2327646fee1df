/*
 * Binds Repair records to my_task_list_itme rows: the community name, the creation time formatted
 * by timeStamp2Date, a type label with its icon, and a state label.
 */
package com.zalvolia.ui.adapter;

import android.content.Context;

import com.zalvolia.R;
import com.zalvolia.bean.Repair;
import com.zalvolia.utils.TimeUtils;

import java.util.List;

public class MyTaskAdapter extends CommonAdapter<Repair> {

	public MyTaskAdapter(Context context, List<Repair> datas) {
		super(context, datas, R.layout.my_task_list_itme);
	}

	@Override
	protected void setItemViewData(final int position, ViewHolder holder,
			final Repair data) {
		holder.setText(R.id.commName, data.getCommunityName());
		holder.setText(R.id.time,
				TimeUtils.timeStamp2Date(data.getCtime() + "", null));
		// Type 0 gets 家庭报修 and the tubiao icon; any other type value falls through to 公共报修 and
		// weix.
		if (data.getType() == 0) {
			holder.setText(R.id.type,"家庭报修");
			holder.setImageResource(R.id.img,R.drawable.tubiao);
		}else{
			holder.setText(R.id.type,"公共报修");
			holder.setImageResource(R.id.img,R.drawable.weix);
		}
		// Only states 0 to 3 set the text; any other value leaves the view's current text, which
		// on a recycled row is the previous item's label.
		switch (data.getState()) {
		case 0:
			holder.setText(R.id.state, "待处理");
			break;
		case 1:
			holder.setText(R.id.state, "处理中");
			break;
		case 2:
			holder.setText(R.id.state, "待评价");
			break;
		case 3:
			holder.setText(R.id.state, "已关闭");
			break;
		}

	}

}
