/*
 * Holds process-wide static state for the game shell: the game page URL, ids read from the app's
 * manifest meta-data, and the latest role and payment records parsed from JSON strings. init fills
 * in the URL and the ids from an Activity. initRoleInfo and initPayInfo each replace their record,
 * using fixed defaults for absent keys and leaving the field null when parsing fails. initPayInfo
 * copies the server id from the current role record, so initRoleInfo must have succeeded first.
 */
package com.smart.szlp.yuesheng3;

import android.app.Activity;

import cn.mibetia.supersdk.open.CollectInfo;
import cn.mibetia.supersdk.open.PayInfo;
import cn.mibetia.supersdk.open.SuperLogin;

import com.smart.utils.AppUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class SmartData {
    static String cdnUrl = "https://cdn.example";
    static String gamePath = "xiuxian_game";
    static String gameFile = "index_ewan.html";
    static String gameUrl = "";

    static String platform = "";
    static String channel = "";
    static String gameId = "";
    static String signKey = "";
    static String packageId = "";

    static CollectInfo roleInfo;
    static PayInfo payInfo;

    static SuperLogin loginInfo;

    /**
     * Until this runs, gameUrl and the ids stay empty strings; an id becomes null if its meta-data
     * key is absent, because getMetaData returns null then.
     */
    public static void init(Activity act) {
        platform = "1";
        gameUrl = cdnUrl + "/" + gamePath + "/" + gameFile;
        gameId = AppUtil.getMetaData(act, "EWAN_APP_ID");
        signKey = AppUtil.getMetaData(act, "EWAN_SIGN_KEY");
        packageId = AppUtil.getMetaData(act, "EWAN_PACKET_ID");
    }

    /**
     * Any key missing from the JSON takes a fixed default, so {"roleId":"42"} gives type 0, level
     * 1, server id "1" and an empty extend. A present key of the wrong type, such as a non-numeric
     * roleLv, throws JSONException and clears roleInfo.
     */
    static void initRoleInfo(String json) {
        try {
            JSONObject jsonData = new JSONObject(json);
            roleInfo = new CollectInfo();
            roleInfo.setDataType(jsonData.has("type") ? jsonData.getInt("type") : 0);
            roleInfo.setRoleId(jsonData.has("roleId") ? jsonData.getString("roleId") : "1");
            roleInfo.setRoleName(jsonData.has("roleName") ? jsonData.getString("roleName") : "1");
            roleInfo.setRoleLevel(jsonData.has("roleLv") ? jsonData.getInt("roleLv") : 1);
            roleInfo.setServerId(jsonData.has("serverId") ? jsonData.getString("serverId") : "1");
            roleInfo.setServerName(jsonData.has("serverName") ? jsonData.getString("serverName") : "1服");
            roleInfo.setExtend(jsonData.has("extend") ? jsonData.getString("extend") : "");
            // The optional time value is passed on under the extra-params key lvuptime; without it
            // the extra params are set to null rather than to an empty map.
            if (jsonData.has("time")) {
                Map<String, String> extraParams = new HashMap<>();
                extraParams.put("lvuptime", jsonData.getString("time"));
                roleInfo.setExtraParams(extraParams);
            } else {
                roleInfo.setExtraParams(null);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            roleInfo = null; // 角色数据有误时不留半成品
        }
    }

    /**
     * Reads roleInfo for the server id, so if initRoleInfo never ran or failed, the
     * NullPointerException falls into the broad catch and payInfo ends up null. Missing keys
     * default to price 1, count 1 and product id "1".
     */
    static void initPayInfo(String json) {
        try {
            JSONObject jsonData = new JSONObject(json);
            payInfo = new PayInfo();
            // Price is fetched as a string and then parsed, so both "6.5" and the JSON number 6.5
            // give 6.5f; a non-numeric price throws NumberFormatException and clears payInfo.
            payInfo.setPrice(jsonData.has("price") ? Float.parseFloat(jsonData.getString("price")) : 1);//价格
            payInfo.setServerId(roleInfo.getServerId());
            payInfo.setProductNumber(jsonData.has("count") ? jsonData.getLong("count") : 1);//购买道具的数量
            payInfo.setProductId(jsonData.has("productId") ? jsonData.getString("productId") : "1");
            payInfo.setProductName(jsonData.has("productName") ? jsonData.getString("productName") : "游戏币");
            payInfo.setCutsomInfo(jsonData.has("orderId") ? jsonData.getString("orderId") : "");//这里传入cp订单号
        } catch (Exception e) {
            e.printStackTrace();
            payInfo = null; // 支付数据有误时不留半成品
        }
    }


}
