package cn.mibetia.supersdk.ui.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

/** SDK提示对话框 */
public class SDKDialog {

    public static void show(Activity activity, String msg, String button, DialogInterface.OnClickListener listener) {
        new AlertDialog.Builder(activity).setMessage(msg).setPositiveButton(button, listener).setCancelable(false).show();
    }
}
