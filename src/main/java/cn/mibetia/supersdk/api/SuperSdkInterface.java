package cn.mibetia.supersdk.api;

import android.app.Activity;
import android.content.Context;

import cn.mibetia.supersdk.e.ChannelApi;
import cn.mibetia.supersdk.open.SuperCheckBindValidListener;
import cn.mibetia.supersdk.open.SuperQueryRoleBindDataListener;
import cn.mibetia.supersdk.open.SuperRewardVideoListener;
import cn.mibetia.supersdk.open.SuperRoleBindInfo;
import cn.mibetia.supersdk.open.SuperRoleBindListener;
import cn.mibetia.supersdk.util.permission.IMultiplePermissionsRequestCallback;
import cn.mibetia.supersdk.util.permission.IPermissionRequestCallback;
import cn.mibetia.supersdk.util.permission.PermissionOps;

import java.util.List;

/** SuperSDK对外接口：渠道接口之外的方法 */
public interface SuperSdkInterface extends ChannelApi {

    void requestPermissions(Activity activity, List<PermissionOps> ops, IMultiplePermissionsRequestCallback callback);

    void requestPermission(Activity activity, PermissionOps ops, IPermissionRequestCallback callback);

    boolean isPermissionGranted(Context context, String permission);

    int getTpUid();

    void loadRewardVideo(Activity activity, String userId, boolean reward, SuperRewardVideoListener listener);

    void showRewardVideo(Activity activity, String extra, SuperRewardVideoListener listener);

    boolean isRewardVideoLoaded(Context context, String ad);

    void queryRoleIsBind(Context context, SuperRoleBindInfo info, SuperQueryRoleBindDataListener listener);

    void bindRole(Activity activity, SuperRoleBindInfo info, SuperRoleBindListener listener);

    void checkBindValid(Activity activity, SuperRoleBindInfo info, SuperCheckBindValidListener listener);

    String getSdkUUID();

    String getAppId(Context context);

    int getSDKVersion();

    String getOAID(Context context);
}
