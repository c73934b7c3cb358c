/*
 * Tenpay payment page on BaseWebPayFragment that treats navigation to any URL beginning with
 * returnUrl as a finished payment and closes the activity.
 */
package com.altario.fragment;

import android.webkit.WebView;

import com.altario.manager.PayManager;
import com.altario.util.StringUtils;

/**
 * 财付通支付界面
 * 
 */
public class TenPayFragment extends BaseWebPayFragment {
	public static final String TAG = "TenPayFragment";

	@Override
	protected String getTitle() {
		return getString("my_title_tenpay");
	}

	@Override
	public boolean shouldOverrideUrl(WebView webView, String url) {
		// An empty returnUrl would prefix every URL, so it is excluded. Returning true stops the
		// web view loading the return page.
		if (!StringUtils.isEmpty(returnUrl) && url.startsWith(returnUrl)) {
			PayManager.handlePaySuccess(activity);
			closeActivity();
			return true;
		} else {
			return super.shouldOverrideUrl(webView, url);
		}
	}

	@Override
	public String getPageName() {
		return TAG;
	}
}
