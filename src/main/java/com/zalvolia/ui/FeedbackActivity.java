/*
 * Feedback form that limits the content field to 140 characters, shows how many remain, and
 * answers the submit button with a toast.
 */
package com.zalvolia.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ab.util.AbToastUtil;
import com.zalvolia.ParentActivity;
import com.zalvolia.R;
import com.zalvolia.api.HttpApi;

/**
 * 意见反馈
 * 
 */
public class FeedbackActivity extends ParentActivity {
	EditText content;
	TextView hasnumTV;
	/**
	 * Character cap for the content field, also shown as the starting remaining count.
	 */
	int num = 140;
	private TextView mFeedback_submit;
	private HttpApi http;
	@Override
	protected void setContentLayout() {
		setAbContentView(R.layout.feedback_home);
	}

	@Override
	protected void loadHeadData() {
		this.setHeadTitleName("意见反馈");
	}

	@Override
	protected void initView() {
		content = (EditText) findViewById(R.id.et_content);
		hasnumTV = (TextView) findViewById(R.id.tv_num);
		// 提交
		mFeedback_submit = (TextView) findViewById(R.id.submit);
		mFeedback_submit.setText("提交");
		mFeedback_submit.setVisibility(View.VISIBLE);
		
	}

	@Override
	protected void iniData() {
		mFeedback_submit.setOnClickListener(this);
		hasnumTV.setText(num + "");
		content.addTextChangedListener(new TextWatcher() {
			private CharSequence temp;
			private int selectionStart;
			private int selectionEnd;

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// Keeps the full new text so afterTextChanged can compare its length to the cap.
				temp = s;
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// 显示剩余字数，超出上限时删掉多输入的字符
				int number = num - s.length();
				hasnumTV.setText("" + number);
				selectionStart = content.getSelectionStart();
				selectionEnd = content.getSelectionEnd();
				// Over the cap, the selected range plus the one character before the cursor is
				// deleted and the text is set again. Setting the text runs this watcher once more
				// on the shorter text. Example: typing a 141st character at the end removes it.
				if (temp.length() > num) {
					s.delete(selectionStart - 1, selectionEnd);
					int tempSelection = selectionEnd;
					content.setText(s);
					content.setSelection(tempSelection);
				}
			}
		});
	}
	@Override
	public void onClick(View view) {
		super.onClick(view);
		switch (view.getId()) {
		case R.id.submit: // 提交
			AbToastUtil.showToast(getApplicationContext(), "提交");
			break;

		}

	}
}
