package com.ralsatec.bean;

/**
 * The channel's user, handed to the game's listeners as it is: the members are in
 * com.herosdk.bean.UserInfo.
 */
public class UserInfo extends com.herosdk.bean.UserInfo {
}
