/*
 * Builds the URLs and request bodies for the SDK's WebView pages from config, user and device
 * data. Sync posts an encrypted content= form body to the sync URL. The message page gets an
 * encrypted query string, and the help page gets encrypted JSON user info plus an entrance number.
 * All encryption goes through CipherUtils with the key from the init data. The credentials are the
 * stored username and the password from the matching AccountStore entry, or from preferences.
 */
package com.altario.manager;

import android.app.Activity;
import android.content.Context;
import android.webkit.WebView;

import com.altario.bean.Account;
import com.altario.bean.GlobalData;
import com.altario.bean.UserData;
import com.altario.resource.AccountStore;
import com.altario.resource.PrefsHelper;
import com.altario.resource.SdkContext;
import com.altario.util.CipherUtils;
import com.altario.util.DeviceInfoUtil;
import com.altario.util.Logger;

import org.json.JSONObject;

/**
 * WebView管理类
 */
public class WebManager {
    
    private static final String TAG = Logger.makeTag("WebManager");
    
    /**
     * 执行同步
     */
    public static void postSync(Activity context, WebView webView, String url) {
        String syncUrl = ConfigManager.getInstance().getInitData(context).getSyncUrl();
        Logger.info(TAG, "postSync: targetUrl:%s  \nsyncUrl:%s", url, syncUrl);
        // The body is the form string as bytes; if encryption failed, buildPostParams returns an
        // empty string and an empty body is posted.
        webView.postUrl(syncUrl, buildPostParams(context, url).getBytes());
    }
    
    public static String buildUserUrl(Context context) {
        GlobalData globalData = ConfigManager.getInstance().getGlobalData(context);
        // Joined by plain string concatenation with no URL encoding; the base URL is expected to
        // carry no query of its own.
        return globalData.getConfig().getWebUrl() + "?appid=" + globalData.getAppId() + "&userid=" + globalData.getUserData().getUserId();
    }
    
    /**
     * 加载消息页面
     */
    public static void loadMsgPage(Activity context, WebView webView) {
        // If encryption fails, buildMsgParams returns an empty string and the URL ends with a bare
        // "?".
        String msgUrl = ConfigManager.getInstance().getInitData(context).getMsgUrl() + "?" + buildMsgParams(context);
        Logger.debug(TAG, "loadMsgUrl MsgUrl: " + msgUrl);
        webView.loadUrl(msgUrl);
    }
    
    /**
     * 加载帮助页面
     */
    public static void loadHelpPage(Activity context, WebView webView) {
        String helpUrl = ConfigManager.getInstance().getInitData(context).getHelpUrl()
                + "?userinfo=" + buildHelpUserInfo(context) + "&entrance=" + 0;
        Logger.debug(TAG, "loadHelpUrl helpUrl: " + helpUrl);
        webView.loadUrl(helpUrl);
    }
    
    public static void loadHelpPageWithEntrance(Activity context, WebView webView, int entrance) {
        String helpUrl = ConfigManager.getInstance().getInitData(context).getHelpUrl()
                + "?userinfo=" + buildHelpUserInfo(context) + "&entrance=" + entrance;
        Logger.debug(TAG, "loadHelpUrl helpUrl: " + helpUrl);
        webView.loadUrl(helpUrl);
    }
    
    /**
     * The plaintext is username|token|url|times before encryption, e.g. "u|p|page|0" when sync is
     * off, since times is then the literal "0" and not the account code.
     */
    private static String buildPostParams(Context context, String url) {
        String params = "";
        String username = getUsername(context);
        String token = getPassword(context, username);
        String times = isSyncEnabled(context) ? ConfigManager.getInstance().getUserData(context).getAccountCode() : "0";
        
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(username);
        stringBuilder.append("|").append(token);
        stringBuilder.append("|").append(url);
        stringBuilder.append("|").append(times);
        
        try {
            params = "content=" + CipherUtils.encrypt(stringBuilder.toString(), getEncryptKey(context));
        } catch (Exception e) {
            e.printStackTrace();
        }
        
        Logger.debug(TAG, "post params=" + params);
        
        return params;
    }
    
    /**
     * Plaintext layout is username|token|appId|orientation|0|sdkVersionCode, with orientation 1
     * for portrait and 2 for landscape.
     */
    private static String buildSyncParams(Context context) {
        
        String params = "";
        String username = getUsername(context);
        String token = getPassword(context, username);
        
        int isPortrait = 1;
        boolean landscape = SdkContext.isLandscape(context);
        if (landscape) {
            isPortrait = 2;
        }
        String appId = ConfigManager.getInstance().getGlobalData(context).getAppId();
        int versionId = ConfigHolder.Version.SDK_VERSION_CODE;
        int errType = 0;
        
        StringBuilder stringBuilder = new StringBuilder();
        
        stringBuilder.append(username);
        stringBuilder.append("|").append(token);
        stringBuilder.append("|").append(appId);
        stringBuilder.append("|").append(isPortrait);
        stringBuilder.append("|").append(errType);
        stringBuilder.append("|").append(versionId);
        
        try {
            params = "content=" + CipherUtils.encrypt(stringBuilder.toString(), getEncryptKey(context));
        } catch (Exception e) {
            e.printStackTrace();
        }
        
        Logger.debug(TAG, "post params=" + params);
        
        return params;
    }
    
    private static String buildMsgParams(Context context) {
        String params = "";
        int screenOrientation = 0;
        // Here landscape is 1 and portrait 0, unlike the 1 and 2 used in buildSyncParams.
        if (SdkContext.isLandscape(context)) {
            screenOrientation = 1;
        }
        
        String appId = ConfigManager.getInstance().getGlobalData(context).getAppId();
        String packId = ConfigManager.getInstance().getGlobalData(context).getPacketId();
        int protocol = 10000;
        params += "protocol=" + protocol;
        params += "&appid=" + appId;
        params += "&packetid=" + packId;
        params += "&devicecode=" + DeviceInfoUtil.getDeviceCode(context);
        params += "&phonemodel=" + DeviceInfoUtil.getModel();
        params += "&resolution=" + DeviceInfoUtil.getResolution(context);
        
        params += "&connecttype=" + DeviceInfoUtil.getConnectType(context);
        
        
        params += "&sdkversionid=" + ConfigHolder.Version.SDK_VERSION_CODE;
        
        params += "&userid=" + ConfigManager.getInstance().getUserData(context).getUserId();
        params += "&screenOrientation=" + screenOrientation;
        
        params += "&version=" + 4;
        params += "&plat=" + 0;
        
        Logger.info(TAG, "params=%s", params);
        try {
            // The whole query string is encrypted as one value; on any exception the result is an
            // empty string, not the plain text.
            params = CipherUtils.encrypt(params, getEncryptKey(context));
        } catch (Exception e) {
            params = "";
        }
        Logger.info(TAG, "get params=%s", params);
        
        return params;
    }
    
    private static String buildHelpUserInfo(Context context) {
        String result = "";
        GlobalData globalData = ConfigManager.getInstance().getGlobalData(context);
        UserData user = globalData.getUserData();
        // bbsid, auth and version are fixed at an empty string, 0 and 2; only bandphoneflag
        // varies, 1 when the phone is bound and 0 otherwise.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("phone", user.getPhone());
            jsonObject.put("userid", user.getUserId());
            jsonObject.put("username", user.getUsername());
            jsonObject.put("nickname", user.getNickname());
            jsonObject.put("bbsid", "");
            jsonObject.put("auth", 0);
            if (user.isBindPhone()) {
                jsonObject.put("bandphoneflag", 1);
            } else {
                jsonObject.put("bandphoneflag", 0);
            }
            jsonObject.put("appid", globalData.getAppId());
            jsonObject.put("signkey", globalData.getSignKey());
            jsonObject.put("appname", globalData.getAppInfo().getAppName());
            jsonObject.put("version", 2);
            String syncContentBeforeEncrypt = jsonObject.toString();
            
            result = CipherUtils.encrypt(syncContentBeforeEncrypt, getEncryptKey(context));
        } catch (Exception e) {
            Logger.error(TAG, "getSyncContentsForHelp: error: ", e);
        }
        
        Logger.info(TAG, "getSyncContentsForHelp afterEncrypt=%s", result);
        
        return result;
    }
    
    private static boolean isSyncEnabled(Context context) {
        return ConfigManager.getInstance().isSyncEnabled(context);
    }
    
    private static String getUsername(Context context) {
        return PrefsHelper.getPrefs(context).getString("username", "");
    }
    
    private static String getPassword(Context context, String username) {
        // The password comes from the AccountStore entry matching the stored username; if there is
        // none, the stored password preference is used, with an empty string as the default.
        Account user = new AccountStore(context).findByUsername(username);
        if (user != null) {
            return user.getPassword();
        } else {
            return PrefsHelper.getPrefs(context).getString("password", "");
        }
    }
    
    private static String getEncryptKey(Context context) {
        // Every encrypted value in this class uses this one key from the init data.
        return ConfigManager.getInstance().getInitData(context).getEncryptKey();
    }
    
}
