/*
 * Describes one tracked step as an event name, an outcome code and a time value. It serializes
 * these into a JSONObject, which Statistic.toJson places in its events array. The string constants
 * give start and end names for the init, login, verify and message-check phases, and the int
 * constants give the outcome codes.
 */
package com.altario.bean;

import com.altario.util.Logger;

import org.json.JSONException;
import org.json.JSONObject;

public class StatisticEvent {

    private static final String TAG = Logger.createTag("StatisticEvent");

    /**
     * Values for the event field, paired as start and end per phase; login ends in one of success,
     * fail or cancel.
     */
    public static final String INIT_START = "init_start";
    public static final String INIT_END = "init_end";
    public static final String LOGIN_START = "login_start";
    public static final String LOGIN_SUCCESS = "login_success";
    public static final String LOGIN_FAIL = "login_fail";
    public static final String LOGIN_CANCEL = "login_cancel";
    public static final String VERIFY_START = "verify_start";
    public static final String VERIFY_END = "verify_end";
    public static final String CHECK_MSG_START = "check_msg_start";
    public static final String CHECK_MSG_END = "check_msg_end";

    /**
     * Outcome codes for result. Since fail is 0, an event whose result was never set serializes as
     * a fail.
     */
    public static final int RESULT_SUCCESS = 1;
    public static final int RESULT_FAIL = 0;
    public static final int RESULT_CANCEL = 2;

    private String event;//参数名固定：event
    private int result;//参数名固定：result
    private long time;//参数名固定：time

    public String getEvent() {
        return event;
    }

    public void setEvent(String event) {
        this.event = event;
    }

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    @Override
    public String toString() {
        return "StatisticEvent{" +
                "event='" + event + '\'' +
                ", result=" + result +
                ", time=" + time +
                '}';
    }

    /**
     * Returns the JSONObject itself rather than text, so the caller can nest it in an array. A
     * JSONException is logged, and the fields put before it are kept.
     */
    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("event", event);
            json.put("result", result);
            json.put("time", time);
        } catch (JSONException e) {
            Logger.error(TAG, "error: ", e);
        }
        return json;
    }
}
