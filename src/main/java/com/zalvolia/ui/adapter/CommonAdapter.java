package com.zalvolia.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 通用Adapter，子类只需在setItemViewData中给每一行设置数据
 */
public abstract class CommonAdapter<T> extends BaseAdapter {

	protected Context context;
	private List<T> datas;
	private int layoutId;

	/**
	 * The given list is kept as it is, so the caller's later edits to it show in the rows.
	 */
	public CommonAdapter(Context context, List<T> datas, int layoutId) {
		this.context = context;
		this.datas = datas;
		this.layoutId = layoutId;
	}

	@Override
	public int getCount() {
		return datas.size();
	}

	@Override
	public T getItem(int position) {
		return datas.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = ViewHolder.getHolder(context, layoutId, position,
				convertView, parent);
		setItemViewData(position, holder, getItem(position));
		return holder.getParentView();
	}

	/**
	 * 设置每一行的数据
	 */
	protected abstract void setItemViewData(int position, ViewHolder holder,
			T data);

	/**
	 * 替换全部数据。The adapter keeps its own copy, so the caller's list stays apart from the rows.
	 */
	public void setDatas(List<T> datas) {
		this.datas = new ArrayList<T>(datas);
		notifyDataSetChanged();
	}

	/**
	 * 追加数据。A new list is built, so neither the caller's list nor the constructor's list grows.
	 */
	public void addDatas(List<T> datas) {
		List<T> list = new ArrayList<T>(this.datas);
		list.addAll(datas);
		this.datas = list;
		notifyDataSetChanged();
	}
}
