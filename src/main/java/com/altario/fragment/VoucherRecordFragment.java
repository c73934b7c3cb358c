/*
 * Lists the voucher records held by the hosting QueryVoucherActivity, and hands over to the
 * empty-state fragment when there are none.
 */
package com.altario.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.altario.activity.QueryVoucherActivity;
import com.altario.adapter.VoucherAdapter;
import com.altario.bean.Voucher;

import java.util.List;

public class VoucherRecordFragment extends BaseFragment {
    public static final String FRAGMENT_NAME = "VoucherRecordFragment";

    private ListView voucherListView;

    @Override
    public String getPageName() {
        return FRAGMENT_NAME;
    }

    @Override
    protected String getLayoutResName() {
        return "my_fragment_query_voucher";
    }

    @Override
    protected void initViews(View view, Bundle savedInstanceState) {
        voucherListView = findView(view, "my_list_view");
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
    }

    @Override
    protected void bindData(Bundle savedInstanceState) {
        // The host is cast, so this fragment must sit in a QueryVoucherActivity. A null or empty
        // list switches to "NoVoucherFragment" instead of showing an empty list.
        List<Voucher> data = ((QueryVoucherActivity) activity).getRecordList();
        if (data == null || data.isEmpty()) {
            switchFragment("NoVoucherFragment");
        } else {
            voucherListView.setAdapter(new VoucherAdapter(activity, data));
        }
    }

    /**
     * Rebinds each time the fragment is shown again, so records loaded while it was hidden appear;
     * a new adapter is set on every rebind.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            bindData(null);
        }
    }

    @Override
    public void goBack() {
        exit();
    }
}
