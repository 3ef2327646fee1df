/*
 * Binds a list of Entry items to rows of the complain_list_itme layout through CommonAdapter; the
 * item binding below writes nothing to the row.
 */
package com.zalvolia.ui.adapter;

import android.content.Context;

import com.zalvolia.R;
import com.zalvolia.bean.Entry;

import java.util.List;

/**
 * 收到的投诉列表
 *
 */
public class ComplainListAdapter extends CommonAdapter<Entry> {

	public ComplainListAdapter(Context context, List<Entry> datas) {
		super(context, datas, R.layout.complain_list_itme);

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
