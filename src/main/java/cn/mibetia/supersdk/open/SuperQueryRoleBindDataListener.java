package cn.mibetia.supersdk.open;

/** 角色绑定查询监听 */
public interface SuperQueryRoleBindDataListener {

    void queryFailed(String message);
}
