/*
 * Holds server endpoints for the test and release environments, plus a table of server result
 * codes. getDataByCode turns a code into user-facing text taken from the GlobalData that
 * ConfigManager supplies. That text is either the account tip or the common, token, input or
 * service tip from its tips object. Codes outside the switch yield an empty string. The URL
 * getters choose between test and release addresses on isTestEnv alone.
 */
package com.altario.api;

import android.content.Context;

import com.altario.bean.GlobalData;
import com.altario.manager.ConfigManager;

public class ApiConfig {
    /**
     * Environment identifiers; the URL getters take a boolean rather than these values.
     */
    public static final int ENV_TEST = 0;
    public static final int ENV_RELEASE = 1;


    private static final String ACTIVATION_URL_TEST = "http://test-sdk.example/myactivation/activation";
    private static final String INIT_URL_TEST = "http://test-sdk.example/myinit/init";
    private static final String INIT_URL_TEST_BACKUP = "http://test-sdk.example/myinit/init";

    // 正式环境
    private static final String ACTIVATION_URL_RELEASE = "https://active.example/activation";
    private static final String INIT_URL_RELEASE = "https://init.example/init";
    private static final String INIT_URL_RELEASE_BACKUP = "https://init.example/init";

    //----- 错误码
    static final int CODE_100001 = 100001;
    /**
     * CODE_100002 and CODE_420001 are public, unlike the other codes, so they can be referenced
     * outside this package.
     */
    public static final int CODE_100002 = 100002;
    static final int CODE_100003 = 100003;
    static final int CODE_100005 = 100005;
    static final int CODE_500001 = 500001;

    static final int CODE_100013 = 100013;
    static final int CODE_100014 = 100014;
    static final int CODE_100015 = 100015;
    static final int CODE_100016 = 100016;

    static final int CODE_500002 = 500002;

    static final int CODE_420002 = 420002;
    static final int CODE_420003 = 420003;
    static final int CODE_420004 = 420004;

    static final int CODE_510001 = 510001;
    static final int CODE_700002 = 700002;
    static final int CODE_700003 = 700003;

    static final int CODE_800001 = 800001;

    static final int CODE_100018 = 100018;
    static final int CODE_100019 = 100019;
    static final int CODE_100020 = 100020;

    static final int CODE_120029 = 120029;

    static final int CODE_300001 = 300001;
    static final int CODE_300002 = 300002;
    static final int CODE_300003 = 300003;
    static final int CODE_300004 = 300004;
    static final int CODE_300005 = 300005;
    static final int CODE_300006 = 300006;

    static final int CODE_320003 = 320003;
    static final int CODE_320004 = 320004;
    static final int CODE_320005 = 320005;
    static final int CODE_320006 = 320006;

    static final int CODE_330001 = 330001;

    static final int CODE_400001 = 400001;
    static final int CODE_400002 = 400002;
    static final int CODE_400003 = 400003;
    static final int CODE_400004 = 400004;
    static final int CODE_400005 = 400005;
    static final int CODE_400006 = 400006;
    static final int CODE_400007 = 400007;
    static final int CODE_400008 = 400008;
    static final int CODE_400009 = 400009;
    static final int CODE_400010 = 400010;

    public static final int CODE_420001 = 420001;

    //----- 错误码处理完毕

    public static String getDataByCode(Context context, int resultCode) {
        // Fetched before the switch, so it is read even for codes that match no case.
        GlobalData globalData = ConfigManager.getInstance().getGlobalData(context);
        // Many codes share one tip. For example, 400008 returns the account tip, 320006 the
        // service tip, 120029 the token tip and 800001 the input tip.
        switch (resultCode) {
            case CODE_100001:
                return globalData.getAccountTip();

            case CODE_100002:
            case CODE_100005:
            case CODE_510001:
            case CODE_330001:
                return globalData.getTips().getCommonTip();

            case CODE_100003:
                return globalData.getTips().getTokenTip();

            case CODE_800001:
                return globalData.getTips().getInputTip();

            case CODE_500001:
            case CODE_500002:
                return globalData.getTips().getServiceTip();

            case CODE_100013:
            case CODE_100014:
            case CODE_100015:
            case CODE_100016:
                return globalData.getTips().getCommonTip();

            case CODE_100018:
            case CODE_100019:
            case CODE_100020:
                return globalData.getTips().getCommonTip();


            case CODE_120029:
                return globalData.getTips().getTokenTip();

            case CODE_420002:
            case CODE_420001:
                return globalData.getTips().getCommonTip();

            case CODE_420003:
            case CODE_420004:
                return globalData.getTips().getTokenTip();

            case CODE_700003:
                return globalData.getTips().getInputTip();

            case CODE_700002:
                return globalData.getTips().getCommonTip();

            case CODE_320003:
            case CODE_320004:
            case CODE_320005:
                return globalData.getTips().getCommonTip();

            case CODE_320006:
                return globalData.getTips().getServiceTip();

            case CODE_300004:
                return globalData.getTips().getServiceTip();

            case CODE_300001:
            case CODE_300002:
            case CODE_300003:
            case CODE_300005:
            case CODE_300006:
                return globalData.getTips().getCommonTip();

            case CODE_400002:
            case CODE_400003:
                return globalData.getTips().getInputTip();
            case CODE_400005:
                return globalData.getTips().getInputTip();
            case CODE_400006:
                return globalData.getTips().getInputTip();

            case CODE_400001:
            case CODE_400008:
            case CODE_400009:
                return globalData.getAccountTip();

            case CODE_400004:
            case CODE_400007:
            case CODE_400010:
                return globalData.getTips().getCommonTip();
        }

        // Reached by any code not listed in the switch, including 0 and negative values.
        return "";
    }


    public static String getActivationUrl(Context context, boolean isTestEnv, boolean isBackupEnv) {
        // Only isTestEnv is consulted: true gives the test activation address, false the release
        // one.
        if (isTestEnv) {
            return ACTIVATION_URL_TEST;
        } else {
            return ACTIVATION_URL_RELEASE;
        }
    }

    public static String getInitUrl(Context context, boolean isTestEnv, boolean isBackupEnv) {
        // The same choice as getActivationUrl, made between the test and release init addresses.
        if (isTestEnv) {
            return INIT_URL_TEST;
        } else {
            return INIT_URL_RELEASE;
        }
    }
}
