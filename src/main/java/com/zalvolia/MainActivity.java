package com.zalvolia;

import android.app.FragmentTransaction;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.ab.activity.AbActivity;
import com.zalvolia.ui.fragment.HomeFragment;
import com.zalvolia.ui.fragment.SlidingMenuFragment;

/**
 * 主界面：首页内容加侧边栏，登录成功后进入
 */
public class MainActivity extends AbActivity implements View.OnClickListener {

	private ImageView mAct_men;
	private View mMenu_frame;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setAbContentView(R.layout.activity_main);
		iniView();//初始化控件
		// A recreated activity gets its fragments back from the FragmentManager, so they are
		// added only on the first start.
		if (savedInstanceState == null) {
			iniData();//初始化数据
		}
		Listener();//设置监听
	}

	private void iniView() {//初始化控件
		mAct_men = (ImageView) findViewById(R.id.act_men);
		mMenu_frame = findViewById(R.id.menu_frame);
	}

	private void iniData() {//初始化数据
		FragmentTransaction transaction = getFragmentManager().beginTransaction();
		transaction.add(R.id.content_frame, new HomeFragment());
		transaction.add(R.id.menu_frame, new SlidingMenuFragment());
		transaction.commit();
	}

	private void Listener() {//设置监听
		mAct_men.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.act_men:
			// 打开或关闭侧边栏
			if (mMenu_frame.getVisibility() == View.VISIBLE) {
				mMenu_frame.setVisibility(View.GONE);
			} else {
				mMenu_frame.setVisibility(View.VISIBLE);
			}
			break;
		}
	}

	/**
	 * 退出登录后关闭主界面
	 */
	public void back() {
		finish();
	}
}
