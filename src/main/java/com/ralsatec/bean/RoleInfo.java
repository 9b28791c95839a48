/*
 * Carries the game's role to the channel. The game fills HeroSdk's RoleInfo subclass through these
 * setters and passes it to IUserBase.submitRoleInfo and IPayBase.pay, and RoleInfoUtil can keep
 * the last one for later reads. Every field is a String except the friend list and the extension
 * object, so levels, balance, power and creation time keep whatever text format the game chose;
 * nothing here parses or checks them. Every field starts as null until it is set.
 */
package com.ralsatec.bean;

import org.json.JSONObject;

import java.util.List;

/**
 * The game's role as the channel receives it. The game sets every field; the channel reads the
 * ones it reports.
 */
public class RoleInfo {
    private String roleId;
    private String roleName;
    private String serverId;
    private String serverName;
    /**
     * Held as text, for example "35". A channel that needs a number has to parse it itself.
     */
    private String roleLevel;
    private String vipLevel;
    private String roleBalance;
    private String partyName;
    /**
     * Stored as the exact text the game gives, with no conversion to a date or time.
     */
    private String roleCreateTime;
    private String partyId;
    private String roleGender;
    private String rolePower;
    private String partyRoleId;
    private String partyRoleName;
    private String professionId;
    private String profession;
    /**
     * setFriendList stores the caller's list reference, so changes the caller makes to that list
     * afterwards show through here.
     */
    private List<String> friendList;
    /**
     * Has only a getter in this class, so it stays null on an object filled through these setters.
     */
    private JSONObject extendParams;

    /**
     * RoleInfoUtil.getRoleId returns this value. If a role was stored but its id was never set,
     * that caller gets null, not "".
     */
    public String getRoleId() {
        return roleId;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public String getServerId() {
        return serverId;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public String getServerName() {
        return serverName;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public String getRoleLevel() {
        return roleLevel;
    }

    public void setRoleLevel(String roleLevel) {
        this.roleLevel = roleLevel;
    }

    public String getVipLevel() {
        return vipLevel;
    }

    public void setVipLevel(String vipLevel) {
        this.vipLevel = vipLevel;
    }

    public void setRoleBalance(String roleBalance) {
        this.roleBalance = roleBalance;
    }

    public void setPartyName(String partyName) {
        this.partyName = partyName;
    }

    public void setRoleCreateTime(String roleCreateTime) {
        this.roleCreateTime = roleCreateTime;
    }

    public void setPartyId(String partyId) {
        this.partyId = partyId;
    }

    public void setRoleGender(String roleGender) {
        this.roleGender = roleGender;
    }

    public void setRolePower(String rolePower) {
        this.rolePower = rolePower;
    }

    public void setPartyRoleId(String partyRoleId) {
        this.partyRoleId = partyRoleId;
    }

    public void setPartyRoleName(String partyRoleName) {
        this.partyRoleName = partyRoleName;
    }

    public void setProfessionId(String professionId) {
        this.professionId = professionId;
    }

    public void setProfession(String profession) {
        this.profession = profession;
    }

    public void setFriendList(List<String> friendList) {
        this.friendList = friendList;
    }

    public JSONObject getExtendParams() {
        return extendParams;
    }
}
