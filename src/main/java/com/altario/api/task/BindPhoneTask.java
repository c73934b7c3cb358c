package com.altario.api.task;

import android.content.Context;

import com.altario.api.ResultCallback;
import com.altario.bean.VerificationCodeData;

import org.json.JSONObject;

/** 发送短信验证码(100015); 验证码只发到手机, 不在应答里 */
public class BindPhoneTask extends BaseTask<VerificationCodeData> {

    public BindPhoneTask(Context context, int code, ResultCallback<VerificationCodeData> callback) {
        super(context, code, callback);
    }

    @Override
    protected VerificationCodeData onData(JSONObject data) {
        return new VerificationCodeData();
    }
}
