/*
 * Shows a pull-to-refresh list for a type passed in the fragment arguments. newInstance stores the
 * type, and onCreateView reads it back and shows it in a toast. Listener fills the list with five
 * Entry objects titled "d" and makes every row open TaskOrderActivity. Refresh and load-more only
 * end their animations.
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
import com.ab.util.AbToastUtil;
import com.ab.view.pullview.AbPullToRefreshView;
import com.zalvolia.MyPreference;
import com.zalvolia.R;
import com.zalvolia.bean.Entry;
import com.zalvolia.ui.TaskOrderActivity;
import com.zalvolia.ui.adapter.ComplainListAdapter;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("NewApi")
public class ComplainListFragment extends AbFragment implements
		AbPullToRefreshView.OnFooterLoadListener, AbPullToRefreshView.OnHeaderRefreshListener {
	private AbPullToRefreshView mAbPullToRefreshView = null;
	private ListView mListView = null;
	private ComplainListAdapter adapter;
	private List<Entry> bean=new ArrayList<Entry>();
	private String type = "";
	
	// 接收类型
	public static ComplainListFragment newInstance(String back_id) {
		ComplainListFragment newFragment = new ComplainListFragment();
		Bundle bundle = new Bundle();
		bundle.putString("type", back_id);
		newFragment.setArguments(bundle);
		return newFragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		Bundle bundle = getArguments();
		// getArguments() is null if the fragment was built without newInstance, and this line
		// would then throw.
		type = bundle.getString("type");
		AbToastUtil.showToast(getActivity(), type);
		View view = inflater.inflate(R.layout.task_hall_list, null);
		iniView(view);
		iniData();
		Listener();
		return view;
	}

	private void iniView(View view) {
		mAbPullToRefreshView = (AbPullToRefreshView) view
				.findViewById(R.id.mPullRefreshView);
		mListView = (ListView) view.findViewById(R.id.mListView);
	
	}

	private void Listener() {
		//刷新监听
		mAbPullToRefreshView.setOnHeaderRefreshListener(this);
		mAbPullToRefreshView.setOnFooterLoadListener(this);
		
		Entry e=new Entry();
		e.setTitle("d");
		Entry e1=new Entry();
		e1.setTitle("d");
		Entry e2=new Entry();
		e2.setTitle("d");
		Entry e3=new Entry();
		e3.setTitle("d");
		Entry e4=new Entry();
		e4.setTitle("d");
		// Clearing first keeps the list at five entries when the view is created again.
		bean.clear();
		bean.add(e);
		bean.add(e1);
		bean.add(e2);
		bean.add(e3);
		bean.add(e4);
		adapter=new ComplainListAdapter(getActivity(), bean);
		mListView.setAdapter(adapter);
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				// The tapped position is ignored, so every row opens the same activity with no
				// extras.
				MyPreference.getInstance(getActivity()).nextActivity(
						TaskOrderActivity.class, null);
			}
		});
	}

	private void iniData() {

	}

	@Override
	public void onHeaderRefresh(AbPullToRefreshView view) {
		// Ends the header animation right away without reloading, so the list stays the same.
		mAbPullToRefreshView.onHeaderRefreshFinish();
	}

	@Override
	public void onFooterLoad(AbPullToRefreshView view) {
		// Ends the footer animation right away and appends nothing to the list.
		mAbPullToRefreshView.onFooterLoadFinish();
	}
}
