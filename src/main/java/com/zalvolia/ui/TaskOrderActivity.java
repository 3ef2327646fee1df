/*
 * Shows the order-grabbing screen: a list whose header row holds a single-row horizontal grid,
 * plus a grab button, a phone button and a submit button. The int extra "id", read in
 * setContentLayout, switches the screen between two states. When it is non-zero, initView shows
 * the submit button and swaps the grab button image, and a grab click shows a different toast.
 * iniData fills three placeholder entries and sizes the grid to fit them. onClick routes the three
 * buttons, with submit moving on to the transmit screen.
 */
package com.zalvolia.ui;

import android.content.Intent;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.ab.util.AbDialogUtil;
import com.ab.util.AbToastUtil;
import com.zalvolia.ParentActivity;
import com.zalvolia.R;
import com.zalvolia.bean.Entry;
import com.zalvolia.ui.adapter.TaskOrderAdapter;

import java.util.ArrayList;
import java.util.List;

public class TaskOrderActivity extends ParentActivity {

	private ListView mListView;
	private TextView mSubmit;
	private GridView myGrid;
	private List<Entry> bean = new ArrayList<Entry>();
	private ImageView mTask_phone;
	private ImageView mTask_qd;
	/**
	 * Stays 0 when the intent carries no "id" extra; initView and onClick both read it, so it must
	 * be set before initView runs.
	 */
	private int id=0;
	@Override
	protected void setContentLayout() {
		setAbContentView(R.layout.task_order_list);
		Intent intent = getIntent();
		if (intent.hasExtra("id")) {
			id = intent.getIntExtra("id", 0);
		}
	}

	@Override
	protected void loadHeadData() {
		setHeadTitleName("抢单");
	}

	@Override
	protected void initView() {
		mListView = (ListView) findViewById(R.id.mListView);
		mSubmit = (TextView) findViewById(R.id.submit);
		// Inflated without a parent so it can be added as a list header; the grid lives inside
		// this header, so it is looked up on the header view rather than on the activity.
		View inflater = LayoutInflater.from(this).inflate(
				R.layout.task_order_list_head, null);
		mListView.addHeaderView(inflater);

		myGrid = (GridView) inflater.findViewById(R.id.myGrid);
		mTask_qd = (ImageView) findViewById(R.id.task_qd);
		mTask_phone = (ImageView) findViewById(R.id.task_phone);

		mTask_qd.setOnClickListener(this);
		mTask_phone.setOnClickListener(this);
		mSubmit.setOnClickListener(this);
		mListView.setEnabled(false);//不可点击（去掉蓝色块）
		if (id!=0) {
			mSubmit.setVisibility(View.VISIBLE);
			mTask_qd.setBackgroundResource(R.drawable.task_handle);
		}
	}

	@Override
	protected void iniData() {
		for (int i = 0; i < 3; i++) {
			Entry e = new Entry();
			e.setTitle("d" + i);
			bean.add(e);
		}
		int length = bean.size();
		// Item width in dp; it is multiplied by the display density below to get pixels.
		int leng = 85;

		// 计算gridview的宽度
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		float density = dm.density;
		// One fixed-width column per entry makes the grid exactly as wide as its items: with 3
		// entries and density 2.0 this gives 3 × 85 × 2 = 510 px, and each column is 85 × 2 = 170
		// px.
		int gridviewWidth = (int) (length * leng * density);
		// 设置item的宽度
		int size = (int) (leng * density);
		// 设置gridview的布局参数
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(gridviewWidth,
				android.view.ViewGroup.LayoutParams.FILL_PARENT);
		myGrid.setLayoutParams(params);
		// 设置每个item的宽度
		myGrid.setColumnWidth(size);
		// 设置gridview的水平间距
		myGrid.setHorizontalSpacing(0);
		// item不拉伸
		myGrid.setStretchMode(GridView.NO_STRETCH);
		// The column count equals the entry count, so all items sit in one row instead of
		// wrapping.
		myGrid.setNumColumns(length);

		// The adapter over these entries goes to the list, not the grid; no adapter is set on the
		// grid here.
		TaskOrderAdapter adapter = new TaskOrderAdapter(
				getApplicationContext(), bean);
		mListView.setAdapter(adapter);
		myGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
			}
		});

	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.task_phone:
			View mView = View.inflate(TaskOrderActivity.this,
					R.layout.dialog_text_button, null);

			// The four animator resources are handed to the dialog utility as its enter, exit,
			// pop-enter and pop-exit transitions.
			AbDialogUtil.showDialog(mView, R.animator.fragment_top_enter,
					R.animator.fragment_top_exit,
					R.animator.fragment_pop_top_enter,
					R.animator.fragment_pop_top_exit);

			// The buttons are looked up on the inflated dialog view, not on the activity, because
			// they belong to the dialog layout.
			Button leftBtn1 = (Button) mView.findViewById(R.id.left_btn);
			Button rightBtn1 = (Button) mView.findViewById(R.id.right_btn);

			leftBtn1.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					AbDialogUtil.removeDialog(TaskOrderActivity.this);
				}
			});
			rightBtn1.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// ACTION_CALL places the call directly instead of opening the dialer; the
					// dialog is closed after the call activity starts.
					Uri uri = Uri.parse("tel:" + "10010");
					Intent intent = new Intent(Intent.ACTION_CALL, uri);
					startActivity(intent);
					AbDialogUtil.removeDialog(TaskOrderActivity.this);
				}
			});

			break;
		case R.id.task_qd:
			// Picks one of two toast messages depending on whether a non-zero id was passed in.
			if (id!=0) {
				AbToastUtil.showToast(getApplicationContext(), "\u951f\u65a4\u62f7\u951f\u65a4\u62f7\u951f\u65a4\u62f7\u951f\ufffd");
			}else{
				AbToastUtil.showToast(getApplicationContext(), "\u951f\u65a4\u62f7\u8981\u951f\u65a4\u62f7\u951f\u65a4\u62f7");
			}
			break;
		case R.id.submit:
			nextActivity(TaskTransmitActivity.class, null);
		}
	}

}
