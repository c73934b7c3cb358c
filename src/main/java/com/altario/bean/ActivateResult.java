package com.altario.bean;

// 激活结果
public class ActivateResult {

    private final String linkId;// 设备激活标识, 之后的请求都带上

    public ActivateResult(String linkId) {
        this.linkId = linkId;
    }

    @Override
    public String toString() {
        return "ActivateResult{" +
                "linkId='" + linkId + '\'' +
                '}';
    }
}
