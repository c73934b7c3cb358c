package com.altario.api.task;

import android.content.Context;

import com.altario.api.ResultCallback;
import com.altario.bean.CaptchaResult;

import org.json.JSONObject;

/** 手机号验证码注册(420001): 返回新账号, 由设置密码完成登录 */
public class PhoneLoginTask extends BaseTask<CaptchaResult> {

    public PhoneLoginTask(Context context, int code, ResultCallback<CaptchaResult> callback) {
        super(context, code, callback);
    }

    @Override
    protected CaptchaResult onData(JSONObject data) {
        return CaptchaResult.fromJson(data);
    }
}
