// Stand-in for the yiwan channel's SDK (cn.ewan.supersdk.openapi), which can't be had here.
// Payment result, as implemented in com.ralsatec.channel.yiwan.Pay.
package cn.ewan.supersdk.openapi;

public interface PaymentCallback {
    void onPaymentCompleted();

    void onPaymentCanceled();

    void onPaymentFailed(ErrorInfo errorInfo);
}
