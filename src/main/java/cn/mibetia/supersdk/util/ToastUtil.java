package cn.mibetia.supersdk.util;

import android.content.Context;
import android.widget.Toast;

/** 提示工具 */
public class ToastUtil {

    public static void show(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}
