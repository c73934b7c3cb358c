/*
 * Holds the outcome of a payment as an integer code plus a message, and the public static fields
 * list the code values from 0 (waiting) to 9 (unknown error). The constructor only stores the two
 * fields. Both methods pass the instance and a fixed number to a native JniLib1603089280 routine,
 * which computes what they return.
 */
package cn.mibetia.supersdk.channel.open;

import com.bangcle.andJni.JniLib1603089280;

public class PayResult {

    public static int RESULT_WAITING = 0;
    public static int RESULT_OK = 1;
    public static int RESULT_FAIL = 2;
    public static int RESULT_ORDER_NOT_EXIST = 3;
    public static int RESULT_INVALID_AID = 4;
    public static int RESULT_INVALID_CID = 5;
    public static int RESULT_INVALID_OID = 6;
    public static int RESULT_ERROR_UNKNOWN = 9;

    private int code;
    private String message;

    public PayResult(int code, String message) {
        this.code = code;
        this.message = message;
    }

    /**
     * The native routine makes the success decision from this object and returns only the boolean,
     * so the mapping from code to success cannot be seen in Java.
     */
    public boolean isPaymentSuccess() {
        return JniLib1603089280.cZ(new Object[]{this, 614});
    }

    @Override
    public String toString() {
        return (String) JniLib1603089280.cL(new Object[]{this, 615});
    }
}
