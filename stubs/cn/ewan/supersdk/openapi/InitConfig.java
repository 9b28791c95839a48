// Stand-in for the yiwan channel's SDK (cn.ewan.supersdk.openapi), which can't be had here.
// The ids the game gives the SDK at init; written from com.ralsatec.channel.yiwan.Sdk.
package cn.ewan.supersdk.openapi;

public class InitConfig {
    private final String appId;
    private final String appKey;
    private final String packetId;

    public InitConfig(String appId, String appKey, String packetId) {
        this.appId = appId;
        this.appKey = appKey;
        this.packetId = packetId;
    }

    public String getAppId() {
        return appId;
    }

    public String getAppKey() {
        return appKey;
    }

    public String getPacketId() {
        return packetId;
    }
}
