/*
 * Shows repair records in a pull-to-refresh list, loading them from the server one page at a time.
 * On creation, iniView either shows a progress dialog and requests page 1 or, without a network,
 * shows a toast and the tip layout. Pulling the header calls HttpDatas(1), which resets the page
 * to 1 and replaces the list. Pulling the footer calls HttpDatas(2), which requests the next page
 * and appends it. Both paths share the page counter, the adapter and the tip view. Every
 * successful response also stores the server time in MyPreference.Time.
 */
package com.zalvolia.ui.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.ab.fragment.AbFragment;
import com.ab.util.AbAppUtil;
import com.ab.util.AbDialogUtil;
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
import com.zalvolia.ui.adapter.TaskHallAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：任务大厅列表界面，显示报事列表.
 * 
 */
@SuppressLint("NewApi")
public class TaskHallFragment extends AbFragment implements
		AbPullToRefreshView.OnFooterLoadListener,
		AbPullToRefreshView.OnHeaderRefreshListener {
	// 下拉刷新的控件
	private AbPullToRefreshView mAbPullToRefreshView = null;
	/**
	 * The list is given its adapter in iniData, which runs after iniView has already sent the
	 * first request, so that request's success callback relies on the adapter existing by the time
	 * it runs.
	 */
	private ListView mListView = null;
	private TaskHallAdapter adapter;
	/**
	 * bean holds the records from the latest refresh, and beans holds only the most recently
	 * loaded extra page.
	 */
	private List<Repair> bean = new ArrayList<Repair>();
	private List<Repair> beans = new ArrayList<Repair>();
	/**
	 * The number of the last page requested; it starts at 1 and is rolled back when loading the
	 * next page fails.
	 */
	private int page = 1;
	private RelativeLayout collect_tis;// 提示信息

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.task_hall_list, null);
		iniView(view);
		iniData();
		Listener();
		return view;
	}

	/**
	 * 功能：初始化View.
	 * 
	 * @param view
	 */
	private void iniView(View view) {
		mAbPullToRefreshView = (AbPullToRefreshView) view
				.findViewById(R.id.mPullRefreshView);
		mListView = (ListView) view.findViewById(R.id.mListView);
		collect_tis = (RelativeLayout) view.findViewById(R.id.collect_tis);

		if (AbAppUtil.isNetworkAvailable(getActivity())) {/* 有网络的情况 */
			AbDialogUtil.showProgressDialog(getActivity(), 0, "加载中...");
			HttpDatas(1);
		} else {
			AbToastUtil.showToast(getActivity(), "暂无网络请检查网络");
			collect_tis.setVisibility(View.VISIBLE);
		}

	}


	/**
	 * 功能：初始化监听器.
	 */
	private void Listener() {
		// 设置下拉刷新监听器
		mAbPullToRefreshView.setOnHeaderRefreshListener(this);
		// 设置滚动更新监听器
		mAbPullToRefreshView.setOnFooterLoadListener(this);

	}
	
	private void iniData() {
		adapter = new TaskHallAdapter(getActivity(), bean);
		mListView.setAdapter(adapter);
	}
	
	
	 /**
	 * 功能：访问服务器数据
	 * @param type (1:刷新，2：加载)
	 */
	private void HttpDatas(int type) {
		 HttpParams  params= new  HttpParams ();
		 
		 // Type 1 restarts from page 1, and type 2 moves to the next page; any other value sends
		 // no request.
		 switch (type) {
		case 1://刷新
			page = 1;
			params.getHeader().setFaceCode(HttpApi.REPAIRLIST);
			params.put("communityId", MyPreference.getInstance(getActivity()).getCommId());
			params.put("page", page);
	 		HttpRequester.requst(params, new OnApiResponseListener(){
				
				@Override
				public void onSuccess(String json) {
					AbDialogUtil.removeDialog(getActivity());
					
					JSONObject resultJsonObject = JSONObject.parseObject(json);
		 			JSONObject resultHeadJsonObject=resultJsonObject.getJSONObject("head");
		 			ResponseHeader  responseHeader  =JSONObject.parseObject(resultHeadJsonObject.toJSONString(), ResponseHeader.class);
		 			// The server time from the response head is kept in a static field so that
		 			// TimeUtils.getStandardDates can measure elapsed time against the server clock
		 			// rather than the device clock.
		 			MyPreference.Time = responseHeader.getServerTime();
		 			
	 			    // The records are read from the rds array inside the body object.
	 			    JSONArray jsonArray=resultJsonObject.getJSONObject("body").getJSONArray("rds");
	 			    if(bean.size()!=0)
	 			    {
	 			    	bean.clear();
	 			    }
	 			    // The list is replaced with a freshly parsed one and passed to the adapter
	 			    // with setDatas, so a refresh discards earlier pages instead of appending to
	 			    // them.
	 			    bean = JSONObject.parseArray(jsonArray.toJSONString(), Repair.class);
	 			    adapter.setDatas(bean);
	 			    collect_tis.setVisibility(View.GONE);
	 			   // This ends the header's refreshing state; both the success and failure paths
	 			   // call it, so the header never stays stuck while refreshing.
	 			   mAbPullToRefreshView.onHeaderRefreshFinish();
			  
					
				}
				
				@Override
				public void onFail(String errMsg) {
					// On a failed refresh the list is emptied, and the tip layout is shown
					// together with the server's error message.
					bean.clear();
					collect_tis.setVisibility(View.VISIBLE);
					AbDialogUtil.removeDialog(getActivity());
					AbToastUtil.showToast(getActivity(), errMsg);
					mAbPullToRefreshView.onHeaderRefreshFinish();
				}
				 
			 });
			break;
		case 2://加载
			page++;
			params.getHeader().setFaceCode(HttpApi.REPAIRLIST);
			params.put("communityId", MyPreference.getInstance(getActivity()).getCommId());
			params.put("page", page);
			HttpRequester.requst(params, new OnApiResponseListener() {
	
				@Override
				public void onSuccess(String json) {
					JSONObject resultJsonObject = JSONObject.parseObject(json);
		 			JSONObject resultHeadJsonObject=resultJsonObject.getJSONObject("head");
		 			ResponseHeader  responseHeader  =JSONObject.parseObject(resultHeadJsonObject.toJSONString(), ResponseHeader.class);
		 			MyPreference.Time = responseHeader.getServerTime();
		 			
	 			    JSONArray jsonArray=resultJsonObject.getJSONObject("body").getJSONArray("rds");
	 			    if(beans.size()!=0)
	 			    {
	 			    	beans.clear();
	 			    }
	 			    beans = JSONObject.parseArray(jsonArray.toJSONString(), Repair.class);
	 			    // addDatas appends the new page after the rows already shown, unlike setDatas
	 			    // on refresh.
	 			    adapter.addDatas(beans);
	 			   collect_tis.setVisibility(View.GONE);
	 			   mAbPullToRefreshView.onFooterLoadFinish();
			  
				}
	
				@Override
				public void onFail(String errMsg) {
					// Any failure while loading more is reported as having no more data. The page
					// is then stepped back, so with page 3 shown, a failed request for page 4
					// leaves page at 3 and the next footer pull asks for page 4 again.
					AbToastUtil.showToast(getActivity(), "没有更多了");
					page--;
					mAbPullToRefreshView.onFooterLoadFinish();
				}
			});
			break;

		default:
			break;
		}		
	}
	
	@Override
	public void onHeaderRefresh(AbPullToRefreshView view) {
		HttpDatas(1);
	}


	@Override
	public void onFooterLoad(AbPullToRefreshView view) {
		HttpDatas(2);
	}

}
