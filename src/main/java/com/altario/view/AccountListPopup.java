package com.altario.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import com.altario.bean.Account;
import com.altario.util.ResourceUtils;

import java.util.List;

/**
 * 登录页账号输入框下拉出的已保存账号列表：点账号选中，点删除图标删除
 */
public class AccountListPopup extends PopupWindow {

    public interface AccountListPopupListener {
        void onAccountSelected(Account account);

        void onAccountDelete(Account account);

        /** 弹出前 */
        void onPrepare();

        void onDismiss();
    }

    private final Context context;
    private final View anchor;
    private final AccountListPopupListener listener;
    private final LinearLayout listLayout;

    public AccountListPopup(Context context, View anchor, List<Account> accounts, final AccountListPopupListener listener) {
        super(context);
        this.context = context;
        this.anchor = anchor;
        this.listener = listener;
        listLayout = new LinearLayout(context);
        listLayout.setOrientation(LinearLayout.VERTICAL);
        ScrollView scrollView = new ScrollView(context);
        scrollView.addView(listLayout);
        setContentView(scrollView);
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        setOutsideTouchable(true);
        setFocusable(true);
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                listener.onDismiss();
            }
        });
        setAccounts(accounts);
    }

    /** 刷新账号列表，列表为空时关闭 */
    public void setAccounts(List<Account> accounts) {
        listLayout.removeAllViews();
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, context.getResources().getDisplayMetrics());
        for (final Account account : accounts) {
            LinearLayout row = new LinearLayout(context);
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setPadding(padding, padding, padding, padding);
            TextView name = new TextView(context);
            name.setText(account.getUsername());
            row.addView(name, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            TextView delete = new TextView(context);
            delete.setText(ResourceUtils.getString(context, "my_delete"));
            delete.setCompoundDrawablesWithIntrinsicBounds(ResourceUtils.getDrawableId(context, "my_account_delete"), 0, 0, 0);
            row.addView(delete);
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onAccountSelected(account);
                }
            });
            delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onAccountDelete(account);
                }
            });
            listLayout.addView(row);
        }
        if (accounts.isEmpty() && isShowing()) {
            dismiss();
        }
    }

    public void show() {
        listener.onPrepare();
        setWidth(anchor.getWidth());
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        showAsDropDown(anchor);
    }
}
