/*
 * Binds Entry items to task_order_list_itme rows. The only view touched is task_assess, whose text
 * is drawn underlined and which shows a 查看评价 toast when tapped. No field of the Entry is read.
 */
package com.zalvolia.ui.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import com.ab.util.AbToastUtil;
import com.zalvolia.R;
import com.zalvolia.bean.Entry;

import java.util.List;

/***
 * 接收中的工单adapter
 * 
 * 
 */
public class TaskOrderAdapter extends CommonAdapter<Entry> {

	public TaskOrderAdapter(Context context, List<Entry> datas) {
		super(context, datas, R.layout.task_order_list_itme);
	}

	@Override
	protected void setItemViewData(final int position, ViewHolder holder,
			Entry data) {
		TextView task_assess = holder.getItemView(R.id.task_assess);
		// setFlags replaces every paint flag with the underline flag alone, which is why
		// anti-aliasing has to be turned back on right after.
		task_assess.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		task_assess.getPaint().setAntiAlias(true);// 抗锯齿
		task_assess.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				AbToastUtil.showToast(context, "查看评价");
			}
		});
	}

}
