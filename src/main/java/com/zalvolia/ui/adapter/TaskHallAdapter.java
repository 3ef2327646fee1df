/*
 * Binds Repair records to task_hall_list_itme rows: the community name, the getStandardDates
 * output for ctime, and a type label with its icon.
 */
package com.zalvolia.ui.adapter;

import android.content.Context;

import com.zalvolia.R;
import com.zalvolia.bean.Repair;
import com.zalvolia.utils.TimeUtils;

import java.util.List;

/***
 * 任务大厅adapter
 * 
 * 
 */
public class TaskHallAdapter extends CommonAdapter<Repair> {

	public TaskHallAdapter(Context context, List<Repair> datas) {
		super(context, datas, R.layout.task_hall_list_itme);
	}

	@Override
	protected void setItemViewData(final int position, ViewHolder holder,
			Repair data) {
		holder.setText(R.id.commName, data.getCommunityName());
		// Unlike MyTaskAdapter, the time shown is getStandardDates output from the raw ctime, not
		// a date from timeStamp2Date.
		holder.setText(R.id.time, TimeUtils.getStandardDates(data.getCtime()));
		// Type 0 maps to 家庭报修 with tubiao; every other value maps to 公共报修 with weix.
		if (data.getType() == 0) {
			holder.setText(R.id.type,"家庭报修");
			holder.setImageResource(R.id.img,R.drawable.tubiao);
		}else{
			holder.setText(R.id.type,"公共报修");
			holder.setImageResource(R.id.img,R.drawable.weix);
		}
	}

}
