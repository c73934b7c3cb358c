package com.bangcle.andJni;

/**
 * Stand-in for the packer's native library, which can't be had:
 * every call does nothing and returns null, false or 0.
 */
public class JniLib1603089280 {

    public static void cV(Object[] args) {
    }

    public static Object cL(Object[] args) {
        return null;
    }

    public static boolean cZ(Object[] args) {
        return false;
    }

    public static int cI(Object[] args) {
        return 0;
    }

    public static long cJ(Object[] args) {
        return 0;
    }
}
