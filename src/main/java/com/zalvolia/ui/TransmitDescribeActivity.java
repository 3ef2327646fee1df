/*
 * Lets the user type a forwarding description of up to num characters while a label shows how many
 * characters are left. A text watcher records the new text in onTextChanged. In afterTextChanged
 * it updates the counter and trims any input past the limit. The submit image only shows a toast
 * and closes the screen.
 */
package com.zalvolia.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.ab.util.AbToastUtil;
import com.zalvolia.ParentActivity;
import com.zalvolia.R;

/**
 * 转发描述
 *
 */
public class TransmitDescribeActivity extends ParentActivity{

	EditText content;
	TextView hasnumTV;
	private ImageView mTask_describe;
	/**
	 * This limit is used both for the initial counter text and for trimming in the watcher.
	 */
	int num=200;//默认最多200字
	@Override
	protected void setContentLayout() {
		setAbContentView(R.layout.transmit_describe);
	}

	@Override
	protected void loadHeadData() {
		setHeadTitleName("转发描述");
	}

	@Override
	protected void initView() {
		content=(EditText) findViewById(R.id.et_content);
		hasnumTV = (TextView) findViewById(R.id.tv_num);
		mTask_describe = (ImageView) findViewById(R.id.task_describe);
		mTask_describe.setOnClickListener(this);
	}

	@Override
	protected void iniData() {
		 hasnumTV.setText(num+"");
	        content.addTextChangedListener(new TextWatcher() {
	            // Set in onTextChanged, which runs before afterTextChanged for the same edit, so
	            // it is non-null when read there.
	            private CharSequence temp;
	            private int selectionStart;
	            private int selectionEnd;

	            @Override  
	            public void onTextChanged(CharSequence arg0, int arg1, int arg2,  
	                    int arg3) {  
	                temp = arg0;  
	            }  
	  
	            @Override  
	            public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,  
	                    int arg3) {  
	            }  
	  
	            @Override  
	            public void afterTextChanged(Editable arg0) {  
	                // The remaining count can go negative briefly: typing the 201st character
	                // shows -1 before the trim below.
	                int number = num - arg0.length();  
	                hasnumTV.setText(""+number);  
	                selectionStart = content.getSelectionStart();  
	                selectionEnd = content.getSelectionEnd();  
	                if (temp.length() > num) {  
	                    // Removes the character just before the cursor, plus any selection,
	                    // undoing the last keystroke; with 201 characters and the cursor at the
	                    // end this deletes the range 200 to 201.
	                    arg0.delete(selectionStart-1, selectionEnd);  
	                    int tempSelection = selectionEnd;  
	                    // setText fires this watcher again, and that nested pass recomputes the
	                    // counter from the trimmed text, for example back to 0.
	                    content.setText(arg0);  
	                    content.setSelection(tempSelection);  
	                }  
	            }  
	        });  
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		 switch (v.getId()) {
         case R.id.task_describe:
      	   AbToastUtil.showToast(getApplicationContext(), "提交");
      	   finish();
      	   break;
		 }
	}



}
