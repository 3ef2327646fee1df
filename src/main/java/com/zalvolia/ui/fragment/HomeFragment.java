/*
 * Builds a home screen with four fixed shortcut images, up to eight menu tiles filled from a menu
 * list cached as JSON in preferences, and an advertisement carousel loaded from the network.
 * onCreateView reads the cached menus and, when online with a stored token, copies the token and
 * property id into HttpApi's static fields. It then binds the views, fills the tiles, attaches
 * listeners and requests the carousel data. Shortcuts and tiles share one click dispatcher, and
 * tile clicks go through SetRouter, which turns each menu entry's router code into a target
 * activity and its extras. Menus and mAdvertisement are the shared state: each is indexed by tile
 * slot or carousel position respectively.
 */
package com.zalvolia.ui.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ab.fragment.AbFragment;
import com.ab.image.AbImageLoader;
import com.ab.util.AbAppUtil;
import com.ab.util.AbToastUtil;
import com.ab.view.sliding.AbSlidingPlayView;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zalvolia.MyPreference;
import com.zalvolia.R;
import com.zalvolia.api.HttpApi;
import com.zalvolia.api.HttpParams;
import com.zalvolia.api.HttpRequester;
import com.zalvolia.api.OnApiResponseListener;
import com.zalvolia.bean.advertisement;
import com.zalvolia.bean.menus;
import com.zalvolia.ui.AgreementWeActivity;
import com.zalvolia.ui.CollectingActivity;
import com.zalvolia.ui.DetailsWebView;
import com.zalvolia.ui.TaskHallActivity;
import com.zalvolia.ui.WasteRecoveryActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements View.OnClickListener so one onClick method handles both the four shortcut images and
 * the eight menu tile containers.
 */
@SuppressLint("NewApi") public class HomeFragment extends AbFragment implements View.OnClickListener{
	
	 private ImageView mHome_assignment,mHome_complain,mHome_routing_inspection,mHome_manage;
	 private ImageView mImg;
	 /**
	  * Tile containers in slot order: slot k shows Menus entry k, in the order rope, express,
	  * cleaning, maintenance, maintain, laundry, nanny, waste.
	  */
	 private RelativeLayout mRope_re,mExpress_re,mCleaning_re,mMaintenance_re,mMaintain_re,mLaundry_re,mNanny_re,mWaste_re;
	 /**
	  * Ads indexed by carousel position; the list is replaced on each successful response and
	  * emptied on failure.
	  */
	 private List<advertisement> mAdvertisement = new ArrayList<advertisement>();
	 private AbImageLoader mAbImageLoader = null;
	 private ImageView mRope_img,mExpress_img,mCleaning_img,mMaintenance_img,mMaintain_img,mLaundry_img,mNanny_img,mWaste_img;
	 private TextView mRope_tv,mExpress_tv,mCleaning_tv,mMaintenance_tv,mMaintain_tv,mLaundry_tv,mNanny_tv,mWaste_tv;
	 private AbSlidingPlayView mSlidingPlayView;
	 /**
	  * Menu entries whose list order decides which tile slot each one fills; stays an empty list
	  * when no JSON is cached.
	  */
	 private List<menus> Menus = new ArrayList<menus>();
	 
	@Override  
	public View onCreateView(LayoutInflater inflater,   
	                         ViewGroup container, Bundle savedInstanceState) {  
	    View view = inflater.inflate(R.layout.home_fragment, null);// 关联布局文件 

	    mAbImageLoader = AbImageLoader.getInstance(getActivity());
	    // Parses only a non-empty cached string; otherwise Menus stays the empty list and iniData
	    // fills no tile.
	    if(!MyPreference.getInstance(getActivity()).getJson().equals("")){
	    	Menus = JSON.parseArray(MyPreference.getInstance(getActivity()).getJson(),menus.class);
	    }
	    if(AbAppUtil.isNetworkAvailable(getActivity())){
	    		// The token is copied only when the network is available and a token is stored, so
	    		// offline HttpApi keeps whatever Token and UserId it already held; UserId receives
	    		// the property id.
	    		if(!MyPreference.getInstance(getActivity()).getToken().equals("")){
	    			HttpApi.Token = MyPreference.getInstance(getActivity()).getToken();
	    			HttpApi.UserId = MyPreference.getInstance(getActivity()).getPropertyId();
	    		}
    	}else{
    		AbToastUtil.showToast(getActivity(), "暂无网络，请检查网络");
    	}
    	 // iniView must run first because iniData and Listener use the fields it binds; calling
    	 // them earlier would dereference null views.
    	 iniView(view);
    	 iniData();
    	 Listener();
    	 // Ads are requested only when online; offline the placeholder banner set in iniView stays
    	 // visible.
    	 if(AbAppUtil.isNetworkAvailable(getActivity())){
    		 HttpDatas(1);
    	 }
	    return view;  
	}
	
	private void iniView(View view){
		mHome_assignment = (ImageView) view.findViewById(R.id.home_assignment);
		mHome_routing_inspection = (ImageView) view.findViewById(R.id.home_routing_inspection);
		mHome_complain = (ImageView) view.findViewById(R.id.home_complain);
		mHome_manage = (ImageView) view.findViewById(R.id.home_manage);
		mImg = (ImageView) view.findViewById(R.id.img);
		
		mSlidingPlayView = (AbSlidingPlayView)view.findViewById(R.id.mAbSlidingPlayView);
		mSlidingPlayView.setNavHorizontalGravity(Gravity.CENTER);
		mSlidingPlayView.setNavPageResources(R.drawable.play_display, R.drawable.play_hide);//导航指示点样式
		mSlidingPlayView.startPlay();
		// The static banner shows until ads arrive; onSuccess hides it and onFail shows it again.
		mImg.setVisibility(View.VISIBLE);
		mImg.setBackgroundResource(R.drawable.banner);
		
		mRope_re = (RelativeLayout) view.findViewById(R.id.rope_re);
		mExpress_re = (RelativeLayout) view.findViewById(R.id.express_re);
		mCleaning_re = (RelativeLayout) view.findViewById(R.id.cleaning_re);
		mMaintenance_re = (RelativeLayout) view.findViewById(R.id.maintenance_re);
		mMaintain_re = (RelativeLayout) view.findViewById(R.id.maintain_re);
		mLaundry_re = (RelativeLayout) view.findViewById(R.id.laundry_re);
		mNanny_re = (RelativeLayout) view.findViewById(R.id.nanny_re);
		mWaste_re = (RelativeLayout) view.findViewById(R.id.waste_re);
		
		mRope_img = (ImageView) view.findViewById(R.id.rope_img);
		mExpress_img = (ImageView) view.findViewById(R.id.express_img);
		mCleaning_img = (ImageView) view.findViewById(R.id.cleaning_img);
		mMaintenance_img = (ImageView) view.findViewById(R.id.maintenance_img);
		mMaintain_img = (ImageView) view.findViewById(R.id.maintain_img);
		mLaundry_img = (ImageView) view.findViewById(R.id.laundry_img);
		mNanny_img = (ImageView) view.findViewById(R.id.nanny_img);
		mWaste_img = (ImageView) view.findViewById(R.id.waste_img);
		
		mRope_tv = (TextView) view.findViewById(R.id.rope_tv);
		mExpress_tv = (TextView) view.findViewById(R.id.express_tv);
		mCleaning_tv = (TextView) view.findViewById(R.id.cleaning_tv);
		mMaintenance_tv = (TextView) view.findViewById(R.id.maintenance_tv);
		mMaintain_tv = (TextView) view.findViewById(R.id.maintain_tv);
		mLaundry_tv = (TextView) view.findViewById(R.id.laundry_tv);
		mNanny_tv = (TextView) view.findViewById(R.id.nanny_tv);
		mWaste_tv = (TextView) view.findViewById(R.id.waste_tv);
		
	}
	
	/**
	 * Wires only the four shortcuts; tile listeners are attached in iniData, and only for tiles
	 * that received a menu entry.
	 */
	private void Listener(){
		mHome_assignment.setOnClickListener(this);
		mHome_complain.setOnClickListener(this);
		mHome_routing_inspection.setOnClickListener(this);
		mHome_manage.setOnClickListener(this);
	}

	private void iniData(){
			if(Menus != null){
				// Case n fills the first n slots with the icon and name of entries 0..n-1 and
				// makes those n containers clickable. For example, with 3 menus, rope, express and
				// cleaning are filled and the other five keep their layout defaults with no
				// listener. A size of 0, or more than 8, matches no case, so no tile is filled.
				switch (Menus.size()) {
				case 1:
					mAbImageLoader.display(mRope_img, Menus.get(0).getIocn());
					mRope_tv.setText(Menus.get(0).getName());
					mRope_re.setOnClickListener(this);
					break;
				case 2:
					mAbImageLoader.display(mRope_img, Menus.get(0).getIocn());
					mRope_tv.setText(Menus.get(0).getName());
					mAbImageLoader.display(mExpress_img, Menus.get(1).getIocn());
					mExpress_tv.setText(Menus.get(1).getName());
					mRope_re.setOnClickListener(this);
					mExpress_re.setOnClickListener(this);
					break;
				case 3:
					mAbImageLoader.display(mRope_img, Menus.get(0).getIocn());
					mRope_tv.setText(Menus.get(0).getName());
					mAbImageLoader.display(mExpress_img, Menus.get(1).getIocn());
					mExpress_tv.setText(Menus.get(1).getName());
					mAbImageLoader.display(mCleaning_img, Menus.get(2).getIocn());
					mCleaning_tv.setText(Menus.get(2).getName());
					mRope_re.setOnClickListener(this);
					mExpress_re.setOnClickListener(this);
					mCleaning_re.setOnClickListener(this);
					break;
				case 4:
					mAbImageLoader.display(mRope_img, Menus.get(0).getIocn());
					mRope_tv.setText(Menus.get(0).getName());
					mAbImageLoader.display(mExpress_img, Menus.get(1).getIocn());
					mExpress_tv.setText(Menus.get(1).getName());
					mAbImageLoader.display(mCleaning_img, Menus.get(2).getIocn());
					mCleaning_tv.setText(Menus.get(2).getName());
					mAbImageLoader.display(mMaintenance_img, Menus.get(3).getIocn());
					mMaintenance_tv.setText(Menus.get(3).getName());
					mRope_re.setOnClickListener(this);
					mExpress_re.setOnClickListener(this);
					mCleaning_re.setOnClickListener(this);
					mMaintenance_re.setOnClickListener(this);
					break;
				case 5:
					mAbImageLoader.display(mRope_img, Menus.get(0).getIocn());
					mRope_tv.setText(Menus.get(0).getName());
					mAbImageLoader.display(mExpress_img, Menus.get(1).getIocn());
					mExpress_tv.setText(Menus.get(1).getName());
					mAbImageLoader.display(mCleaning_img, Menus.get(2).getIocn());
					mCleaning_tv.setText(Menus.get(2).getName());
					mAbImageLoader.display(mMaintenance_img, Menus.get(3).getIocn());
					mMaintenance_tv.setText(Menus.get(3).getName());
					mAbImageLoader.display(mMaintain_img, Menus.get(4).getIocn());
					mMaintain_tv.setText(Menus.get(4).getName());
					mRope_re.setOnClickListener(this);
					mExpress_re.setOnClickListener(this);
					mCleaning_re.setOnClickListener(this);
					mMaintenance_re.setOnClickListener(this);
					mMaintain_re.setOnClickListener(this);
					break;
				case 6:
					mAbImageLoader.display(mRope_img, Menus.get(0).getIocn());
					mRope_tv.setText(Menus.get(0).getName());
					mAbImageLoader.display(mExpress_img, Menus.get(1).getIocn());
					mExpress_tv.setText(Menus.get(1).getName());
					mAbImageLoader.display(mCleaning_img, Menus.get(2).getIocn());
					mCleaning_tv.setText(Menus.get(2).getName());
					mAbImageLoader.display(mMaintenance_img, Menus.get(3).getIocn());
					mMaintenance_tv.setText(Menus.get(3).getName());
					mAbImageLoader.display(mMaintain_img, Menus.get(4).getIocn());
					mMaintain_tv.setText(Menus.get(4).getName());
					mAbImageLoader.display(mLaundry_img, Menus.get(5).getIocn());
					mLaundry_tv.setText(Menus.get(5).getName());
					mRope_re.setOnClickListener(this);
					mExpress_re.setOnClickListener(this);
					mCleaning_re.setOnClickListener(this);
					mMaintenance_re.setOnClickListener(this);
					mMaintain_re.setOnClickListener(this);
					mLaundry_re.setOnClickListener(this);
					break;
				case 7:
					mAbImageLoader.display(mRope_img, Menus.get(0).getIocn());
					mRope_tv.setText(Menus.get(0).getName());
					mAbImageLoader.display(mExpress_img, Menus.get(1).getIocn());
					mExpress_tv.setText(Menus.get(1).getName());
					mAbImageLoader.display(mCleaning_img, Menus.get(2).getIocn());
					mCleaning_tv.setText(Menus.get(2).getName());
					mAbImageLoader.display(mMaintenance_img, Menus.get(3).getIocn());
					mMaintenance_tv.setText(Menus.get(3).getName());
					mAbImageLoader.display(mMaintain_img, Menus.get(4).getIocn());
					mMaintain_tv.setText(Menus.get(4).getName());
					mAbImageLoader.display(mLaundry_img, Menus.get(5).getIocn());
					mLaundry_tv.setText(Menus.get(5).getName());
					mAbImageLoader.display(mNanny_img, Menus.get(6).getIocn());
					mNanny_tv.setText(Menus.get(6).getName());
					mRope_re.setOnClickListener(this);
					mExpress_re.setOnClickListener(this);
					mCleaning_re.setOnClickListener(this);
					mMaintenance_re.setOnClickListener(this);
					mMaintain_re.setOnClickListener(this);
					mLaundry_re.setOnClickListener(this);
					mNanny_re.setOnClickListener(this);
					break;
				case 8:
					mAbImageLoader.display(mRope_img, Menus.get(0).getIocn());
					mRope_tv.setText(Menus.get(0).getName());
					mAbImageLoader.display(mExpress_img, Menus.get(1).getIocn());
					mExpress_tv.setText(Menus.get(1).getName());
					mAbImageLoader.display(mCleaning_img, Menus.get(2).getIocn());
					mCleaning_tv.setText(Menus.get(2).getName());
					mAbImageLoader.display(mMaintenance_img, Menus.get(3).getIocn());
					mMaintenance_tv.setText(Menus.get(3).getName());
					mAbImageLoader.display(mMaintain_img, Menus.get(4).getIocn());
					mMaintain_tv.setText(Menus.get(4).getName());
					mAbImageLoader.display(mLaundry_img, Menus.get(5).getIocn());
					mLaundry_tv.setText(Menus.get(5).getName());
					mAbImageLoader.display(mNanny_img, Menus.get(6).getIocn());
					mNanny_tv.setText(Menus.get(6).getName());
					mAbImageLoader.display(mWaste_img, Menus.get(7).getIocn());
					mWaste_tv.setText(Menus.get(7).getName());
					mRope_re.setOnClickListener(this);
					mExpress_re.setOnClickListener(this);
					mCleaning_re.setOnClickListener(this);
					mMaintenance_re.setOnClickListener(this);
					mMaintain_re.setOnClickListener(this);
					mLaundry_re.setOnClickListener(this);
					mNanny_re.setOnClickListener(this);
					mWaste_re.setOnClickListener(this);
					break;
				}
			}
		 // Position is the carousel page index and matches the mAdvertisement index, because pages
		 // are added in list order in onSuccess.
		 mSlidingPlayView.setOnItemClickListener(new AbSlidingPlayView.AbOnItemClickListener() {
             
 			@Override
 			public void onClick(int position) {
 				// An ad of type "detail_link" opens AgreementWeActivity with id 1 and its detail
 				// path. Any other type opens DetailsWebView with its function path. In either
 				// branch an empty path does nothing.
 				if(mAdvertisement.get(position).getAdvertType().equals("detail_link")){
 					if(!mAdvertisement.get(position).getFilePathDetail().equals("")){
 						Intent intent = new Intent();
 			 			intent.setClass(getActivity(), AgreementWeActivity.class);
 			 			intent.putExtra("id", 1);
 			 			intent.putExtra("url", mAdvertisement.get(position).getFilePathDetail());
 			 			startActivity(intent);
 					}
 				}else{
 					if(!mAdvertisement.get(position).getFuncPath().equals("")){
 						Intent intent = new Intent();
 			 			intent.setClass(getActivity(), DetailsWebView.class);
 			 			intent.putExtra("url", mAdvertisement.get(position).getFuncPath());
 			 			startActivity(intent);
 					}
 				}
 				
 			}
         });
	}

	@Override
	public void onClick(View v) {
		 // Dispatches by view id. Tile ids map to Menus indices 0..7 in the same slot order used
		 // by iniData. Because tiles only get listeners when filled, a click always reaches
		 // SetRouter with an index below Menus.size().
		 switch(v.getId()){
		 case R.id.home_assignment://进入任务大厅
			 nextActivity(TaskHallActivity.class, null);
			 break;
		 case R.id.home_routing_inspection:
			 nextActivity(WasteRecoveryActivity.class, null);
			 break;
		 case R.id.home_complain://进入投诉
			 nextActivity(CollectingActivity.class, null);
			 break;
		 case R.id.home_manage:
			 // The manage shortcut opens nothing; it only shows a toast.
			 AbToastUtil.showToast(getActivity(), "暂未开通");
		 	break;
		 case R.id.rope_re:
			 SetRouter(0);
			 break;
		 case R.id.express_re:
			 SetRouter(1);
			 break;
		 case R.id.cleaning_re:
			 SetRouter(2);
			 break;
		 case R.id.maintenance_re:
			 SetRouter(3);
			 break;
		 case R.id.maintain_re:
			 SetRouter(4);
			 break;
		 case R.id.laundry_re:
			 SetRouter(5);
			 break;
		 case R.id.nanny_re:
			 SetRouter(6);
			 break;
		 case R.id.waste_re:
			 SetRouter(7);
			 break;
		 }
	}
	
	/**
	 * Only i == 1 (carousel ads) sends a request; any other value builds params and returns
	 * without a call.
	 */
	private void HttpDatas(int i){
		HttpParams params = new HttpParams();
		switch(i){
		case 1://轮播图
			// The face code selects the advertisement endpoint; the community id comes from
			// preferences.
			params.getHeader().setFaceCode(HttpApi.ADVERTISEMENT);
			params.put("communityId", MyPreference.getInstance(getActivity()).getCommId());
			HttpRequester.requst(params, new OnApiResponseListener() {
				   
				@Override
				public void onSuccess(String t) {
					//抽取json
					System.out.println("广告---"+t);
					// Expects a JSON object with an array under "body"; that array is
					// re-serialised and parsed into advertisement beans.
					JSONObject value = JSONObject.parseObject(t);
					JSONArray resultBody = value.getJSONArray("body");
					// Clearing empties the old list object, then the next line replaces the
					// reference with a new parsed list.
					if(mAdvertisement.size() != 0){
						mAdvertisement.clear();
					}
					mAdvertisement = JSONObject.parseArray(resultBody.toJSONString(),advertisement.class);
					// Existing pages are removed before new ones are added, so repeated responses
					// do not stack duplicate pages. One page is created per ad, in list order,
					// which keeps page positions aligned with mAdvertisement for the click
					// listener.
					mSlidingPlayView.removeAllViews();
					mImg.setVisibility(View.GONE);
					for(int i=0;i<mAdvertisement.size();i++){
		        		View mPlayView = View.inflate(getActivity(), R.layout.play_view_item, null);
		        		ImageView mPlayImage = (ImageView) mPlayView.findViewById(R.id.mPlayImage);
		        		mAbImageLoader.display(mPlayImage, mAdvertisement.get(i).getFilePath());
		        		mSlidingPlayView.addView(mPlayView);
		        	}
				}
				@Override
				public void onFail(String errMsg) {
					// Emptying the list, restoring the banner and removing every page keeps
					// carousel state consistent with the empty list.
					mAdvertisement.clear();
					mImg.setVisibility(View.VISIBLE);
					mImg.setBackgroundResource(R.drawable.banner);
					mSlidingPlayView.removeAllViews();
				}
			});
		}
	}
	
   /**
    * Starts the given activity from the host activity; extras are attached only when a bundle is
    * supplied.
    */
   public void nextActivity(Class<?> next, Bundle b) {
		Intent intent = new Intent();
		intent.setClass(getActivity(), next);
		if (b != null) {
			intent.putExtras(b);
		}
		getActivity().startActivity(intent);
	}

   public void SetRouter(int num){
	   // Maps the entry's router code to a destination; a code not listed here does nothing on
	   // click. For example, a tile whose entry has router 404 opens WasteRecoveryActivity with id
	   // 1 and the entry's name.
	   switch(Menus.get(num).getRouter()){
		 // Code 302 is the only one that passes the entry's link as "url"; it also passes the
		 // name.
		 case 302:
			 Bundle b = new Bundle();
			 b.putString("url", Menus.get(num).getLink());
			 b.putString("name", Menus.get(num).getName());
			 nextActivity(WasteRecoveryActivity.class, b);
			 break;
		 // Codes 400 and 401 open the same screens as the task hall and complaint shortcuts, with
		 // no extras.
		 case 400://任务大厅
			 nextActivity(TaskHallActivity.class, null);
			 break;
		 case 401://我要投诉
			 nextActivity(CollectingActivity.class, null);
			 break;
		 // Codes 402 to 407 all open WasteRecoveryActivity with an int "id" plus the entry name.
		 // The ids are not in code order: 402→0, 403→2, 404→1, 405→3, 406→4, 407→5.
		 case 402:
			 Bundle b1 = new Bundle();
			 b1.putInt("id", 0);
			 b1.putString("name", Menus.get(num).getName());
			 nextActivity(WasteRecoveryActivity.class, b1);
			 break;
		 case 403:
			 Bundle b2 = new Bundle();
			 b2.putInt("id", 2);
			 b2.putString("name", Menus.get(num).getName());
			 nextActivity(WasteRecoveryActivity.class, b2);
			 break;
		 case 404:
			 Bundle b3 = new Bundle();
			 b3.putInt("id", 1);
			 b3.putString("name", Menus.get(num).getName());
			 nextActivity(WasteRecoveryActivity.class, b3);
			 break;
		 case 405:
			 Bundle b4 = new Bundle();
			 b4.putInt("id", 3);
			 b4.putString("name", Menus.get(num).getName());
			 nextActivity(WasteRecoveryActivity.class, b4);
			 break;
		 case 406:
			 Bundle b5 = new Bundle();
			 b5.putInt("id", 4);
			 b5.putString("name", Menus.get(num).getName());
			 nextActivity(WasteRecoveryActivity.class, b5);
			 break;
		 case 407:
			 Bundle b6 = new Bundle();
			 b6.putInt("id", 5);
			 b6.putString("name", Menus.get(num).getName());
			 nextActivity(WasteRecoveryActivity.class, b6);
			 break;
		 }
   }
   
}
