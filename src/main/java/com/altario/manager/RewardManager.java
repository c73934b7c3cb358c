/*
 * Runs the bind-phone and real-name verification reward flows. A start call stores the activity,
 * user id, server code and extra data on the singleton. It then submits at once if the user is
 * already bound or verified, or opens BindPhoneActivity or VerifyIdActivity first. A submit calls
 * SdkApi.bindAccountRole with type 1 for binding or 2 for verification, shows the floating window
 * while waiting, and then shows a result dialog on the UI thread. From the success dialog the user
 * confirms completion to SdkCore; from the failure dialog the user resubmits or cancels, and
 * cancelling reports failure to SdkCore. retryBind, retryVerify, cancelBind and cancelVerify reuse
 * the stored fields, so a start call must run first.
 */
package com.altario.manager;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;

import com.altario.activity.BindPhoneActivity;
import com.altario.activity.VerifyIdActivity;
import com.altario.api.ResultCallback;
import com.altario.api.SdkApi;
import com.altario.bean.UserData;
import com.altario.resource.FloatWindowManager;
import com.altario.resource.SdkContext;
import com.altario.util.Logger;
import com.altario.util.ResourceUtils;
import com.altario.view.CustomDialog;

/**
 * 实名认证激励机制
 */
public class RewardManager {
    
    private static final String TAG = Logger.makeTag("RewardManager");
    /**
     * The type passed to bindAccountRole picks which reward is claimed: 1 for phone binding and 2
     * for identity verification.
     */
    private static final int TYPE_BIND = 1;
    private static final int TYPE_VERIFY = 2;
    
    /**
     * Created on the first getInstance call; both flows use this single object and its fields.
     */
    private static RewardManager instance;
    
    /**
     * Both flows write these four fields, so starting one flow overwrites the values that a
     * pending retry of the other flow would submit.
     */
    private String userId;
    private String serverCode;
    private String extraData;
    /**
     * Used as the parent for the result dialogs and as the host for the floating window; it is
     * kept until the next start call replaces it.
     */
    private Activity activity;
    
    private RewardManager() {
    }
    
    public static RewardManager getInstance() {
        if (instance == null) {
            instance = new RewardManager();
        }
        return instance;
    }
    
    /**
     * 开始绑定手机激励, 会判断用户是否已经绑定手机, 如果已经绑定手机, 则直接提交绑定信息
     *
     * @param act 当前Activity
     * @param userId 用户ID
     * @param serverCode 服务器ID
     * @param extraData 额外数据
     */
    public void startBindReward(Activity act, String userId, String serverCode, String extraData) {
        
        this.activity = act;
        this.userId = userId;
        this.serverCode = serverCode;
        this.extraData = extraData;
        
        // The choice rests on the cached user data: a bound user is submitted at once with isRetry
        // false.
        UserData user = ConfigManager.getInstance().getUserData(act);
        if (user.isBindPhone()) {
            submitBind(false);
        } else {
            // Nothing is submitted on this path; a later submission goes through retryBind, which
            // reuses the fields stored above.
            BindPhoneActivity.start(act, 4, true, false);
        }
    }
    
    private void submitBind(final boolean isRetry) {
        
        // The waiting indicator is shown before the request and hidden first in both callbacks,
        // before any dialog is posted.
        FloatWindowManager.getInstance().show(activity);
        
        // The request uses the SDK-wide context, while the dialogs use the stored activity.
        SdkApi.bindAccountRole(SdkContext.getContext(), userId, serverCode, extraData, TYPE_BIND, new ResultCallback<Void>() {
            @Override
            public void onSuccess(Void data) {
                
                FloatWindowManager.getInstance().hide();
                
                SdkContext.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Not cancelable, so only the confirm button closes it, and that button
                        // alone reports completion to SdkCore. On a retry the content is null, so
                        // the already-bound line is left out; a direct submit for a user who was
                        // already bound shows it.
                        CustomDialog.create(activity)
                                .setTitle(ResourceUtils.getString(activity, "my_reward_bind_success"))
                                .setIcon(ResourceUtils.getDrawableId(activity, "my_pay_finish_iv"))
                                .setContent(isRetry ? null : ResourceUtils.getString(activity, "my_reward_bind_already"))
                                .setPrimaryText(ResourceUtils.getString(activity, "my_reward_fetch"))
                                .setConfirmText(ResourceUtils.getString(activity, "my_got_it"))
                                .setCancelable(false)
                                .setListener(new CustomDialog.DialogListener() {
                                    @Override
                                    public void onPositive(Dialog dialog) {
                                        dialog.dismiss();
                                        SdkCore.getInstance().callbackBindRewardComplete();
                                    }
                                    
                                    // Only the positive button is handled; the negative and
                                    // neutral handlers do nothing.
                                    @Override
                                    public void onNegative(Dialog dialog) {
                                    
                                    }
                                    
                                    @Override
                                    public void onNeutral(Dialog dialog) {
                                    
                                    }
                                })
                                .showDialog();
                    }
                });
                
            }
            
            @Override
            public void onError(int code, final String message) {
                
                FloatWindowManager.getInstance().hide();
                
                SdkContext.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        CustomDialog.create(activity)
                                .setTitle(ResourceUtils.getString(activity, "my_submit_fail"))
                                .setPrimaryText(TextUtils.isEmpty(message) ? ResourceUtils.getString(activity, "my_submit_fail_msg") : message)
                                .setConfirmText(ResourceUtils.getString(activity, "my_submit"))
                                .setCancelable(true)
                                .setListener(new CustomDialog.DialogListener() {
                                    @Override
                                    public void onPositive(Dialog dialog) {
                                        dialog.dismiss();
                                        // Resubmits with the same isRetry value, so the success
                                        // dialog finally shown matches how the flow began.
                                        submitBind(isRetry);
                                    }
                                    
                                    @Override
                                    public void onNegative(Dialog dialog) {
                                        dialog.dismiss();
                                        // Cancelling from the failure dialog ends the flow with a
                                        // failure callback to SdkCore.
                                        cancelBind();
                                    }
                                    
                                    @Override
                                    public void onNeutral(Dialog dialog) {
                                    
                                    }
                                })
                                .showDialog();
                    }
                });
                
            }
        });
        
    }
    
    /**
     * 重新提交绑定信息, 成功提示中不显示"已绑定"内容
     */
    public void retryBind() {
        // Passes true so the success dialog leaves out the already-bound line.
        submitBind(true);
    }
    
    /**
     * 绑定手机、提交绑定信息被取消后
     */
    public void cancelBind() {
        // The failure message is the cancel-request string resource, looked up through the
        // SDK-wide context.
        SdkCore.getInstance().callbackBindRewardFail(ResourceUtils.getString(SdkContext.getContext(), "my_cancel_request"));
    }
    
    /**
     * 开始校验实名认证激励机制, 会判断玩家是否已实名认证, 未验证则先实名认证然后再提交校验信息, 已实名认证则直接提交校验信息
     *
     * @param act 当前Activity
     * @param userId 用户ID
     * @param serverCode 服务器ID
     * @param extraData 额外数据
     */
    public void startVerifyReward(Activity act, String userId, String serverCode, String extraData) {
        
        this.activity = act;
        this.userId = userId;
        this.serverCode = serverCode;
        this.extraData = extraData;
        
        // Same decision as the bind flow, but on the auth flag: a verified user is submitted at
        // once, and otherwise VerifyIdActivity opens and submission waits for retryVerify.
        UserData user = ConfigManager.getInstance().getUserData(act);
        if (user.isAuth()) {
            submitVerify(false);
        } else {
            VerifyIdActivity.start(act, 4, true);
        }
    }
    
    private void submitVerify(final boolean isRetry) {
        FloatWindowManager.getInstance().show(activity);
        
        // Same request as submitBind, but with type 2, so the server records the verification
        // reward.
        SdkApi.bindAccountRole(SdkContext.getContext(), userId, serverCode, extraData, TYPE_VERIFY, new ResultCallback<Void>() {
            @Override
            public void onSuccess(Void data) {
                FloatWindowManager.getInstance().hide();
                
                SdkContext.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A retry leaves out the already-verified line; the confirm button alone
                        // reports completion to SdkCore through callbackVerifyRewardComplete.
                        CustomDialog.create(activity)
                                .setTitle(ResourceUtils.getString(activity, "my_reward_verify_success"))
                                .setIcon(ResourceUtils.getDrawableId(activity, "my_pay_finish_iv"))
                                .setContent(isRetry ? null : ResourceUtils.getString(activity, "my_reward_verify_already"))
                                .setPrimaryText(ResourceUtils.getString(activity, "my_reward_fetch"))
                                .setConfirmText(ResourceUtils.getString(activity, "my_got_it"))
                                .setCancelable(false)
                                .setListener(new CustomDialog.DialogListener() {
                                    @Override
                                    public void onPositive(Dialog dialog) {
                                        dialog.dismiss();
                                        SdkCore.getInstance().callbackVerifyRewardComplete();
                                    }
                                    
                                    @Override
                                    public void onNegative(Dialog dialog) {
                                    
                                    }
                                    
                                    @Override
                                    public void onNeutral(Dialog dialog) {
                                    
                                    }
                                })
                                .showDialog();
                    }
                });
                
            }
            
            @Override
            public void onError(int code, final String message) {
                
                FloatWindowManager.getInstance().hide();
                
                SdkContext.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        CustomDialog.create(activity)
                                .setTitle(ResourceUtils.getString(activity, "my_submit_fail"))
                                .setPrimaryText(TextUtils.isEmpty(message) ? ResourceUtils.getString(activity, "my_submit_fail_msg") : message)
                                .setConfirmText(ResourceUtils.getString(activity, "my_submit"))
                                .setCancelable(true)
                                .setListener(new CustomDialog.DialogListener() {
                                    @Override
                                    public void onPositive(Dialog dialog) {
                                        dialog.dismiss();
                                        // Resubmits with the same isRetry value; cancelling
                                        // instead reports a verification failure.
                                        submitVerify(isRetry);
                                    }
                                    
                                    @Override
                                    public void onNegative(Dialog dialog) {
                                        dialog.dismiss();
                                        cancelVerify();
                                    }
                                    
                                    @Override
                                    public void onNeutral(Dialog dialog) {
                                    
                                    }
                                })
                                .showDialog();
                    }
                });
                
            }
        });
    }
    
    /**
     * 重新提交实名认证信息, 成功提示中不显示"已认证"内容
     */
    public void retryVerify() {
        // Passes true so the success dialog leaves out the already-verified line.
        submitVerify(true);
    }
    
    /**
     * 实名认证、提交绑定信息被取消后
     */
    public void cancelVerify() {
        // Reports a verification failure to SdkCore with the cancel-request string.
        SdkCore.getInstance().callbackVerifyRewardFail(ResourceUtils.getString(SdkContext.getContext(), "my_cancel_request"));
    }
    
}
