/*
 * Login outcome: the user on success, an error message, or a cancel.
 */
package com.herosdk.listener;

import com.herosdk.bean.UserInfo;

public interface ILoginListener {
    void onSuccess(UserInfo userInfo);

    void onFailed(String errMsg);

    void onCancel();
}
