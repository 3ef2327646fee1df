package com.zalvolia.ui;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zalvolia.ParentActivity;
import com.zalvolia.R;

/**
 * 广告功能页，打开传入的url
 */
public class DetailsWebView extends ParentActivity {
	private WebView webView;
	private String url;

	@Override
	protected void setContentLayout() {
		setAbContentView(R.layout.web_vew_data);
	}

	@Override
	protected void loadHeadData() {
		this.setHeadTitleName("详情");
	}

	@Override
	protected void initView() {
		webView = (WebView) findViewById(R.id.webView);
	}

	@Override
	protected void iniData() {
		url = getIntent().getStringExtra("url");
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebViewClient(new WebViewClient());
		webView.loadUrl(url);
	}
}
