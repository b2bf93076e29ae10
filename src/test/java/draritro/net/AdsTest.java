/*
 * Checks the ad path of one activation. With the stored counter at 10, checking ativar must show a
 * progress dialog and reset the counter. After the service starts, the dialog must be gone and the
 * overlay shown.
 */
package draritro.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.ProgressDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Every 11th activation goes through the interstitial before the overlay starts. */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    @Test
    public void theEleventhActivationShowsTheDialogThenStartsTheOverlay() throws Exception {
        Host.reset();
        Host.grantPermissions();
        Activity_Inicio activity = Robolectric.buildActivity(Activity_Inicio.class).setup().get();
        // Ten activations are already counted, so this check is the 11th.
        Application_Context.setConfig("configAbreAds", "10");
        activity.ativar.setChecked(true);
        ProgressDialog dialog = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The counter is back to "0" as soon as the dialog is up, before the ad load has ended.
        assertEquals("0", Application_Context.getConfig("configAbreAds"));
        Host.awaitServiceStart();
        assertFalse(dialog.isShowing());
        assertTrue(Host.overlayShown());
    }
}
