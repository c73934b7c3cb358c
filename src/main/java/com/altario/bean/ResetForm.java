package com.altario.bean;

// 上报的角色数据
public class ResetForm {

    private String type;
    private String serverId;
    private String roleName;
    private String level;
    private String extend;

    public String getType() {
        return type;
    }

    public void setType(int type) {
        this.type = String.valueOf(type);
    }

    public String getServerId() {
        return serverId;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public String getLevel() {
        return level;
    }

    public void setRoleLevel(String level) {
        this.level = level;
    }

    public String getExtend() {
        return extend;
    }

    public void setExtra(String extend) {
        this.extend = extend;
    }
}
