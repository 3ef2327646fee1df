/*
 * Binds a list of Entry items to rows of the task_transmit_list_itme layout through CommonAdapter;
 * the item binding below writes nothing to the row.
 */
package com.zalvolia.ui.adapter;

import android.content.Context;

import com.zalvolia.R;
import com.zalvolia.bean.Entry;

import java.util.List;

/***
 * 转派中工单adapter
 * 
 * 
 */
public class TaskTransmitAdapter extends CommonAdapter<Entry> {

	public TaskTransmitAdapter(Context context, List<Entry> datas) {
		super(context, datas, R.layout.task_transmit_list_itme);
	}

	/**
	 * With an empty body, each row keeps its layout's default content, and the Entry is never
	 * read.
	 */
	@Override
	protected void setItemViewData(final int position, ViewHolder holder,
			Entry data) {

	}

}
