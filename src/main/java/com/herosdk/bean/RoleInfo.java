package com.herosdk.bean;

/**
 * The game's name for the role; the members are in com.ralsatec.bean.RoleInfo, so the role
 * reaches the channel as it is.
 */
public class RoleInfo extends com.ralsatec.bean.RoleInfo {
}
