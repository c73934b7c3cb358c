/*
 * Holds a recharge voucher balance and the count of usable vouchers. The balance is kept as a
 * String, so this class passes it on exactly as given, with no numeric parsing or rounding.
 */
package com.altario.bean;

// 充值券余额
public class VoucherBalanceData {

    private String voucherBalance;// 充值券余额
    private int voucherCount;// 可用充值券数量

    public String getVoucherBalance() {
        return voucherBalance;
    }

    public void setVoucherBalance(String voucherBalance) {
        this.voucherBalance = voucherBalance;
    }

    public int getVoucherCount() {
        return voucherCount;
    }

    public void setVoucherCount(int voucherCount) {
        this.voucherCount = voucherCount;
    }

    @Override
    public String toString() {
        return "VoucherBalanceData{" +
                "voucherBalance='" + voucherBalance + '\'' +
                ", voucherCount=" + voucherCount +
                '}';
    }
}
