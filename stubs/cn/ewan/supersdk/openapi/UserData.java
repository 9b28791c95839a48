// Stand-in for the yiwan channel's SDK (cn.ewan.supersdk.openapi), which can't be had here.
// The account a login or account switch hands back; written from com.ralsatec.channel.yiwan.User.
package cn.ewan.supersdk.openapi;

public class UserData {
    private final String openId;
    private final String username;
    private final String token;
    private final String sign;
    private final long timestamp;

    public UserData(String openId, String username, String token, String sign, long timestamp) {
        this.openId = openId;
        this.username = username;
        this.token = token;
        this.sign = sign;
        this.timestamp = timestamp;
    }

    public String getOpenId() {
        return openId;
    }

    public String getUsername() {
        return username;
    }

    public String getToken() {
        return token;
    }

    public String getSign() {
        return sign;
    }

    /** Seconds since the epoch. */
    public long getTimestamp() {
        return timestamp;
    }
}
