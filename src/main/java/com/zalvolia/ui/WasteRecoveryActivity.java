/*
 * Lists recycling entries for the current community, filtered by the type passed in as the "id"
 * extra, 10 per page in a pull-to-refresh list. initView shows a progress dialog and loads page 1
 * when a network is available; otherwise it shows the empty-state layout. Pulling the header
 * reloads page 1 and replaces the adapter data, while pulling the footer requests the next page
 * and appends it. Both paths share the page counter: a header load resets it to 1, and a footer
 * load raises it first and lowers it again on failure.
 */
package com.zalvolia.ui;

import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.ab.util.AbAppUtil;
import com.ab.util.AbDialogUtil;
import com.ab.util.AbToastUtil;
import com.ab.view.pullview.AbPullToRefreshView;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zalvolia.MyPreference;
import com.zalvolia.ParentActivity;
import com.zalvolia.R;
import com.zalvolia.api.HttpApi;
import com.zalvolia.api.HttpParams;
import com.zalvolia.api.HttpRequester;
import com.zalvolia.api.OnApiResponseListener;
import com.zalvolia.bean.WasteRecovery;
import com.zalvolia.ui.adapter.WasteRecoveryAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 垃圾回收
 *
 */
public class WasteRecoveryActivity extends ParentActivity implements AbPullToRefreshView.OnHeaderRefreshListener,
AbPullToRefreshView.OnFooterLoadListener{

	private AbPullToRefreshView mAbPullToRefreshView = null;
	private ListView mListView = null;
	private RelativeLayout collect_tis;//暂无数据
	private WasteRecoveryAdapter adapter;
	/**
	 * Number of the last page requested; page 1 is the first page.
	 */
	private int page = 1;
	private List<WasteRecovery> mWasteRecovery = new ArrayList<WasteRecovery>();
	private int id=0;
	private String name="";
	@Override
	protected void setContentLayout() {
		setAbContentView(R.layout.waste_recovery_activity);  
		
		// id is sent as the type filter, and name becomes the screen title in loadHeadData.
		id= getIntent().getIntExtra("id", 0);
		name= getIntent().getStringExtra("name");
		// Looked up here, straight after the layout is set, because initView may need to show it
		// when there is no network.
		collect_tis=(RelativeLayout) findViewById(R.id.collect_tis);
	}

	@Override
	protected void loadHeadData() {
		setHeadTitleName(name);
	}

	@Override
	protected void initView() {
		mAbPullToRefreshView = (AbPullToRefreshView) findViewById(R.id.mPullRefreshView);
		mListView = (ListView) findViewById(R.id.mListView);
		if (AbAppUtil.isNetworkAvailable(getApplicationContext())) {
			AbDialogUtil.showProgressDialog(this, 0,"加载中...");
		// The response handlers use adapter, which is created in iniData, so they rely on iniData
		// having run before a reply arrives.
		HttpDatas(1);
		}else{
			collect_tis.setVisibility(View.VISIBLE);
			AbToastUtil.showToast(getApplicationContext(), "暂无网络，请检查网络");
		}
	}
	@Override
	protected void iniData() {

		mAbPullToRefreshView.setOnHeaderRefreshListener(this);
		mAbPullToRefreshView.setOnFooterLoadListener(this);
		
		 adapter = new WasteRecoveryAdapter(WasteRecoveryActivity.this, mWasteRecovery);
		 mListView.setAdapter(adapter);
	}
	private void HttpDatas(int i) {
		HttpParams params = new HttpParams();
		switch (i) {
		case 1: // 头部刷新
			  page = 1;
			//设置头部参数
			params.getHeader().setFaceCode(HttpApi.WASTERECOVERY);
			//设置请求体参数
			params.put("communityId", MyPreference.getInstance(getApplicationContext()).getCommId());
			params.put("page", page);
			params.put("limit", 10);	
			params.put("typeId", id);
			HttpRequester.requst(params, new OnApiResponseListener() {
				
				@Override
				public void onSuccess(String json) {
					System.out.println("废品回收"+json);	
					AbDialogUtil.removeDialog(WasteRecoveryActivity.this);
				
				// The response body is expected to be a JSON array of items.
				JSONArray resultBodyJsonArray = JSONObject.parseObject(json).getJSONArray("body");	
					if (mWasteRecovery.size()!=0) {
						mWasteRecovery.clear();
					}
					// The field is replaced by the parsed page, and the adapter receives it as the
					// whole data set.
					mWasteRecovery=JSONObject.parseArray(resultBodyJsonArray.toJSONString(), WasteRecovery.class);
					adapter.setDatas(mWasteRecovery);				
					mAbPullToRefreshView.onHeaderRefreshFinish();	
					// Any successful reply hides the empty-state layout, even when the array is
					// empty.
					collect_tis.setVisibility(View.GONE);
				}
				
				@Override
				public void onFail(String errMsg) {
					mAbPullToRefreshView.onHeaderRefreshFinish();
					collect_tis.setVisibility(View.VISIBLE);
					AbDialogUtil.removeDialog(WasteRecoveryActivity.this);
					AbToastUtil.showToast(getApplicationContext(),"暂无数据");
				}
			});
			break;
		case 2:// 底部加载
			// Raised before the request: after pages 1 and 2 are loaded, page is 2, so this asks
			// for page 3.
			page++;
			//设置头部参数
			params.getHeader().setFaceCode(HttpApi.WASTERECOVERY);
			//设置请求体参数
			params.put("communityId", MyPreference.getInstance(getApplicationContext()).getCommId());
			params.put("page", page);
			params.put("limit", 10);
			params.put("typeId", id);
			
			HttpRequester.requst(params, new OnApiResponseListener() {
				
				@Override
				public void onSuccess(String json) {
					System.out.println("废品回收"+json);
				JSONArray resultBodyJsonArray = JSONObject.parseObject(json).getJSONArray("body");	
				 // After a footer load this field holds only the newly fetched page, which is
				 // passed to addDatas to be appended.
				 mWasteRecovery=JSONObject.parseArray(resultBodyJsonArray.toJSONString(), WasteRecovery.class);
					adapter.addDatas(mWasteRecovery);	
					mAbPullToRefreshView.onFooterLoadFinish();
				}
				
				@Override
				public void onFail(String errMsg) {
					// Undoes the increment so the next footer pull asks for the same page again:
					// page drops from 3 back to 2, so the retry requests 3.
					page --;
					AbToastUtil.showToast(getApplicationContext(),"没有更多了");	
					mAbPullToRefreshView.onFooterLoadFinish();
				}
			});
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
