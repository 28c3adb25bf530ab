/* Stand-in for Google Mobile Ads (not served by the registry): ads never fill. */
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
    public LoadAdError(String message) {
        super(message);
    }
}
