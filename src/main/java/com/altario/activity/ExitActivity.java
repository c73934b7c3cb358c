/*
 * Shows an SDK exit-confirmation dialog as soon as the activity is created, over an empty
 * LinearLayout. The first listener passed only dismisses the dialog and closes this screen. The
 * second listener reports an SDK-driven exit to SdkCore and then closes.
 */
package com.altario.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.LinearLayout;

import com.altario.manager.SdkCore;
import com.altario.resource.SdkContext;

/**
 * 退出游戏时，加一层SDK的弹窗
 */
public class ExitActivity  extends BaseActivity {

    public static void start(Context context) {
        SdkContext.startActivityClass(context, ExitActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // An empty layout gives the dialog a host window without showing any content of its own.
        setContentView(new LinearLayout(this));
        showExitDialog();
    }

    private void showExitDialog() {
        showConfirmDialog(getString("my_exit_game_tip"),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        //关闭当前activity
                        finishSelf();
                    }
                },
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // The exit callback runs before this screen finishes.
                        SdkCore.getInstance().callbackExitBySdk();
                        finishSelf();
                    }
                });
    }
}
