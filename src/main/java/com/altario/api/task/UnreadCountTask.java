package com.altario.api.task;

import android.content.Context;

import com.altario.api.ResultCallback;
import com.altario.manager.ConfigManager;

import org.json.JSONObject;

/** 未读消息数(400007): 保存到用户 */
public class UnreadCountTask extends BaseTask<Integer> {

    public UnreadCountTask(Context context, int code, ResultCallback<Integer> callback) {
        super(context, code, callback);
    }

    @Override
    protected Integer onData(JSONObject data) {
        int count = data.optInt("count");
        ConfigManager.getInstance().getUserData(context).setUnreadMsgCount(count);
        ConfigManager.getInstance().saveCache(context);
        return count;
    }
}
