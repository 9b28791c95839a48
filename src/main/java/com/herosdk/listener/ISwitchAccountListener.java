package com.herosdk.listener;

/**
 * Same shape as a login: RalsaTec.huLogin hands the switched user to either listener.
 */
public interface ISwitchAccountListener extends ILoginListener {
}
