package com.zalvolia.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.ab.util.AbToastUtil;
import com.zalvolia.ParentActivity;
import com.zalvolia.R;
import com.zalvolia.utils.BitmapUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 裁剪图片：可左右旋转，确定后取中间的正方形另存为新文件，路径通过"PATH"返回
 */
public class CropImageActivity extends ParentActivity {
	private ImageView mCrop_image;
	private Button mRotateLeft;
	private Button mRotateRight;
	private Button mCancelBtn;
	private Button mOkBtn;
	private String path;
	private Bitmap mBitmap;

	@Override
	protected void setContentLayout() {
		setAbContentView(R.layout.crop_image);
	}

	@Override
	protected void loadHeadData() {
		this.setHeadTitleName("裁剪图片");
	}

	@Override
	protected void initView() {
		mCrop_image = (ImageView) findViewById(R.id.crop_image);
		mRotateLeft = (Button) findViewById(R.id.rotateLeft);
		mRotateRight = (Button) findViewById(R.id.rotateRight);
		mCancelBtn = (Button) findViewById(R.id.cancelBtn);
		mOkBtn = (Button) findViewById(R.id.okBtn);
	}

	@Override
	protected void iniData() {
		path = getIntent().getStringExtra("PATH");
		mBitmap = BitmapUtils.getimage(path);
		mCrop_image.setImageBitmap(mBitmap);
		mRotateLeft.setOnClickListener(this);
		mRotateRight.setOnClickListener(this);
		mCancelBtn.setOnClickListener(this);
		mOkBtn.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rotateLeft:
			rotate(-90);
			break;
		case R.id.rotateRight:
			rotate(90);
			break;
		case R.id.cancelBtn:
			setResult(RESULT_CANCELED);
			finish();
			break;
		case R.id.okBtn:
			saveCrop();
			break;
		default:
			super.onClick(v);
			break;
		}
	}

	/**
	 * 旋转图片
	 */
	private void rotate(int degrees) {
		Matrix matrix = new Matrix();
		matrix.postRotate(degrees);
		mBitmap = Bitmap.createBitmap(mBitmap, 0, 0, mBitmap.getWidth(), mBitmap.getHeight(), matrix, true);
		mCrop_image.setImageBitmap(mBitmap);
	}

	/**
	 * 取中间的正方形，保存为源图旁边（不可写时放缓存目录）的新jpg文件
	 */
	private void saveCrop() {
		int size = Math.min(mBitmap.getWidth(), mBitmap.getHeight());
		Bitmap crop = Bitmap.createBitmap(mBitmap, (mBitmap.getWidth() - size) / 2,
				(mBitmap.getHeight() - size) / 2, size, size);
		File dir = new File(path).getParentFile();
		if (dir == null || !dir.canWrite()) {
			dir = getCacheDir();
		}
		try {
			File file = File.createTempFile("crop_", ".jpg", dir);
			FileOutputStream out = new FileOutputStream(file);
			crop.compress(Bitmap.CompressFormat.JPEG, 90, out);
			out.close();
			Intent intent = new Intent();
			intent.putExtra("PATH", file.getPath());
			setResult(RESULT_OK, intent);
			finish();
		} catch (IOException e) {
			e.printStackTrace();
			AbToastUtil.showToast(this, "图片保存失败");
		}
	}
}
