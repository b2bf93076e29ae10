/*
 * Checks settings that outlive the screen, the caption preview in the settings screen, and the
 * rules behind it. Each control set in one screen must come back in a screen built afterwards, and
 * a negative rating answer must keep the rating button hidden. isDarkColor must split colours by
 * weighted brightness. The two random buttons must pick another system font and a readable text
 * colour for the stored background.
 */
package draritro.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.util.Arrays;

/** Saved settings, the caption preview in the screen, and the rules they rest on. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    private Activity_Inicio activity;

    @Before
    public void open() {
        // No permissions are granted; none of these tests switches the overlay on.
        Host.reset();
        activity = Robolectric.buildActivity(Activity_Inicio.class).setup().get();
    }

    @Test
    public void everyControlIsPutBackInANewActivity() throws Exception {
        activity.quadrado.setChecked(true);
        activity.fixado.setChecked(true);
        activity.ativarTexto.setChecked(true);
        activity.textoNaCameraCorTexto.setText("#ff0000");
        activity.tamanho.setProgress(30);
        activity.textoNaCamera.setText("Olá");
        // The caption text is only saved once typing settles, so the test waits for it before
        // building the second screen.
        assertTrue(Host.await(() -> Application_Context.getConfig("configTextoNaCamera").equals("Olá")));

        Activity_Inicio again = Robolectric.buildActivity(Activity_Inicio.class).setup().get();
        assertTrue(again.quadrado.isChecked());
        // Checking quadrado must also clear normal.
        assertFalse(again.normal.isChecked());
        assertTrue(again.fixado.isChecked());
        assertTrue(again.ativarTexto.isChecked());
        // With ativarTexto restored, the caption's settings block must be shown.
        assertEquals(View.VISIBLE, again.layoutTextoNaCamera.getVisibility());
        assertEquals("#ff0000", again.textoNaCameraCorTexto.getText().toString());
        assertEquals(30, again.tamanho.getProgress());
        assertEquals("Olá", again.textoNaCamera.getText().toString());
    }

    @Test
    public void anAnsweredRatingStaysHidden() {
        activity.avaliar.performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // avaliar is read on a new screen, so its hidden state must come from storage, not from
        // the open screen.
        assertEquals(View.GONE, Robolectric.buildActivity(Activity_Inicio.class).setup().get().avaliar.getVisibility());
    }

    @Test
    public void darkColoursAreToldByPerceivedBrightness() {
        assertTrue(Application_Context.isDarkColor(Color.BLACK));
        assertFalse(Application_Context.isDarkColor(Color.WHITE));
        // Mid colours: green weighs most, blue least.
        assertTrue(Application_Context.isDarkColor(Color.parseColor("#ff0000")));
        // Green: 587 * 255 / 1000 = 149, so not dark.
        assertFalse(Application_Context.isDarkColor(Color.parseColor("#00ff00")));
        // 127 in each channel: the weights sum to 1000, so the brightness is 127, dark. #808080
        // gives exactly 128, the first value that is not dark.
        assertTrue(Application_Context.isDarkColor(Color.parseColor("#7f7f7f")));
        assertFalse(Application_Context.isDarkColor(Color.parseColor("#808080")));
    }

    @Test
    public void theTextFieldPreviewsTheCaptionsLook() {
        activity.ativarTexto.setChecked(true);
        activity.textoNaCameraCorTexto.setText("#ffffff");
        activity.barraTamanhoTextoNaCamera.setProgress(30);
        shadowOf(Looper.getMainLooper()).idle();
        // White text must get a #80000000 shadow, black at half opacity.
        assertEquals(Color.WHITE, activity.textoNaCamera.getCurrentTextColor());
        assertEquals(Color.parseColor("#80000000"), activity.textoNaCamera.getShadowColor());
        // Progress 30 is taken as 30 sp, so the size in pixels is 30 times scaledDensity.
        assertEquals(30f * activity.getResources().getDisplayMetrics().scaledDensity, activity.textoNaCamera.getTextSize(), 0.01f);
    }

    @Test
    public void theRandomFontButtonPicksAnotherSystemFont() {
        activity.ativarTexto.setChecked(true);
        shadowOf(Looper.getMainLooper()).idle();
        String first = Application_Context.getConfig("configTextoNaCameraFonte");
        // Clicks up to 50 times until the stored font changes, since a random pick can repeat the
        // current one and a single click could fail by chance.
        for (int i = 0; i < 50 && first.equals(Application_Context.getConfig("configTextoNaCameraFonte")); i++) {
            activity.randomFontes.performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        String chosen = Application_Context.getConfig("configTextoNaCameraFonte");
        assertNotEquals(first, chosen);
        // The chosen name must be a file in the host's /system/fonts.
        assertTrue(Arrays.asList(new File("/system/fonts").list()).contains(chosen));
    }

    @Test
    public void theRandomStyleButtonPicksAReadableColourPair() {
        activity.ativarTexto.setChecked(true);
        shadowOf(Looper.getMainLooper()).idle();
        activity.randomTexto.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        int background = Color.parseColor(Application_Context.getConfig("configTextoNaCameraCorFundo"));
        // The stored text colour must be white on a dark background and black on a light one, as
        // isDarkColor decides.
        String text = Application_Context.isDarkColor(background) ? "#ffffff" : "#000000";
        assertEquals(text, Application_Context.getConfig("configTextoNaCameraCorTexto"));
    }
}
