/*
 * Starts HTTP requests that report back through an HttpCallback. Both entry points pass the sender
 * and every argument to cV, and sendWithExtra adds an opaque extra object and a tag.
 */
package cn.mibetia.supersdk.http;

import android.content.Context;

import com.bangcle.andJni.JniLib1603089280;

import java.util.Map;

public class HttpSender {

    public void send(Context context, String url, Map<String, String> headers, String method, byte[] body, HttpCallback callback, String charset, boolean gzip) {
        JniLib1603089280.cV(new Object[]{this,context,url,headers,method,body,callback,charset,gzip,300});
    }

    /**
     * Parameter order differs from send, with charset before callback here, so positional argument
     * lists cannot be copied between the two.
     */
    public void sendWithExtra(Context context, String url, Map<String, String> headers,
                              String method, byte[] body, String charset, HttpCallback callback,
                              Object extra, String tag, boolean gzip) {
        JniLib1603089280.cV(new Object[]{this,context,url,headers,method,body,charset,callback,extra,tag,gzip,301});
    }
}
