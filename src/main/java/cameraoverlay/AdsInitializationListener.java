package cameraoverlay;

import android.util.Log;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import draritro.net.Activity_Inicio;

/**
 * Told when the ads SDK has initialized before an interstitial. The interstitial's own
 * InterstitialLoadCallback then dismisses the dialog and starts the overlay.
 */
public class AdsInitializationListener implements OnInitializationCompleteListener {
    public final Activity_Inicio activity;

    public AdsInitializationListener(Activity_Inicio activity) {
        this.activity = activity;
    }

    @Override
    public void onInitializationComplete(InitializationStatus initializationStatus) {
        Log.d(activity.getClass().getSimpleName(), "ads initialized");
    }
}
