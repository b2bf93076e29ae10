package cameraoverlay;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import draritro.net.Activity_Inicio;

/**
 * Ends the 11th activation: the progress dialog goes away, the ad shows if one loaded, and the
 * overlay starts either way, as on any other activation.
 */
public class InterstitialLoadCallback extends InterstitialAdLoadCallback {
    public final Activity_Inicio activity;

    public InterstitialLoadCallback(Activity_Inicio activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded(InterstitialAd interstitialAd) {
        dismissAndStart();
        interstitialAd.show(activity);
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        dismissAndStart();
    }

    public void dismissAndStart() {
        if (activity.progressoAnuncio != null) {
            activity.progressoAnuncio.dismiss();
        }
        activity.tryStartOverlay();
    }
}
