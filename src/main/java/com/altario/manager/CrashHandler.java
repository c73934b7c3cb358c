/*
 * Installs itself as the process-wide handler for uncaught exceptions, remembering the handler it
 * replaces. On a crash it shows a toast from a separate looper thread and gathers app and device
 * details into extraInfo. It writes them with the stack trace as a JSON log file, waits three
 * seconds, then passes the crash to the earlier handler. init must run first, because every step
 * uses the stored context.
 */
package com.altario.manager;

import android.content.Context;
import android.os.Environment;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import com.altario.bean.GlobalData;
import com.altario.util.DeviceInfoUtil;
import com.altario.util.JsonUtils;
import com.altario.util.Logger;
import com.altario.util.ResourceUtils;
import com.altario.util.permission.PermissionUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;

public class CrashHandler implements Thread.UncaughtExceptionHandler {

    private static final String TAG = Logger.makeTag("CrashHandler");

    /**
     * Created eagerly when the class loads, so getInstance needs no locking.
     */
    private static CrashHandler instance = new CrashHandler();

    private Context mContext;

    // 系统默认的UncaughtException处理类
    private Thread.UncaughtExceptionHandler defaultHandler;

    // 用来存储设备信息和异常信息
    private Map<String, String> extraInfo = new LinkedHashMap<>();

    // 用于格式化日期,作为日志文件名的一部分
    private DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss");

    private CrashHandler() {

    }

    /**
     * 获取CrashHandler实例 ,单例模式
     */
    public static CrashHandler getInstance() {
        return instance;
    }

    /**
     * 初始化
     */
    public void init(Context context) {
        Logger.i(TAG, "init");
        mContext = context;
        // Captured before being replaced, so the crash can still reach the earlier handler
        // afterwards.
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        Log.e(TAG, "crash:\n", ex);
        // handleException returns false only for a null throwable, so a real crash takes the
        // second branch.
        if (!handleException(ex) && defaultHandler != null) {// 如果没有处理则让系统默认的异常处理器来处理
            defaultHandler.uncaughtException(thread, ex);
        } else {
            try {
                // The pause gives the toast thread time to show its message before the crash is
                // handed on.
                Thread.sleep(3000);
            } catch (InterruptedException e) {
                Log.e(TAG, "error : ", e);
            }
            defaultHandler.uncaughtException(thread, ex);
        }
    }

    /**
     * 自定义错误处理,提示用户并把错误信息保存到文件
     *
     * @param ex
     * @return true为自定义处理 ； false为不处理
     */
    private boolean handleException(Throwable ex) {
        if (ex == null) {
            return false;
        }

        new Thread() {
            @Override
            public void run() {
                try {
                    // Toast needs a Looper on the calling thread, and loop then keeps this thread
                    // running so the message can appear.
                    Looper.prepare();
                    String crashTip = ResourceUtils.getString(mContext, "my_crash_tip");
                    Toast.makeText(mContext, crashTip, Toast.LENGTH_LONG).show();
                    Looper.loop();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }.start();

        // extraInfo is one shared LinkedHashMap, so the JSON keeps insertion order: AppID,
        // PackedID, device fields, then Cause and Detail.
        fillDeviceInfo(mContext, extraInfo);

        // 保存日志文件
        saveCrashLog(ex);

        return true;
    }

    /**
     * 获取应用和设备数据
     */
    private Map<String, String> fillDeviceInfo(Context context, Map<String, String> params) {
        if (params == null) {
            params = new LinkedHashMap<>();
        }

        GlobalData data = ConfigManager.getInstance().getGlobalData(context);

        params.put("AppID", data == null ? "0" : data.getAppId());
        params.put("PackedID", data != null ? data.getPacketId() : "0");
        params.putAll(DeviceInfoUtil.getDeviceInfo(context));
        return params;
    }

    /**
     * 保存错误信息到文件中
     *
     * @param ex 异常
     * @return 日志文件名，未保存时为null
     */
    private String saveCrashLog(Throwable ex) {

        // Without storage permission nothing is written, and Cause and Detail are not added.
        if (!PermissionUtils.hasStoragePermission(mContext)) {
            return null;
        }

        extraInfo.put("Cause", ex.getLocalizedMessage());

        // 获取几乎所有的异常信息到String
        StringWriter writer = new StringWriter();
        PrintWriter pw = new PrintWriter(writer);
        ex.printStackTrace(pw);
        // After the main trace, each cause down the chain is printed in turn.
        Throwable cause = ex.getCause();
        // 循环着把所有的异常信息写入writer中
        while (cause != null) {
            cause.printStackTrace(pw);
            cause = cause.getCause();
        }
        pw.close();// 记得关闭
        // 转化成String
        String errorStr = writer.toString();

        // 将错误日志放到extraInfo集合中
        extraInfo.put("Detail", errorStr);

        // 写入日志文件
        try {
            long timestamp = System.currentTimeMillis();
            String time = dateFormat.format(new Date());
            // Names follow Error-<time>-<millis>.log; the millisecond stamp tells apart crashes
            // within the same second.
            String fileName = "Error-" + time + "-" + timestamp + ".log";
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                // Logs go under PATH_LOG in a folder named after the app package, which is created
                // when missing.
                String path = ConfigHolder.StoragePaths.PATH_LOG + "/" + mContext.getPackageName() + "/";
                File dir = new File(path);
                if (!dir.exists()) {
                    dir.mkdirs();
                }
                FileOutputStream fos = new FileOutputStream(path + fileName);

                fos.write(JsonUtils.toJson(extraInfo).getBytes());
                fos.close();
            }
            return fileName;

        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

}
