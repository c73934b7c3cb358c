/*
 * Worker thread that carries everything one request needs. The constructor sets each final field
 * once, and run passes only this to cV, so all request data reaches that call through the fields.
 */
package cn.mibetia.supersdk.http;

import android.content.Context;

import com.bangcle.andJni.JniLib1603089280;

import java.util.Map;

class SendThread extends Thread {
    final HttpSender sender;
    final Context context;
    final String url;
    final String method;
    /**
     * Raw Map, so keys and values of the headers get no compile-time type check.
     */
    final Map headers;
    final String charset;
    final byte[] body;
    final String tag;
    /**
     * Set once per thread, so each thread's retry setting is fixed when it is created.
     */
    final boolean retry;
    final HttpCallback callback;
    final Object extra;
    SendThread(HttpSender sender, Context context, String url, String method, Map headers, String charset, byte[] body, String tag, boolean retry, HttpCallback callback, Object extra) {
        super();
        this.sender = sender;
        this.context = context;
        this.url = url;
        this.method = method;
        this.headers = headers;
        this.charset = charset;
        this.body = body;
        this.tag = tag;
        this.retry = retry;
        this.callback = callback;
        this.extra = extra;
    }

    @Override
    public void run() {
        // Thread.start makes the constructor's field writes visible to this method on the new
        // thread.
        JniLib1603089280.cV(new Object[]{this,299});
    }
}
