package com.altario.bean;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

// 充值券
public class Voucher implements Parcelable {

    private final String id;
    private final int amount;// 面额(分)
    private final int balance;// 余额(分)

    private Voucher(String id, int amount, int balance) {
        this.id = id;
        this.amount = amount;
        this.balance = balance;
    }

    public static Voucher fromJson(JSONObject obj) {
        return new Voucher(obj.optString("id"), obj.optInt("amount"), obj.optInt("balance"));
    }

    public int getAmount() {
        return amount;
    }

    public int getBalance() {
        return balance;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeInt(amount);
        dest.writeInt(balance);
    }

    public static final Creator<Voucher> CREATOR = new Creator<Voucher>() {
        @Override
        public Voucher createFromParcel(Parcel in) {
            return new Voucher(in.readString(), in.readInt(), in.readInt());
        }

        @Override
        public Voucher[] newArray(int size) {
            return new Voucher[size];
        }
    };
}
