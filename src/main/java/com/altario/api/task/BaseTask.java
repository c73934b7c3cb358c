package com.altario.api.task;

import android.content.Context;

import com.altario.api.ApiConfig;
import com.altario.api.ResultCallback;
import com.altario.error.ErrorMessages;
import com.altario.manager.ConfigHolder;
import com.altario.util.Logger;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

/**
 * 一个协议的请求: 把参数以表单(UTF-8)POST到协议的地址,
 * 应答为 {"code":200,"msg":"...","data":{...}}, code不是200时回调错误
 */
public abstract class BaseTask<T> {

    private static final String TAG = Logger.makeTag("BaseTask");

    protected final Context context;
    protected final int code;
    private final ResultCallback<T> callback;

    protected BaseTask(Context context, int code, ResultCallback<T> callback) {
        this.context = context;
        this.code = code;
        this.callback = callback;
    }

    /** 同步执行请求, 在调用线程回调 */
    public void request(Map<String, String> params) {
        String answer;
        try {
            answer = post(getUrl(), params);
        } catch (IOException e) {
            Logger.error(TAG, "request %d failed: ", code, e);
            notifyError(ErrorMessages.CODE_REQUEST_FAIL, null);
            return;
        }
        T result;
        try {
            JSONObject json = new JSONObject(answer);
            int resultCode = json.getInt("code");
            if (resultCode != ErrorMessages.CODE_SUCCESS) {
                notifyError(resultCode, json.optString("msg"));
                return;
            }
            JSONObject data = json.optJSONObject("data");
            result = onData(data == null ? new JSONObject() : data);
        } catch (JSONException e) {
            Logger.error(TAG, "request %d: bad answer: %s", code, answer, e);
            notifyError(ErrorMessages.CODE_JSON_PARSE, null);
            return;
        }
        if (callback != null) {
            callback.onSuccess(result);
        }
    }

    /** 协议的地址, 由初始化数据给出 */
    protected String getUrl() {
        return ApiConfig.getDataByCode(context, code);
    }

    /** 把应答的data转成回调的结果, 并保存之后要读取的数据 */
    protected abstract T onData(JSONObject data) throws JSONException;

    private void notifyError(int resultCode, String msg) {
        if (callback != null) {
            callback.onError(resultCode, msg);
        }
    }

    private static String post(String url, Map<String, String> params) throws IOException {
        StringBuilder form = new StringBuilder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (form.length() > 0) {
                form.append('&');
            }
            String value = entry.getValue() == null ? "" : entry.getValue();
            form.append(URLEncoder.encode(entry.getKey(), ConfigHolder.NetConfig.ENCODE)).append('=')
                    .append(URLEncoder.encode(value, ConfigHolder.NetConfig.ENCODE));
        }
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        try {
            conn.setConnectTimeout(ConfigHolder.NetConfig.TIME_OUT * 1000);
            conn.setReadTimeout(ConfigHolder.NetConfig.TIME_OUT * 1000);
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            OutputStream out = conn.getOutputStream();
            out.write(form.toString().getBytes(ConfigHolder.NetConfig.ENCODE));
            out.close();
            InputStream in = conn.getInputStream();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int len;
            while ((len = in.read(buffer)) != -1) {
                body.write(buffer, 0, len);
            }
            in.close();
            return body.toString(ConfigHolder.NetConfig.ENCODE);
        } finally {
            conn.disconnect();
        }
    }
}
