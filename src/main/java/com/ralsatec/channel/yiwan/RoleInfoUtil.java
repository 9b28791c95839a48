/*
 * Keeps the last RoleInfo in one static field shared across the process. Its getters read single
 * fields from that role and return "" while no role has been stored.
 */
package com.ralsatec.channel.yiwan;

import com.ralsatec.bean.RoleInfo;

/**
 * Keeps the last role handed to the channel. Before any role, the fields read as "".
 */
public class RoleInfoUtil {
    private static RoleInfo roleInfo;

    public static RoleInfo getRoleInfo() {
        return roleInfo;
    }

    public static void setRoleInfo(RoleInfo roleInfo) {
        RoleInfoUtil.roleInfo = roleInfo;
    }

    public static String getServerId() {
        // Only a missing role becomes "". A stored role whose serverId was never set returns null,
        // and the other getters behave the same way.
        return roleInfo == null ? "" : roleInfo.getServerId();
    }

    public static String getServerName() {
        return roleInfo == null ? "" : roleInfo.getServerName();
    }

    public static String getRoleId() {
        return roleInfo == null ? "" : roleInfo.getRoleId();
    }

    public static String getRoleName() {
        return roleInfo == null ? "" : roleInfo.getRoleName();
    }

    public static String getRoleLevel() {
        return roleInfo == null ? "" : roleInfo.getRoleLevel();
    }
}
