/*
 * Builds the side menu: it inflates the layout, shows the stored avatar and user name, and routes
 * taps through one click handler. The feedback row opens ModifyActivity and the about row opens
 * AboutWeActivity, both through nextActivity. The logout image wipes the stored login data, shows
 * a toast, opens the login screen and then calls back() on the host MainActivity.
 */
package com.zalvolia.ui.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ab.fragment.AbFragment;
import com.ab.image.AbImageLoader;
import com.ab.util.AbToastUtil;
import com.zalvolia.MainActivity;
import com.zalvolia.MyPreference;
import com.zalvolia.R;
import com.zalvolia.api.HttpApi;
import com.zalvolia.ui.AboutWeActivity;
import com.zalvolia.ui.ModifyActivity;
import com.zalvolia.ui.UserLoginActivity;

/**
 * 描述：侧边栏界面，显示用户头像、用户名、关于我们、退出登录等操作.
 */
@SuppressLint("NewApi")
public class SlidingMenuFragment extends AbFragment implements View.OnClickListener
{
	private RelativeLayout mSlid_feedback;
	private RelativeLayout mSlid_about;
	private ImageView mSlid_no;
	private ImageView mCircleImageView1;
    private TextView user_name;
	private View mAvatarView = null;
    private AbImageLoader mAbImageLoader = null;
    private RelativeLayout mSlid_state;  
	private RelativeLayout mSlid_update;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState)
	{
		View view = inflater.inflate(R.layout.sliding_menu, null);
		// The loader is obtained before iniView runs because iniView uses it straight away to
		// display the avatar.
		mAbImageLoader = AbImageLoader.getInstance(getActivity());
		iniView(view);
		iniData();
		Listener();
		return view;
	}

	private void iniView(View view)
	{
		mSlid_feedback = (RelativeLayout) view
				.findViewById(R.id.slid_feedback);
		mSlid_about = (RelativeLayout) view.findViewById(R.id.slid_about);
		mSlid_no = (ImageView) view.findViewById(R.id.slid_no);
		mCircleImageView1 = (ImageView) view
				.findViewById(R.id.circleImageView1);
		user_name = (TextView) view
				.findViewById(R.id.User_name);
		// A non-empty stored head value is handed to the image loader for display; otherwise the
		// default drawable is set as the avatar background.
		if (!MyPreference.getInstance(getActivity()).getHead().equals("")) {
			mAbImageLoader
					.display(mCircleImageView1, MyPreference
							.getInstance(getActivity()).getHead());
		}else {
			mCircleImageView1.setBackgroundResource(R.drawable.morentouxiang);	
		}
		user_name.setText(MyPreference.getInstance(getActivity()).getUsername());		
	}

	/**
	 * 功能：初始化监听器.
	 */
	private void Listener()
	{
		mSlid_feedback.setOnClickListener(this);
		mCircleImageView1.setOnClickListener(this);
		mSlid_about.setOnClickListener(this);
		mSlid_no.setOnClickListener(this);
	}
	
	private void iniData() {
		
	}

	@Override
	public void onClick(View v)
	{
		// Only the feedback, about and logout views have a case here; taps on any other registered
		// view fall through with no action.
		switch (v.getId())
		{
		case R.id.slid_feedback:
			nextActivity(ModifyActivity.class,null);
			break;
		case R.id.slid_about:
			nextActivity(AboutWeActivity.class, null);
			break;
		case R.id.slid_no:
			// Logout resets each stored field to empty or zero, clears the login flag and sets the
			// shared HttpApi.UserId to 0, so later requests no longer carry the old user.
			MyPreference.getInstance(getActivity()).setUsername("");
			MyPreference.getInstance(getActivity()).setToken("");
			MyPreference.getInstance(getActivity()).setHead("");
			MyPreference.getInstance(getActivity()).setCommId(0);
			MyPreference.getInstance(getActivity()).setPropertyId(0);
			MyPreference.getInstance(getActivity()).setHasLogin(false);
			HttpApi.UserId = 0;
			AbToastUtil.showToast(getActivity(), "退出成功");
			// The login screen is started before back() is called on the host, so the new screen
			// is already requested when the menu's activity handles back().
			nextActivity(UserLoginActivity.class, null);
			
			// The cast requires this fragment to be hosted by MainActivity; any other host makes
			// it throw ClassCastException.
			MainActivity m = (MainActivity) getActivity();
			m.back();

			break;

		}
	}

	/**
	 * 功能：跳转到其它Activity.
	 * 
	 * @param cls
	 */
	public void nextActivity(Class<?> cls, Bundle bundle)
	{
		// Builds an explicit intent for the given class, attaches the bundle only when it is
		// non-null, and starts it from the host activity.
		Intent intent = new Intent();
		intent.setClass(getActivity(), cls);
		if (null != bundle)
		{
			intent.putExtras(bundle);
		}
		getActivity().startActivity(intent);
	}

}
