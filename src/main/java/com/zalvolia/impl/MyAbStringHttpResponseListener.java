/*
 * Keeps one shared progress dialog on screen while any dialog-enabled request is running, and
 * closes it when the last one finishes. A static counter, shared by every instance, counts
 * requests that have started but not finished. Only the listener that starts when the count
 * becomes 1 fetches and shows the dialog. Subclasses supply onSuccess and may override onFailure.
 */
package com.zalvolia.impl;

import android.content.Context;

import com.ab.http.AbStringHttpResponseListener;
import com.zalvolia.view.CustomProgress;

public abstract class MyAbStringHttpResponseListener extends AbStringHttpResponseListener {
	
    protected Context context;
    
	protected Boolean isShowDialog = false;
    
	private static int showDialogNum = 0;
    
    private static CustomProgress dialogModel = null;
    
    private CustomProgress dialog = null;
    
    public MyAbStringHttpResponseListener(){
        
    }
    
    public MyAbStringHttpResponseListener(Context context){
    	this.context = context;
    	isShowDialog = true;
    }

    @Override
    public void onStart() {
        //开始请求
        if(isShowDialog){
            showDialogNum++;
            //不能重复显示
            if(showDialogNum <= 1){
                dialog = CustomProgress.getInstance(context);
                //显示或关闭 之前的，防止出现重叠显示的现象
                if(dialog.isShowing()){
                    dialog.dismiss();
                }
                if(context != null){
                    dialog.showDialog();
                }
            }
        }
    }

    @Override
    public abstract void onSuccess(int statusCode, String content);

    @Override
    public void onFailure(int statusCode, String content, Throwable error) {
    }

    @Override
    public void onFinish() {
        if(isShowDialog){
            showDialogNum--;
            if(showDialogNum < 0){
                showDialogNum = 0;
            }
            if(dialog != null){
                if(showDialogNum > 0){
                    // Other requests are still running, so the dialog is parked in the static
                    // field for whichever listener finishes last. Example: A shows it (count 1)
                    // and B starts (count 2). A finishes (count 1) and parks it. B finishes (count
                    // 0), has no dialog of its own, and closes the parked one.
                    dialogModel = dialog;
                }else{
                    dialog.closeDialog();
                    showDialogNum =0;
                }
            }else{
                if(showDialogNum ==0 && dialogModel != null){
                    dialogModel.closeDialog();
                    showDialogNum = 0;
                    dialogModel = null;
                }
            }
        }
        
    }

}
