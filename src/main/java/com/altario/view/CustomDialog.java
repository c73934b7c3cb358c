package com.altario.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 提示框：图标、标题、主要文字、说明文字和一个确认按钮。
 * 确认按钮回调确认，返回键取消（可取消时）回调取消。
 */
public class CustomDialog extends Dialog {

    public interface ButtonListener {
        void onConfirm(Dialog dialog);

        void onCancel(Dialog dialog);

        void onClose(Dialog dialog);
    }

    public interface DialogListener {
        void onPositive(Dialog dialog);

        void onNegative(Dialog dialog);

        void onNeutral(Dialog dialog);
    }

    private final Activity activity;
    private int icon;
    private String title;
    private String message;
    private String content;
    private String confirmText;
    private ButtonListener listener;

    private CustomDialog(Activity activity) {
        super(activity);
        this.activity = activity;
        setOnCancelListener(new OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (listener != null) {
                    listener.onCancel(CustomDialog.this);
                }
            }
        });
    }

    public static CustomDialog with(Activity activity) {
        return new CustomDialog(activity);
    }

    public static Builder create(Activity activity) {
        return new Builder(activity);
    }

    public CustomDialog title(String title) {
        this.title = title;
        return this;
    }

    public CustomDialog message(String message) {
        this.message = message;
        return this;
    }

    public CustomDialog confirmText(String confirmText) {
        this.confirmText = confirmText;
        return this;
    }

    public CustomDialog cancelable(boolean cancelable) {
        setCancelable(cancelable);
        return this;
    }

    public CustomDialog listener(ButtonListener listener) {
        this.listener = listener;
        return this;
    }

    public void showDialog() {
        if (!activity.isFinishing()) {
            show();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getContext().getResources().getDisplayMetrics());
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        root.setPadding(padding, padding, padding, padding);
        if (icon != 0) {
            ImageView iconView = new ImageView(getContext());
            iconView.setImageResource(icon);
            root.addView(iconView);
        }
        addText(root, title, 18);
        addText(root, message, 15);
        addText(root, content, 13);
        Button confirm = new Button(getContext());
        confirm.setText(confirmText);
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onConfirm(CustomDialog.this);
                } else {
                    dismiss();
                }
            }
        });
        root.addView(confirm);
        setContentView(root);
    }

    private void addText(LinearLayout root, String text, int sizeSp) {
        if (!TextUtils.isEmpty(text)) {
            TextView view = new TextView(getContext());
            view.setText(text);
            view.setGravity(Gravity.CENTER);
            view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
            root.addView(view);
        }
    }

    /** 链式设置的另一种写法，监听器为 DialogListener */
    public static class Builder {
        private final CustomDialog dialog;

        Builder(Activity activity) {
            dialog = new CustomDialog(activity);
        }

        public Builder setTitle(String title) {
            dialog.title(title);
            return this;
        }

        public Builder setIcon(int icon) {
            dialog.icon = icon;
            return this;
        }

        public Builder setPrimaryText(String text) {
            dialog.message(text);
            return this;
        }

        public Builder setContent(String content) {
            dialog.content = content;
            return this;
        }

        public Builder setConfirmText(String text) {
            dialog.confirmText(text);
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            dialog.cancelable(cancelable);
            return this;
        }

        public Builder setListener(final DialogListener listener) {
            dialog.listener(new ButtonListener() {
                @Override
                public void onConfirm(Dialog d) {
                    listener.onPositive(d);
                }

                @Override
                public void onCancel(Dialog d) {
                    listener.onNegative(d);
                }

                @Override
                public void onClose(Dialog d) {
                    listener.onNeutral(d);
                }
            });
            return this;
        }

        public void showDialog() {
            dialog.showDialog();
        }
    }
}
