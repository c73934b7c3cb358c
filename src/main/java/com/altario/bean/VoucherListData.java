/*
 * Groups vouchers into an available list and an unavailable list. The setters and getters store
 * and hand back the same list references, so changes made through a getter alter this object.
 * Either list stays null until it is set.
 */
package com.altario.bean;

import java.util.List;

public class VoucherListData {

    private List<Voucher> availableList;// 可用充值券列表
    private List<Voucher> unavailableList;// 不可用充值券列表

    public List<Voucher> getAvailableList() {
        return availableList;
    }

    public void setAvailableList(List<Voucher> availableList) {
        this.availableList = availableList;
    }

    public List<Voucher> getUnavailableList() {
        return unavailableList;
    }

    public void setUnavailableList(List<Voucher> unavailableList) {
        this.unavailableList = unavailableList;
    }

    @Override
    public String toString() {
        return "VoucherListData{" +
                "availableList=" + availableList +
                ", unavailableList=" + unavailableList +
                '}';
    }
}
