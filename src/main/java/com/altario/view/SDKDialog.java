package com.altario.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;

/**
 * SDK通用提示框：标题可选，一个或两个按钮，不可点外部取消
 */
public class SDKDialog {

    public static AlertDialog show(Context context, CharSequence msg, String button,
                                   DialogInterface.OnClickListener listener) {
        return show(context, null, msg, null, null, button, listener);
    }

    public static AlertDialog show(Context context, CharSequence title, CharSequence msg,
                                   String left, DialogInterface.OnClickListener leftListener,
                                   String right, DialogInterface.OnClickListener rightListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context).setMessage(msg).setCancelable(false);
        if (!TextUtils.isEmpty(title)) {
            builder.setTitle(title);
        }
        if (!TextUtils.isEmpty(left)) {
            builder.setNegativeButton(left, leftListener);
        }
        if (!TextUtils.isEmpty(right)) {
            builder.setPositiveButton(right, rightListener);
        }
        return builder.show();
    }
}
