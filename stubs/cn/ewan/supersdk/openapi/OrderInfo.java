// Stand-in for the yiwan channel's SDK (cn.ewan.supersdk.openapi), which can't be had here.
// The order the game asks the SDK to bill; written from com.ralsatec.channel.yiwan.Pay. Only the
// order number and product id are read back (by SDKManager, for its failure message).
package cn.ewan.supersdk.openapi;

public class OrderInfo {
    private String amount;
    private String productName;
    private Long productCount;
    private String productId;
    private String orderNo;
    private String sign;
    private String extend;
    private RoleInfo roleInfo;

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setProductCount(Long productCount) {
        this.productCount = productCount;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getProductId() {
        return productId;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setExtend(String extend) {
        this.extend = extend;
    }

    public void setRoleInfo(RoleInfo roleInfo) {
        this.roleInfo = roleInfo;
    }
}
