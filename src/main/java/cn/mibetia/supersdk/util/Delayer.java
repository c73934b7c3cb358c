package cn.mibetia.supersdk.util;

/** 延时工具 */
public class Delayer {

    public static void delay(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
