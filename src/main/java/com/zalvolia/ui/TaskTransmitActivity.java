/*
 * Shows the forwarding centre: a pull-to-refresh list filled with four placeholder entries, where
 * tapping any row opens the forward-description screen. Both refresh callbacks end their animation
 * at once without loading anything, so the list content stays as iniData built it.
 */
package com.zalvolia.ui;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.ab.view.pullview.AbPullToRefreshView;
import com.zalvolia.ParentActivity;
import com.zalvolia.R;
import com.zalvolia.bean.Entry;
import com.zalvolia.ui.adapter.TaskTransmitAdapter;

import java.util.ArrayList;
import java.util.List;

public class TaskTransmitActivity extends ParentActivity implements
		AbPullToRefreshView.OnFooterLoadListener, AbPullToRefreshView.OnHeaderRefreshListener {

	private AbPullToRefreshView mAbPullToRefreshView = null;
	private ListView mListView = null;
	private TaskTransmitAdapter adapter;
	private List<Entry> bean = new ArrayList<Entry>();


	@Override
	protected void setContentLayout() {
		setAbContentView(R.layout.task_transmit_list);
	}

	@Override
	protected void loadHeadData() {
		setHeadTitleName("转发中心");
	}

	@Override
	protected void initView() {
		mAbPullToRefreshView = (AbPullToRefreshView) findViewById(R.id.mPullRefreshView);
		mListView = (ListView) findViewById(R.id.mListView);
	}

	@Override
	protected void iniData() {
		// The listeners are registered in iniData, which uses the refresh view that initView
		// looked up.
		mAbPullToRefreshView.setOnHeaderRefreshListener(this);
		mAbPullToRefreshView.setOnFooterLoadListener(this);

		for (int i = 0; i < 4; i++) {
			Entry e = new Entry();
			e.setTitle("d" + i);
			bean.add(e);
		}

		adapter = new TaskTransmitAdapter(context, bean);
		mListView.setAdapter(adapter);
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Every row leads to the same screen and passes no extras, so the position is not
				// used.
				nextActivity(TransmitDescribeActivity.class,null);
			}
		});
	}

	@Override
	public void onHeaderRefresh(AbPullToRefreshView view) {
		
		// Must be called to stop the header spinner; here it is called immediately because nothing
		// is fetched.
		mAbPullToRefreshView.onHeaderRefreshFinish();
	}

	@Override
	public void onFooterLoad(AbPullToRefreshView view) {
		
		mAbPullToRefreshView.onFooterLoadFinish();
	}

}
