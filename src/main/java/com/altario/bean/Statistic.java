/*
 * Holds one statistics report, made of a key, device and OS identifiers and a list of events, and
 * turns it into JSON text with fixed snake_case field names. toJson writes the scalar fields
 * first. It then nests each event's own JSONObject, produced by StatisticEvent.toJson, inside an
 * events array.
 */
package com.altario.bean;

import java.util.List;

import com.altario.util.Logger;

import org.json.JSONArray;
import org.json.JSONObject;

public class Statistic {

    /**
     * Used only to tag the log entry written when building the JSON fails.
     */
    private static final String TAG = Logger.createTag("Statistic");

    private String key; //参数名固定：key
    private String device;//参数名固定：device
    private String deviceCode;//参数名固定：device_code
    private String osVersionName;//参数名固定：os_version_name
    private int osVersionCode;//参数名固定：os_version_code
    /**
     * May be null; toJson then writes an empty events array instead of leaving the key out.
     */
    private List<StatisticEvent> eventList;//参数名固定：events

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getDevice() {
        return device;
    }

    public void setDevice(String device) {
        this.device = device;
    }

    public String getDeviceCode() {
        return deviceCode;
    }

    public void setDeviceCode(String deviceCode) {
        this.deviceCode = deviceCode;
    }

    public String getOsVersionName() {
        return osVersionName;
    }

    public void setOsVersionName(String osVersionName) {
        this.osVersionName = osVersionName;
    }

    public int getOsVersionCode() {
        return osVersionCode;
    }

    public void setOsVersionCode(int osVersionCode) {
        this.osVersionCode = osVersionCode;
    }

    public List<StatisticEvent> getEventList() {
        return eventList;
    }

    public void setEventList(List<StatisticEvent> eventList) {
        this.eventList = eventList;
    }

    @Override
    public String toString() {
        return "Statistic{" +
                "key='" + key + '\'' +
                ", device='" + device + '\'' +
                ", deviceCode='" + deviceCode + '\'' +
                ", osVersionName='" + osVersionName + '\'' +
                ", osVersionCode=" + osVersionCode +
                ", eventList=" + eventList +
                '}';
    }

    /**
     * Any exception is logged, and the object is still returned as text with whatever fields were
     * put before the failure, so the result is always a JSON string.
     */
    public String toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("key", key);
            json.put("device", device);
            json.put("device_code", deviceCode);
            json.put("os_version_name", osVersionName);
            // Because osVersionCode is an int, this field is always present and reads 0 when it
            // was never set.
            json.put("os_version_code", osVersionCode);

            JSONArray eventsArray = new JSONArray();
            if (eventList != null) {
                for (StatisticEvent event : eventList) {
                    // Null entries are skipped, so the array can be shorter than eventList. For
                    // example, a list of three events with one null gives two array entries.
                    if (event == null) {
                        continue;
                    }
                    eventsArray.put(event.toJson());
                }
            }
            // Put after the loop, so the key is present even when eventList is null or holds only
            // nulls.
            json.put("events", eventsArray);
        } catch (Exception e) {
            Logger.error(TAG, "error: ", e);
        }
        return json.toString();
    }
}
