/*
 * Shows the user's vouchers in two tabs, one for usable vouchers and one for the rest, both loaded
 * by a single PayManager.loadVoucherList call on a fresh start. Tab buttons route through
 * switchFragment, which records the selected tab, recolours both tab buttons, and replaces a tab's
 * fragment with NoVoucherFragment when that tab's list is null or empty. The two lists and the
 * selected tab are stored in saved state, and the restored flag skips the reload after recreation.
 * Fragments read the lists through the public getters.
 */
package com.altario.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.altario.api.ResultCallback;
import com.altario.bean.Voucher;
import com.altario.bean.VoucherListData;
import com.altario.manager.PayManager;
import com.altario.manager.SdkCore;
import com.altario.fragment.BaseFragment;
import com.altario.fragment.MyVoucherListFragment;
import com.altario.fragment.NoVoucherFragment;
import com.altario.fragment.VoucherRecordFragment;
import com.altario.resource.SdkContext;
import com.altario.util.ClickUtils;
import com.altario.view.TitleBar;

import java.util.ArrayList;
import java.util.List;

public class QueryVoucherActivity extends BaseFragmentActivity implements View.OnClickListener, TitleBar.TitleBarListener {
    /**
     * This is the key for the saved tab marker; the marker's value is itself VOUCHER_KEY or
     * RECORDS_KEY.
     */
    private static final String SELECTED_KEY = "selected";
    private static final String VOUCHER_KEY = "Voucher";
    private static final String RECORDS_KEY = "Records";
    private TitleBar titleBar;
    private boolean restored;
    private View voucherBtn;
    private ImageView voucherIv;
    private TextView voucherTv;
    private View recordBtn;
    private ImageView recordIv;
    private TextView recordTv;
    private List<Voucher> voucherList;
    private List<Voucher> recordList;
    /**
     * Holds VOUCHER_KEY when the usable tab is selected and RECORDS_KEY for the record tab. The
     * default branch of switchFragment reads it to restore the highlight.
     */
    private String selectedTab;

    public static void start(Context context) {
        SdkContext.launch(context, QueryVoucherActivity.class);
    }

    @Override
    protected void initData(Bundle saved) {
        if (saved != null) {
            restored = true;
            // On recreation the lists and the tab come from the bundle. A list missing from the
            // bundle is null, which the empty checks in switchFragment treat as empty.
            voucherList = saved.getParcelableArrayList(VOUCHER_KEY);
            recordList = saved.getParcelableArrayList(RECORDS_KEY);
            selectedTab = saved.getString(SELECTED_KEY);
        } else {
            voucherList = new ArrayList<Voucher>();
            recordList = new ArrayList<Voucher>();
            selectedTab = VOUCHER_KEY;
        }
        // This call runs on every initData call, whether fresh or restored.
        SdkCore.getInstance().updateFloatItem(this, 3);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        outState.putString(SELECTED_KEY, selectedTab);
        // Both casts need the stored lists to be ArrayList instances at runtime, including the
        // lists taken from VoucherListData.
        outState.putParcelableArrayList(VOUCHER_KEY, (ArrayList<Voucher>) voucherList);
        outState.putParcelableArrayList(RECORDS_KEY, (ArrayList<Voucher>) recordList);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void initViews() {
        titleBar = findViewByName("my_title_bar");
        titleBar.setup(this, this);
        titleBar.setLeftVisible(true).setTitle(getString("my_voucher")).setRightVisible(false);
        voucherBtn = findViewByName("my_voucher_btn");
        voucherBtn.setOnClickListener(this);
        voucherIv = findViewByName("my_voucher_iv");
        voucherTv = findViewByName("my_voucher_tv");
        recordBtn = findViewByName("my_record_btn");
        recordBtn.setOnClickListener(this);
        recordIv = findViewByName("my_record_iv");
        recordTv = findViewByName("my_record_tv");
    }

    @Override
    protected void loadData() {
        if (!restored) {
            loadVouchers();
        }
    }

    @Override
    protected BaseFragment createFragment(String pageName) {
        if ("MyVoucherListFragment".equals(pageName)) {
            return new MyVoucherListFragment();
        } else if ("VoucherRecordFragment".equals(pageName)) {
            return new VoucherRecordFragment();
        }
        return new NoVoucherFragment();
    }

    @Override
    public void switchFragment(BaseFragment baseFragment, boolean animation, boolean back) {
        String pageName = baseFragment.getPageName();
        // A list page marks its own tab selected and greys the other one before the empty check.
        // As a result, a redirect to NoVoucherFragment still shows the chosen tab highlighted.
        switch (pageName) {
            case "MyVoucherListFragment":
                selectedTab = VOUCHER_KEY;
                updateVoucherTab(true);
                updateRecordTab(false);
                if (voucherList == null || voucherList.isEmpty()) {
                    baseFragment = getFragmentByName("NoVoucherFragment");
                }
                break;
            case "VoucherRecordFragment":
                selectedTab = RECORDS_KEY;
                updateRecordTab(true);
                updateVoucherTab(false);
                if (recordList == null || recordList.isEmpty()) {
                    baseFragment = getFragmentByName("NoVoucherFragment");
                }
                break;
            // Any other page, such as NoVoucherFragment requested directly, changes no state and
            // only redraws both tabs from selectedTab. For example, with selectedTab equal to
            // RECORDS_KEY, the record tab stays highlighted.
            default:
                if (selectedTab.equals(RECORDS_KEY)) {
                    updateRecordTab(true);
                    updateVoucherTab(false);
                } else {
                    updateVoucherTab(true);
                    updateRecordTab(false);
                }
                break;
        }
        super.switchFragment(baseFragment, animation, back);
    }

    private void updateVoucherTab(boolean selected) {
        if (selected) {
            voucherBtn.setBackgroundResource(getDrawableId("my_tab_bg_selected"));
            voucherIv.setImageResource(getDrawableId("my_query_my_voucher_selected"));
            voucherTv.setTextColor(getColorValue("my_white"));
        } else {
            voucherBtn.setBackgroundResource(getDrawableId("my_tab_bg_unselected"));
            voucherIv.setImageResource(getDrawableId("my_query_my_voucher_normal"));
            voucherTv.setTextColor(getColorValue("my_black_7f48464c"));
        }
    }

    /**
     * Unlike the voucher tab, the record tab's background depends on SdkContext.isNewUi; its icon
     * and text colour do not.
     */
    private void updateRecordTab(boolean selected) {
        boolean newUI = SdkContext.isNewUi(this);
        if (selected) {
            recordBtn.setBackgroundResource(getDrawableId(newUI ? "my_query_voucher_record_bg_selected" : "my_tab_bg_selected"));
            recordIv.setImageResource(getDrawableId("my_voucher_record_selected"));
            recordTv.setTextColor(getColorValue("my_white"));
        } else {
            recordBtn.setBackgroundResource(getDrawableId(newUI ? "my_query_voucher_record_bg_normal" : "my_tab_bg_unselected"));
            recordIv.setImageResource(getDrawableId("my_voucher_record_unselected"));
            recordTv.setTextColor(getColorValue("my_black_7f48464c"));
        }
    }

    /**
     * The loading view is shown here and hidden on both outcomes. On error, the dialog's retry
     * button calls this method again, while cancel only dismisses the dialog.
     */
    private void loadVouchers() {
        showLoading();
        PayManager.loadVoucherList(this, new ResultCallback<VoucherListData>() {
            @Override
            public void onSuccess(VoucherListData data) {
                hideLoading();
                showVouchers(data);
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
                                loadVouchers();
                                dialog.dismiss();
                            }
                        });
            }
        });
    }

    private void showVouchers(VoucherListData data) {
        // Both lists are replaced from one response: available vouchers feed the first tab and
        // unavailable ones feed the record tab.
        voucherList = data.getAvailableList();
        recordList = data.getUnavailableList();
        // Only a non-empty available list triggers a switch. For example, zero available and two
        // unavailable vouchers leave the current page as it is, and the record tab still shows its
        // two entries when tapped.
        if (voucherList != null && !voucherList.isEmpty()) {
            switchFragment(getFragmentByName("MyVoucherListFragment"), false, false);
        }
    }

    @Override
    protected String getLayoutResName() {
        return "my_activity_query_voucher";
    }

    @Override
    protected String getDefaultFragment() {
        return "MyVoucherListFragment";
    }

    @Override
    protected String getContainerResName() {
        return "my_container";
    }

    public List<Voucher> getVoucherList() {
        return voucherList;
    }

    public List<Voucher> getRecordList() {
        return recordList;
    }

    @Override
    public void onClick(View view) {
        // Taps flagged by ClickUtils.isFastClick are ignored. Otherwise each tab button asks
        // switchFragment for its list page, which may redirect to the empty page.
        if (!ClickUtils.isFastClick()) {
            if (view.equals(voucherBtn)) {
                switchFragment(getFragmentByName("MyVoucherListFragment"), false, false);
            } else if (view.equals(recordBtn)) {
                switchFragment(getFragmentByName("VoucherRecordFragment"), false, false);
            }
        }
    }

    @Override
    public void onBackPressed() {
        exit();
    }

    private void exit() {
        finish();
    }

    /**
     * Like the back key, the left title button finishes the page through exit.
     */
    @Override
    public void onTitleBarLeftClick() {
        exit();
    }

    @Override
    public void onTitleBarRightClick() {
    }
}
