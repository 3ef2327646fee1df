/*
 * Builds a report form with two pick buttons, a text box capped at num characters with a live
 * remaining-count label, and a submit button that only shows a toast. Each pick button opens a
 * MenuHelper popup over its own list of Age items, and the chosen item's name becomes that
 * button's text. menuButton records which button opened the popup so onPopupMenuClick reads the
 * matching list.
 */
package com.zalvolia.ui.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ab.fragment.AbFragment;
import com.ab.util.AbToastUtil;
import com.zalvolia.R;
import com.zalvolia.bean.Age;
import com.zalvolia.view.MenuHelper;
import com.zalvolia.view.OnMenuClick;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("NewApi")
public class ReportFragment extends AbFragment implements View.OnClickListener, OnMenuClick {
	private MenuHelper mMenuHelper;
	private Button mRepair_activity_btn1;
	private Button mRepair_activity_btn2;
	private Button mRepair_activity_btn_submit;
	EditText content;
	TextView hasnumTV;
	private LinearLayout container;
	private LinearLayout xian;
	/**
	 * btn2Items has four entries and feeds button 2; btn1Items has two and feeds button 1.
	 */
	private List<Age> btn2Items = new ArrayList<Age>();
	private List<Age> btn1Items = new ArrayList<Age>();
	/**
	 * Set to 1 or 2 when a pick button is pressed; onPopupMenuClick treats any value other than 1
	 * as button 2.
	 */
	private int menuButton = 0;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.xunjian_activity_content11, null);
		iniView(view);
		iniData();
		Listener();
		return view;
	}

	private void iniView(View view) {
		mRepair_activity_btn1 = (Button) view.findViewById(R.id.repair_activity_btn1);
		mRepair_activity_btn2 = (Button) view.findViewById(R.id.repair_activity_btn2);
		mRepair_activity_btn_submit = (Button) view.findViewById(R.id.repair_activity_btn_submit);
		content = (EditText) view.findViewById(R.id.et_content);
		hasnumTV = (TextView) view.findViewById(R.id.tv_num);
		container = (LinearLayout) view.findViewById(R.id.container);
		xian = (LinearLayout) view.findViewById(R.id.xian);

	}

	private void Listener() {
		mRepair_activity_btn1.setOnClickListener(this);
		mRepair_activity_btn2.setOnClickListener(this);
		mRepair_activity_btn_submit.setOnClickListener(this);
	}

	private void iniData() {
		// Every item in each list gets the same name, so any pick in that list sets the same
		// button text.
		for (int i = 0; i < 4; i++) {
			Age item = new Age();
			item.setName("物业端");
			btn2Items.add(item);
		}
		for (int i = 0; i < 2; i++) {
			Age item = new Age();
			item.setName("小区名称");
			btn1Items.add(item);
		}

		// Shows the full allowance of 200 before anything is typed.
		hasnumTV.setText(num + "");
		content.addTextChangedListener(new TextWatcher() {
			private CharSequence temp;
			private int selectionStart;
			private int selectionEnd;

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				temp = s;
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// The remaining count can go below zero for one pass; for example, 201 characters
				// shows -1 before the trim below.
				int number = num - s.length();
				hasnumTV.setText("" + number);
				selectionStart = content.getSelectionStart();
				selectionEnd = content.getSelectionEnd();
				// Example: typing the 201st character makes temp 201 long, so the character before
				// the cursor is deleted; setText then fires this watcher again with 200
				// characters, which shows 0 and stops.
				if (temp.length() > num) {
					s.delete(selectionStart - 1, selectionEnd);
					// cursor goes to where the removed text began
					int tempSelection = selectionStart - 1;
					content.setText(s);
					content.setSelection(tempSelection);
				}
			}
		});

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.repair_activity_btn_submit:
			AbToastUtil.showToast(getActivity(), "提报");
			break;
		case R.id.repair_activity_btn1:
			// A new MenuHelper is built on each press, bound to this fragment as its OnMenuClick
			// and to the list for this button.
			mMenuHelper = new MenuHelper(getActivity(), xian, this, btn1Items, container);
			mMenuHelper.showMenu();
			menuButton = 1;
			break;
		case R.id.repair_activity_btn2:
			mMenuHelper = new MenuHelper(getActivity(), xian, this, btn2Items, container);
			mMenuHelper.showMenu();
			menuButton = 2;
			break;
		default:
			break;
		}
	}

	@Override
	public void onPopupMenuClick(int position) {
		if (menuButton == 1) {
			mRepair_activity_btn1.setText(btn1Items.get(position).getName());
		} else {
			mRepair_activity_btn2.setText(btn2Items.get(position).getName());
		}
	}

	/**
	 * Character limit used by the counter and the trim; as a field initializer it is set at
	 * construction, before onCreateView reads it.
	 */
	int num = 200;
}
