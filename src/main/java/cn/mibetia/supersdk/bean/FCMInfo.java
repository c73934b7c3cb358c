/*
 * Serializable holder for one user's anti-addiction state: open id, title, message, tourist, adult
 * and login flags, and a limit type. Every accessor hands this, plus any new value, to
 * JniLib1603089280 with an integer, and each getter casts the result to its declared type.
 * Accessor names do not always match field names: isLogin pairs with setLoggedIn and getType with
 * setLimitType. getToken has no token field, and message has a setter but no getter.
 */
package cn.mibetia.supersdk.bean;

import com.bangcle.andJni.JniLib1603089280;

import java.io.Serializable;

/**
 * 防沉迷信息实体类。
 */
public class FCMInfo implements Serializable {
	/**
	 * Fixed at 1; Java serialization rejects stored instances with InvalidClassException if this
	 * value later changes.
	 */
	private static final long serialVersionUID = 1L;

	private String openId;
	private String title;
	private String message;
	private boolean tourist;
	private boolean adult;
	private boolean loggedIn;
	private int limitType;

	public String getOpenId() {
		return (String) JniLib1603089280.cL(new Object[]{this,317});
	}

	public void setOpenId(String openId) {
		JniLib1603089280.cV(new Object[]{this,openId,321});
	}

	public String getTitle() {
		return (String) JniLib1603089280.cL(new Object[]{this,318});
	}

	public void setTitle(String title) {
		JniLib1603089280.cV(new Object[]{this,title,322});
	}

	public boolean isTourist() {
		return JniLib1603089280.cZ(new Object[]{this,320});
	}

	public void setTourist(boolean tourist) {
		JniLib1603089280.cV(new Object[]{this,tourist,323});
	}

    public boolean isAdult() {
        return JniLib1603089280.cZ(new Object[]{this, 314});
    }

    public void setAdult(boolean adult) {
        JniLib1603089280.cV(new Object[]{this, adult, 311});
    }

	/**
	 * Pairs with setLoggedIn and the loggedIn field despite the different name.
	 */
	public boolean isLogin() {
		return JniLib1603089280.cZ(new Object[]{this,315});
    }

    public void setLoggedIn(boolean loggedIn) {
        JniLib1603089280.cV(new Object[]{this, loggedIn, 316});
    }

	/**
	 * Pairs with setLimitType and the limitType field; the int comes back from cI.
	 */
	public int getType() {
		return JniLib1603089280.cI(new Object[]{this,312});
	}

	public void setLimitType(int limitType) {
		JniLib1603089280.cV(new Object[]{this,limitType,319});
	}

	/**
	 * No token field is declared in this class; the String comes only from the cast result of cL.
	 */
	public String getToken() {
		return (String) JniLib1603089280.cL(new Object[]{this,313});
	}

	@Override
	public String toString() {
		return (String) JniLib1603089280.cL(new Object[]{this,324});
	}

	public void setMessage(String message) {
		JniLib1603089280.cV(new Object[]{this,message,325});
	}
}
