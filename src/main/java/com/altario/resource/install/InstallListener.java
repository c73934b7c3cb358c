package com.altario.resource.install;

import com.altario.resource.InstallManager;

/**
 * 辅助应用安装监听(H5 页面使用的回调名称)
 * 与 {@link InstallManager.InstallListener} 是同一个监听, 这里把其回调转到本接口的方法上
 */
public interface InstallListener extends InstallManager.InstallListener {
    void onInstallComplete(String packageName);

    void onInstallFail();

    void onInstallCancel();

    @Override
    default void onInstalled(String packageName) {
        onInstallComplete(packageName);
    }

    @Override
    default void onFailed() {
        onInstallFail();
    }
}
