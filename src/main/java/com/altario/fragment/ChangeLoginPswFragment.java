/*
 * Collects the old password, a new password and its confirmation, and sends the pair through
 * AccountManager.updatePassword once they pass local rules. The class is its own TextWatcher on
 * all three inputs, so each keystroke reruns validateInput silently to enable or disable the
 * submit button, and a tap reruns it with error messages before the request. validateInput copies
 * the three inputs into oldPsw, newPsw and confirmPsw on every call, and those are the values
 * onSaveInstanceState writes and initData restores.
 */
package com.altario.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.altario.api.ResultCallback;
import com.altario.manager.AccountManager;
import com.altario.util.ClickUtils;
import com.altario.util.RegexUtils;
import com.altario.util.StringUtils;

/**
 * 修改登录密码页面
 */
public class ChangeLoginPswFragment extends BaseFragment implements TextWatcher, View.OnClickListener {

  public static final String TAG = "ChangeLoginPswFragment";

  private Button submitButton;

  private EditText oldInput;

  private EditText newInput;

  private EditText confirmInput;

  /**
   * 旧密码记录，在界面状态恢复的时候使用
   */
  private String oldPsw;

  /**
   * 新密码记录，在界面状态恢复的时候使用
   */
  private String newPsw;

  /**
   * 确认密码记录，在界面状态恢复的时候使用
   */
  private String confirmPsw;

  private static final String KEY_OLD = "old";
  private static final String KEY_NEW = "new";
  private static final String KEY_CONFIRM = "confirm";

  @Override
  protected void initData(Bundle savedInstanceState) {
    // A fresh start uses empty strings; restored values are read without a default.
    if (savedInstanceState != null) {
      oldPsw = savedInstanceState.getString(KEY_OLD);
      newPsw = savedInstanceState.getString(KEY_NEW);
      confirmPsw = savedInstanceState.getString(KEY_CONFIRM);
    } else {
      oldPsw = "";
      newPsw = "";
      confirmPsw = "";
    }
  }

  @Override
  public void onSaveInstanceState(Bundle out) {
    out.putString(KEY_OLD, oldPsw);
    out.putString(KEY_NEW, newPsw);
    out.putString(KEY_CONFIRM, confirmPsw);
    super.onSaveInstanceState(out);
  }

  @Override
  protected void initView(View root, Bundle savedInstanceState) {
    oldInput = findView(root, "my_old_et");
    oldInput.addTextChangedListener(this);
    newInput = findView(root, "my_new_et");
    newInput.addTextChangedListener(this);
    confirmInput = findView(root, "my_confirm_et");
    confirmInput.addTextChangedListener(this);
    submitButton = findView(root, "my_submit_btn");
    submitButton.setOnClickListener(this);
  }

  @Override
  protected void loadData(Bundle savedInstanceState) {
    // 填入每个框都会触发校验，把还空着的框读回记录里，所以先记下恢复的新密码和确认密码
    String restoredNew = newPsw;
    String restoredConfirm = confirmPsw;
    // oldPsw needs no copy: it is written first, and the validation this fires reads the same text
    // back.
    oldInput.setText(oldPsw);
    newInput.setText(restoredNew);
    confirmInput.setText(restoredConfirm);
    refreshSubmitButton();
  }

  @Override
  public void onBackPressed() {
    // ignore
  }

  /**
   * 根据是否满足条件来（在来到界面的时候，在输入密码后调用）刷新提交按钮
   */
  private void refreshSubmitButton() {
    if (oldInput == null || newInput == null || confirmInput == null) {
      //还未initView
      return;
    }
    boolean result = validateInput(false);
    if (!result) {
      setButtonEnabled(submitButton, false);
    } else {
      setButtonEnabled(submitButton, true);
    }
  }

  /**
   * 校验输入
   *
   * @param withToast true校验到错误时弹出Toast，false则不弹
   * @return true校验通过，否则false
   */
  private boolean validateInput(boolean withToast) {
    // 保存数据
    oldPsw = oldInput.getText().toString();
    newPsw = newInput.getText().toString();
    confirmPsw = confirmInput.getText().toString();

    // 判断旧密码
    if (StringUtils.isEmpty(oldPsw) || oldPsw.length() < 6 || oldPsw.length() > 20) {
      if (withToast) {
        showInputError(oldInput, getString("my_input_error_old_psw_empty"));
      }
      return false;
    } else {
      // Every character must be at most 0xFF, so letters, digits, symbols and é pass, while any
      // Chinese character fails.
      final char[] chars = oldPsw.toCharArray();
      for (char aChar : chars) {
        if (aChar > 0xFF) { // 不允许输入中文字符或其他不支持的字符
          if (withToast) {
            showInputError(oldInput, getString("my_input_error_password_format_wrong"));
          }
          return false;
        }
      }
    }

    // 判断新密码
    if (StringUtils.isEmpty(newPsw) || newPsw.length() < 6 || newPsw.length() > 20) {
      if (withToast) {
        showInputError(newInput, getString("my_input_error_new_psw_empty"));
      }
      return false;
    }
    // Checked after the length rule, so abc#12 (6 characters) gets the forbidden-character error,
    // while a# gets the length error first.
    if (containsForbiddenChars(newPsw)) { // 密码包含禁用字符
      if (withToast) {
        showInputError(newInput, getString("my_input_error_account_forbidden_characters"));
      }
      return false;
    }
    // Same per-character 0xFF rule as the old password.
    final char[] chars = newPsw.toCharArray();
    for (char aChar : chars) {
      if (aChar > 0xFF) { // 不允许输入中文字符或其他不支持的字符
        if (withToast) {
          showInputError(newInput, getString("my_input_error_password_format_wrong"));
        }
        return false;
      }
    }

    // 判断确认密码
    if (!newPsw.equals(confirmPsw)) {
      if (withToast) {
        showInputError(confirmInput, getString("my_input_error_psw_not_same"));
      }
      return false;
    }

    // 判断新旧密码是否不一样
    if (oldPsw.equals(newPsw)) {
      // Only reached when new and confirm match, so typing the old password into both new fields
      // gets the need-different-password error on confirmInput.
      if (withToast) {
        showInputError(confirmInput, getString("my_input_error_need_different_psw"));
      }
      return false;
    }
    // A pass leaves oldPsw and newPsw holding exactly the text requestChangePsw sends.
    return true;
  }

  /**
   * 判断字符串是否包含禁用字符
   *
   * @param str 需要判断的字符串
   * @return 包含禁用字符则为true，否则为false
   */
  private boolean containsForbiddenChars(String str) {
    // Matches any string containing at least one #, with optional text before and after, such as
    // ab#cd or #.
    String regex = "(.*)?[#]+(.*)?";
    return RegexUtils.matches(regex, str);
  }

  @Override
  public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    // ignore
  }

  @Override
  public void onTextChanged(CharSequence s, int start, int before, int count) {
    // Edits in any of the three inputs land here, because this class is the watcher on each.
    refreshSubmitButton();
  }

  @Override
  public void afterTextChanged(Editable s) {
    // ignore
  }

  @Override
  public void onClick(View v) {
    if (ClickUtils.isFastClick()) {
      return;
    }
    if (v.equals(submitButton)) {
      submit();
    }
  }

  /**
   * 点击提交按钮，验证输入合法性
   */
  private void submit() {
    boolean isValid = validateInput(true);
    if (!isValid) { // 验证未通过
      return;
    }
    // Sends oldPsw and newPsw as just refreshed by the validation.
    requestChangePsw();
  }

  /**
   * 提交修改密码请求
   */
  private void requestChangePsw() {
    showLoading();
    AccountManager.updatePassword(activity, oldPsw, newPsw, new ResultCallback<Void>() {
      @Override
      public void onSuccess(Void data) {
        hideLoading();
        // On success the tip's button closes this page; on failure only the server message is
        // shown and the inputs stay as typed.
        showTipDialog(getString("my_change_login_psw_success"), getString("my_sure"), new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialog, int which) {
            dialog.dismiss();
            exit(); // 退出修改界面
          }
        });
      }

      @Override
      public void onError(int code, String msg) {
        hideLoading();
        showToast(msg);
      }
    });
  }

  @Override
  public String getPageName() {
    return TAG;
  }

  @Override
  protected String getLayoutResName() {
    return "my_fragment_change_login_psw";
  }

}
