package com.altario.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.EditText;

import com.altario.util.ResourceUtils;

/**
 * 修改账号名的输入框
 */
public class MySetAccountNameDialog {

    public interface OnNameSetListener {
        void onNameSet(String name);
    }

    public static AlertDialog show(Activity activity, final OnNameSetListener listener) {
        final EditText nameEt = new EditText(activity);
        nameEt.setSingleLine(true);
        nameEt.setId(ResourceUtils.getId(activity, "my_account_et", "id"));
        return new AlertDialog.Builder(activity)
                .setTitle(ResourceUtils.getString(activity, "my_set_account_name"))
                .setView(nameEt)
                .setNegativeButton(ResourceUtils.getString(activity, "my_cancel"), null)
                .setPositiveButton(ResourceUtils.getString(activity, "my_sure"), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onNameSet(nameEt.getText().toString().trim());
                    }
                })
                .show();
    }
}
