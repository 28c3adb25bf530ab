/* Stand-in for Google Mobile Ads (not served by the registry): ads never fill. */
package com.google.android.gms.ads;

public class AdSize {
    public static final AdSize BANNER = new AdSize(320, 50);

    public AdSize(int width, int height) {
    }
}
