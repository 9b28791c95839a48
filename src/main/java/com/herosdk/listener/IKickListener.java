/*
 * Told when the user is kicked, with a code and a message.
 */
package com.herosdk.listener;

public interface IKickListener {
    void onKick(int kickCode, String message);
}
