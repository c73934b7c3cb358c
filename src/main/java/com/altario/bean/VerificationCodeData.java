/*
 * Holds a single verification code string, which toString prints in the form
 * VerificationCodeData{code='...'}.
 */
package com.altario.bean;

public class VerificationCodeData {

    private String code;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    @Override
    public String toString() {
        return "VerificationCodeData{" +
                "code='" + code + '\'' +
                '}';
    }
}
