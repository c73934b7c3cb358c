package com.altario.bean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.altario.LoginFlows;
import com.altario.example.SdkStart;
import com.altario.resource.PrefsHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TouristInfoTest {

    @Test
    public void touristRecordIsKeptEncryptedInPrefsAndOnStorage() throws Exception {
        LoginFlows.freshDevice();
        SdkStart.launch();
        Application app = RuntimeEnvironment.getApplication();
        long now = System.currentTimeMillis() % 100000000;
        TouristInfo info = TouristInfo.createFromAccount(app);
        assertTrue(info.getUsername(), info.getUsername().matches("ys[a-z]{2}\\d{4}[a-z]{2}"));
        assertTrue(info.getPsw(), info.getPsw().matches("ys\\d{8}"));
        // 密码是随机数，不是创建时刻的毫秒数
        long digits = Long.parseLong(info.getPsw().substring(2));
        assertFalse(info.getPsw(), digits >= now && digits < now + 1000);
        assertFalse(TouristInfo.isUsernameMatch(app, info.getUsername()));

        TouristInfo.saveLocal(app, info);
        assertFalse(PrefsHelper.getInstance(app).getString("TouristInfo").contains(info.getUsername()));
        PrefsHelper.getInstance(app).putString("TouristInfo", "");
        TouristInfo loaded = TouristInfo.loadLocal(app);
        assertEquals(info.getUsername(), loaded.getUsername());
        assertEquals(info.getPsw(), loaded.getPsw());
        assertFalse(loaded.isVerified());
        assertTrue(TouristInfo.isUsernameMatch(app, info.getUsername()));
        assertFalse(TouristInfo.isUsernameMatch(app, "ysother"));
    }
}
