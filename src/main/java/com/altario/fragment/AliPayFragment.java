/*
 * Supplies the title of an Alipay web payment page and filters its URL loads. Alipay scheme links
 * go to PayManager.startAliPayWap. An http(s) URL that starts with or contains returnUrl counts as
 * a finished payment, other http(s) URLs go to the base class, and all other schemes are
 * swallowed.
 */
package com.altario.fragment;

import android.text.TextUtils;
import android.webkit.WebView;

import com.altario.manager.PayManager;

public class AliPayFragment extends BaseWebPayFragment {
    public static final String FRAGMENT_TAG = "AliPayFragment";
    @Override
    public String getFragmentName() {
        return FRAGMENT_TAG;
    }

    @Override
    protected String getTitle() {
        return getString("my_title_alipay");
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (url.startsWith("alipays:") || url.startsWith("alipay")) {
            PayManager.startAliPayWap(getActivity(), url);
            return true;
        }
        else if (url.startsWith("http") || url.startsWith("https")) {
            if (!TextUtils.isEmpty(returnUrl)
                    && (url.startsWith(returnUrl) || url.contains(returnUrl))) {
                // Success handling and closing are posted to the handler, so they run after this
                // URL callback returns.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        PayManager.handlePaySuccess(context);
                        finishActivity();
                    }
                });
                return true;
            }
            return super.shouldOverrideUrlLoading(view, url);
        }
        else {
            return true;
        }
    }
}
