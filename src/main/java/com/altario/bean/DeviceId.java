package com.altario.bean;

// 设备标识(OAID)
public class DeviceId {

    private final String deviceId;

    public DeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    @Override
    public String toString() {
        return "DeviceId{" +
                "deviceId='" + deviceId + '\'' +
                '}';
    }
}
