/*
 * Plain holder for a user's uid, name and token, which the channel fills in and RalsaTec.huLogin
 * hands to the game's login or switch-account listener.
 */
package com.herosdk.bean;

/**
 * The logged-in user that the login and switch-account listeners receive.
 */
public class UserInfo {
    private String uid;
    private String username;
    private String token;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
