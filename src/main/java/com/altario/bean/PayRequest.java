package com.altario.bean;

// 下单请求
public class PayRequest {

    private String serverId;
    private PayType payWay;
    private int method;// 支付方式的调起方式
    private String subject;
    private int payPrice;// 实付金额(元)
    private int gamePrice;// 商品金额(元)
    private String customInfo;// 游戏透传信息
    private String cids;// 使用的充值券ID, 逗号分隔

    public String getServerId() {
        return serverId;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public PayType getPayWay() {
        return payWay;
    }

    public PayType getProduct() {
        return payWay;
    }

    public void setPayWay(PayType payWay) {
        this.payWay = payWay;
    }

    public int getMethod() {
        return method;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public int getPayPrice() {
        return payPrice;
    }

    public void setPayPrice(int payPrice) {
        this.payPrice = payPrice;
    }

    public int getGamePrice() {
        return gamePrice;
    }

    public void setGamePrice(int gamePrice) {
        this.gamePrice = gamePrice;
    }

    public String getCustomInfo() {
        return customInfo;
    }

    public void setCustomInfo(String customInfo) {
        this.customInfo = customInfo;
    }

    public String getCids() {
        return cids;
    }

    public String getToken() {
        return cids;
    }

    public void setCids(String cids) {
        this.cids = cids;
    }

    @Override
    public String toString() {
        return "PayRequest{" +
                "serverId='" + serverId + '\'' +
                ", payWay=" + (payWay == null ? null : payWay.getId()) +
                ", method=" + method +
                ", subject='" + subject + '\'' +
                ", payPrice=" + payPrice +
                ", gamePrice=" + gamePrice +
                ", customInfo='" + customInfo + '\'' +
                ", cids='" + cids + '\'' +
                '}';
    }
}
