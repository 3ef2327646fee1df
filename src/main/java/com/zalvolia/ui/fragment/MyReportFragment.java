/*
 * Shows a pull-to-refresh list backed by five local Entry objects, each titled "d", with no
 * network loading. Header and footer pulls only end their animations at once, and tapping any row
 * opens CallDetailedActivity with no extras.
 */
package com.zalvolia.ui.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.ab.fragment.AbFragment;
import com.ab.view.pullview.AbPullToRefreshView;
import com.zalvolia.MyPreference;
import com.zalvolia.R;
import com.zalvolia.bean.Entry;
import com.zalvolia.ui.CallDetailedActivity;
import com.zalvolia.ui.adapter.MyReportAdapter;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("NewApi")
public class MyReportFragment extends AbFragment implements AbPullToRefreshView.OnFooterLoadListener,AbPullToRefreshView.OnHeaderRefreshListener {
	private AbPullToRefreshView mAbPullToRefreshView = null;
	private ListView mListView = null ;
	private MyReportAdapter adapter;
     private List<Entry>  bean = new ArrayList<Entry>();
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.task_hall_list, null);
		iniView(view);
		iniData();
		Listener();
		return view;
	}
	private void iniView(View view) {
		this.mAbPullToRefreshView = (AbPullToRefreshView) view.findViewById(R.id.mPullRefreshView);
		this.mListView = (ListView) view.findViewById(R.id.mListView);
		
	}
	/**
	 * Besides wiring the pull listeners, this fills bean and sets the adapter; bean is cleared
	 * first because the list field outlives the view, so a second view creation would otherwise
	 * show ten rows.
	 */
	private void Listener() {
		this.mAbPullToRefreshView.setOnHeaderRefreshListener(this);
		this.mAbPullToRefreshView.setOnFooterLoadListener(this);
		Entry e =new Entry();
		e.setTitle("d");
		Entry e1 =new Entry();
		e1.setTitle("d");
		Entry e2 =new Entry();
		e2.setTitle("d");
		Entry e3 =new Entry();
		e3.setTitle("d");
		Entry e4 =new Entry();
		e4.setTitle("d");
		bean.clear();
		bean.add(e);
		bean.add(e1);
		bean.add(e2);
		bean.add(e3);
		bean.add(e4);
		adapter = new MyReportAdapter(getActivity(), bean );
		mListView.setAdapter(adapter);
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The tapped position is not used; every row opens the same screen through
				// MyPreference.nextActivity.
				MyPreference.getInstance(getActivity()).nextActivity(CallDetailedActivity.class, null);
			}
		});
		
		
	}
	/**
	 * Empty; the list data is set up in Listener instead.
	 */
	private void iniData() {
		
	}
	@Override
	public void onHeaderRefresh(AbPullToRefreshView view) {
		// Ends the header animation straight away, since there is nothing to reload.
		mAbPullToRefreshView.onHeaderRefreshFinish();
	}
	@Override
	public void onFooterLoad(AbPullToRefreshView view) {
		mAbPullToRefreshView.onFooterLoadFinish();
	}

	
	
	
}
