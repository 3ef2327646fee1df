package com.zalvolia.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.TextView;

import com.ab.image.AbImageLoader;
import com.zalvolia.R;

import java.util.ArrayList;

/**
 * 图片查看器：全屏左右滑动浏览大图
 */
@SuppressWarnings("deprecation")
public class ImagePagerActivity extends Activity {
	private static final String EXTRA_IMAGE_INDEX = "image_index";
	private static final String EXTRA_IMAGE_URLS = "image_urls";

	private Gallery mPager;
	private TextView indicator;
	private ImageView backs;
	private ArrayList<String> urls;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.image_detail_pager);

		urls = getIntent().getStringArrayListExtra(EXTRA_IMAGE_URLS);
		int pagerPosition = getIntent().getIntExtra(EXTRA_IMAGE_INDEX, 0);
		pagerPosition = Math.max(0, Math.min(pagerPosition, urls.size() - 1));

		mPager = (Gallery) findViewById(R.id.pager);
		indicator = (TextView) findViewById(R.id.indicator);
		backs = (ImageView) findViewById(R.id.backs);

		mPager.setAdapter(new ImagePagerAdapter());
		mPager.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				indicator.setText(getString(R.string.viewpager_indicator, position + 1, urls.size()));
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
		mPager.setSelection(pagerPosition);
		indicator.setText(getString(R.string.viewpager_indicator, pagerPosition + 1, urls.size()));

		backs.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	private class ImagePagerAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return urls.size();
		}

		@Override
		public Object getItem(int position) {
			return urls.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = LayoutInflater.from(ImagePagerActivity.this).inflate(R.layout.image_detail_fragment,
						parent, false);
			}
			ImageView image = (ImageView) convertView.findViewById(R.id.image);
			AbImageLoader.getInstance(ImagePagerActivity.this).display(image, urls.get(position));
			return convertView;
		}
	}
}
