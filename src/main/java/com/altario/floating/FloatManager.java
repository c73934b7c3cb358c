/*
 * Controls the lifetime of a single floating window over the current Activity. show is the entry
 * point: when no window exists, it calls createAndShow, which starts initFloat on the executor if
 * the data is incomplete. initFloat fills FloatData with local icons, queries status through
 * ActivityFlags and merges items without duplicate ids. It then sets ready and, when given an
 * Activity, calls createAndShow again. With complete and ready data, createAndShowFinal builds a
 * FloatWindow on the UI thread and shows it. The initializing and ready flags, the hidden setting
 * and the shared data object link these steps across threads.
 */
package com.altario.floating;

import android.app.Activity;
import android.content.Context;

import com.altario.manager.ActivityFlags;
import com.altario.manager.SdkCore;
import com.altario.open.SimpleCallback;
import com.altario.resource.ExecutorHolder;
import com.altario.resource.SdkContext;
import com.altario.util.Logger;
import com.altario.util.ResourceUtils;
import com.altario.util.Scheduler;

import java.util.ArrayList;
import java.util.List;

public class FloatManager {

    private static final String TAG = Logger.createTag("FloatManager");

    // singleton
    private static FloatManager instance;

    /**
     * Null until the UI-thread runnable in createAndShowFinal runs, and null again after destroy;
     * updateStatus and hide do nothing while it is null.
     */
    private FloatWindow floatWindow;

    /**
     * 是否正在进行初始化
     */
    private volatile boolean initializing;
    /**
     * 是否准备就绪
     */
    private volatile boolean ready;

    // status
    private boolean hidden;

    // data
    private FloatData data;

    private FloatManager() {

    }

    /**
     * Creates the single instance on the first call, and takes the lock only while the instance is
     * still null.
     */
    public static FloatManager getInstance() {
        if (instance == null) {
            synchronized (FloatManager.class) {
                if (instance == null) {
                    instance = new FloatManager();
                }
            }
        }
        return instance;
    }

    // ======= Init ========
    private void initFloatAsync(final Context ctx) {
        Logger.d(TAG, "initFloat() called");
        // initFloat runs on an ExecutorHolder thread rather than on the caller's thread.
        ExecutorHolder.getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                initFloat(ctx);
            }
        });
    }

    private void initFloat(final Context ctx) {
        // Cleared first so that createAndShow and show refuse to display anything until the
        // callback below has filled in the data.
        ready = false;
        // 先使用本地图标
        data = new FloatData();
        data.setIcons(buildIcons(ctx));
        // Starts with an empty list so the merge loop and hasItem have a list to add to and
        // search.
        data.setItems(new ArrayList<FloatItem>());
        ActivityFlags.queryFloatStatus(ctx.getApplicationContext(), new SimpleCallback() {

            @Override
            public void callback(Object o) {
                handleResponse((FloatResponse) o);
            }

            public void handleResponse(FloatResponse resp) {
                if (resp.getIcons() != null) { // 本地查询不带图标，沿用本地图标
                    data.setIcons(resp.getIcons());
                }
                // The status is replaced on every response, while icons are replaced only when the
                // response carries them.
                data.setStatus(resp.getStatus());

                List<FloatItem> items = resp.getItems();
                // The response's items are iterated directly, so that list must not be null. An id
                // already in data is skipped; for example, response ids 2, 3, 2 give a list of 2,
                // 3.
                for (FloatItem item : items) {
                    if (!hasItem(item.getItemId())) {
                        data.getItems().add(item);
                    }
                }

                // Set only after icons, status and items are all in place, which is the state
                // createAndShow checks.
                ready = true;

                // Only an Activity can host the window; with any other Context the data is
                // prepared but nothing is shown until show is called again.
                if (ctx instanceof Activity) {
                    createAndShow((Activity) ctx);
                }
            }
        });
    }

    private FloatIcons buildIcons(final Context ctx) {
        FloatIcons icons = new FloatIcons();
        icons.setMainNormal(ResourceUtils.getDrawable(ctx, "my_float_main_normal"));
        icons.setMainMark(ResourceUtils.getDrawable(ctx, "my_float_main_mark"));
        icons.setSmallLeftNormal(ResourceUtils.getDrawable(ctx, "my_float_small_left_normal"));
        icons.setSmallRightNormal(ResourceUtils.getDrawable(ctx, "my_float_small_right_normal"));
        icons.setSmallLeftMark(ResourceUtils.getDrawable(ctx, "my_float_small_left_mark"));
        icons.setSmallRightMark(ResourceUtils.getDrawable(ctx, "my_float_small_right_mark"));
        return icons;
    }

    private boolean hasItem(int actId) {
        // Missing data or an empty list counts as no match.
        if (data == null || data.getItems() == null || data.getItems().isEmpty()) {
            return false;
        } else {
            List<FloatItem> items = data.getItems();
            for (FloatItem item : items) {
                if (item.getItemId() == actId) {
                    return true;
                }
            }
        }
        return false;
    }

    // ======= createAndShow ========
    private void createAndShow(final Activity ctx) {
        Logger.d(TAG, "createAndShow: ctx: " + ctx);

        // Incomplete data starts a new asynchronous load instead of showing a window. When ctx is
        // an Activity, the load's callback calls this method again.
        if (isDataEmpty()) {
            initFloatAsync(ctx);
            return;
        }
        // Returns without showing while data exists but initFloat has not yet marked it ready.
        if (!ready) {
            Logger.warn(TAG, "createAndShow: Not Ready!");
            return;
        }
        createAndShowFinal(ctx);
    }

    private boolean isDataEmpty() {
        return data == null
                || data.getIcons() == null
                || data.getStatus() == null
                || data.getItems() == null
                || data.getItems().isEmpty();
    }

    private void createAndShowFinal(final Activity ctx) {
        Logger.d(TAG, "createAndShowFinal: ctx: " + ctx);
        // The window is built and shown on the UI thread, so floatWindow stays null for other
        // callers until this runnable has run.
        SdkContext.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // hidden is passed by value at creation, so a later setHidden call only reaches
                // the next window that is built.
                floatWindow = new FloatWindow(
                        ctx, data.getIcons(), data.getStatus(), data.getItems(), hidden,
                        new FloatWindow.FloatWindowListener() {

                            @Override
                            public void onMainClick() {
                                // 悬浮球主按钮点击
                                SdkCore.getInstance().onFloatClick(ctx.getApplicationContext());
                            }

                            @Override
                            public void onItemClick(int itemId) {
                                // 悬浮球子项点击
                                SdkCore.getInstance().onFloatItemClick(ctx.getApplicationContext(), itemId);
                            }
                        });
                showWindow();
            }
        });
    }

    // ======= show ========
    // 显示悬浮球到Activity上
    private void showWindow() {
        // Clearing the flag here lets later show calls act on the window instead of treating
        // creation as still pending.
        initializing = false;

        floatWindow.show();
    }

    // 更新悬浮球显示的内容列表
    public void updateStatus(final FloatItemList status) {
        // Ignored until a window exists; only then is the status stored in data and pushed to the
        // window.
        if (floatWindow == null) {
            return;
        }

        data.setStatus(status);
        floatWindow.updateStatus(data.getStatus());
    }

    public synchronized void show(Activity act, FloatItemList status) {
        Logger.d(TAG, "show() called with: act = [" + act + "], status = [" + status + "]");

        // The status is recorded even when act is null, so the next window built uses it.
        if (data != null && status != null) {
            data.setStatus(status);
        }

        if (act == null) {
            return;
        }

        if (floatWindow == null) {
            Logger.info(TAG, "show: mFloat is null");
            // A creation is already pending, so this call returns and schedules initializing to be
            // cleared after 5000 ms. That lets a later show call retry if the creation never
            // completed.
            if (initializing) {
                Logger.info(TAG, "show: mFloat is initializing");
                Scheduler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        initializing = false;
                    }
                }, 5000, true);
                return;
            }
            // Set before createAndShow so that further show calls take the pending branch above.
            initializing = true;
            createAndShow(act);
        } else {
            // A window bound to a different Activity is destroyed and rebuilt on the new one.
            // floatWindow keeps the old reference until the UI-thread runnable replaces it.
            if (!act.equals(floatWindow.getActivity())) {
                Logger.warn(TAG, "show: Activity Changed!");
                floatWindow.destroy();
                createAndShow(act);
            } else {
                if (!ready) {
                    Logger.warn(TAG, "show: Not Ready");
                    return;
                }
                showWindow();
            }
        }
    }

    public synchronized void hide() {
        Logger.d(TAG, "hide() called");

        if (floatWindow == null) {
            return;
        }

        floatWindow.hide();
    }

    public synchronized void destroy() {
        if (floatWindow == null) {
            return;
        }

        // Clears the window and resets hidden to false, so the next window is created with hidden
        // off.
        floatWindow.destroy();
        floatWindow = null;
        hidden = false;
    }

    /**
     * Only stores the value; an existing window is not changed, and the value is passed to the
     * next FloatWindow built.
     */
    public void setHidden(boolean hidden) {
        this.hidden = hidden;
    }

    public boolean isHidden() {
        return hidden;
    }
}
