package com.altario.api.task;

import android.content.Context;

import com.altario.api.ApiConfig;
import com.altario.api.ResultCallback;
import com.altario.bean.GlobalData;
import com.altario.bean.InitData;
import com.altario.manager.ConfigManager;

import org.json.JSONObject;

/** 初始化: 保存服务器配置(含其余协议的地址) */
public class InitTask extends BaseTask<InitData> {

    public InitTask(Context context, int code, ResultCallback<InitData> callback) {
        super(context, code, callback);
    }

    @Override
    protected String getUrl() {
        return ApiConfig.getInitUrl(context, ConfigManager.getInstance().getGlobalData(context).isDebug(), false);
    }

    @Override
    protected InitData onData(JSONObject data) {
        InitData initData = InitData.fromJson(data);
        GlobalData globalData = ConfigManager.getInstance().getGlobalData(context);
        globalData.setInitData(initData);
        ConfigManager.getInstance().saveCache(context);
        return initData;
    }
}
