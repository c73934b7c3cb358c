/*
 * Carries a verification outcome made of an auth flag, a channel open id and a birthday string.
 * With no constructor, the fields begin as false and null. Every getter, setter and toString calls
 * a native JniLib1603089280 routine (cZ for the boolean, cL for strings, cV for setters) with the
 * instance, any argument and its own number.
 */
package cn.mibetia.supersdk.channel.open;

import com.bangcle.andJni.JniLib1603089280;

public class VerifyResult {

    private boolean auth;
    private String channelOpenId;
    private String birthday;

    public String getBirthday() {
        return (String) JniLib1603089280.cL(new Object[]{this, 719});
    }

    public String getChannelOpenId() {
        return (String) JniLib1603089280.cL(new Object[]{this, 720});
    }

    public boolean isAuth() {
        return JniLib1603089280.cZ(new Object[]{this, 721});
    }

    public void setAuth(boolean auth) {
        JniLib1603089280.cV(new Object[]{this, auth, 722});
    }

    public void setBirthday(String birthday) {
        JniLib1603089280.cV(new Object[]{this, birthday, 723});
    }

    public void setChannelOpenId(String channelOpenId) {
        JniLib1603089280.cV(new Object[]{this, channelOpenId, 724});
    }

    @Override
    public String toString() {
        return (String) JniLib1603089280.cL(new Object[]{this, 725});
    }
}
