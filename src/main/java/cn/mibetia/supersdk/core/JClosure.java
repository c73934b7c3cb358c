/*
 * Adapts a SimpleCallback to the multiple-permission request interface. When the request finishes,
 * the PermissionResult list goes to JniLib1603089280.cV together with this instance and routine
 * number 1040.
 */
package cn.mibetia.supersdk.core;

import cn.mibetia.supersdk.open.SimpleCallback;
import cn.mibetia.supersdk.util.permission.IMultiplePermissionsRequestCallback;
import cn.mibetia.supersdk.util.permission.PermissionResult;

import com.bangcle.andJni.JniLib1603089280;

import java.util.List;

final class JClosure implements IMultiplePermissionsRequestCallback {
   final SimpleCallback callback;

   JClosure(SimpleCallback callback) {
      this.callback = callback;
   }

   @Override
   public void onFinished(List<PermissionResult> results) {
      JniLib1603089280.cV(new Object[]{this, results,1040});
   }
}
