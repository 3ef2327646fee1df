/*
 * Handles user sign-in. onCreate builds the views, skips straight to the main screen when a login
 * is already stored, and then wires the login button. Pressing that button checks that both fields
 * are filled and that a network is available, shows a progress dialog, and sends the trimmed name
 * and password through HttpRequester. On success the user profile from the response body is saved
 * into MyPreference, the hasLogin flag is set so later launches skip this form, and the main
 * screen opens. On failure a toast asks for the credentials again, and both callbacks remove the
 * progress dialog.
 */
package com.zalvolia.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.ab.activity.AbActivity;
import com.ab.util.AbAppUtil;
import com.ab.util.AbDialogUtil;
import com.ab.util.AbToastUtil;
import com.alibaba.fastjson.JSONObject;
import com.zalvolia.MainActivity;
import com.zalvolia.MyPreference;
import com.zalvolia.R;
import com.zalvolia.api.HttpApi;
import com.zalvolia.api.HttpParams;
import com.zalvolia.api.HttpRequester;
import com.zalvolia.api.OnApiResponseListener;
import com.zalvolia.bean.UserBean;

/**
 * 用户登录界面
 */
public class UserLoginActivity extends AbActivity implements View.OnClickListener{

	private ImageView mUser_lo;
	private EditText login_activity_editText1 ;
	private EditText login_activity_editText2 ;
	private Button btnShowPass;
	/**
	 * Starts false, so the first click of the show-password button reveals the text and the next
	 * click masks it again.
	 */
	private boolean isShowPWD;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setAbContentView(R.layout.user_login_main);
        // iniView must run before iniData and Listener because both use the views it looks up.
        iniView();//初始化控件
        iniData();//初始化数据
        Listener();//设置监听
	}
	private void iniView() {//初始化控件
		mUser_lo = (ImageView) findViewById(R.id.user_lo);
		login_activity_editText1 = (EditText)findViewById(R.id.login_activity_editText1);
		login_activity_editText2 = (EditText)findViewById(R.id.login_activity_editText2);
		btnShowPass=(Button)findViewById(R.id.login_activity_btn_showpass);
		btnShowPass.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View arg0) {
				isShowPWD = !isShowPWD;
				if (isShowPWD) {
					// Changing the input type keeps the typed text and only switches its display
					// between plain and masked; the button image shows which state is active.
					login_activity_editText2.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
					btnShowPass.setBackgroundResource(R.drawable.login_activity_iconfont_icon);
				} else {
					login_activity_editText2.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
					btnShowPass.setBackgroundResource(R.drawable.login_activity_iconfont1_icon);				
				}				
			}		
		});
	}
	private void Listener() {//设置监听
		mUser_lo.setOnClickListener(this);
	}
	private void iniData() {//初始化数据
		// A stored login opens the main screen at once instead of the login form.
		if (MyPreference.getInstance(getApplicationContext()).getHasLogin()) {
			startActivity(new Intent(UserLoginActivity.this, MainActivity.class));
			// Finishing here closes the login screen so Back does not return to it; Listener still
			// runs afterwards in onCreate.
			finish();
		}
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.user_lo:
			// Both fields must be non-empty before the network is checked; otherwise a toast
			// reports that the information is incomplete.
			if (!login_activity_editText1.getText().toString().isEmpty()&&
					!login_activity_editText2.getText().toString().isEmpty()) {
			if (AbAppUtil.isNetworkAvailable(getApplicationContext())) {
				AbDialogUtil.showProgressDialog(this, 0,
						"登录中...");
							login();
					}else{
					AbToastUtil.showToast(getApplicationContext(), "暂无网络，请检查网络");
					}
			}else{
				AbToastUtil.showToast(getApplicationContext(), "信息没有填完整~");
			}
			break;
		}
	}
	public void login() {//登录
		HttpParams params = new HttpParams();
		//设置头部参数
		params.getHeader().setFaceCode(HttpApi.LOGIN);
		//设置请求体参数
		params.put("userName", login_activity_editText1.getText().toString().trim());
		params.put("userPwd", login_activity_editText2.getText()
				.toString().trim());
		HttpRequester.requst(params, new OnApiResponseListener() {
			public void onSuccess(String json) {			
					// Expects the response to wrap the user data in a "body" object, which is then
					// converted to UserBean by field name.
					JSONObject jsonObject = JSONObject.parseObject(json);
					// 取出body数据
					JSONObject resultBodyJsonObject = jsonObject.getJSONObject("body");
					//把Json格式数据转换为对象
				
					UserBean userBean = JSONObject.parseObject(resultBodyJsonObject.toJSONString(), UserBean.class);
					MyPreference.getInstance(getApplicationContext()).setUsername(userBean.getName());
					MyPreference.getInstance(getApplicationContext()).setToken(userBean.getToken());
					MyPreference.getInstance(getApplicationContext()).setHead(userBean.getIcon());
					MyPreference.getInstance(getApplicationContext()).setCommId(userBean.getCommunityId());
					MyPreference.getInstance(getApplicationContext()).setPropertyId(userBean.getPropertyUserid());
					// Written after the profile fields, so the stored login flag is set only once
					// they are saved; iniData reads it on the next launch.
					MyPreference.getInstance(getApplicationContext()).setHasLogin(true);
					// This is a static field, so the property user id becomes visible to other
					// code that reads HttpApi.
					HttpApi.UserId =userBean.getPropertyUserid();
					//把此用户详情的菜单项解析存起来
					String menusJson = JSONObject.toJSONString(userBean.getMenus());
					MyPreference.getInstance(getApplicationContext()).setJson(menusJson);
					Intent intent = new Intent(UserLoginActivity.this,
							MainActivity.class);
					startActivity(intent);
					// Removes the login screen from the back stack; the dialog is then removed
					// using this activity.
					finish();
					AbDialogUtil.removeDialog(UserLoginActivity.this);
			}
			public void onFail(String errMsg) {
				AbToastUtil.showToast(getApplicationContext(), "账号或密码错误，请重新输入");
				AbDialogUtil.removeDialog(UserLoginActivity.this);
			}
		});
	
	}

}
