/*
 * Holds environment flags, endpoint strings and the integer request codes that the task classes
 * hand to their request objects, plus four static lookups. Each lookup boxes its arguments into an
 * Object array ending with a fixed index and forwards it to a native entry, casting the String
 * result or returning the boolean.
 */
package cn.mibetia.supersdk.api;

import android.content.Context;

// Method bodies are dispatched to native code by index.
public class ServerConfig {

    public static final int ENV_DEV = 0;
    public static final int ENV_PROD = 1;

    private static final String INIT_URL_DEV = "https://devpay.example/SuperSDK-Init/superv300";
    private static final String INIT_URL_DEV_BACKUP = "https://devpay.example/SuperSDK-Init/superv300";

    private static final String INTERFACE_URL_DEV = "http://devapi.example/SuperSDK-Interface/superv300";

    private static final String INIT_URL = "https://init.example/superv300";
    private static final String INIT_URL_BACKUP = "https://init.example/superv300";

    private static final String INIT_URL_CN = "http://cninit.example/superv300";

    /**
     * Package-private so that task classes in this package can name them, whereas the CODE_ERROR_*
     * group below is private to this class.
     */
    static final int CODE_INIT = 120030;
    static final int CODE_LOGIN = 120031;
    static final int CODE_LOGOUT = 120032;
    static final int CODE_PAY = 120033;
    static final int CODE_COLLECT = 120034;

    private static final int CODE_ERROR_INIT = 120037;
    private static final int CODE_ERROR_LOGIN = 120038;
    private static final int CODE_ERROR_PAY = 120039;

    static final int CODE_QUERY_PRODUCT = 120040;
    static final int CODE_QUERY_ORDER = 120041;
    static final int CODE_SUBMIT_ROLE = 120042;

    static final int CODE_REAL_NAME = 120044;
    static final int CODE_UPDATE = 120045;

    static final int CODE_REPORT = 200001;
    static final int CODE_TOKEN = 210001;
    static final int CODE_BALANCE = 220001;
    static final int CODE_CHANNEL = 230001;

    static final int CODE_SIGN_PAY = 303001;
    static final int CODE_SIGN_CHECK = 303002;
    static final int CODE_SIGN_REPORT = 303003;
    static final int CODE_SIGN_QUERY = 303004;
    static final int CODE_SIGN_CONFIRM = 303005;
    static final int CODE_SIGN_TOKEN = 303006;

    static final int CODE_VISITOR = 191209;
    static final int CODE_VISITOR_BIND = 191210;

    /**
     * type is boxed ahead of the index, and the returned Object is cast to String, so any other
     * result type throws ClassCastException here.
     */
    public static String getServerUrl(Context context, int type) {
        return (String) com.bangcle.andJni.JniLib1603089280.cL(new Object[]{context, Integer.valueOf(type), Integer.valueOf(137)});
    }

    /**
     * encode and inApi are boxed in that order; getUserAgent takes the same two flags, and
     * swapping them at a call site compiles silently.
     */
    public static String getDeviceInfo(Context context, boolean encode, boolean inApi) {
        return (String) com.bangcle.andJni.JniLib1603089280.cL(new Object[]{context, Boolean.valueOf(encode), Boolean.valueOf(inApi), Integer.valueOf(138)});
    }

    public static String getUserAgent(Context context, boolean encode, boolean inApi) {
        return (String) com.bangcle.andJni.JniLib1603089280.cL(new Object[]{context, Boolean.valueOf(encode), Boolean.valueOf(inApi), Integer.valueOf(139)});
    }

    /**
     * Uses the boolean-returning native entry, so the value is returned directly with no cast.
     */
    public static boolean isSuccessCode(int code) {
        return com.bangcle.andJni.JniLib1603089280.cZ(new Object[]{Integer.valueOf(code), Integer.valueOf(140)});
    }
}
