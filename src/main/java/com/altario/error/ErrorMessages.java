/*
 * Maps numeric error codes to localized message text. getMessageKey picks a string resource name
 * for each known code, and getMessage resolves that name through ResourceUtils with the
 * application context. Any code without a case falls to the unknown-error resource; this includes
 * CODE_SUCCESS, CODE_ERROR and defaultCode.
 */
package com.altario.error;

import android.content.Context;

import com.altario.util.ResourceUtils;

public class ErrorMessages {

    public static final int CODE_SUCCESS = 200;
    public static final int CODE_ERROR = -100;
    /**
     * Not final, so it can be reassigned at run time. It has no case in getMessageKey.
     */
    public static int defaultCode = 1002;

    public static final int CODE_NULL_DATA = 1000; // 接收的数据为空
    public static final int CODE_PSW_WRONG = 1029; // E Pay 密码错误

    public static final int CODE_NETWORK_DISCONNECTED = 2000; // 网络已断开
    public static final int CODE_REQUEST_FAIL = 2001; // 请求失败
    public static final int CODE_JSON_PARSE = 2002; // 解析JSON数据失败
    public static final int CODE_REQUEST_PARAM = 2003; // 传参失败

    public static final int CODE_ORDER_NUM_REPEAT = 3001;// 重复验证订单号

    public static String getMessage(Context context, int code) {
        // context must not be null, because getApplicationContext is called on it before the
        // lookup.
        return ResourceUtils.getString(context.getApplicationContext(), getMessageKey(code));
    }

    private static String getMessageKey(int code) {
        String key;
        switch (code) {
            case CODE_NETWORK_DISCONNECTED:
                key = "my_string_error_network_disconnected";
                break;
            case CODE_REQUEST_FAIL:
                key = "my_string_error_request_fail";
                break;
            case CODE_JSON_PARSE:
                key = "my_string_error_json_parse";
                break;
            case CODE_REQUEST_PARAM:
                key = "my_string_error_request_param";
                break;
            case CODE_NULL_DATA:
                key = "my_string_error_receive_null_data";
                break;
            case CODE_PSW_WRONG:
                key = "my_string_error_epay_psw_wrong";
                break;
            case CODE_ORDER_NUM_REPEAT:
                key = "my_string_error_ordernum_repeat";
                break;
            // For example, code 1002 matches no case, so its message comes from
            // my_string_error_unknown.
            default:
                key = "my_string_error_unknown";
                break;
        }
        return key;
    }
}
