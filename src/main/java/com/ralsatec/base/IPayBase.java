/*
 * A channel's payment part. HeroSdk.pay hands it the game's order and role.
 */
package com.ralsatec.base;

import android.app.Activity;

import com.ralsatec.bean.OrderInfo;
import com.ralsatec.bean.RoleInfo;

public interface IPayBase {
    void pay(Activity sdkActivity, OrderInfo orderInfo, RoleInfo roleInfo);

    String getChannelPayParams();
}
