// Stand-in for the yiwan channel's SDK (cn.ewan.supersdk.openapi), which can't be had here.
// An error code and message, as read by the yiwan Sdk, User and Pay classes.
package cn.ewan.supersdk.openapi;

public class ErrorInfo {
    private final int errorCode;
    private final String errorMsg;

    public ErrorInfo(int code, String msg) {
        this.errorCode = code;
        this.errorMsg = msg;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }
}
