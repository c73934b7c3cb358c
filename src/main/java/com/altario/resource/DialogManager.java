/*
 * A single shared holder for the two button callbacks of a dialog that is drawn by a separate
 * dialog activity. showDialog stores the callbacks and starts that activity with the title,
 * message and button texts. The getters then hand the stored callbacks to whichever code handles
 * the button presses.
 */
package com.altario.resource;

import android.app.Activity;
import android.content.Context;

import com.altario.activity.MyDialogActivity;

/**
 * 对话框实现
 * 对话框由Activity页面显示，点击事件通过保存的回调处理
 */
public class DialogManager {

    private static DialogManager instance;

    private DialogManager() {

    }

    public static DialogManager getInstance() {
        // Created lazily on first use; the null check is repeated inside the lock.
        if (instance == null) {
            synchronized (DialogManager.class) {
                if (instance == null) {
                    instance = new DialogManager();
                }
            }
        }
        return instance;
    }

    /**
     * Only one pair is held, so each showDialog call replaces the callbacks of any earlier dialog.
     */
    private DialogManager.DialogCallback firstCallback;
    private DialogManager.DialogCallback secondCallback;

    public DialogCallback getFirstCallback() {
        return firstCallback;
    }

    public DialogCallback getSecondCallback() {
        return secondCallback;
    }

    public void showDialog(Context context, String title, String message,
                           String first, DialogManager.DialogCallback firstCallback,
                           String second, DialogManager.DialogCallback secondCallback) {
        // 点击对话框事件回调
        this.firstCallback = firstCallback;
        this.secondCallback = secondCallback;

        // 启动实现了对应对话框的Activity
        MyDialogActivity.start(context, title, message, first, second);
    }

    public interface DialogCallback {
        void onDialogAction(Activity activity);
    }
}
