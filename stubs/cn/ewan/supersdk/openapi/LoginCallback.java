// Stand-in for the yiwan channel's SDK (cn.ewan.supersdk.openapi), which can't be had here.
// Account events, as implemented in com.ralsatec.channel.yiwan.User ("onLoinFailed" is spelled
// that way there, so it is kept).
package cn.ewan.supersdk.openapi;

public interface LoginCallback {
    void onLoginSuccess(UserData data);

    void onLoinFailed(ErrorInfo errorInfo);

    void onLoginCancel();

    void onLogout();

    void onSwitchAccountSuccess(UserData data);
}
