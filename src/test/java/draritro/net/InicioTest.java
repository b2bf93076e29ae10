/*
 * Opens the settings screen through the package's launch intent, then checks its starting
 * controls, the back key, and the website and rating buttons. It also checks that ativar comes up
 * checked in a fresh screen while the camera is open. Each test starts from Host.reset, so static
 * overlay state left by an earlier test does not leak in.
 */
package draritro.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Looper;
import android.view.KeyEvent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import app.cameraoverlay.CameraPreviewView;

/** The settings screen, started as the launcher starts it. */
@RunWith(RobolectricTestRunner.class)
public class InicioTest {
    private Activity_Inicio activity;

    @Before
    public void open() {
        Host.reset();
        // The manifest must make Activity_Inicio the launcher entry; a null intent or another
        // class fails here, before any test body runs.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("draritro.net");
        assertNotNull(launch);
        assertEquals(Activity_Inicio.class.getName(), launch.getComponent().getClassName());
        activity = Robolectric.buildActivity(Activity_Inicio.class, launch).setup().get();
    }

    @Test
    public void theLauncherOpensTheScreenWithItsControls() {
        assertNotNull(activity.ativar);
        // Front camera and normal format are the checked defaults on a clean start.
        assertTrue(activity.frontal.isChecked());
        assertTrue(activity.normal.isChecked());
        // Both spinners must already be filled once setup returns.
        assertTrue(activity.seletorFontes.getCount() > 0);
        assertTrue(activity.seletorCorTexto.getCount() > 0);
    }

    @Test
    public void backClosesTheScreen() {
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theWebsiteButtonOpensTheSite() {
        activity.aviso.performClick();
        assertEquals(Uri.parse("https://draritro.net/?ref=app"), shadowOf(activity).getNextStartedActivity().getData());
    }

    /**
     * Walks the two-step rating dialog: the positive answer to the first question, then the
     * positive button of the dialog that follows. Idling the main looper after each click runs
     * queued work, so the second dialog exists before it is read and the started activity is
     * recorded before the caller checks it.
     */
    private void answerRating() {
        activity.avaliar.performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog comment = ShadowAlertDialog.getLatestAlertDialog();
        comment.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void yesThenCommentOpensTheStorePage() {
        answerRating();
        assertEquals(Uri.parse("market://details?id=draritro.net"), shadowOf(activity).getNextStartedActivity().getData());
    }

    @Test
    public void withNoStoreAppTheCommentOpensTheWebPage() {
        Uri web = Uri.parse("https://play.google.com/store/apps/details?id=draritro.net");
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, web), browser);
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        answerRating();
        assertEquals(web, shadowOf(activity).getNextStartedActivity().getData());
    }

    @Test
    public void onResumeAtivarMirrorsWhetherTheCameraIsOpen() throws Exception {
        Host.grantPermissions();
        activity.ativar.setChecked(true);
        Host.awaitServiceStart();
        assertNotNull(CameraPreviewView.camera);
        // A second screen, built while CameraPreviewView.camera is set, must come up with ativar
        // checked.
        assertTrue(Robolectric.buildActivity(Activity_Inicio.class).setup().get().ativar.isChecked());
    }
}
