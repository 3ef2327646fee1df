package com.zalvolia.view;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.zalvolia.R;
import com.zalvolia.bean.Age;

import java.util.ArrayList;
import java.util.List;

/**
 * 下拉菜单：把名称列表放进container里（布局中紧挨在anchor这条线下方），选中后收起
 */
public class MenuHelper {
	private Context context;
	private LinearLayout anchor;
	private OnMenuClick onMenuClick;
	private List<Age> list;
	private LinearLayout container;

	public MenuHelper(Context context, LinearLayout anchor, OnMenuClick onMenuClick, List<Age> list,
			LinearLayout container) {
		this.context = context;
		this.anchor = anchor;
		this.onMenuClick = onMenuClick;
		this.list = list;
		this.container = container;
	}

	/**
	 * 显示菜单
	 */
	public void showMenu() {
		List<String> names = new ArrayList<String>();
		for (Age item : list) {
			names.add(item.getName());
		}
		ListView listView = new ListView(context);
		listView.setAdapter(new ArrayAdapter<String>(context, R.layout.item_text, R.id.textView, names));
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				onMenuClick.onPopupMenuClick(position);
				closeMenu();
			}
		});
		container.removeAllViews();
		container.addView(listView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));
		container.setVisibility(View.VISIBLE);
	}

	/**
	 * 收起菜单
	 */
	private void closeMenu() {
		container.removeAllViews();
		container.setVisibility(View.GONE);
	}
}
