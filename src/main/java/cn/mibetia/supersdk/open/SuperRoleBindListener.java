package cn.mibetia.supersdk.open;

/** 角色绑定监听 */
public interface SuperRoleBindListener {

    void bindCancel();
}
