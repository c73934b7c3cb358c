/*
 * UnionPay payment page that loads payHtml into the web view and treats any URL containing
 * returnUrl as a finished payment, reporting success and closing the activity.
 */
package com.altario.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.webkit.WebView;

import com.altario.manager.PayManager;

/**
 * 银联支付界面
 * 
 */
public class UnionPayFragment extends BaseWebPayFragment {
	public static final String TAG = "UnionPayFragment";

	private boolean resultHandled;

	@Override
	protected void initData(Bundle savedInstanceState) {
		super.initData(savedInstanceState);
		resultHandled = true;
	}

	@Override
	protected void loadPayPage() {
		// The HTML comes from a string, with no base or history URL.
		webView.loadDataWithBaseURL(null, payHtml, "text/html", "utf-8", null);
	}

	@Override
	public boolean shouldOverrideUrl(WebView webView, String url) {
		if (url.contains(returnUrl)) { // 反回页面包含支付成功的页面
			// Posted to the handler, so the page closes after the WebView callback returns.
			handler.post(new Runnable() {
				@Override
				public void run() {
					closePayPage();
					closeActivity();
				}
			});
			return true;
		} else {
			return super.shouldOverrideUrl(webView, url);
		}
	}

	@Override
	public void onPageStarted(WebView webView, String url, Bitmap bitmap) {
		// The same check on page start catches navigations that do not pass through
		// shouldOverrideUrl.
		if (url.contains(returnUrl)) {
			// 反回页面包含支付成功的页面
			handler.post(new Runnable() {
				@Override
				public void run() {
					closePayPage();
					closeActivity();
				}
			});
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (!resultHandled) {
			// 如果未反回支付结果，即关闭窗口，则需要手动回调支付成功
			closePayPage();
		}
	}

	private void closePayPage() {
		PayManager.handlePaySuccess(activity);
	}

	@Override
	public String getPageName() {
		return TAG;
	}
}
