// Stand-in for the yiwan channel's SDK (cn.ewan.supersdk.openapi), which can't be had here.
// Init result, as implemented in com.ralsatec.channel.yiwan.Sdk.
package cn.ewan.supersdk.openapi;

public interface InitCallback {
    void onInitSuccess(InitData initData);

    void onInitFailed(ErrorInfo errorInfo);
}
