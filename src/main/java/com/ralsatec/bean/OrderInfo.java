package com.ralsatec.bean;

/**
 * The order that the game hands to the channel's Pay. The game describes the goods with goodsDesc,
 * which the channel reads as the goods name. The SDK order id, amount and server message are not
 * set by this game, so the channel falls back to the game's order id.
 */
public class OrderInfo {
    private String sdkOrderId;
    private String cpOrderId;
    private String goodsId;
    private String goodsDesc;
    private String extraParams;
    private String serverMessage;
    private double amount;

    public String getSdkOrderId() {
        return sdkOrderId;
    }

    public String getCpOrderId() {
        return cpOrderId;
    }

    public void setCpOrderId(String cpOrderId) {
        this.cpOrderId = cpOrderId;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public String getGoodsName() {
        return goodsDesc;
    }

    public void setGoodsDesc(String goodsDesc) {
        this.goodsDesc = goodsDesc;
    }

    public String getExtraParams() {
        return extraParams;
    }

    public void setExtraParams(String extraParams) {
        this.extraParams = extraParams;
    }

    public String getServerMessage() {
        return serverMessage;
    }

    public double getAmount() {
        return amount;
    }
}
