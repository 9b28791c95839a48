/*
 * Exit outcome: onSuccess, or onFailed with an error message.
 */
package com.herosdk.listener;

public interface IExitListener {
    void onSuccess();

    void onFailed(String errMsg);
}
