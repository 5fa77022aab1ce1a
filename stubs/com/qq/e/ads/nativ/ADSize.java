/* Stand-in for the QQ (GDT) ad SDK, not served by any registry: the size asked of a native ad, in dp (-2: automatic). */
package com.qq.e.ads.nativ;

public class ADSize {
    public final int width;
    public final int height;

    public ADSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
