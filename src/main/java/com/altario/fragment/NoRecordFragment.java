/*
 * Static page shown when a query returns no records. It has no data or views to set up, and back
 * simply exits the page.
 */
package com.altario.fragment;

import android.os.Bundle;
import android.view.View;

public class NoRecordFragment extends BaseFragment {

    public static final String PAGE_NAME = "NoRecordFragment";

    @Override
    protected String getLayoutResName() {
        return "my_fragment_query_no_record";
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void initViews(View contentView, Bundle savedInstanceState) {

    }

    @Override
    protected void loadData(Bundle savedInstanceState) {

    }

    @Override
    public void goBack() {
        exit();
    }

    @Override
    public String getPageName() {
        return PAGE_NAME;
    }
}
