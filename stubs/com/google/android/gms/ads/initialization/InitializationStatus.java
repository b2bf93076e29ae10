// Stand-in for the Google Mobile Ads SDK (an ad service, not rebuilt here): only what the app calls.
package com.google.android.gms.ads.initialization;

/** The state of the ad adapters after initialization; the stand-in has none. */
public class InitializationStatus {
}
