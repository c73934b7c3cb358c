/*
 * Shows the user's payment records, which are fetched from PayManager.loadPayConfig on a fresh
 * start. The page begins with the empty-record fragment and swaps to the record list only once a
 * non-empty list arrives, and the switchFragment override enforces the same rule for any caller.
 * The records list is kept in saved state, and the restored flag stops a recreated page from
 * fetching again. Fragments read the list through getRecords.
 */
package com.altario.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

import com.altario.api.ResultCallback;
import com.altario.bean.PayRecord;
import com.altario.bean.AccountInfo;
import com.altario.manager.PayManager;
import com.altario.fragment.BaseFragment;
import com.altario.fragment.ChargeRecordFragment;
import com.altario.fragment.NoRecordFragment;
import com.altario.resource.SdkContext;
import com.altario.view.TitleBar;

import java.util.ArrayList;
import java.util.List;

public class QueryPayActivity extends BaseFragmentActivity implements TitleBar.TitleBarListener {
    private static final String CHARGE_KEY = "KEY_CHARGE";
    private TitleBar titleBar;
    /**
     * True only when initData received a saved bundle; loadData reads it to skip the network
     * request.
     */
    private boolean restored;
    private List<PayRecord> records;

    public static void start(Context context) {
        SdkContext.launch(context, QueryPayActivity.class);
    }

    @Override
    protected void initData(Bundle saved) {
        if (saved != null) {
            restored = true;
            // This may be null if nothing was stored, and switchFragment treats null the same as
            // empty.
            records = saved.getParcelableArrayList(CHARGE_KEY);
        } else {
            records = new ArrayList<PayRecord>();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // The cast needs the current list to be an ArrayList at runtime, including the list
        // returned by getPayRecords.
        outState.putParcelableArrayList(CHARGE_KEY, (ArrayList<PayRecord>) records);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void initViews() {
        titleBar = findViewByName("my_title_bar");
        titleBar.setup(this, this);
        titleBar.setLeftVisible(true).setTitle(getString("my_center_account_query_records")).setRightVisible(false);
    }

    @Override
    protected void loadData() {
        if (!restored) {
            loadRecords();
        }
    }

    /**
     * The loading view is shown here and hidden on either outcome. On error, a dialog offers
     * cancel, which only dismisses it, or retry, which calls this method again and so can repeat
     * any number of times.
     */
    private void loadRecords() {
        showLoading();
        PayManager.loadPayConfig(this, new ResultCallback<AccountInfo>() {
            @Override
            public void onSuccess(AccountInfo data) {
                hideLoading();
                showRecords(data);
            }

            @Override
            public void onError(int errorCode, String errorInfo) {
                hideLoading();
                showConfirmDialog(errorInfo, getString("my_cancel"),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }, getString("my_retry"),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                loadRecords();
                                dialog.dismiss();
                            }
                        });
            }
        });
    }

    private void showRecords(AccountInfo data) {
        records = data.getPayRecords();
        // With a null or empty list no switch happens, and the current page is left as it is.
        if (records != null && !records.isEmpty()) {
            switchFragment(getFragmentByName("ChargeRecordFragment"), false, false);
        }
    }

    @Override
    protected String getLayoutResName() {
        return "my_activity_query_pay";
    }

    @Override
    protected String getDefaultFragment() {
        return "NoRecordFragment";
    }

    @Override
    protected String getContainerResName() {
        return "my_container";
    }

    @Override
    protected BaseFragment createFragment(String pageName) {
        if ("ChargeRecordFragment".equals(pageName)) {
            return new ChargeRecordFragment();
        }
        return new NoRecordFragment();
    }

    @Override
    public void switchFragment(BaseFragment baseFragment, boolean animation, boolean back) {
        // This guards every switch: a request for ChargeRecordFragment with a null or empty list
        // shows NoRecordFragment instead. For example, this happens when records were restored as
        // empty.
        if (baseFragment.getPageName().equals("ChargeRecordFragment") && (records == null || records.isEmpty())) {
            baseFragment = getFragmentByName("NoRecordFragment");
        }
        super.switchFragment(baseFragment, animation, back);
    }

    @Override
    public void onBackPressed() {
        exit();
    }

    private void exit() {
        finish();
    }

    public List<PayRecord> getRecords() {
        return records;
    }

    /**
     * The left button is the only visible title button and, like the back key, it just finishes
     * the page.
     */
    @Override
    public void onTitleBarLeftClick() {
        exit();
    }

    @Override
    public void onTitleBarRightClick() {
    }
}
