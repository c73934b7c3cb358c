package com.altario.api.task;

import android.content.Context;

import com.altario.api.ApiConfig;
import com.altario.api.ResultCallback;
import com.altario.bean.ActivateResult;
import com.altario.manager.ConfigHolder;
import com.altario.manager.ConfigManager;
import com.altario.resource.PrefsHelper;

import org.json.JSONObject;

/** 设备激活: 保存激活标识, 之后的请求都带上 */
public class ActivateTask extends BaseTask<ActivateResult> {

    public ActivateTask(Context context, int code, ResultCallback<ActivateResult> callback) {
        super(context, code, callback);
    }

    @Override
    protected String getUrl() {
        return ApiConfig.getActivationUrl(context, ConfigManager.getInstance().getGlobalData(context).isDebug(), false);
    }

    @Override
    protected ActivateResult onData(JSONObject data) {
        String linkId = data.optString("linkid");
        PrefsHelper.getInstance(context).putString(ConfigHolder.StorageKeys.VUD, linkId);
        PrefsHelper.getInstance(context).put(ConfigHolder.StorageKeys.ACCOUNT_STATE, true);
        return new ActivateResult(linkId);
    }
}
