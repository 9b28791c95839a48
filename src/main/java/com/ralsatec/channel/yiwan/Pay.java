/*
 * Turns a host order into the channel SDK's payment request and reports the result to the host's
 * pay listener. pay stores the order and its SDK order id in fields and copies role details into
 * the locally stored role. It then builds the SDK order and role objects and submits them. The SDK
 * callback later calls paySuccess, payCancel or payFailed, which read those fields. One lazily
 * created instance holds this state, so the callbacks see the most recent order.
 */
package com.ralsatec.channel.yiwan;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import cn.ewan.supersdk.openapi.ErrorInfo;
import cn.ewan.supersdk.openapi.PaymentCallback;
import cn.ewan.supersdk.openapi.SDKManager;

import com.ralsatec.RalsaTec;
import com.ralsatec.base.IPayBase;
import com.ralsatec.bean.OrderInfo;
import com.ralsatec.bean.RoleInfo;
import com.ralsatec.error.ErrorUtils;

public class Pay implements IPayBase {
    public static String TAG = Sdk.TAG_PRE + "pay";
    /**
     * SDK order id of the latest pay call; it is the first argument of a success report.
     */
    private String orderId;
    private OrderInfo orderInfo;

    @Override
    public void pay(Activity sdkActivity, OrderInfo orderInfo, final RoleInfo roleInfo) {
        Log.d(TAG, "pay");
        // A null order is reported as a failure at once, before the fields change. The failure
        // report then uses the cp order id of any earlier order.
        if (orderInfo == null) {
            payFailed("没有订单信息");
            return;
        }
        // These are set before the SDK call because the callbacks read these fields rather than
        // the method's arguments.
        orderId = orderInfo.getSdkOrderId();
        this.orderInfo = orderInfo;
        updateRoleInfo(roleInfo);

        try {
            cn.ewan.supersdk.openapi.OrderInfo orderMsg = new cn.ewan.supersdk.openapi.OrderInfo();
            orderMsg.setAmount(String.valueOf(orderInfo.getAmount()));//游戏订单金额
            orderMsg.setProductName(orderInfo.getGoodsName());//游戏商品名称
            orderMsg.setProductCount(1L);//商品数量固定传1
            orderMsg.setProductId(orderInfo.getGoodsId());//游戏商品ID
            orderMsg.setOrderNo(orderInfo.getSdkOrderId());//游戏订单号，SDK产生的订单号
            orderMsg.setSign(orderInfo.getServerMessage());//签名验证串
            orderMsg.setExtend(orderInfo.getSdkOrderId());//拓展参数信息
            //设置角色信息
            orderMsg.setRoleInfo(getRoleInfo(roleInfo));
            Log.d(TAG,"sign:"+orderInfo.getServerMessage());
            SDKManager.getInstance().pay(sdkActivity, orderMsg, new PaymentCallback() {

                @Override
                public void onPaymentCompleted() {
                    paySuccess();
                }

                @Override
                public void onPaymentCanceled() {
                    payCancel();
                }

                @Override
                public void onPaymentFailed(ErrorInfo errorInfo) {
                    // The failure message joins the SDK error code and message.
                    payFailed("code:"+errorInfo.getErrorCode()+" msg:"+errorInfo.getErrorMsg());
                }


            });
        }catch (Exception e){
            payFailed(e.getMessage());
            ErrorUtils.printExceptionInfo(e);
        }
    }

    /**
     * Copies server id and name, role id and name, and level into the SDK's role type. Unlike
     * updateRoleInfo, it does not copy the VIP level.
     */
    private cn.ewan.supersdk.openapi.RoleInfo getRoleInfo(RoleInfo roleInfo) {
        cn.ewan.supersdk.openapi.RoleInfo newRoleInfo = new cn.ewan.supersdk.openapi.RoleInfo();
        newRoleInfo.setServerId(roleInfo.getServerId());
        newRoleInfo.setServerName(roleInfo.getServerName());
        newRoleInfo.setRoleId(roleInfo.getRoleId());
        newRoleInfo.setRoleName(roleInfo.getRoleName());
        newRoleInfo.setRoleLevel(roleInfo.getRoleLevel());

        return newRoleInfo;
    }

    public String getOrderId() {
        // Falls back to the host's cp order id when no SDK order id is set, that is, when it is
        // null or an empty string.
        return TextUtils.isEmpty(orderId) ? orderInfo.getCpOrderId() : orderId;
    }

    /**
     * Overwrites the stored role's fields with those passed in and saves it back. Nothing happens
     * when no role is stored, and any exception is logged rather than thrown, so payment goes
     * ahead.
     */
    private void updateRoleInfo(RoleInfo roleInfo) {
        try {
            RoleInfo localRoleInfo = RoleInfoUtil.getRoleInfo();
            if (localRoleInfo != null) {
                localRoleInfo.setServerId(roleInfo.getServerId());
                localRoleInfo.setServerName(roleInfo.getServerName());
                localRoleInfo.setRoleId(roleInfo.getRoleId());
                localRoleInfo.setRoleName(roleInfo.getRoleName());
                localRoleInfo.setRoleLevel(roleInfo.getRoleLevel());
                localRoleInfo.setVipLevel(roleInfo.getVipLevel());

                RoleInfoUtil.setRoleInfo(localRoleInfo);
            }
        } catch (Exception e) {
            ErrorUtils.printExceptionInfo(e);
        }
    }

    /**
     * Reports the SDK order id, cp order id and extra params of the latest order. With no pay
     * listener registered, the result is only logged.
     */
    public void paySuccess() {
        Log.d(TAG, "paySuccess");

        if (RalsaTec.getInstance().getPayListener() != null) {
            RalsaTec.getInstance().getPayListener().onSuccess(this.orderId, this.orderInfo.getCpOrderId(),
                    this.orderInfo.getExtraParams());
        }
    }

    public void payFailed(String msg) {
        Log.e(TAG, "payFailed msg:" + msg);
        if (RalsaTec.getInstance().getPayListener() != null) {
            // 未收到订单信息时也需回调失败
            String cpOrderId = this.orderInfo != null ? this.orderInfo.getCpOrderId() : null;
            RalsaTec.getInstance().getPayListener().onFailed(cpOrderId, msg);
        }
    }

    public void payCancel() {
        Log.d(TAG, "payCancel");
        if (RalsaTec.getInstance().getPayListener() != null) {
            // Passes only the cp order id of the latest order.
            RalsaTec.getInstance().getPayListener().onCancel(this.orderInfo.getCpOrderId());
        }
    }

    @Override
    public String getChannelPayParams() {
        return null;
    }

    /** -----------------------------------------单例 ----------------------------------------- **/
    private static volatile Pay instance;
    private Pay() {
    }
    /**
     * Uses double-checked locking on the volatile field; one instance shares the order fields
     * across calls and callbacks.
     */
    public static Pay getInstance() {
        if (instance == null) {
            synchronized (Pay.class) {
                if (instance == null) {
                    instance = new Pay();
                }
            }
        }
        return instance;
    }
}
