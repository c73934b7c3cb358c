package com.altario.scratch;

import android.view.View;
import android.view.ViewGroup;

import com.altario.example.SdkStart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ScratchTest {
    static final String LOGIN = "login;click:my_account_register_btn;type:my_account_et=alice801;type:my_password_et=pass1234;click:my_submit_btn;tap:跳过;type:my_name_et=张三;type:my_id_et=110101199001011234;click:my_submit_btn";

    @Test
    public void run() throws Exception {
        org.robolectric.shadows.ShadowLog.stream = System.out;
        SdkStart.run(LOGIN + ";" + System.getProperty("steps2", "show"));
        for (View w : SdkStart.floats()) {
            int[] loc = new int[2];
            w.getLocationOnScreen(loc);
            System.out.println("[geo] " + w + " at " + loc[0] + "," + loc[1] + " size " + w.getWidth() + "x" + w.getHeight() + " lp=" + w.getLayoutParams());
        }
        if (true) return;
        dump(SdkStart.top().getWindow().getDecorView(), "");
        for (View w : ((org.robolectric.shadows.ShadowWindowManagerImpl) org.robolectric.shadow.api.Shadow.extract(SdkStart.host.getWindowManager())).getViews()) {
            System.out.println("[dump] window");
            dump(w, "  ");
        }
    }

    static void dump(View v, String indent) {
        String id = v.getId() > 0 ? v.getResources().getResourceEntryName(v.getId()) : "";
        System.out.println("[dump]" + indent + v.getClass().getSimpleName() + " " + id + " vis=" + v.getVisibility() + " h=" + v.getHeight() + " lr=" + v.isLayoutRequested()
                + (v instanceof android.widget.TextView ? " '" + ((android.widget.TextView) v).getText() + "'" : "")
                + (v instanceof android.widget.AdapterView ? " adapter=" + ((android.widget.AdapterView<?>) v).getAdapter() : ""));
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                dump(((ViewGroup) v).getChildAt(i), indent + "  ");
            }
        }
    }
}
