package cn.mibetia.supersdk.activity;

import android.app.Activity;

import cn.mibetia.supersdk.util.ResourceUtil;

/** SDK界面基类 */
public class BaseActivity extends Activity {

    /** 按名称取字符串资源并格式化 */
    protected String getFormattedString(String name, Object... args) {
        return String.format(ResourceUtil.getString(this, name), args);
    }
}
