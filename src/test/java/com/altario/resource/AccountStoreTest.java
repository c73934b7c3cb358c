package com.altario.resource;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import com.altario.LoginFlows;
import com.altario.bean.Account;
import com.altario.example.SdkStart;
import com.altario.manager.ConfigHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AccountStoreTest {

    @Test
    public void latestAccountComesFirstAndKeepsWhatItHad() throws Exception {
        LoginFlows.freshDevice();
        SdkStart.launch();
        Application app = RuntimeEnvironment.getApplication();
        AccountStore store = new AccountStore(app);
        store.saveAccount(new Account("store01", "psw001", "", 1));
        store.saveAccount(new Account("store02", "psw002", "", 1));
        store.saveAccount(new Account("store01", "", "tok1", 2));
        // 账号文件不放在别的应用也能读的外部存储上
        File external = new File(ConfigHolder.StoragePaths.ROOT_DIR).getParentFile();
        assertFalse(new File(external, "YSGame.sys").exists() || new File(external, ".YSGame").exists());
        List<Account> accounts = new AccountStore(app).getAccounts();
        assertEquals(2, accounts.size());
        assertEquals("store01", accounts.get(0).getUsername());
        assertEquals("psw001", accounts.get(0).getPassword());
        assertEquals(2, accounts.get(0).getType());
        assertEquals("store02", accounts.get(1).getUsername());

        store.saveAccount(new Account("store02", "", "", 1));
        store.removeAccount("store01");
        accounts = new AccountStore(app).getAccounts();
        assertEquals(1, accounts.size());
        assertEquals("psw002", accounts.get(0).getPassword());
        // 删掉最后一个账号后列表为空，不会从旧文件回来
        store.removeAccount("store02");
        assertEquals(0, new AccountStore(app).getAccounts().size());

        // 没有存储权限时只剩最后一次用密码登录的账号
        shadowOf(app).denyPermissions("android.permission.WRITE_EXTERNAL_STORAGE");
        PrefsHelper.getInstance(app).putString("username", "store03");
        PrefsHelper.getInstance(app).putString("password", "psw003");
        accounts = new AccountStore(app).getAccounts();
        assertEquals(1, accounts.size());
        assertEquals("store03", accounts.get(0).getUsername());
    }
}
