/*
 * Lists the vouchers held by the host QueryVoucherActivity and switches to NoVoucherFragment when
 * there are none. It reads the list again each time the fragment is shown.
 */
package com.altario.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.altario.activity.QueryVoucherActivity;
import com.altario.adapter.VoucherAdapter;
import com.altario.bean.Voucher;

import java.util.List;

public class MyVoucherListFragment extends BaseFragment {

    public static final String PAGE_NAME = "MyVoucherListFragment";

    private ListView listView;

    @Override
    protected String getLayoutResName() {
        return "my_fragment_query_voucher";
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void initViews(View contentView, Bundle savedInstanceState) {
        listView = findView(contentView, "my_list_view");
    }

    @Override
    protected void loadData(Bundle savedInstanceState) {
        // A null or empty list switches to the empty page instead of showing an empty list;
        // otherwise each load sets a new adapter.
        List<Voucher> list = ((QueryVoucherActivity) activity).getVoucherList();
        if (list != null && !list.isEmpty()) {
            listView.setAdapter(new VoucherAdapter(activity, list));
        } else {
            switchFragment(NoVoucherFragment.PAGE_NAME);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        // Coming back from hidden reads the list again with a null bundle, which loadData does not
        // use.
        if (!hidden) {
            loadData(null);
        }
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
