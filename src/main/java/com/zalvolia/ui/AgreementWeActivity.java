package com.zalvolia.ui;

/**
 * 广告详情页：和DetailsWebView一样打开传入的url
 */
public class AgreementWeActivity extends DetailsWebView {
}
