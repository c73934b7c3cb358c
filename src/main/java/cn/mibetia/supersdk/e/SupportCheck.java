/*
 * One method whose implementations report whether something is supported.
 */
package cn.mibetia.supersdk.e;

public interface SupportCheck {

    boolean isSupported();
}
