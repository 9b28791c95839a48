// Stand-in for the yiwan channel's SDK (cn.ewan.supersdk.openapi), which can't be had here.
// Exit request result, as implemented in com.ralsatec.channel.yiwan.Sdk.
package cn.ewan.supersdk.openapi;

public interface ExitCallback {
    void onShowExitDialog();

    void onExitGame();
}
