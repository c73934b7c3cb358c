/*
 * Pairs two product id strings, cpProductId and sdkProductId, which are set only in the
 * constructor. The getters and toString each pass the instance and their own number to the native
 * routine cL, which supplies the string they return.
 */
package cn.mibetia.supersdk.channel.open;

import com.bangcle.andJni.JniLib1603089280;

public class ProductInfo {
    private String cpProductId;
    private String sdkProductId;

    public ProductInfo(String cpProductId, String sdkProductId) {
        this.cpProductId = cpProductId;
        this.sdkProductId = sdkProductId;
    }

    public String getCpProductId() {
        return (String) JniLib1603089280.cL(new Object[]{this, 616});
    }

    public String getSdkProductId() {
        return (String) JniLib1603089280.cL(new Object[]{this, 617});
    }

    @Override
    public String toString() {
        return (String) JniLib1603089280.cL(new Object[]{this, 618});
    }
}
