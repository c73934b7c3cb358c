/*
 * Runs the permission request flow through static entry points that pass the context, flags and
 * callbacks to JniLib1603089280 under routine numbers 1042 to 1046. requestPermissions takes
 * isCreate and playSound. requestPermissionsExtended adds useDefaultList and canSkip. Results
 * reach callers through SimpleCallback, and access$1200 forwards to the private
 * notifyResultInternal.
 */
package cn.mibetia.supersdk.core;

import android.content.Context;

import cn.mibetia.supersdk.open.SimpleCallback;
import cn.mibetia.supersdk.util.permission.PermissionOps;
import cn.mibetia.supersdk.util.permission.PermissionResult;

import com.bangcle.andJni.JniLib1603089280;

import java.util.List;

/**
 * 权限管理器
 *
 * 方法实现位于原生层，参数数组末尾的数字为原生方法编号。
 */
public class PermissionManager {

   /**
    * Package-visible bridge that hands the callback and result unchanged to the private
    * notifyResultInternal.
    */
   static void access$1200(SimpleCallback callback, Object result) {
      notifyResultInternal(callback, result);
   }

    private static List<PermissionOps> getPermissionOps(Context activity, boolean isCreate, boolean playSound, boolean useDefaultList) {
        // The result is cast to the raw List type, so the PermissionOps element type is not
        // checked here; a wrong element fails only where it is used.
        return (List) JniLib1603089280.cL(new Object[]{activity, isCreate, playSound, useDefaultList, 1042});
    }

   public static void requestPermissions(Context activity, boolean isCreate, boolean playSound, final SimpleCallback<Boolean> callback) {
      JniLib1603089280.cV(new Object[]{activity, isCreate, playSound, callback, 1043});
   }

   /**
    * Besides the flags of requestPermissions, this passes useDefaultList and canSkip, keeping
    * their positions in the array fixed.
    */
   public static void requestPermissionsExtended(Context activity, boolean isCreate, boolean playSound, boolean useDefaultList, final boolean canSkip, final SimpleCallback<Boolean> callback) {
       JniLib1603089280.cV(new Object[]{activity, isCreate, playSound, useDefaultList, canSkip, callback, 1044});
   }

    private static <T> void notifyResultInternal(final SimpleCallback<T> callback, final T result) {
        JniLib1603089280.cV(new Object[]{callback, result, 1045});
    }

   static void checkPermissions(final Context activity, final SimpleCallback<List<PermissionResult>> callback) {
      JniLib1603089280.cV(new Object[]{activity, callback, 1046});
   }
}
