/*
 * Initialization outcome: onSuccess, or onFailed with an error message.
 */
package com.herosdk.listener;

public interface IInitListener {
    void onSuccess();

    void onFailed(String errMsg);
}
