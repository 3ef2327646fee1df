/*
 * Change-password screen. The button checks the new password against its confirmation and a
 * minimum length, then checks the network, and only then calls modifyPwd. modifyPwd sends the old
 * and new passwords and closes the screen on success.
 */
package com.zalvolia.ui;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.ab.util.AbAppUtil;
import com.ab.util.AbToastUtil;
import com.alibaba.fastjson.JSONObject;
import com.zalvolia.ParentActivity;
import com.zalvolia.R;
import com.zalvolia.api.HttpApi;
import com.zalvolia.api.HttpParams;
import com.zalvolia.api.HttpRequester;
import com.zalvolia.api.OnApiResponseListener;

// 修改密码
public class ModifyActivity extends ParentActivity {
	private EditText motify_edit_oldPassWord, motify_edit_newPassWord,
			motify_edit_newPassWord1;
	private Button motify_button;
	/**
	 * Set by onClick and read by modifyPwd, so modifyPwd sends whatever the last click captured;
	 * secPwd is only used for the match check.
	 */
	private String pwd, newPwd, secPwd;

	@Override
	protected void setContentLayout() {
		setAbContentView(R.layout.motify_activity);
	}

	@Override
	protected void loadHeadData() {
		setHeadTitleName("修改密码");
	}

	@Override
	protected void initView() {
		motify_edit_oldPassWord = (EditText) findViewById(R.id.motify_edit_oldPassWord);
		motify_edit_newPassWord = (EditText) findViewById(R.id.motify_edit_newPassWord);
		motify_edit_newPassWord1 = (EditText) findViewById(R.id.motify_edit_newPassWord1);
		motify_button = (Button) findViewById(R.id.motify_button);

	}

	@Override
	protected void iniData() {
		motify_button.setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		super.onClick(view);
		switch (view.getId()) {
		case R.id.motify_button: // 修改密码
			pwd = motify_edit_oldPassWord.getText().toString();
			newPwd = motify_edit_newPassWord.getText().toString();
			secPwd = motify_edit_newPassWord1.getText().toString();
			// Checks run in order: mismatch first, then length. Example: 'abc12' typed twice
			// matches but has five characters, so the six-character message shows and nothing is
			// sent.
			if (!newPwd.equals(secPwd)) {
				Toast.makeText(this, "两次输入的新密码不一致", Toast.LENGTH_SHORT).show();
			} else {
				if(!TextUtils.isEmpty(newPwd)&&newPwd.length()>=6) {
				        if (TextUtils.isEmpty(newPwd)) {
				            Toast.makeText(this, "密码不能为空", Toast.LENGTH_SHORT).show();
				            return;
				        }
				        if (TextUtils.isEmpty(secPwd)) {
				            Toast.makeText(this, "密码不能为空", Toast.LENGTH_SHORT).show();
				            return;
				        }

				        // 检查网络
				        if (!AbAppUtil.isNetworkAvailable(getApplicationContext())) {
				            AbToastUtil.showToast(getApplicationContext(), "暂无网络，请检查网络~");
				            return;
				        }
				        modifyPwd();
				}else{
					Toast.makeText(this, "密码至少为六位", Toast.LENGTH_SHORT).show();
				}
			}
			break;
		}
	}
	 public void modifyPwd() {

	        HttpParams params = new HttpParams();
	        params.getHeader().setFaceCode(HttpApi.Modify);
	     
	        params.put("oldPwd", pwd);
	        params.put("newPwd", newPwd);
	        HttpRequester.requst(params, new OnApiResponseListener() {

	            @Override
	            public void onSuccess(String json) {
	                JSONObject resultObject = JSONObject.parseObject(json);
	                
	                resultObject.getJSONObject("body");
	                
	                // Any response that reaches onSuccess and parses as JSON counts as success and
	                // closes the screen.
	                AbToastUtil.showToast(getApplicationContext(), "修改密码成功");
	                finish();
	                
	            }

	            @Override
	            public void onFail(String errMsg) {
	            	// Every failure is shown as a wrong old password, whatever errMsg says.
	            	AbToastUtil.showToast(getApplicationContext(), "原密码错误");
	            }
	        });
	    
	 }
}
