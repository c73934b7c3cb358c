package cn.mibetia.supersdk.api;

import android.content.Context;

import cn.mibetia.supersdk.error.StatusCodes;
import cn.mibetia.supersdk.parser.BaseParser;
import cn.mibetia.supersdk.parser.ParserCallback;
import cn.mibetia.supersdk.util.LogUtil;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

/**
 * 接口请求基类：把参数提交到服务器，交给解析器解析，再回调结果
 */
public abstract class BaseApi<T> implements ParserCallback<T> {
    private static final int TIMEOUT_MS = 15 * 1000;

    protected Context context;
    protected int requestCode;
    protected ResultCallback<T> callback;

    public BaseApi(Context context, int requestCode, ResultCallback<T> callback) {
        this.context = context;
        this.requestCode = requestCode;
        this.callback = callback;
    }

    protected abstract String getTag();

    protected abstract BaseParser<T> getParser();

    /**
     * 设置参数并发起请求（在工作线程调用）
     */
    public void setParams(Map<String, String> params) {
        String text;
        try {
            text = post(ServerConfig.getServerUrl(context, requestCode), params);
        } catch (Exception e) {
            LogUtil.w(getTag(), requestCode + ": Request error: ", e);
            handleError(StatusCodes.NETWORK_ERR, StatusCodes.getErrorMessage(context, StatusCodes.NETWORK_ERR));
            return;
        }
        getParser().parse(text);
    }

    private String post(String url, Map<String, String> params) throws Exception {
        StringBuilder body = new StringBuilder();
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                if (body.length() > 0) {
                    body.append('&');
                }
                body.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(entry.getValue() == null ? "" : entry.getValue(), "UTF-8"));
            }
        }
        LogUtil.i(getTag(), requestCode + ": Request: " + url + "?" + body);

        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        try {
            conn.setConnectTimeout(TIMEOUT_MS);
            conn.setReadTimeout(TIMEOUT_MS);
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            OutputStream out = conn.getOutputStream();
            out.write(body.toString().getBytes("UTF-8"));
            out.close();

            InputStream in = conn.getInputStream();
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            for (int n; (n = in.read(buf)) != -1; ) {
                bytes.write(buf, 0, n);
            }
            in.close();
            return bytes.toString("UTF-8");
        } finally {
            conn.disconnect();
        }
    }

    @Override
    public void onSuccess(T data) {
        handleSuccess(data);
    }

    @Override
    public void onError(int errorCode, String errorMsg) {
        handleError(errorCode, errorMsg);
    }

    protected void handleSuccess(T data) {
        callback.onSuccess(data);
    }

    protected void handleError(int errorCode, String errorMsg) {
        callback.onError(errorCode, errorMsg);
    }
}
