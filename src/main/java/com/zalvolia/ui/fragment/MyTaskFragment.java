/*
 * Lists the user's tasks for the stored community from the MYTASKLIST API in a pull-to-refresh
 * list, and opens TaskDetailsActivity with the tapped task's rid. A header pull, the first view
 * creation and a resume after HttpApi.refreshMyTasks is set each reload page 1. A footer pull
 * fetches the next page and appends it. The bean list is kept in step with the adapter's rows,
 * because the row click reads bean by position. The page counter is raised before a next-page
 * request and lowered again if that request fails.
 */
package com.zalvolia.ui.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.ab.fragment.AbFragment;
import com.ab.util.AbAppUtil;
import com.ab.util.AbToastUtil;
import com.ab.view.pullview.AbPullToRefreshView;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zalvolia.MyPreference;
import com.zalvolia.R;
import com.zalvolia.api.HttpApi;
import com.zalvolia.api.HttpParams;
import com.zalvolia.api.HttpRequester;
import com.zalvolia.api.OnApiResponseListener;
import com.zalvolia.bean.Repair;
import com.zalvolia.bean.ResponseHeader;
import com.zalvolia.ui.TaskDetailsActivity;
import com.zalvolia.ui.adapter.MyTaskAdapter;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("NewApi")
public class MyTaskFragment extends AbFragment implements AbPullToRefreshView.OnFooterLoadListener, AbPullToRefreshView.OnHeaderRefreshListener {
	private AbPullToRefreshView mAbPullToRefreshView = null;
	private ListView mListView = null;
	private int page = 1;
	private MyTaskAdapter adapter;
	/**
	 * Every row currently shown, in adapter order; the click handler indexes it by list position.
	 */
	private List<Repair> bean = new ArrayList<Repair>();
	/**
	 * Holds only the rows of the latest next-page response before they are added to bean and the
	 * adapter.
	 */
	private List<Repair> beans = new ArrayList<Repair>();
	private RelativeLayout collect_tis;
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
		collect_tis = (RelativeLayout) view.findViewById(R.id.collect_tis);
		// The first load starts here, after collect_tis is found, because the no-network branch
		// shows that tip.
		if (AbAppUtil.isNetworkAvailable(getActivity())) {
			HttpDatas(1);
		} else {
			AbToastUtil.showToast(getActivity(), "暂无网络请检查网络");
			collect_tis.setVisibility(View.VISIBLE);
		}
	}

	private void Listener() {
		this.mAbPullToRefreshView.setOnHeaderRefreshListener(this);
		this.mAbPullToRefreshView.setOnFooterLoadListener(this);
	}

	private void iniData() {
		adapter = new MyTaskAdapter(getActivity(), bean);
		mListView.setAdapter(adapter);
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Bundle b = new Bundle();
				// The tapped task's rid goes under the key "id"; this relies on bean matching the
				// adapter row for row.
				b.putInt("id", bean.get(position).getRid());
				nextActivity(TaskDetailsActivity.class, b);
			}
		});

	}

	@Override
	public void onHeaderRefresh(AbPullToRefreshView view) {
		HttpDatas(1);
	}

	@Override
	public void onFooterLoad(AbPullToRefreshView view) {
		HttpDatas(2);
	}
	
	

	/**
	 * Sends one page request: an i of 1 reloads page 1 and replaces the rows, 2 fetches page + 1
	 * and appends it, and other values do nothing. No limit parameter is sent, so the server
	 * decides the page size.
	 */
	private void HttpDatas(final int i) {
		HttpParams params = new HttpParams();
		switch (i) {
		case 1:
			page = 1;
			params.getHeader().setFaceCode(HttpApi.MYTASKLIST);
			params.put("communityId", MyPreference.getInstance(getActivity()).getCommId());// 社区ｉｄ
			params.put("page", page);
			HttpRequester.requst(params, new OnApiResponseListener() {
				@Override
				public void onSuccess(String json) {
					JSONObject resultJsonObject = JSONObject.parseObject(json);
					JSONObject resultHeadJsonObject = resultJsonObject.getJSONObject("head");
					ResponseHeader responseHeader = JSONObject.parseObject(resultHeadJsonObject.toJSONString(), ResponseHeader.class);
					MyPreference.Time = responseHeader.getServerTime();
					// The tasks are the rds array inside the body object.
					JSONArray jsonArray = resultJsonObject.getJSONObject("body").getJSONArray("rds");
					if (bean.size() != 0) {
						bean.clear();
					}
					// bean is replaced by the parsed list and that same list is handed to the
					// adapter, so later appends to bean go to the new list.
					bean = JSONObject.parseArray(jsonArray.toJSONString(), Repair.class);
					adapter.setDatas(bean);
					collect_tis.setVisibility(View.GONE);
					mAbPullToRefreshView.onHeaderRefreshFinish();
				}

				@Override
				public void onFail(String errMsg) {
					// A failed refresh empties bean and the rows, shows the tip and a no-tasks toast.
					bean.clear();
					adapter.setDatas(bean);
					collect_tis.setVisibility(View.VISIBLE);
					AbToastUtil.showToast(getActivity(), "您还没有任务");
					mAbPullToRefreshView.onHeaderRefreshFinish();
				}
			});
			break;
		case 2:
			// Example: with page 2 loaded, a footer pull asks for page 3; on failure page drops
			// back to 2 and a no-more toast is shown.
			page = page + 1;
			params.getHeader().setFaceCode(HttpApi.MYTASKLIST);
			params.put("communityId", MyPreference.getInstance(getActivity()).getCommId());// 社区ｉｄ
			params.put("page", page);
			HttpRequester.requst(params, new OnApiResponseListener() {
				@Override
				public void onSuccess(String json) {
					JSONObject resultJsonObject = JSONObject.parseObject(json);
					JSONObject resultHeadJsonObject = resultJsonObject.getJSONObject("head");
					ResponseHeader responseHeader = JSONObject.parseObject(resultHeadJsonObject.toJSONString(), ResponseHeader.class);
					MyPreference.Time = responseHeader.getServerTime();
					JSONArray jsonArray = resultJsonObject.getJSONObject("body").getJSONArray("rds");
					if (beans.size() != 0) {
						beans.clear();
					}
					beans = JSONObject.parseArray(jsonArray.toJSONString(), Repair.class);
					adapter.addDatas(beans);
					// Keeps bean in step with the appended rows so a tap on a new row finds its
					// task.
					bean.addAll(beans);
					collect_tis.setVisibility(View.GONE);
					mAbPullToRefreshView.onFooterLoadFinish();
				}

				@Override
				public void onFail(String errMsg) {
					AbToastUtil.showToast(getActivity(), "没有更多了");
					page = page - 1;
					mAbPullToRefreshView.onFooterLoadFinish();
				}
			});
			break;
		default:
			break;
		}
	}
	
	/**
	 * Starts next from the host activity with an explicit intent; extras are attached only when b
	 * is not null.
	 */
	public void nextActivity(Class<?> next, Bundle b) {
		Intent intent = new Intent();
		intent.setClass(getActivity(), next);
		if (b != null)
			intent.putExtras(b);
		getActivity().startActivity(intent);
	}
//判断是否要刷新页面
	@Override
	public void onResume() {
		super.onResume();
		// HttpApi.refreshMyTasks is a shared static flag; 1 asks for a page-1 reload on resume, and
		// it is set back to 0 so the reload happens once per request.
		if (HttpApi.refreshMyTasks == 1) {
			HttpDatas(1);
			HttpApi.refreshMyTasks = 0;
		}
	}
}
