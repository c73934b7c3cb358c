/*
 * Reads a server reply and reports the outcome through a ParserCallback. parse URL-decodes the
 * text when shouldDecodeUrl allows, reads it as JSON and branches on the "status" field. On
 * success the subclass's parseResponse builds the typed result. Otherwise the server's own error
 * code and message are forwarded, and any failure while reading becomes StatusCodes.SERVER_BUSY.
 */
package cn.mibetia.supersdk.parser;

import android.content.Context;
import android.text.TextUtils;

import cn.mibetia.supersdk.core.AppContext;
import cn.mibetia.supersdk.error.StatusCodes;
import cn.mibetia.supersdk.util.LogUtil;
import cn.mibetia.supersdk.util.ToastUtil;

import java.net.URLDecoder;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseParser<T> {
    /** 请求码 */
    protected int requestCode;
    /** 回调 */
    protected ParserCallback<T> callback;
    /** 应用上下文 */
    protected Context appContext;

    
    /**
     * 构造器
     * 
     * @param context 上下文，为空时使用全局上下文
     * @param requestCode 请求码
     * @param callback 回调
     */
    public BaseParser(Context context, int requestCode, ParserCallback<T> callback) {
        // With a null context, AppContext.getContext() must be non-null, or getApplicationContext
        // below throws NullPointerException.
        if (context == null) {
            context = AppContext.getContext();
        }
        this.requestCode = requestCode;
        // Only the application context is kept, so a passed Activity is not held by the parser.
        this.appContext = context.getApplicationContext();
        this.callback = callback;
    }

    /**
     * 获取解析出的数据
     * 
     * @param object 响应的JSON对象
     * @return 构造出的解析对象
     * @throws JSONException 解析错误
     */
    protected abstract T parseResponse(JSONObject object) throws JSONException;

    /**
     * 设置tag
     * 
     * @return tag
     */
    protected abstract String getTag();

    /**
     * 回调数据
     * 
     * @param data 数据
     */
    protected void notifySuccess(final T data) {
        // With no callback, the result is dropped without notice.
        if (callback != null) {
            callback.onSuccess(data);
        }
    }

    /**
     * 回调错误
     * 
     * @param errorCode 错误码
     */
    protected void notifyErrorCode(final int errorCode) {
        String errorMsg = StatusCodes.getErrorMessage(appContext, errorCode);
        notifyError(errorCode, errorMsg);
    }

    /**
     * 回调错误
     * 
     * @param errorCode 错误码
     * @param errorMsg 错误提示
     */
    protected void notifyError(final int errorCode, final String errorMsg) {
        if (this.callback != null) {
            this.callback.onError(errorCode, errorMsg);
        }
    }

    /**
     * 解析
     * 
     * @param text 请求得到的字符串
     */
    public void parse(String text) {
        LogUtil.i(getTag(), requestCode + ": Response: " + text);

        // url decode
        if (shouldDecodeUrl() && !TextUtils.isEmpty(text)) {
            try {
                text = URLDecoder.decode(text, "UTF-8");
            } catch (Exception e) {
                // A bad percent escape lands here, and parse goes on with the undecoded text.
                LogUtil.w(getTag(), requestCode + ": URLDecode error: ", e);
            }
        }

        // Assigned only on the success branch; every other path returns first, so data is set by
        // the time notifySuccess runs.
        T data;
        try {
            JSONObject jobj = new JSONObject(text);
            // Empty or malformed text, a missing status key, or any exception from parseResponse
            // ends in the catch below.
            if (jobj.getInt("status") == StatusCodes.SUCCESS) {
                data = parseResponse(jobj);
            } else {
                // If error or errorMsg is missing, getInt or getString throws, and the catch
                // reports SERVER_BUSY instead.
                notifyError(jobj.getInt("error"), jobj.getString("errorMsg"));
                return;
            }
        } catch (Exception e) {
            LogUtil.e(getTag(), requestCode + ": JsonParse error: ", e);
            notifyErrorCode(StatusCodes.SERVER_BUSY);
            return;
        }
        // 回调放在解析之外，调用方回调里的异常不再当作解析错误
        notifySuccess(data);
    }

    /**
     * 显示数据测试模式提示
     * 
     * @return 默认返回真
     */
    protected boolean showTestModeWarning() {
        // Shows the toast on every call and then returns true regardless.
        ToastUtil.show(appContext, getTag() + ": 数据测试模式,切记关掉!");
        return true;
    }

    /**
     * 是否进行url解码
     * 
     * @return true表示进行
     */
    protected boolean shouldDecodeUrl() {
        return true;
    }
}
