/*
 * Shows call details with underlined name and phone texts, a single-row horizontal grid, and two
 * confirmation dialogs. initView sends clicks on the withdraw image and the phone text to onClick.
 * iniData sizes the grid from the entry count. onClick inflates the same dialog layout for either
 * a withdraw confirmation or a phone call.
 */
package com.zalvolia.ui;

import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ab.util.AbDialogUtil;
import com.ab.util.AbToastUtil;
import com.zalvolia.ParentActivity;
import com.zalvolia.R;
import com.zalvolia.bean.Entry;

import java.util.ArrayList;
import java.util.List;

public class CallDetailedActivity extends ParentActivity {
	private ImageView mCall_cx;
	private GridView myGrid;
	private TextView mCall_name, mCall_phone;
	/**
	 * Filled with four entries in iniData; its size sets the grid's width and column count.
	 */
	private List<Entry> bean = new ArrayList<Entry>();
	@Override
	protected void setContentLayout() {
		setAbContentView(R.layout.call_detailed);
	}

	@Override
	protected void loadHeadData() {
		this.setHeadTitleName("呼叫详情");
	}

	@Override
	protected void initView() {
		mCall_cx = (ImageView) findViewById(R.id.call_cx);
		myGrid = (GridView) findViewById(R.id.myGrid);
		mCall_name = (TextView) findViewById(R.id.call_name);
		mCall_phone = (TextView) findViewById(R.id.call_phone);
		// 下划线
		mCall_name.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		mCall_name.getPaint().setAntiAlias(true);
		mCall_phone.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		mCall_phone.getPaint().setAntiAlias(true);
		mCall_cx.setOnClickListener(this);
		mCall_phone.setOnClickListener(this);
	}

	@Override
	protected void iniData() {
		for (int i = 0; i < 4; i++) {
			Entry e = new Entry();
			e.setTitle("d" + i);
			bean.add(e);

		}
		int size = bean.size();
		int length = 85;

		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		float density = dm.density;
		// Widths are dp converted to pixels. With 4 entries, 85 dp each and density 2.0, the grid
		// is 680 px wide and each column 170 px.
		int gridviewWidth = (int) (size * length * density);
		int itemWidth = (int) (length * density);

		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(gridviewWidth,
				LinearLayout.LayoutParams.MATCH_PARENT);
		myGrid.setLayoutParams(params); // 设置GridView的大小，使每个格子为正方形大小，格子大于等于1时不会产生覆盖现象
		myGrid.setColumnWidth(itemWidth); // 设置列表项宽
		myGrid.setHorizontalSpacing(5); // 设置列表项水平间距
		// NO_STRETCH keeps columns at exactly itemWidth. Setting the column count to the entry
		// count keeps every item in one row.
		myGrid.setStretchMode(GridView.NO_STRETCH);
		myGrid.setNumColumns(size); // 设置列数量=列表集合数
		myGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				// arg2 is the clicked item's position, and it is shown in the toast.
				AbToastUtil.showToast(getApplicationContext(), "点击图片" + arg2);
			}
		});
	}

	@Override
	public void onClick(View view) {
		super.onClick(view);
		switch (view.getId()) {
		// Confirmation dialog for withdrawing a report; both buttons only show a toast and close
		// the dialog.
		case R.id.call_cx:
			View mView = View.inflate(CallDetailedActivity.this,
					R.layout.dialog_text_button, null);
			AbDialogUtil.showDialog(mView, R.animator.fragment_top_enter,
					R.animator.fragment_top_exit,
					R.animator.fragment_pop_top_enter,
					R.animator.fragment_pop_top_exit);
			Button leftBtn1 = (Button) mView.findViewById(R.id.left_btn);
			Button rightBtn1 = (Button) mView.findViewById(R.id.right_btn);
			((TextView) mView.findViewById(R.id.choice_one_text))
					.setText("确定要撤销这条提报吗？");
			rightBtn1.setText("确定");
			leftBtn1.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					AbToastUtil.showToast(getApplicationContext(), "取消");
					AbDialogUtil.removeDialog(CallDetailedActivity.this);
				}
			});
			rightBtn1.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					AbToastUtil.showToast(getApplicationContext(), "确定");
					AbDialogUtil.removeDialog(CallDetailedActivity.this);
				}
			});
			break;
		// 拨打电话
		case R.id.call_phone:
			View mViews = View.inflate(CallDetailedActivity.this,
					R.layout.dialog_text_button, null);
			AbDialogUtil.showDialog(mViews, R.animator.fragment_top_enter,
					R.animator.fragment_top_exit,
					R.animator.fragment_pop_top_enter,
					R.animator.fragment_pop_top_exit);
			Button leftBtn1s = (Button) mViews.findViewById(R.id.left_btn);
			Button rightBtn1s = (Button) mViews.findViewById(R.id.right_btn);
			leftBtn1s.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					AbDialogUtil.removeDialog(CallDetailedActivity.this);
				}
			});
			rightBtn1s.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// Dials the number currently shown in the phone text, trimmed. ACTION_CALL
					// places the call directly, and Android allows it only with the CALL_PHONE
					// permission.
					Uri uri = Uri.parse("tel:"+mCall_phone.getText().toString().trim());
					Intent intent3 = new Intent(Intent.ACTION_CALL, uri);
					startActivity(intent3);
					AbDialogUtil.removeDialog(CallDetailedActivity.this);
				}
			});

			break;
		}

	}
}
