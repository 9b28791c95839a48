package com.symelor;

import android.util.Log;

/**
 * The game's data kit: what the game's scripts set and the events it reports. The data server is
 * not part of this program, so each event is reported as one log line (tag BdcData) with its
 * name, the channel tag and its fields.
 */
public class IDKInterface {
    private static final String TAG = "BdcData";

    /** The query of the crisisaction://gotoroom link that started the app, read by the game. */
    public static String goToRoomParamStr = "";

    public static int _roleID;
    public static String _roleName;
    public static int _serverID;
    public static String _serverName;
    public static int _roleLevel;
    public static int _vipLevel;
    public static int _roleBALANCE;
    public static String _teamName;

    private static String channelTag;
    private static CallbackListener callbackListener;

    public interface CallbackListener {
        void callback(String action);
    }

    public static void IDK_SDK_Interface(CallbackListener listener) {
        callbackListener = listener;
    }

    /**
     * Called by the game's scripts with a role event (createRole, levelUp or enterServer) and the
     * role's fields. The fields are stored before the action is handed on, since the listener
     * reads them from here.
     */
    public static void SendBdcDataRole(String action, int roleID, String roleName, int serverID, String serverName,
                                       int roleLevel, int vipLevel, int roleBALANCE, String teamName) {
        _roleID = roleID;
        _roleName = roleName;
        _serverID = serverID;
        _serverName = serverName;
        _roleLevel = roleLevel;
        _vipLevel = vipLevel;
        _roleBALANCE = roleBALANCE;
        _teamName = teamName;
        report(action, "roleID=" + roleID + " serverID=" + serverID + " roleLevel=" + roleLevel);
        if (callbackListener != null) {
            callbackListener.callback(action);
        }
    }

    public static void onCreate(String tag) {
        channelTag = tag;
        report("onCreate", "");
    }

    public static void onDestroy() {
        report("onDestroy", "");
    }

    public static void onActivityPause() {
        report("onActivityPause", "");
    }

    public static void onActivityResume() {
        report("onActivityResume", "");
    }

    public static void loginHou() {
        report("loginHou", "");
    }

    public static void InitBdcData() {
        report("InitBdcData", "");
    }

    public static void SendBdcDataSdkLogin(int code) {
        report("SdkLogin", "code=" + code);
    }

    public static void SendBdcDataCreateOrder(String goodsId, String goodsName, String orderId) {
        report("CreateOrder", "goodsId=" + goodsId + " goodsName=" + goodsName + " orderId=" + orderId);
    }

    private static void report(String event, String fields) {
        Log.i(TAG, event + " " + channelTag + (fields.isEmpty() ? "" : " " + fields));
    }
}
