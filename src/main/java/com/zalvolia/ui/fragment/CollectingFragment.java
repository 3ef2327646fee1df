package com.zalvolia.ui.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.ab.fragment.AbFragment;
import com.ab.util.AbAppUtil;
import com.ab.util.AbDialogUtil;
import com.ab.util.AbFileUtil;
import com.ab.util.AbImageUtil;
import com.ab.util.AbStrUtil;
import com.ab.util.AbToastUtil;
import com.alibaba.fastjson.JSONObject;
import com.zalvolia.MyPreference;
import com.zalvolia.R;
import com.zalvolia.api.HttpApi;
import com.zalvolia.api.HttpParams;
import com.zalvolia.api.HttpRequester;
import com.zalvolia.api.OnApiResponseListener;
import com.zalvolia.ui.CropImageActivity;
import com.zalvolia.utils.BitmapUtils;
import com.zalvolia.utils.ImageUtils;
import com.zalvolia.utils.TimeUtils;

import java.io.File;

//代收
@SuppressLint("NewApi")
public class CollectingFragment extends AbFragment implements View.OnClickListener{
	/**
	 * Phone number input; submit is refused while it holds no characters, and the request sends
	 * its trimmed text.
	 */
	private EditText editText;
	private Button mSubmit;
	private ImageView mCollecting_activity_imageView;
	private File photoFile;
	private TextView collecting_activity_textView_title;
	private Button button;
	/**
	 * Cropped image returned by CropImageActivity; when it is non-null, submit uploads before
	 * applying.
	 */
	private File cropFile;
	/**
	 * Name the upload response returns, sent as "image" in the application request; null until an
	 * upload succeeds.
	 */
	private String collectingString;
	
	/**
	 * Request codes that onActivityResult uses to tell a crop result from a camera result.
	 */
	private static final int CAMERA_CROP_DATA = 3022;
	private static final int CAMERA_WITH_DATA = 3023;
	private File mCurrentPhotoFile;
	/**
	 * Set by iniData from the image download directory and left null when that directory string is
	 * empty.
	 */
	private File PHOTO_DIR = null;
	private File mCurrentPhotoFiles;
	
	private String mFileName;
	
	private File carameFile;

	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// iniView must run before Listener, because Listener attaches handlers to the views
		// iniView looks up.
		View view = inflater.inflate(R.layout.collecting_express, null);
		iniView(view);
		iniData();
		Listener();
		return view;
	}
	
	private void Listener(){
		mCollecting_activity_imageView.setOnClickListener(this);
		mSubmit.setOnClickListener(this);
	}
	
	@SuppressLint("NewApi")
	private void iniData(){
        String photo_dir = AbFileUtil.getImageDownloadDir(getActivity());
        if(AbStrUtil.isEmpty(photo_dir)){
            AbToastUtil.showToast(getActivity(), "存储卡不存在");
        }else{
        	PHOTO_DIR = new File(photo_dir);

        }
	}
	
	private void iniView(View view){
		mCollecting_activity_imageView = (ImageView) view.findViewById(R.id.collecting_activity_imageView);
		editText = (EditText) view.findViewById(R.id.collecting_editText);
		mSubmit = (Button) view.findViewById(R.id.submit_button);
	}

	@SuppressLint("NewApi")
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.collecting_activity_imageView:
			doPickPhotoAction();
			break;
		case R.id.submit_button:
			if(AbAppUtil.isNetworkAvailable(getActivity())){
				if(editText.getText().length()>0){
					// cropFile is set only when cropping returns a result. With a photo, upload (1)
					// runs and chains to the application (2); without one, 2 is sent with no image.
					if(cropFile!=null){
						HttpDatas(1);
					}else{
						HttpDatas(2);
					}
				}else{
					AbToastUtil.showToast(getActivity(), "手机号码不能为空");
				}
			}else{
				AbToastUtil.showToast(getActivity(), "暂无网络，请检查网络");
			}
			break;

		default:
			break;
		}
	}
	
	@SuppressLint("NewApi")
	private void HttpDatas(final int id){
		HttpParams params = new HttpParams();
		switch (id) {
		//图片上传
		case 1:
			AbDialogUtil.showProgressDialog(getActivity(), 0, "正在上传...");	
			// 文件上传
	        File afterFile = new File(Environment.getExternalStorageDirectory(),TimeUtils.timeStamp()+ "temps.jpg");      //压缩后的图片
	        Bitmap  orbitmap = BitmapUtils.getimage(cropFile.getPath());
	        BitmapUtils.postCompress(cropFile, orbitmap, afterFile);//压缩
	        
			params.getHeader().setFaceCode(HttpApi.LOAD);
			params.put("name", afterFile.getName());		
			params.put("modular", "home");
			// The image travels as base64 text of the compressed file.
			params.put("data", ImageUtils.base64File(afterFile.getPath()));
			HttpRequester.requst(params, new OnApiResponseListener(){
				@Override
				public void onSuccess(String response) {
					// Expects a JSON reply whose "body" object carries the stored file name under
					// "name".
					JSONObject resultBodyJsonObject = JSONObject.parseObject(response).getJSONObject("body");
					collectingString = resultBodyJsonObject.getString("name");
					// The application starts only after the upload succeeds, so it always carries
					// the newly returned name.
					HttpDatas(2);
				}

				@Override
				public void onFail(String response) {
					// cropFile is kept, so pressing submit again repeats the upload.
					AbToastUtil.showToast(getActivity(), "提交失败，请重试");
					AbDialogUtil.removeDialog(getActivity());
				}
			});
			break;
		//申请
		case 2:
			params.getHeader().setFaceCode(HttpApi.Collecting);
			params.put("mobile", editText.getText().toString().trim());		
			params.put("image", collectingString);
			params.put("communityId", MyPreference.getInstance(getActivity()).getCommId());
			HttpRequester.requst(params, new OnApiResponseListener(){
				@Override
				public void onSuccess(String response) {
					AbToastUtil.showToast(getActivity(), "代收成功");
					AbDialogUtil.removeDialog(getActivity());
					editText.getText().clear();
					mCollecting_activity_imageView.setImageResource(R.drawable.cam_photo);
					// Clearing both files and the uploaded name makes the next submit skip the
					// upload and send no image unless a new photo is taken.
					cropFile=null;
                    photoFile=null;
                    collectingString=null;
                    // Observers registered on this URI get a change notice so they can refresh.
                    Uri uri = Uri.parse("content://dateChange2");
                    getActivity().getContentResolver().notifyChange(uri, null);
				}

				@Override
				public void onFail(String response) {
					AbToastUtil.showToast(getActivity(), "代收失败，请重试");
					AbDialogUtil.removeDialog(getActivity());
					// collectingString is not cleared here, so a later submit without a new photo
					// sends the name from an earlier successful upload.
					cropFile=null;
	                photoFile=null;
				}
			});
			break;
		default:
			break;
		}
	}
	@SuppressLint("NewApi")
	private void doPickPhotoAction() {

		// The camera writes its output to external storage, so capture starts only when the state
		// is MEDIA_MOUNTED.
		String status = Environment.getExternalStorageState();
		if (status.equals(Environment.MEDIA_MOUNTED)) {
			getImageFromCamera1();
		} else {
			AbToastUtil.showToast(getActivity(), "没有可用的存储卡");
			
		}
	}
	
	protected void getImageFromCamera1() {
		Intent getImageByCamera = new Intent("android.media.action.IMAGE_CAPTURE");  
		// With EXTRA_OUTPUT the camera saves the full image to this fixed path, and each capture
		// overwrites the last one.
		getImageByCamera.putExtra(android.provider.MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(Environment.getExternalStorageDirectory(), "temps.jpg")));
		startActivityForResult(getImageByCamera,CAMERA_WITH_DATA);  
	}

	@Override
	@SuppressLint("NewApi")
	public void onActivityResult(int requestCode, int resultCode, Intent mIntent) {


		// A cancelled capture or crop leaves cropFile and photoFile as they were.
		if (resultCode != getActivity().RESULT_OK) {
			return;
		}

		switch (requestCode) {				
		//拍照获取图片
		case CAMERA_WITH_DATA:

			// Rebuilds the same path that getImageFromCamera1 passed. mIntent is not read, because
			// the image is in that file.
			File mCurrentPhotoFile = new File(Environment.getExternalStorageDirectory(),"temps.jpg");
			
			String currentFilePath2 = mCurrentPhotoFile.getPath();
			
			Intent intent2 = new Intent(getActivity(), CropImageActivity.class);
			intent2.putExtra("PATH", currentFilePath2);
			startActivityForResult(intent2, CAMERA_CROP_DATA);
			
			// photoFile holds the uncropped camera file while the crop screen runs; cropFile is set
			// only when the crop returns.
			photoFile = mCurrentPhotoFile;
			
			break;          
		//裁切获取的图片
		case CAMERA_CROP_DATA:
			// The crop screen returns the cropped file path in the "PATH" extra; a null intent
			// leaves cropFile and the preview unchanged.
			if (mIntent != null) {
				String path = mIntent.getStringExtra("PATH");
				cropFile = new File(path);
				mCollecting_activity_imageView.setImageBitmap(AbImageUtil.getBitmap(cropFile));
			}

		default:
			break;
		}
	}
	
}
