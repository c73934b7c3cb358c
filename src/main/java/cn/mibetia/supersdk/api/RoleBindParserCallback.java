package cn.mibetia.supersdk.api;

import cn.mibetia.supersdk.parser.ParserCallback;
import cn.mibetia.supersdk.bean.RoleBindData;

import com.bangcle.andJni.JniLib1603089280;

class RoleBindParserCallback implements ParserCallback<RoleBindData> {
    final QueryRoleBindApi api;

    RoleBindParserCallback(QueryRoleBindApi api) {
        this.api = api;
    }

    @Override
    public void onSuccess(RoleBindData roleData) {
        deliverRoleBind(roleData);
    }

    @Override
    public void onError(int errorCode, String errorMsg) {
        JniLib1603089280.cV(new Object[]{this, errorCode, errorMsg, 89});
    }

    public void deliverRoleBind(RoleBindData roleData) {
        JniLib1603089280.cV(new Object[]{this, roleData, 88});
    }
}
