package cn.mibetia.supersdk.open;

/** 支付信息 */
public class PayInfo {
    private float price;
    private String serverId;
    private long productNumber;
    private String productId;
    private String productName;
    private String cutsomInfo;

    public float getPrice() {
        return price;
    }

    public void setPrice(float price) {
        this.price = price;
    }

    public String getServerId() {
        return serverId;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public long getProductNumber() {
        return productNumber;
    }

    public void setProductNumber(long productNumber) {
        this.productNumber = productNumber;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getCutsomInfo() {
        return cutsomInfo;
    }

    public void setCutsomInfo(String cutsomInfo) {
        this.cutsomInfo = cutsomInfo;
    }

    /** cp订单号，即 customInfo */
    public String getOrder() {
        return cutsomInfo;
    }
}
