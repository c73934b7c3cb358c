package com.altario.bean;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

// 充值记录
public class PayRecord implements Parcelable {

    private final String orderId;
    private final int money;// 金额(分)
    private final int status;// 0: 未支付; 1: 已支付

    private PayRecord(String orderId, int money, int status) {
        this.orderId = orderId;
        this.money = money;
        this.status = status;
    }

    public static PayRecord fromJson(JSONObject obj) {
        return new PayRecord(obj.optString("ordernum"), obj.optInt("money"), obj.optInt("status"));
    }

    public String getOrderId() {
        return orderId;
    }

    public int getMoney() {
        return money;
    }

    public int getStatus() {
        return status;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(orderId);
        dest.writeInt(money);
        dest.writeInt(status);
    }

    public static final Creator<PayRecord> CREATOR = new Creator<PayRecord>() {
        @Override
        public PayRecord createFromParcel(Parcel in) {
            return new PayRecord(in.readString(), in.readInt(), in.readInt());
        }

        @Override
        public PayRecord[] newArray(int size) {
            return new PayRecord[size];
        }
    };
}
