/* Stand-in for the QQ (GDT) ad SDK, not served by any registry: the flag telling it the app runs in more than one process. */
package com.qq.e.ads.cfg;

public class MultiProcessFlag {
    public static boolean multiProcess;

    public static void setMultiProcess(boolean multiProcess) {
        MultiProcessFlag.multiProcess = multiProcess;
    }
}
