/*
 * Static HTTP helpers. The constants cover WAP APN names, a Wi-Fi type flag and network type
 * codes, plus the content URI of the preferred APN. The methods cover a URL's content length,
 * reading a response stream, building a query string, finding the network type and APN name, and
 * opening a URL. Every method passes its arguments to JniLib1603089280 with an integer and returns
 * the result as long, int or String, so callers only see these signatures. readStream, buildQuery
 * and getApnName are private and serve the public entry points.
 */
package cn.mibetia.supersdk.http;

import android.accounts.NetworkErrorException;
import android.content.Context;
import android.net.Uri;

import com.bangcle.andJni.JniLib1603089280;

import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.util.Map;

public class HttpRequest {

    private static final String CHARSET_GBK = "GBK";

    private static final String TAG = "HttpRequest";

    public static final String APN_CTWAP = "ctwap";
    public static final String APN_CMWAP = "cmwap";
    public static final String APN_3GWAP = "3gwap";
    public static final String APN_UNIWAP = "uniwap";

    /**
     * A separate flag from the NET_TYPE_ codes below, which take the values 0, 4, 5 and 6.
     */
    public static final int TYPE_WIFI = 0x01;

    public static final int NET_TYPE_NONE = 0;
    public static final int NET_TYPE_2G = 4;
    public static final int NET_TYPE_3G = 5;
    public static final int NET_TYPE_4G = 6;

    /**
     * Uri.parse only parses the string, so no telephony provider query happens when the class
     * loads.
     */
    public static Uri PREFERRED_APN_URI = Uri
            .parse("content://telephony/carriers/preferapn");

    /**
     * 获取网络输入流大小
     */
    public static long getContentLength(URL url) {
        // Returns a long from cJ, so the length is not limited to int range here.
        return JniLib1603089280.cJ(new Object[]{url,305});
    }

    /**
     * 从输入流中读取字符串
     */
    private static String readStream(Context context, InputStream in,
                                     boolean needGzip, String charset, int contentLength)
            throws IOException {
        // The gzip flag, charset and expected length travel with the stream; read failures surface
        // as IOException.
        return (String) JniLib1603089280.cL(new Object[]{context,in,needGzip,charset,contentLength,306});
    }

    private static String buildQuery(Context context, Map<String, String> params,
                                     String charset, boolean needGzip, int contentLength)
            throws UnsupportedEncodingException {
        // Declares UnsupportedEncodingException, which covers a charset name the platform does not
        // know.
        return (String) JniLib1603089280.cL(new Object[]{context,params,charset,needGzip,contentLength,307});
    }

    /*
     * get current network type
     */
    public static int getNetworkType(Context context) {
        return JniLib1603089280.cI(new Object[]{context,308});
    }

    /**
     * 获取安卓手机当前APN名称.
     */
    private static String getApnName(Context context) {
        return (String) JniLib1603089280.cL(new Object[]{context,309});
    }

    /**
     * Takes a params map, raw bytes and a String body side by side; callers must handle both
     * IOException and NetworkErrorException.
     */
    public static String openUrl(Context context, String path, String method, Map<String, String> params, String charset, byte[] data, String body, boolean gzip) throws IOException, NetworkErrorException {
        return (String) JniLib1603089280.cL(new Object[]{context,path,method,params,charset,data,body,gzip,310});
    }
}
