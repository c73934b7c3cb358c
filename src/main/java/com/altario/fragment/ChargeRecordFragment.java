/*
 * Lists payment records held by the hosting QueryPayActivity, to which activity is cast, and
 * switches to NoRecordFragment when there are none. When the fragment is shown again after being
 * hidden, it rebuilds the list from the activity's current records. A long press copies a record's
 * order ID to the clipboard.
 */
package com.altario.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.altario.adapter.PayRecordAdapter;
import com.altario.activity.QueryPayActivity;
import com.altario.bean.PayRecord;
import com.altario.resource.SdkContext;

import java.util.List;

/**
 * 充值记录·记录列表
 */
public class ChargeRecordFragment extends BaseFragment implements AdapterView.OnItemLongClickListener {

  public static final String TAG = "ChargeRecordFragment";

  private ListView recordList;

  @Override
  protected void initView(View root, Bundle savedInstanceState) {
    recordList = findView(root, "my_list_view");
    recordList.setOnItemLongClickListener(this);
  }

  @Override
  protected void loadData(Bundle savedInstanceState) {
    List<PayRecord> records = ((QueryPayActivity) activity).getRecords();
    if (records == null || records.isEmpty()) { // 无数据，切换到无数据页面
      switchFragment("NoRecordFragment");
    } else {
      recordList.setAdapter(new PayRecordAdapter(activity, records));
    }
  }

  @Override
  public void onHiddenChanged(boolean hidden) {
    super.onHiddenChanged(hidden);
    if (!hidden) { // 重新显示
      // Passing null is enough because loadData ignores its bundle and reads the activity's
      // records each time.
      loadData(null); // 重新加载数据列表
    }
  }

  @Override
  public void onBackPressed() {
    exit();
  }

  @Override
  public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
    PayRecord record = (PayRecord) recordList.getAdapter().getItem(position);
    if (record != null) {
      SdkContext.copyToClipboard(activity, record.getOrderId(), getString("my_copy_order_success"));
    }
    // Returns true even when no record is found, consuming the long press.
    return true;
  }

  @Override
  public String getPageName() {
    return TAG;
  }

  @Override
  protected String getLayoutResName() {
    return "my_fragment_query_record";
  }

  @Override
  protected void initData(Bundle args) {
    // 通过#loadData(Bundle)获取数据
  }

}
