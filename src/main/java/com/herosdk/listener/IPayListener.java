/*
 * Payment outcome. Every callback carries the game's order id, cpOrderId.
 */
package com.herosdk.listener;

public interface IPayListener {
    void onSuccess(String orderId, String cpOrderId, String extraParams);

    void onFailed(String cpOrderId, String msg);

    void onCancel(String cpOrderId);
}
