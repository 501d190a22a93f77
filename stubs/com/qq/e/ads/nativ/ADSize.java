// Stand-in for the gdt ad SDK (ad services are not rebuilt here): an ad size in pixels; a
// negative value means automatic sizing.
package com.qq.e.ads.nativ;

public class ADSize {
    final int width;
    final int height;

    public ADSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
