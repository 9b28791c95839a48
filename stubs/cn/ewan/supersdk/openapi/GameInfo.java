// Stand-in for the yiwan channel's SDK (cn.ewan.supersdk.openapi), which can't be had here.
// A game event report (role created, levelled up, entered game); written from
// com.ralsatec.channel.yiwan.User. SDKManager reads it back for its log line.
package cn.ewan.supersdk.openapi;

public class GameInfo {
    /** 0 until set; User leaves it unset for a logout report. */
    private int eventType;
    private String extend;
    private RoleInfo roleInfo;

    public void setEventType(int eventType) {
        this.eventType = eventType;
    }

    public int getEventType() {
        return eventType;
    }

    public void setExtend(String extend) {
        this.extend = extend;
    }

    public String getExtend() {
        return extend;
    }

    public void setRoleInfo(RoleInfo roleInfo) {
        this.roleInfo = roleInfo;
    }

    public RoleInfo getRoleInfo() {
        return roleInfo;
    }
}
