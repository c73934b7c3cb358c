package com.altario.util.oaid;

import android.content.Context;

import com.altario.bean.DeviceId;
import com.altario.open.SimpleCallback;
import com.altario.resource.SdkContext;
import com.altario.util.Logger;

/**
 * 获取设备 OAID
 * 未集成厂商 OAID (MSA) 服务, 只能取到游戏在 meta-data 中配置的 OAID, 取不到时为空串
 */
public class OaidFetcher {
    private static final String TAG = Logger.makeTag("OaidFetcher");

    public void fetch(Context context, SimpleCallback<DeviceId> callback) {
        String oaid = SdkContext.getOaidOverride(context);
        Logger.debug(TAG, "fetch: oaid = " + oaid);
        callback.callback(new DeviceId(oaid == null ? "" : oaid));
    }
}
