/*
 * Holds the SDK's fixed values, grouped into nested classes that act as namespaces: version
 * numbers, integer code sets for pay, order, login, channel and float states, storage file names
 * and directories, persisted key names, and network and float settings. Nearly all members are
 * compile-time constants that Java copies into the classes that read them, so changing one
 * requires recompiling those readers. StoragePaths is the exception, since some of its paths are
 * computed at run time when the class initialises.
 */
package com.altario.manager;

import android.os.Environment;

import com.altario.resource.SdkContext;

/**
 * SDK配置持有类
 * 包含所有静态配置常量、策略参数和路径信息
 */
public class ConfigHolder {

    /**
     * SDK版本信息
     */
    public static final class Version {
        /**
         * SDK_VERSION_CODE is the value Entrance.getSdkVersion returns; BASE_VERSION_CODE is a
         * separate number.
         */
        public static final int BASE_VERSION_CODE = 264;
        /** SDK版本号 */
        public static final int SDK_VERSION_CODE = 564;
        /** SDK版本名称 */
        public static final String SDK_VERSION_NAME = "5.6.4";
    }

    public static final class Level {
        public static final int LEVEL_0 = 0;
        public static final int LEVEL_1 = 1;
        public static final int LEVEL_2 = 2;
        public static final int LEVEL_3 = 3;
        public static final int LEVEL_4 = 4;
        public static final int LEVEL_5 = 5;
    }

    public static final class VerifyMode {
        public static final int DEFAULT = 0;
        public static final int VERIFY = 1;
    }

    public static final class Phase {
        public static final int STEP_INIT = 0;
        public static final int STEP_PREPARE = 1;
        public static final int STEP_EXECUTE = 2;
    }

    /**
     * REQUEST_* and STATE_* share numbers, for example 1 is both REQUEST_PAY and STATE_WAITING. A
     * value only has meaning next to the prefix it was set from.
     */
    public static final class PayState {
        public static final int REQUEST_PAY = 1;
        public static final int REQUEST_QUERY = 2;
        public static final int STATE_NONE = 0;
        public static final int STATE_WAITING = 1;
        public static final int STATE_SUCCESS = 2;
        public static final int STATE_FAILED = 3;
    }

    /**
     * The QUERY_*, NOTIFY_*, STATUS_* and CALLBACK_* groups overlap in value: 1 is QUERY_SUCCESS,
     * NOTIFY_SUCCESS and STATUS_WAIT. Compare a value only within one group. CALLBACK_* has no 1,
     * going from 0 straight to 2.
     */
    public static final class OrderState {
        public static final int QUERY_NONE = 0;
        public static final int QUERY_SUCCESS = 1;
        public static final int QUERY_FAIL = 2;
        public static final int NOTIFY_SUCCESS = 1;
        public static final int NOTIFY_FAIL = 2;
        public static final int STATUS_WAIT = 1;
        public static final int STATUS_PAYING = 2;
        public static final int STATUS_SUCCESS = 3;
        public static final int STATUS_FAIL = 4;
        public static final int STATUS_CANCEL = 5;
        public static final int STATUS_TIMEOUT = 6;
        public static final int CALLBACK_NONE = 0;
        public static final int CALLBACK_DONE = 2;
    }

    public static final class Mode2 {
        public static final int MODE_DEBUG = 1;
        public static final int MODE_RELEASE = 2;
    }

    /**
     * 登录类型
     */
    public static final class Mode {
        /**
         * PHONE is 0 here but 1 in AccountType, so the two code sets are not interchangeable.
         */
        public static final int PHONE = 0;
        public static final int LOGIN_NORMAL = 1;
        public static final int LOGIN_QUICK = 2;
    }

    public static final class AccountType {
        public static final int NORMAL = 0;
        public static final int PHONE = 1;
    }

    public static final class Option {
        public static final int INIT_OPTION_1 = 1;
        public static final int INIT_OPTION_2 = 2;
    }

    /**
     * 渠道类型
     */
    public static final class Channel {
        /**
         * Channel ids are not contiguous: 3 and 4 are absent, so they cannot be treated as a
         * range.
         */
        public static final int CHANNEL_DEFAULT = 0;
        public static final int CHANNEL_MOBILE_MM = 1;
        public static final int CHANNEL_TELECOM_AYX = 2;
        public static final int CHANNEL_TELECOM_HD = 5;
        public static final int CHANNEL_TELECOM_MM = 6;
    }

    /**
     * 用户类型
     */
    public static final class Type {
        public static final int TYPE_NORMAL = 1;
        public static final int TYPE_SPECIAL = 2;
    }

    public static final class FloatPosition {
        public static final int OTHER = 0;
        public static final int LEFT = 1;
        public static final int TOP = 2;
        public static final int RIGHT = 3;
        public static final int BOTTOM = 4;
        public static final int LEFT_TOP = 5;
        public static final int CENTER = 6;
        public static final int RIGHT_TOP = 7;
        public static final int LEFT_BOTTOM = 8;
    }

    /**
     * These are the same numbers ActivityFlags uses as literals. It builds items 0, 1, 2,
     * optionally 3, and 5, and gives red points only to 1, 2 and 3; SERVICE and LOGOUT are not
     * built there.
     */
    public static final class FloatItemId {
        public static final int ACCOUNT = 0;
        public static final int MESSAGE = 1;
        public static final int GIFT = 2;
        public static final int VOUCHER = 3;
        public static final int SERVICE = 4;
        public static final int HELP = 5;
        public static final int LOGOUT = 6;
    }

    /**
     * 平台信息文件名
     */
    public static final class PlatformFiles {
        /**
         * Each name begins with a slash so it can be appended straight to a directory path.
         */
        public static final String DEBUG_PLATFORM_INFO_FILE = "/YSGameDebug.sys";
        public static final String DEBUG_PLATFORM_INFO_FILE_HIDDEN = "/.YSGameDebug";
        public static final String PLATFORM_FILE = "/YSGame.sys";
        public static final String PLATFORM_INFO_FILE_HIDDEN = "/.YSGame";
    }

    /**
     * 缓存和存储路径配置
     */
    public static final class StoragePaths {
        /**
         * DIR_* hold bare path segments, and PATH_* below join the same segments onto the external
         * storage root. PATH_ROOT and STORAGE_DIR are computed at run time, so the first read of a
         * non-constant field initialises the class. That calls Environment and
         * SdkContext.getContext().getFilesDir(), so SdkContext must supply a context by then. The
         * constant DIR_* strings are read without triggering this.
         */
        public static final String DIR_ROOT = "/YSGame";
        public static final String DIR_DOWNLOAD = "/down";
        public static final String DIR_IMAGES = "/images";
        public static final String DIR_CRASH = "/crash";

        /** SDK相关文件放置的根目录 */
        public static final String PATH_ROOT = Environment.getExternalStorageDirectory().getAbsolutePath() + "/YSGame";
        /** 下载路径 */
        public static final String PATH_DOWNLOAD = PATH_ROOT + "/down";
        /** 缓存的图片文件的路径 */
        public static final String PATH_IMG_CACHE = PATH_ROOT + "/images";
        /** 崩溃日志的放置路径 */
        public static final String PATH_LOG = PATH_ROOT + "/crash";
        /**
         * ROOT_DIR, DOWNLOAD_DIR and updateDir are aliases of PATH_ROOT and PATH_DOWNLOAD.
         * basePath is PATH_LOG plus a trailing slash. CrashHandler builds its own log directory
         * from PATH_LOG and the package name.
         */
        public static final String ROOT_DIR = PATH_ROOT;
        public static final String DOWNLOAD_DIR = PATH_DOWNLOAD;
        public static final String updateDir = PATH_DOWNLOAD;
        public static final String basePath = PATH_LOG + "/";
        /** 账号文件所在目录, 在应用私有目录下, 别的应用读不到 */
        public static final String STORAGE_DIR = SdkContext.getContext().getFilesDir().getAbsolutePath();
    }

    /**
     * SDK存储的Key值配置
     */
    public static final class StorageKeys {
        /**
         * These strings are the names entries are stored under, so renaming one means values saved
         * under the old name are no longer found. ConfigManager saves GlobalData under CORE_DATA,
         * and its clearCache empties CORE_DATA, SERVER_DATA and ORDER.
         */
        public static final String PASSWORD = "password";
        /** 服务器数据缓存key */
        public static final String SERVER_DATA = "host_data";
        /** 核心数据缓存key */
        public static final String CORE_DATA = "core_data";
        /** 初始化服务器地址列表索引key */
        public static final String SP_INITUN_INDEX = "init_url_index";
        public static final String VUD = "link_id";
        public static final String ACCOUNT_STATE = "activation";
        /** 订单缓存 */
        public static final String ORDER = "order";
        /** 用户名缓存key */
        public static final String USER_NAME = "username";
        /** 验证码登录缓存的手机号 */
        public static final String PHONE_NUMBER = "sms_login_phone";
        /** 验证码登录缓存的Token */
        public static final String ACCESS_TOKEN = "sms_login_token";
        /** 用户登录类型 */
        public static final String LOGIN_TYPE = "user_login_type";
        /** 启动初始化通告弹出次数 */
        public static final String INIT_NOTICE_SHOW_COUNT = "notice_init_count";
        /** 登录后通告弹出次数 */
        public static final String LOGIN_NOTICE_SHOW_COUNT = "notice_login_count";
        public static final String PACKAGE_ID = "app_packet_list_id";
        /** 支付无回调标记 */
        public static final String HAS_NO_CALLBACK_ORDER_KEY = "pay_no_callback";
        /** 升级信息 */
        public static final String UPDATE_INFO = "update_info";
        /** MainActivity名称 */
        public static final String MAIN_ACTIVITY_NAME = "MainActivityName";
        /** 游客信息 */
        public static final String TOURIST_INFO = "TouristInfo";
        /** 游客是否验证的标志 */
        public static final String TOURIST_VERIFIED_FLAG = "TouristVerified";
    }

    /**
     * SDK配置开关
     */
    public static final class NetConfig {
        /**
         * ExitFlagManager.installApp accepts an installed assist app whose versionCode is at least
         * MIN_ASSIST_APP_VERSION_CODE. So 4100 passes and 4099 leads to the download and upgrade
         * path. Entrance.getPacketIdFileName returns FILE_NAME_PACKET_ID.
         */
        public static final int GAME_PARAM_WAIT_COUNT = 100;
        public static final int RETRY_WAIT_COUNT = 5;
        public static final int TIME_OUT = 60;
        public static final boolean LOGIN_OPEN_FORCE_FINISH = false;
        public static final String OAID_KEY = "OAID";
        /** 辅助应用的最低版本号 */
        public static final int MIN_ASSIST_APP_VERSION_CODE = 4100;
        public static final String ASSIST_APP_OK = "EwApp.OK";
        /** 辅助应用包名 */
        public static final String ASSIST_APP_PACKAGE_NAME = "cn.mibetia.supersdk";
        public static final String SPECIAL_PLATFORM_ID = "2";
        /** 网络编码 */
        public static final String ENCODE = "UTF-8";
        /** GET请求 */
        public static final String GET = "get";
        public static final String BALANCE_ORDER_KEY_PREFIX = "ys";
        public static final String BALANCE_ORDER_KEY_TAG = "ys";
        /** 存储包ID的文件名 */
        public static final String FILE_NAME_PACKET_ID = "ys_pk_id.txt";
        public static final int INIT_REINIT_COUNT = 3;
        public static final int PAY_RETRY_COUNT = 3;
    }

    /**
     * 浮窗配置参数
     */
    public static final class FloatConfig {
        public static final int MILLION_SECOND_300 = 300;
        public static final int MILLION_SECOND_3000 = 3000;
        public static final int MILLION_SECOND_6000 = 6000;

        public static final int STATUS_0 = 0;
        public static final int STATUS_1 = 1;
        public static final int STATUS_2 = 2;
        public static final int STATUS_3 = 3;
        public static final int STATUS_4 = 4;
        public static final int STATUS_5 = 5;

        /** 浮窗x坐标的缓存key值 */
        public static final String KEY_PLACE_X = "float_place_x";
        /** 浮窗y坐标的缓存key值 */
        public static final String KEY_PLACE_Y = "float_place_y";
    }

    /**
     * 状态值存储Key
     */
    public static final class StateKeys {
        /** SDK初始化成功的标识Key */
        public static final String IS_INIT_SUCCESS = "MY_IS_INIT_SUCCESS";
        /** 显示或隐藏浮窗标识Key */
        public static final String IS_FLOAT_HIDDEN = "MY_IS_FLOAT_HIDDEN";
    }

    /**
     * 开关Key
     */
    public static final class FlagKeys {
        public static final String FLOAT_HW_STATUS = "FLOAT_HW_STATUS";
        public static final String SHOW_INITLOADING = "SHOW_INIT_LOADING";
        public static final String CHECK_MESSAGE = "CHECK_MSG_ASYNC";
        public static final String INIT_PERMISSION = "REQUEST_INIT_PERMISSION";
        public static final String READ_PHONE_STATE = "REQUEST_READ_PHONE_STATE";
        /** 退出游戏是否清理 */
        public static final String CLEAR_WHEN_EXIT = "EWAN_SUPERSDK_CLEAR_WHEN_EXIT";
        /** MainActivity名称 */
        public static final String MAIN_ACTIVITY_NAME = "EWAN_MAIN_ACTIVITY_NAME";
        /** 通过反射获取ID */
        public static final String FETCH_ID_REFLECTION = "EWAN_FETCH_ID_BY_REFLECTION";
        /** 自动注册开关 */
        public static final String AUTO_REGISTER_KEY = "EW_ENABLE_AUTO_REGISTER";
        /** 屏幕方向 */
        public static final String SCREEN_ORIENTATION_KEY = "EWAN_SUPERSDK_SCREENORIENTATION";
    }
}
