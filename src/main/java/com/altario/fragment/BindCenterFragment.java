/*
 * Lets a logged-in user bind a phone number: the user types a number, requests an SMS code through
 * AccountManager.bindAccount, then submits the code through AccountManager.bindPhone. Two
 * TextWatchers rerun validateInput silently on every keystroke to enable or disable the code and
 * submit buttons. That validation also copies the field text into phone and code, which
 * onSaveInstanceState writes out and initData reads back. The code button's resend cooldown is
 * driven by the shared CountdownManager instance, which calls back into onPrepare, onCountDownTick
 * and onFinish here.
 */
package com.altario.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.altario.api.ResultCallback;
import com.altario.bean.UserData;
import com.altario.bean.VerificationCodeData;
import com.altario.manager.AccountManager;
import com.altario.manager.ConfigManager;
import com.altario.util.ClickUtils;
import com.altario.util.CountDownHelper;
import com.altario.util.CountdownManager;
import com.altario.util.StringUtils;
import com.altario.view.TitleBar;

/**
 * 绑定手机首页面
 */
public class BindCenterFragment extends BaseFragment implements View.OnClickListener, CountDownHelper.CountDownListener,
    TitleBar.TitleBarListener {

  public static final String TAG = "BindCenterFragment";
  private static final String KEY_PHONE = "phone";
  private static final String KEY_CODE = "code";

  private TitleBar titleBar;

  private TextView accountText;

  private EditText phoneInput;

  private EditText codeInput;

  private Button codeButton;

  private Button submitButton;

  /**
   * 手机号码，用于界面恢复
   */
  private String phone;

  /**
   * 验证码，用于界面恢复
   */
  private String code;

  /**
   * Defaults both fields to empty strings, and a saved bundle missing a key also yields an empty
   * string, so the later setText calls never receive null.
   */
  @Override
  protected void initData(Bundle savedInstanceState) {
    if (savedInstanceState != null) {
      phone = savedInstanceState.getString(KEY_PHONE, "");
      code = savedInstanceState.getString(KEY_CODE, "");
    } else {
      phone = "";
      code = "";
    }
  }

  @Override
  public void onSaveInstanceState(Bundle out) {
    out.putString(KEY_PHONE, phone);
    out.putString(KEY_CODE, code);
    super.onSaveInstanceState(out);
  }

  @Override
  protected void initView(View root, Bundle savedInstanceState) {
    titleBar = findView(root, "my_title_bar");
    titleBar.init(activity, this);
    titleBar.showBackButton(true)
        .setTitle(getString("my_bind_title"))
        .showRightButton(false);

    accountText = findView(root, "my_account_tv");
    phoneInput = findView(root, "my_phone_et");
    phoneInput.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        refreshCodeButton();
      }

      @Override
      public void afterTextChanged(Editable s) {

      }
    });
    codeInput = findView(root, "my_code_et");
    codeInput.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        refreshSubmitButton();
      }

      @Override
      public void afterTextChanged(Editable s) {

      }
    });
    codeButton = findView(root, "my_code_btn");
    codeButton.setOnClickListener(this);
    submitButton = findView(root, "my_submit_btn");
    submitButton.setOnClickListener(this);
  }

  @Override
  protected void loadData(Bundle savedInstanceState) {
    accountText.setText(ConfigManager.getInstance().getUserData(activity).getUsername());
    // Filling the phone field fires its watcher, which reads the same text back into phone;
    // filling the code field only refreshes the submit button, so neither restored value is
    // overwritten.
    phoneInput.setText(phone);
    codeInput.setText(code);
    refreshCodeButton();
    refreshSubmitButton();
    // Registers this fragment with the shared CountdownManager so its tick and finish callbacks
    // update this view's codeButton.
    registerCountDown();
  }

  @Override
  public void onBackPressed() {
    exit();
  }

  @Override
  public void onClick(View v) {
    if (ClickUtils.isFastClick()) {
      return;
    }
    if (v.equals(codeButton)) {
      requestCode();
    } else if (v.equals(submitButton)) {
      submitBind();
    }
  }

  /**
   * 请求获取短信验证码
   */
  private void requestCode() {
    // Checks only the phone, showing errors on the field; a pass leaves phone holding the current
    // input used in the request below.
    boolean isValid = validateInput(false, true);
    if (!isValid) {
      return;
    }
    showLoading();
    UserData ud = ConfigManager.getInstance().getUserData(activity);
    // The literal 1 is passed through to bindAccount unchanged; success toasts the masked number
    // and starts the countdown, while failure only shows the server message.
    AccountManager.bindAccount(activity, ud.getUid(), ud.getToken(), ud.getUsername(),
        phone, 1, new ResultCallback<VerificationCodeData>() {
          @Override
          public void onSuccess(VerificationCodeData data) {
            hideLoading();
            showToast(formatString("my_get_code_success", StringUtils.mask(phone, 4, 4)));
            startCountDown();
          }

          @Override
          public void onError(int code, String msg) {
            hideLoading();
            showToast(msg);
          }
        });
  }

  /**
   * 绑定手机提交数据
   */
  private void submitBind() {
    // Checks the code first and then the phone, with errors shown; && stops at the first failure,
    // so at most one error appears per tap.
    boolean isValid = validateInput(true, true) && validateInput(false, true);
    if (!isValid) {
      return;
    }
    showLoading();
    AccountManager.bindPhone(activity, phone, code, new ResultCallback<Void>() {
      @Override
      public void onSuccess(Void data) {
        // 绑定成功
        stopCountDown();
        hideLoading();
        // Builds the success tip from the username and phone, highlights the phone within it in
        // the my_color_main colour, and the tip's button closes this page.
        Spannable msg = StringUtils.highlight(formatString("my_bind_success_tip",
            ConfigManager.getInstance().getUserData(activity).getUsername(), phone),
            phone, getColorByName("my_color_main"));
        showTipDialog(msg, getString("my_got_it"), new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialog, int which) {
            dialog.dismiss();
            exit();
          }
        });
      }

      @Override
      public void onError(int code, String msg) {
        // 绑定失败
        hideLoading();
        showToast(msg);
        markError(submitButton);
      }
    });
  }

  /**
   * 当手机号码有输入时就检查输入合法性，合法时就激活获取验证码按钮
   */
  private void refreshCodeButton() {
    if (phoneInput == null) { // 还没initView时不执行
      return;
    }
    // Runs silently so typing never pops errors.
    boolean isValid = validateInput(false, false);
    if (isValid) {
      setButtonEnabled(codeButton, true);
    } else {
      setButtonEnabled(codeButton, false);
    }
  }

  /**
   * 验证输入
   *
   * @param forSubmit true用于提交时验证，false用于获取验证码时验证
   * @return true验证通过，否则false
   */
  private boolean validateInput(boolean forSubmit, boolean showError) {
    // Each branch writes the field it checks into phone or code before testing it, so every call,
    // even a silent one, keeps the saved-state fields current.
    if (forSubmit) { // 提交时的验证
      // The code is trimmed, so input of only spaces counts as empty; the phone below is not
      // trimmed.
      code = codeInput.getText().toString().trim();
      if (StringUtils.isEmpty(code)) {
        if (showError) {
          showInputError(codeInput, getString("my_input_error_code_empty"));
        }
        return false;
      }
      // A non-empty code still fails when isSubmitBlocked() returns true, which also keeps the
      // submit button disabled.
      if (isSubmitBlocked()) {
        return false;
      }
    } else { // 获取短信验证码时的验证
      phone = phoneInput.getText().toString();
      if (StringUtils.isEmpty(phone)) {
        if (showError) {
          showInputError(phoneInput, getString("my_input_error_phone_empty"));
        }
        return false;
      }
      // Needs exactly 11 characters starting with 1: 12345678901 passes, while 23456789012, or
      // 12345678901 followed by a space (12 characters), fails.
      if (phone.length() != 11 || !phone.startsWith("1")) {
        if (showError) {
          showInputError(phoneInput, getString("my_input_error_phone_format_wrong"));
        }
        return false;
      }
    }
    return true;
  }

  /**
   * 当有输入时就检查输入合法性，合法时就激活提交按钮
   */
  private void refreshSubmitButton() {
    //noinspection UnnecessaryReturnStatement
    if (phoneInput == null || codeInput == null || submitButton == null) { // 还没initView时不执行
      return;
    } else {
      // Checks only the code input; the phone is checked again when the button is tapped.
      boolean isValid = validateInput(true, false);
      if (isValid) {
        setButtonEnabled(submitButton, true);
      } else {
        setButtonEnabled(submitButton, false);
      }
    }
  }

  /**
   * 验证码计时开始
   */
  private void startCountDown() {
    // Starts the shared countdown from 60 with this fragment as the listener.
    CountdownManager.getInstance()
        .start(60, this);
  }

  /**
   * 注册回调
   */
  private void registerCountDown() {
    CountdownManager.getInstance().register(this);
  }

  /**
   * 验证码计时结束
   */
  private void stopCountDown() {
    // Stops the shared countdown after a successful bind so no further ticks rewrite the code
    // button.
    CountdownManager.getInstance().stop();
  }

  @Override
  public void onPrepare() {
    codeButton.setClickable(false);
    setButtonEnabled(codeButton, false);
  }

  @Override
  public void onCountDownTick(int count) {
    // Each tick keeps the button disabled and shows the remaining count in the
    // my_get_code_count_down_text format.
    setButtonEnabled(codeButton, false);
    codeButton.setClickable(false);
    codeButton.setText(formatString("my_get_code_count_down_text", String.valueOf(count)));
  }

  @Override
  public void onFinish() {
    // At the end the button is re-enabled and relabelled for resending.
    setButtonEnabled(codeButton, true);
    codeButton.setClickable(true);
    codeButton.setText(getString("my_get_code_resend"));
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
    return "my_fragment_bind_center";
  }

}
