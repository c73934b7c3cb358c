/*
 * Shows a two-button dialog over an empty layout. The title, message and button labels arrive as
 * intent extras and are kept across recreation. The button actions are not passed in: a left click
 * runs DialogManager's first callback and a right click runs its second, each receiving this
 * activity. This screen never finishes itself in the code shown, so closing it is left to those
 * callbacks.
 */
package com.altario.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;

import com.altario.resource.DialogManager;
import com.altario.resource.SdkContext;
import com.altario.util.StringUtils;

/**
 * 用于页面上对话框
 */
public class MyDialogActivity extends BaseActivity {
    // bundle key
    public static final String KEY_TITLE = "title";
    public static final String KEY_MSG = "msg";
    public static final String KEY_LEFT = "left";
    public static final String KEY_RIGHT = "right";
    private String title;
    private String msg;
    private String leftText;
    private String rightText;

    /**
     * Passes only text; the click behaviour must be stored in DialogManager separately.
     */
    public static void start(Context context, String title, String msg, String left, String right) {
        Intent intent = new Intent(context, MyDialogActivity.class);
        intent.putExtra(KEY_TITLE, title);
        intent.putExtra(KEY_MSG, msg);
        intent.putExtra(KEY_LEFT, left);
        intent.putExtra(KEY_RIGHT, right);
        SdkContext.startActivityIntent(context, intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(new LinearLayout(this));
        restoreState(savedInstanceState);
        this.show();
    }

    private void restoreState(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            // Saved state wins over the intent; any missing label comes back null.
            this.title = savedInstanceState.getString(KEY_TITLE);
            this.msg = savedInstanceState.getString(KEY_MSG);
            this.leftText = savedInstanceState.getString(KEY_LEFT);
            this.rightText = savedInstanceState.getString(KEY_RIGHT);
        } else {
            this.title = getIntent().getStringExtra(KEY_TITLE);
            this.msg = getIntent().getStringExtra(KEY_MSG);
            this.leftText = getIntent().getStringExtra(KEY_LEFT);
            this.rightText = getIntent().getStringExtra(KEY_RIGHT);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        outState.putString(KEY_TITLE, title);
        outState.putString(KEY_MSG, msg);
        outState.putString(KEY_LEFT, leftText);
        outState.putString(KEY_RIGHT, rightText);
        super.onSaveInstanceState(outState);
    }

    private void show() {
        showTwoButtonDialog(
                title,
                msg,
                leftText,
                StringUtils.isEmpty(leftText) ? null : new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                        // The callback is fetched at click time, so whatever DialogManager holds
                        // when the button is pressed is what runs; a missing callback only
                        // dismisses the dialog.
                        DialogManager.DialogCallback callback = DialogManager.getInstance().getFirstCallback();
                        if(callback!=null)
                            callback.onDialogAction(MyDialogActivity.this);
                    }
                },
                rightText,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                        DialogManager.DialogCallback callback = DialogManager.getInstance().getSecondCallback();
                        if(callback!=null)
                            callback.onDialogAction(MyDialogActivity.this);
                    }
                }
        );
    }
}
