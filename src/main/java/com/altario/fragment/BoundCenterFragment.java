/*
 * Shows the signed-in account's username and its bound phone number, both read from the stored
 * UserData, with the number passed through StringUtils.mask(…, 4, 4). The unbind button asks for
 * confirmation first; only confirming hands off to UnbindActivity and closes this page.
 */
package com.altario.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.altario.activity.UnbindActivity;
import com.altario.bean.UserData;
import com.altario.manager.ConfigManager;
import com.altario.util.ClickUtils;
import com.altario.util.StringUtils;
import com.altario.view.TitleBar;

/**
 * 已绑定手机的中心页
 */
public class BoundCenterFragment extends BaseFragment implements View.OnClickListener, TitleBar.TitleBarListener {

  public static final String TAG = "BoundCenterFragment";

  private TitleBar titleBar;

  private TextView accountText;

  private TextView unbindButton;

  private TextView phoneText;

  @Override
  protected void initView(View root, Bundle savedInstanceState) {
    titleBar = findView(root, "my_title_bar");
    titleBar.init(activity, this);
    titleBar.showBackButton(true)
        .setTitle(getString("my_bind_title"))
        .showRightButton(false);
    accountText = findView(root, "my_account_tv");
    unbindButton = findView(root, "my_unbind_btn");
    unbindButton.setOnClickListener(this);
    phoneText = findView(root, "my_phone_tv");
  }

  @Override
  protected void loadData(Bundle savedInstanceState) {
    UserData ud = ConfigManager.getInstance().getUserData(activity);
    accountText.setText(ud.getUsername());
    phoneText.setText(StringUtils.mask(ud.getPhone(), 4, 4));
  }

  @Override
  public void onBackPressed() {
    // Hardware back and the title bar back both leave through exit().
    exit();
  }

  @Override
  public void onClick(View v) {
    // Taps that ClickUtils reports as too fast are ignored.
    if (ClickUtils.isFastClick()) {
      return;
    }
    if (v.equals(unbindButton)) {
      showUnbindDialog();
    }
  }

  /**
   * 显示解绑确认弹窗
   */
  private void showUnbindDialog() {
    showDialog(getString("my_unbind_dialog_title"), getString("my_unbind_dialog_msg"),
        getString("my_unbind_dialog_btn_text"), new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialog, int which) {
            // Confirming starts UnbindActivity before dismissing the dialog and leaving this page;
            // cancelling only dismisses the dialog.
            UnbindActivity.start(activity);
            dialog.dismiss();
            exit();
          }
        }, getString("my_cancel"), new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialog, int which) {
            dialog.dismiss();
          }
        });
  }

  @Override
  public void onTitleBarBack() {
    exit();
  }

  @Override
  public void onTitleBarRight() {
    // ignore
  }

  @Override
  public String getPageName() {
    return TAG;
  }

  @Override
  protected String getLayoutResName() {
    return "my_fragment_bound_center";
  }

  /**
   * No arguments or saved state are needed, since every shown value is read from UserData in
   * loadData.
   */
  @Override
  protected void initData(Bundle args) {
  }

}
