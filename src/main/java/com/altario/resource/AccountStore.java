/*
 * Keeps the remembered login accounts in memory and mirrors them to a one-line encrypted file in
 * the storage directory, plus a backup copy. The constructor loads the list from the primary file,
 * else the backup, else a legacy file; if that yields nothing, a single user name and password are
 * taken from shared preferences. saveAccount and removeAccount rebuild the list. With storage
 * permission, they then encrypt it as a JSON array with the cipher key from the init data, write
 * the primary file and copy it over the backup. A stored file that fails to decrypt causes both
 * files to be deleted.
 */
package com.altario.resource;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import com.altario.bean.Account;
import com.altario.bean.GlobalData;
import com.altario.bean.InitData;
import com.altario.manager.ConfigHolder;
import com.altario.manager.ConfigManager;
import com.altario.util.CipherUtils;
import com.altario.util.JsonUtils;
import com.altario.util.Logger;
import com.altario.util.StringUtils;
import com.altario.util.permission.PermissionUtils;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 账号数据库
 */
public class AccountStore {
    private static final String TAG = Logger.createTag("AccountDatabase");

    /**
     * Account types: 1 for an account that logs in with a password, 2 for one that holds a token.
     */
    private static final int TYPE_PASSWORD = 1;
    private static final int TYPE_TOKEN = 2;
    /**
     * saveAccount keeps at most this many earlier entries, so the saved list holds up to 31
     * entries with the new account at the front.
     */
    private static final int MAX_ACCOUNTS = 30;

    private Context context;
    /**
     * Read once in the constructor. When false, every file read, write, copy and delete is
     * skipped, and only preferences can supply accounts.
     */
    private boolean hasStoragePermission;
    /**
     * Static, so reads, writes and copies of the two files are serialized across all instances.
     */
    private static final byte[] fileLock = new byte[0];
    private static final File primaryFile;
    private static final File backupFile;
    private List<Account> accounts;

    static {
        // The file names are resolved once, when the class loads. They differ when the global data
        // reports debug mode, and missing global data gives the non-debug names.
        GlobalData globalData = ConfigManager.getInstance().getGlobalData(SdkContext.getContext());
        boolean isDebug = globalData != null && globalData.isDebug();
        primaryFile = new File(ConfigHolder.StoragePaths.STORAGE_DIR
                + (isDebug ? "/YSGameDebug.sys" : "/YSGame.sys"));
        backupFile = new File(ConfigHolder.StoragePaths.STORAGE_DIR
                + (isDebug ? "/.YSGameDebug" : "/.YSGame"));
    }

    public AccountStore(Context context) {
        Logger.d(TAG, "AccountDatabase: DB: " + primaryFile.getName());
        // The application context is kept, so the store does not hold on to an activity.
        this.context = context.getApplicationContext();
        hasStoragePermission = PermissionUtils.hasStoragePermission(context);
        Logger.r(TAG, "hasRWPermission = " + hasStoragePermission);
        // Creates the storage directory up front so that later writes have a place to go.
        if (hasStoragePermission && !primaryFile.getParentFile().exists()) {
            primaryFile.getParentFile().mkdirs();
        }
        // Loading happens at once, so construction does file reading and decryption on the calling
        // thread.
        this.accounts = loadAccounts();
    }

    /**
     * Linear search by exact, case-sensitive user name; an empty name or an empty list gives null.
     */
    public Account findByUsername(String username) {
        Logger.d(TAG, "getAccountInfo() called with: username = [" + username + "]");
        if (TextUtils.isEmpty(username) || accounts == null || accounts.isEmpty()) {
            return null;
        }
        for (Account account : accounts) {
            if (account.getUsername().equals(username)) {
                return account;
            }
        }
        return null;
    }

    public Account findAccount(String username, String phone) {
        Logger.d(TAG, "getAccountInfo() called with: username = [" + username + "], phone = ["
                + phone + "]");
        // The phone is looked up as a user name, so it only matches an account saved with that
        // phone as its user name.
        Account account = findByUsername(username);
        if (account != null) {
            return account;
        }
        return findByUsername(phone);
    }

    public List<Account> getAccounts() {
        // Returns a copy, so callers cannot change the stored list.
        return accounts == null ? new ArrayList<Account>() : new ArrayList<>(accounts);
    }

    /**
     * Only login type 0 with a non-empty user name and password yields an account: a single
     * password-type entry with an empty token. Any other case gives null.
     */
    private List<Account> loadFromPreferences() {
        int loginType = PrefsHelper.getInstance(context).getValue("user_login_type", 0);
        List<Account> list = null;
        if (loginType == 0) {
            String username = PrefsHelper.getInstance(context).getValue("username", "");
            String password = PrefsHelper.getInstance(context).getValue("password", "");
            if (!TextUtils.isEmpty(username) && !TextUtils.isEmpty(password)) {
                list = new ArrayList<>();
                list.add(new Account(username, password, "", TYPE_PASSWORD));
            }
        }
        return list;
    }

    private List<Account> loadAccounts() {
        // With the account cache disabled, nothing is read, not even preferences, and an empty
        // list is returned.
        if (SdkContext.isAccountCacheDisabled()) {
            return new ArrayList<>();
        }

        List<Account> list = null;
        if (hasStoragePermission) {
            // The primary file is used whenever it is readable, even if it then fails to decrypt.
            // The backup is read only when the primary is missing or unreadable.
            if (primaryFile.exists() && primaryFile.isFile()
                    && primaryFile.canRead()) {
                List<Account> accountList = decryptAccounts(readFileLine(primaryFile));
                list = accountList;
            } else if (backupFile.exists() && backupFile.isFile()
                    && backupFile.canRead()) {
                List<Account> accountList = decryptAccounts(readFileLine(backupFile));
                list = accountList;
            } else {
                // 读取老缓存
                list = loadLegacyAccounts();
            }
        }

        // app sp缓存
        if (list == null || list.isEmpty()) {
            // Preferences are the fallback whenever the files gave nothing, including when storage
            // permission is missing.
            list = loadFromPreferences();
        }
        // Never returns null, so the constructor always leaves a usable list.
        return list == null ? new ArrayList<Account>() : list;
    }

    /**
     * Legacy accounts are only kept in memory here; they reach the new files on the next save or
     * removal.
     */
    private List<Account> loadLegacyAccounts() {
        if (!hasStoragePermission) {
            // 老缓存，需要存储读写权限
            return null;
        }
        File legacyFile = new File(Environment.getExternalStorageDirectory(), "android_myou");
        if (!legacyFile.exists()) {
            return null;
        }
        List<Account> list = new ArrayList<>();
        String content = readFileLine(legacyFile);
        try {
            String simpleJson = CipherUtils.decrypt(content, "LEGACY_KEY_HERE!");
            Logger.d(TAG, "decryptAllCompat");
            JSONArray accountArray = new JSONArray(simpleJson);
            for (int i = 0; i < accountArray.length(); i++) {
                JSONObject jsonObject = accountArray.getJSONObject(i);
                String username = JsonUtils.getString(jsonObject, "Account");
                String password = JsonUtils.getString(jsonObject, "PassWord");
                String token = JsonUtils.getString(jsonObject, "AccessToken");
                username = CipherUtils.decrypt(username, "LEGACY_KEY_HERE!");
                password = CipherUtils.decrypt(password, "LEGACY_KEY_HERE!");
                token = CipherUtils.decrypt(token, "LEGACY_KEY_HERE!");
                // An entry with a token becomes token type, otherwise password type; entries with
                // an empty user name are skipped.
                int type = TextUtils.isEmpty(token) ? TYPE_PASSWORD : TYPE_TOKEN;
                if (!TextUtils.isEmpty(username)) {
                    Account info = new Account(username, password, token, type);
                    Logger.d(TAG, "decryptAllCompat: found account: " + info.getUsername());
                    list.add(info);
                }
            }
            return list;
        } catch (Exception e) {
            // Any decryption or parse failure deletes the legacy file, so it is not tried again.
            // Returning null lets preferences be consulted.
            Logger.error(TAG, "decryptAllCompat error: ", e);
            legacyFile.delete();
            return null;
        }
    }

    /**
     * Moves the account to the front and drops the older entry with the same user name, but
     * inherits from it. An empty token takes the old token and sets type 1; a present token sets
     * type 2; an empty password takes the old password. Example: saving user a with a password
     * only, over a stored a that holds token t, keeps t and sets type 1.
     */
    public void saveAccount(Account account) {
        if (account == null) {
            return;
        }
        if (accounts == null) {
            accounts = new ArrayList<>();
        }

        List<Account> list = new ArrayList<>();
        // Only the first 30 stored entries are examined. Entries beyond that are dropped, and a
        // duplicate past that point is neither merged nor kept.
        for (int i = 0; i < accounts.size() && i < MAX_ACCOUNTS; i++) {
            Account leftAccount = accounts.get(i);
            if (account.getUsername().equals(leftAccount.getUsername())) {
                if (TextUtils.isEmpty(account.getToken())) {
                    account.setToken(leftAccount.getToken());
                    account.setType(TYPE_PASSWORD);
                } else {
                    account.setType(TYPE_TOKEN);
                }

                if (TextUtils.isEmpty(account.getPassword())) {
                    account.setPassword(leftAccount.getPassword());
                }
                // 移除重复账号
            } else {
                list.add(leftAccount);
            }
        }

        // The passed object itself is inserted, including any token, password or type changes made
        // to it above.
        list.add(0, account);
        accounts = list;
        // The in-memory list changes even when the write is skipped for lack of permission or key.
        persistAccounts(accounts);
    }

    /**
     * Drops every entry with the given user name and persists the rest; an empty name or a cleared
     * list does nothing.
     */
    public void removeAccount(String username) {
        if (!TextUtils.isEmpty(username) && accounts != null) {
            if (TextUtils.isEmpty(username)) {
                return;
            }

            List<Account> list = new ArrayList<>();
            for (int i = 0; i < accounts.size(); i++) {
                Account account = accounts.get(i);
                if (!account.getUsername().equals(username)) {
                    list.add(account);
                }
            }
            accounts = list;
            persistAccounts(accounts);
        }
    }

    /**
     * If encryption yields nothing, the primary file is left as it is, and the backup still
     * receives a copy of it.
     */
    private void persistAccounts(List<Account> data) {
        if (!hasStoragePermission) {
            return;
        }

        String encrypt = encryptAccounts(data);
        writeFile(encrypt, primaryFile);
        copyFile(primaryFile, backupFile);
    }

    /**
     * Null while init data is unavailable, which makes both encryption and decryption give up.
     */
    private String getKey() {
        InitData initData = ConfigManager.getInstance().getInitData(context);
        if (initData == null) {
            return null;
        }
        return initData.getCipherKey();
    }

    /**
     * Accounts whose toJson returns null are left out of the array; the key is fetched again for
     * the encryption itself.
     */
    private String encryptAccounts(List<Account> data) {
        if (data == null || TextUtils.isEmpty(getKey())) {
            return null;
        }
        try {
            JSONArray arr = new JSONArray();
            for (Account info : data) {
                JSONObject obj = info.toJson();
                if (obj != null) {
                    arr.put(obj);
                }
            }
            return CipherUtils.encrypt(arr.toString(), getKey());
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Returns null for empty input or a missing key. An empty JSON array gives an empty list,
     * which loadAccounts treats as nothing found.
     */
    private List<Account> decryptAccounts(String src) {
        if (TextUtils.isEmpty(src) || TextUtils.isEmpty(getKey())) {
            return null;
        }

        try {
            List<Account> ret = new ArrayList<>();
            String simpleJson = CipherUtils.decrypt(src, getKey());
            Logger.d(TAG, "decryptAll");
            JSONArray arr = new JSONArray(simpleJson);
            if (arr.length() == 0) {
                return ret;
            }
            for (int i = 0; i < arr.length(); i++) {
                JSONObject obj = arr.getJSONObject(i);
                Account info = Account.fromJson(obj);
                if (info != null) {
                    ret.add(info);
                }
            }
            return ret;
        } catch (Exception e) {
            // A failure deletes both the primary and the backup file, clears the in-memory list
            // and returns null.
            Logger.error(TAG, "decryptAll error: src: " + src, e);
            clearFiles();
        }
        return null;
    }


    /**
     * writeFile stores the encrypted text followed by a line break, and only the first line is
     * read back. Returns null when the file is absent, permission is missing, or reading fails.
     */
    private String readFileLine(File file) {
        String result = null;
        if (file != null && file.exists() && hasStoragePermission) {
            synchronized (fileLock) {
                try (FileInputStream inputStream = new FileInputStream(file);
                     InputStreamReader reader = new InputStreamReader(inputStream);
                     BufferedReader bufferedReader = new BufferedReader(reader)) {
                    result = bufferedReader.readLine();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return result;
    }

    /**
     * Overwrites rather than appends. Empty content writes nothing, and true is returned only when
     * the write completed.
     */
    private boolean writeFile(String content, File file) {
        boolean success = false;
        if (!StringUtils.isEmpty(content) && file != null && hasStoragePermission) {
            synchronized (fileLock) {
                if (!file.getParentFile().exists()) {
                    file.getParentFile().mkdirs();
                }

                if (!file.exists()) {
                    try {
                        file.createNewFile();
                    } catch (IOException e) {
                        e.printStackTrace();
                        return false;
                    }
                }
                try (FileWriter writer = new FileWriter(file, false);
                     BufferedWriter bw = new BufferedWriter(writer)) {
                    bw.write(content);
                    bw.newLine();
                    bw.close();
                    success = true;
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return success;
    }

    /**
     * 复制文件的方法
     */
    private void copyFile(File source, File target) {
        // Skips silently when the source is missing or permission is absent. Otherwise, under the
        // shared lock, the target is truncated and refilled in 1024-byte chunks.
        if (source == null || !source.exists() || target == null
                || !hasStoragePermission) {
            return;
        }
        if (!target.getParentFile().exists()) {
            target.getParentFile().mkdirs();
        }
        synchronized (fileLock) {
            try (FileInputStream fileInputStream = new FileInputStream(source);
                 FileOutputStream fileOutputStream = new FileOutputStream(target)) {
                // 1.创建数组
                byte[] bytes = new byte[1024];

                // 2.记录读取大小
                int len = 0;

                // 3.循环读取
                while ((len = fileInputStream.read(bytes)) > 0) {
                    // 4.写入到指定的文件中
                    fileOutputStream.write(bytes, 0, len);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * After this, the list is null: getAccounts returns an empty list, findByUsername returns
     * null, and the next save starts a new list.
     */
    private void clearFiles() {
        if (!hasStoragePermission) {
            return;
        }
        if (primaryFile != null && primaryFile.exists()) {
            primaryFile.delete();
        }
        if (backupFile != null && backupFile.exists()) {
            backupFile.delete();
        }
        accounts = null;
    }

}
