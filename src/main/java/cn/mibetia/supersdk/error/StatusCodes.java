/*
 * Integer status codes shared across the SDK, grouped by range: 100 to 118 for init, login,
 * logout, pay and related server or network outcomes, 200 for general success and -100 for unknown
 * error. The 1000s cover parameter and account errors, the 2000s parse, network and data problems,
 * and the 3000s orders. The values 111, 116 and 117 are not defined here. getErrorMessage hands
 * the Context and a code to a native JniLib1603089280 routine to get the message text.
 */
package cn.mibetia.supersdk.error;

import android.content.Context;

import com.bangcle.andJni.JniLib1603089280;

public class StatusCodes {

    /** 初始化成功 */
    public static final int INIT_OK = 100;

    /** 鉴权失败 */
    public static final int OAUTH_ERR = 101;

    /** 服务器错误 */
    public static final int SERVER_ERR = 102;

    /** 网络错误 */
    public static final int NETWORK_ERR = 103;

    /** 未初始化 */
    public static final int NOT_INIT_ERR = 104;

    /** 登录取消 */
    public static final int LOGIN_CANCEL = 105;

    /** 注销（切换账号）成功 */
    public static final int LOGOUT_OK = 106;

    /** 注销（切换账号）失败 */
    public static final int LOGOUT_FAIL = 107;

    /** 支付成功 */
    public static final int PAY_OK = 108;

    /** 支付出错 */
    public static final int PAY_ERR = 109;

    /** 支付超时 */
    public static final int PAY_TIMEOUT = 110;

    /** 获取订单成功 */
    public static final int PAY_ORDER_OK = 112;

    /** 获取订单失败 */
    public static final int PAY_ORDER_ERR = 113;

    /** 初始化失败 */
    public static final int INIT_FAIL = 114;

    /** 登录失败 */
    public static final int LOGIN_FAIL = 115;

    /** 支付取消 */
    public static final int PAY_CANCEL = 118;

    /** 操作成功 */
    public static final int SUCCESS = 200;

    /** 未知错误 */
    public static final int UNKNOWN_ERR = -100;

    /** 参数错误 */
    public static final int PARAM_ERR = 1000;

    /** 用户名错误 */
    public static final int ACCOUNT_ERR = 1007;

    /** 用户不存在 */
    public static final int ACCOUNT_NOT_FOUND = 1008;

    /** token过期 */
    public static final int TOKEN_EXPIRED = 1029;

    /** 解析错误 */
    public static final int PARSE_ERR = 2000;

    /** 网络超时 */
    public static final int NETWORK_TIMEOUT = 2001;

    /** 服务器忙 */
    public static final int SERVER_BUSY = 2002;

    /** 数据错误 */
    public static final int DATA_ERR = 2003;

    /** 订单错误 */
    public static final int ORDER_ERR = 3001;

    /** 订单超时 */
    public static final int ORDER_TIMEOUT = 3002;

    /** 获取错误信息 */
    public static String getErrorMessage(Context context, int code) {
        // The Context goes to the native routine together with the code. The Java side only casts
        // the result to String, so the text for a code not listed here is decided by that routine.
        return (String) JniLib1603089280.cL(new Object[]{context, code, 779});
    }


    /**
     * Takes only the code and no Context, and it also calls the native routine cL, with its own
     * number.
     */
    private static String describeCode(int code) {
        return (String) JniLib1603089280.cL(new Object[]{code, 780});
    }
}
