/*
 * Shows the user's collected records for the stored community in a pull-to-refresh list, fetched
 * ten per page from the COLLECTINGRECORDS API. A header pull, a content-change notification and
 * the first view creation each load page 1 and replace the adapter's rows. A footer pull asks for
 * the next page and appends it. Both paths share the page counter: a page-1 load resets it, and a
 * next-page load raises it before the request and lowers it again if the request fails. Each
 * successful response also copies the server time from its head into MyPreference.Time.
 */
package com.zalvolia.ui.fragment;

import android.annotation.SuppressLint;
import android.database.ContentObserver;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.zalvolia.bean.CollectingRecords;
import com.zalvolia.bean.ResponseHeader;
import com.zalvolia.ui.adapter.MyCollectingAdapter;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("NewApi")
public class MyCollectingFragment extends AbFragment implements AbPullToRefreshView.OnFooterLoadListener,AbPullToRefreshView.OnHeaderRefreshListener {
	private  MyCollectingAdapter adapter;
	private AbPullToRefreshView mAbPullToRefreshView;
	private ListView mListView;
	private RelativeLayout collect_tis;
	/**
	 * Last page requested; every page-1 load resets it to 1.
	 */
	public int page = 1;
	
	/**
	 * Rows shown after a page-1 load; each success replaces this list with the newly parsed one
	 * instead of refilling it.
	 */
	List<CollectingRecords> mRecords = new ArrayList<CollectingRecords>();
	/**
	 * Kept so onDestroyView can unregister the same observer that iniData registered.
	 */
	private ContentObserver observer;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.my_collecting, null);
		// Without a network only a toast is shown and no first load is made; the views are still
		// set up below, so a later pull can still load.
		if (AbAppUtil.isNetworkAvailable(getActivity())) {
			HttpDatas(1);
		} else {
			AbToastUtil.showToast(getActivity(), "\u93c6\u509b\u68e4\u7f03\u6220\u7cb6\u951b\u5c83\ue1ec\u59ab\ufffd\u93cc\u30e7\u7d89\u7f01\ufffd");
		}
		iniView(view);
		iniData();
		Listener();
		return view;
	}

	private void iniView(View view) {
		this.mAbPullToRefreshView = (AbPullToRefreshView) view.findViewById(R.id.mPullRefreshView);
		this.mListView = (ListView) view.findViewById(R.id.mListView);
		collect_tis = (RelativeLayout) view.findViewById(R.id.collect_tis);
        
	}

	/**
	 * A header pull reloads page 1 and a footer pull loads the next page, through onHeaderRefresh
	 * and onFooterLoad.
	 */
	private void Listener() {
		this.mAbPullToRefreshView.setOnHeaderRefreshListener(this);
		this.mAbPullToRefreshView.setOnFooterLoadListener(this);
	}

	@SuppressLint("NewApi")
	private void iniData() {
		Uri uri = Uri.parse("content://dateChange2");
		// The true flag also matches URIs under this one, and any notification reloads page 1. The
		// Handler created here runs onChange on the main thread, since onCreateView runs there. It is
		// unregistered when the view is destroyed.
		getActivity().getContentResolver().registerContentObserver(uri, true, observer = new ContentObserver(new Handler()) {
			public void onChange(boolean selfChange) {
				super.onChange(selfChange);
					HttpDatas(1);
			}
		});
		
		// The adapter starts on the empty mRecords list; responses then hand it new rows through
		// setDatas or addDatas.
		adapter=new MyCollectingAdapter(getActivity(), mRecords);
		this.mListView.setAdapter(adapter);

		

	}
	
	 /**
	  * Sends one page request for i: 1 reloads the first page and replaces the rows, 2 fetches the
	  * following page and appends it, and any other value does nothing. Both cases send
	  * communityId, page and a limit of 10.
	  */
	 @SuppressLint("NewApi")  
		   private void HttpDatas(final int i) {
			//请求收藏服务请求
				HttpParams params = new HttpParams();
				switch (i) {
				
				case 1:
					page=1;
					params.getHeader().setFaceCode(HttpApi.COLLECTINGRECORDS);
					params.put("communityId", MyPreference.getInstance(getActivity()).getCommId());//社区ｉｄ
					params.put("page", page);  //查看的第几页
					params.put("limit", 10);   //查看的每页多少
					HttpRequester.requst(params, new OnApiResponseListener() {
						@Override
						public void onSuccess(String json) {
							System.out.println("\u951f\u65a4\u62f7\u951f\u65a4\u62f7\u951f\u65a4\u62f7\u53f2" +json);
							// The response holds a head object, read as ResponseHeader for its
							// server time, and a body array of records.
							JSONObject resultJsonObject = JSONObject.parseObject(json);
							JSONObject resultHeadJsonObject = resultJsonObject.getJSONObject("head");
							ResponseHeader responseHeader = JSONObject.parseObject(resultHeadJsonObject.toJSONString(), ResponseHeader.class);
							MyPreference.Time=responseHeader.getServerTime();
							JSONArray jsonArray = resultJsonObject.getJSONArray("body");
                             
							if(mRecords.size()!=0){
								mRecords.clear();
								 }
							mRecords =  JSONObject.parseArray(jsonArray.toJSONString(), CollectingRecords.class);
							adapter.setDatas(mRecords);
							
							// A successful first page hides the collect_tis tip view; only a
							// failed first page shows it.
							collect_tis.setVisibility(View.GONE);
							//收藏服务完成
							mAbPullToRefreshView.onHeaderRefreshFinish();
						}
						@Override
						public void onFail(String errMsg) {
							mAbPullToRefreshView.onHeaderRefreshFinish();
							collect_tis.setVisibility(View.VISIBLE);
						}
					});
					break;
				case 2:
					// Example: after page 2 has loaded, a footer pull requests page 3; if that
					// fails, onFail sets page back to 2, so the next pull asks for 3 again.
					page=page + 1;
					params.getHeader().setFaceCode(HttpApi.COLLECTINGRECORDS);
					params.put("communityId", MyPreference.getInstance(getActivity()).getCommId());//社区ｉｄ
					params.put("page", page);  //查看的第几页
					params.put("limit", 10);   //查看的每页多少
					HttpRequester.requst(params, new OnApiResponseListener() {
						@Override
						public void onSuccess(String json) {
							JSONObject resultJsonObject = JSONObject.parseObject(json);
							JSONObject resultHeadJsonObject = resultJsonObject.getJSONObject("head");
							ResponseHeader responseHeader = JSONObject.parseObject(resultHeadJsonObject.toJSONString(), ResponseHeader.class);
							MyPreference.Time=responseHeader.getServerTime();
							JSONArray jsonArray = resultJsonObject.getJSONArray("body");
							// Appended records go only to the adapter; mRecords is not updated.
							adapter.addDatas(JSONObject.parseArray(jsonArray.toJSONString(), CollectingRecords.class));
							
							mAbPullToRefreshView.onFooterLoadFinish();
						}

						@Override
						public void onFail(String errMsg) {
							AbToastUtil.showToast(getActivity(), "\u5a0c\u2103\u6e41\u93c7\u6751\ue63f\u93c1\u7248\u5d41");
							page=page-1;
							mAbPullToRefreshView.onFooterLoadFinish();
						}
					});
					break;
				default:
					break;
				}
			}
		@Override
		public void onDestroyView() {
			// Unregisters before super so the observer registered in iniData stops reloading once
			// the view is gone.
			getActivity().getContentResolver().unregisterContentObserver(observer);
			super.onDestroyView();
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
