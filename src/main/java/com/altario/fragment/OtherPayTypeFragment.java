package com.altario.fragment;

import android.os.Bundle;

/**
 * 其他支付方式：列出支付中心首页没有列出的支付方式，返回回到首页
 */
public class OtherPayTypeFragment extends PayFragment {

    public static OtherPayTypeFragment newInstance() {
        return new OtherPayTypeFragment();
    }

    @Override
    protected void loadData(Bundle savedInstanceState) {
        titleBar.setBackVisible(true);
        hideView(otherButton, true);
        showTypes(payCenter().getOtherList());
    }

    @Override
    public void goBack() {
        switchFragment("PayFragment");
    }

    @Override
    public void onTitleBackClick() {
        goBack();
    }
}
