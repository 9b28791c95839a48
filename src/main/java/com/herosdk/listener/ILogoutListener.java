/*
 * Logout outcome: onSuccess, or onFailed with an error message.
 */
package com.herosdk.listener;

public interface ILogoutListener {
    void onSuccess();

    void onFailed(String errMsg);
}
