/*
 * Checks the floating preview end to end. Each test checks ativar on a fresh settings screen and
 * lets Host start Service_Camera as the system would. It then reads the window parameters, views
 * and camera that CameraPreviewView keeps in static fields. Settings are made through the screen's
 * controls, or written straight to the store, before switching on, since the overlay is built from
 * them at start. Touch tests feed events to previewView for dragging, single taps and double taps.
 * A shadow camera whose open always throws plays a camera held by another app.
 */
package draritro.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Outline;
import android.graphics.drawable.GradientDrawable;
import android.hardware.Camera;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowCamera;

import java.time.Duration;

import app.cameraoverlay.CameraPreviewView;
import app.cameraoverlay.OutlinedTextView;

/** The floating preview, from the settings screen through Service_Camera, as the manifest joins them. */
@RunWith(RobolectricTestRunner.class)
public class OverlayTest {
    private Activity_Inicio activity;

    /**
     * Host.reset clears statics left by an earlier test. Permissions are granted before the screen
     * is built, so switching on does not stop at a permission request.
     */
    @Before
    public void open() {
        Host.reset();
        Host.grantPermissions();
        activity = Robolectric.buildActivity(Activity_Inicio.class).setup().get();
    }

    /**
     * Returns the service controller so a test can destroy the service itself; Robolectric records
     * a stopService call but does not run onDestroy.
     */
    private ServiceController<Service_Camera> switchOn() throws InterruptedException {
        activity.ativar.setChecked(true);
        return Host.awaitServiceStart();
    }

    /**
     * Down time and event time are both the current uptime, so each call is a fresh event, and any
     * tap timing comes from the real clock between calls. The last argument is the meta state.
     */
    private void touch(int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        CameraPreviewView.previewView.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    /**
     * Searches only the direct children of innerLayout and returns the first match, or null.
     * isInstance also matches subclasses, so asking for TextView also matches an OutlinedTextView
     * if it comes first.
     */
    private <T extends View> T overlayChild(Class<T> type) {
        for (int i = 0; i < CameraPreviewView.innerLayout.getChildCount(); i++) {
            if (type.isInstance(CameraPreviewView.innerLayout.getChildAt(i))) {
                return type.cast(CameraPreviewView.innerLayout.getChildAt(i));
            }
        }
        return null;
    }

    @Test
    public void checkingAtivarShowsTheOverlaySizedAndPlacedFromTheSettings() throws Exception {
        // configX and configY are written straight to the store; tamanho is moved through its seek
        // bar.
        Application_Context.setConfig("configX", "30");
        Application_Context.setConfig("configY", "40");
        activity.tamanho.setProgress(79);
        switchOn();
        assertTrue(Host.overlayShown());
        WindowManager.LayoutParams params = CameraPreviewView.layoutParams;
        // The host's camera previews 640x480; upright, that is 480 wide by 640 tall, divided by 3.
        assertEquals(160, params.width);
        // 640 / 3 is 213.33, which becomes 213.
        assertEquals(213, params.height);
        assertEquals(30, params.x);
        assertEquals(40, params.y);
        // With ignorarLimites unchecked, the no-limits flag stays clear.
        assertEquals(0, (params.flags & WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS));
    }

    @Test
    public void squareFormatAndIgnoredLimitsChangeTheWindow() throws Exception {
        // quadrado makes the window square; ignorarLimites sets FLAG_LAYOUT_NO_LIMITS.
        activity.quadrado.setChecked(true);
        activity.ignorarLimites.setChecked(true);
        switchOn();
        WindowManager.LayoutParams params = CameraPreviewView.layoutParams;
        assertEquals(params.width, params.height);
        assertTrue((params.flags & WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS) != 0);
    }

    @Test
    public void mirrorAndTransparencyShowOnThePreview() throws Exception {
        // horizontal reaches the preview as scale X, -1, through configFlipHorizontal. The
        // vertical flip is untouched, so Y stays at its default of 1.
        activity.horizontal.setChecked(true);
        activity.transparencia.setProgress(5);
        switchOn();
        assertEquals(-1f, CameraPreviewView.previewView.getScaleX(), 0f);
        assertEquals(1f, CameraPreviewView.previewView.getScaleY(), 0f);
        // Progress 5 must give alpha 0.5; the tolerance covers float rounding.
        assertEquals(0.5f, CameraPreviewView.previewView.getAlpha(), 0.001f);
    }

    @Test
    public void roundedCornersClipThePreview() throws Exception {
        // Progress 40 must end up as a 40-pixel corner radius on the root's GradientDrawable.
        // OverlayFrame's outline provider reads radii[0] from that drawable, so the clip outline
        // must report the same 40.
        activity.bordaRedonda.setProgress(40);
        switchOn();
        View root = CameraPreviewView.rootLayout;
        assertEquals(40f, ((GradientDrawable) root.getBackground()).getCornerRadii()[0], 0f);
        assertTrue(root.getClipToOutline());
        Outline outline = new Outline();
        root.getOutlineProvider().getOutline(root, outline);
        assertEquals(40f, outline.getRadius(), 0f);
    }

    @Test
    public void theChosenCameraIsOpened() throws Exception {
        // traseira must open camera id 0.
        activity.traseira.setChecked(true);
        switchOn();
        assertEquals(0, ShadowCamera.getLastOpenedCameraId());
    }

    /** A camera that another app holds: opening it fails, as Android's does. */
    @Implements(Camera.class)
    public static class BusyCamera extends ShadowCamera {
        /**
         * Replaces Camera.open only for tests that name this shadow in their Config.
         */
        @Implementation
        protected static Camera open(int cameraId) {
            throw new RuntimeException("Fail to connect to camera service");
        }
    }

    @Test
    @Config(shadows = BusyCamera.class)
    public void aCameraInUseShowsTheWindowWithTheInUseLabel() throws Exception {
        // The window must still appear although no camera can be opened.
        switchOn();
        assertTrue(Host.overlayShown());
        // The surface callback is called by hand, with a null texture, to reach the failing open;
        // camera must stay null after it.
        CameraPreviewView.previewView.onSurfaceTextureAvailable(null, 0, 0);
        assertEquals(null, CameraPreviewView.camera);
        // The in-use label is only looked for after a second of posted work has run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        TextView label = overlayChild(TextView.class);
        // contains, so other text around the message still passes.
        assertTrue(label.getText().toString().contains(activity.getString(R.string.texto_camera_ja_esta_sendo_usada)));
    }

    @Test
    public void theCaptionShowsWithItsTextColoursAndOutline() throws Exception {
        activity.ativarTexto.setChecked(true);
        // Black caption text with bar progress 20 must give a 5-pixel stroke.
        activity.textoNaCameraCorTexto.setText("#000000");
        activity.barraTamanhoTextoNaCamera.setProgress(20);
        activity.textoNaCamera.setText("Olá");
        // Typing is passed on after two seconds without change.
        assertTrue(Host.await(() -> Application_Context.getConfig("configTextoNaCamera").equals("Olá")));
        switchOn();
        OutlinedTextView caption = overlayChild(OutlinedTextView.class);
        assertNotNull(caption);
        assertEquals("Olá", caption.getText().toString());
        assertEquals(Color.BLACK, caption.getCurrentTextColor());
        assertEquals(5, caption.outlineSize);
        // Dark text gets the white outline and glow.
        assertEquals(Color.WHITE, caption.outlineColor);
        // #80ffffff is white at alpha 0x80, about half opacity.
        assertEquals(Color.parseColor("#80ffffff"), caption.getShadowColor());
    }

    @Test
    public void uncheckingTakesTheOverlayAwayAndCheckingShowsItWithNewSettings() throws Exception {
        ServiceController<Service_Camera> service = switchOn();
        Camera camera = CameraPreviewView.camera;
        // Empties the stop requests recorded so far, so the check after unchecking sees only the
        // new one. The loop body is empty because each call already removes one entry.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStoppedService() != null) {
        }
        activity.ativar.setChecked(false);
        assertNotNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStoppedService());
        // Destroying by hand runs onDestroy, which removes the window and releases the camera.
        service.destroy();
        assertFalse(Host.overlayShown());
        assertTrue(shadowOf(camera).isReleased());

        // The second activation must come up square, since removeOverlay dropped the old views and
        // the new ones are built from the current settings.
        activity.quadrado.setChecked(true);
        switchOn();
        assertTrue(Host.overlayShown());
        assertEquals(CameraPreviewView.layoutParams.width, CameraPreviewView.layoutParams.height);
    }

    @Test
    public void draggingMovesTheOverlayAndSavesItUnlessFixed() throws Exception {
        switchOn();
        // Down at (10,10), then move to (40,0). The window moves by the difference, from its
        // default 0,0 to 30 and -10, and both values are saved as text.
        touch(MotionEvent.ACTION_DOWN, 10, 10);
        touch(MotionEvent.ACTION_MOVE, 40, 0);
        assertEquals(30, CameraPreviewView.layoutParams.x);
        assertEquals(-10, CameraPreviewView.layoutParams.y);
        assertEquals("30", Application_Context.getConfig("configX"));
        assertEquals("-10", Application_Context.getConfig("configY"));

        // With fixado checked, a drag of 80 by 80 must leave both the position and the stored
        // value unchanged.
        activity.fixado.setChecked(true);
        touch(MotionEvent.ACTION_DOWN, 10, 10);
        touch(MotionEvent.ACTION_MOVE, 90, 90);
        assertEquals(30, CameraPreviewView.layoutParams.x);
        assertEquals("30", Application_Context.getConfig("configX"));
    }

    @Test
    public void aSingleTapShowsTheRefreshButtonForASecond() throws Exception {
        switchOn();
        ImageButton refresh = overlayChild(ImageButton.class);
        // The refresh button starts hidden.
        assertEquals(View.GONE, refresh.getVisibility());
        touch(MotionEvent.ACTION_DOWN, 10, 10);
        touch(MotionEvent.ACTION_UP, 10, 10);
        // await polls in real time, so it sees the button appear and then, within five seconds,
        // hide again.
        assertTrue(Host.await(() -> refresh.getVisibility() == View.VISIBLE));
        assertTrue(Host.await(() -> refresh.getVisibility() == View.GONE));
    }

    @Test
    public void refreshRestartsTheCameraDirectlyWhenTheScreenIsInFront() throws Exception {
        ServiceController<Service_Camera> service = switchOn();
        // Set by hand as if the screen were in front. The refresh then stops the service and must
        // ask for it again without the shortcut.
        Activity_Inicio.isInForeground = true;
        overlayChild(ImageButton.class).performClick();
        assertNotNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStoppedService());
        service.destroy();
        Host.awaitServiceStart();
        assertTrue(Host.overlayShown());
    }

    @Test
    public void refreshGoesThroughTheShortcutWhenTheScreenIsNotInFront() throws Exception {
        ServiceController<Service_Camera> service = switchOn();
        // isInForeground stays false after Host.reset, so the refresh must go through
        // Activity_AtalhoCamera.
        overlayChild(ImageButton.class).performClick();
        service.destroy();
        Intent[] shortcut = new Intent[1];
        assertTrue(Host.await(() -> (shortcut[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null));
        assertEquals(Activity_AtalhoCamera.class.getName(), shortcut[0].getComponent().getClassName());
        // The shortcut must finish during setup and ask for the service, which awaitServiceStart
        // then picks up.
        assertTrue(Robolectric.buildActivity(Activity_AtalhoCamera.class, shortcut[0]).setup().get().isFinishing());
        Host.awaitServiceStart();
        assertTrue(Host.overlayShown());
    }

    @Test
    public void aQuickDoubleTapStopsTheCameraAndUnchecksAtivar() throws Exception {
        switchOn();
        // Drains earlier stop requests, as in the unchecking test.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStoppedService() != null) {
        }
        // Two taps back to back fall well inside any double-tap window, so together they must stop
        // the service and clear ativar in the open screen.
        touch(MotionEvent.ACTION_DOWN, 10, 10);
        touch(MotionEvent.ACTION_UP, 10, 10);
        touch(MotionEvent.ACTION_DOWN, 10, 10);
        touch(MotionEvent.ACTION_UP, 10, 10);
        assertFalse(activity.ativar.isChecked());
        assertNotNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStoppedService());
    }

    @Test
    public void whenFixedTwoTapsASecondApartAreNoDoubleTap() throws Exception {
        // With fixado checked, the time between taps decides whether they make a double tap.
        activity.fixado.setChecked(true);
        switchOn();
        touch(MotionEvent.ACTION_DOWN, 10, 10);
        touch(MotionEvent.ACTION_UP, 10, 10);
        // The taps are timed in real time.
        Thread.sleep(1100);
        // After 1.1 seconds, this second tap must count only as a new first tap. The third tap,
        // right after it, completes a double tap.
        touch(MotionEvent.ACTION_DOWN, 10, 10);
        touch(MotionEvent.ACTION_UP, 10, 10);
        assertTrue(activity.ativar.isChecked());

        touch(MotionEvent.ACTION_DOWN, 10, 10);
        touch(MotionEvent.ACTION_UP, 10, 10);
        assertFalse(activity.ativar.isChecked());
    }

    @Test
    public void aDeniedCameraShowsNothingAndALaterTryAsksAgain() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CAMERA);
        ShadowActivity shadow = shadowOf(activity);
        activity.ativar.setChecked(true);
        assertTrue(Host.await(() -> shadow.getLastRequestedPermission() != null));
        ShadowActivity.PermissionsRequest first = shadow.getLastRequestedPermission();
        // The denial is fed back by hand with request code 2, since Robolectric records permission
        // requests but never answers them.
        activity.onRequestPermissionsResult(2, first.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        // cameraTask going null means the pending activation gave up, with no service started and
        // no window shown.
        assertTrue(Host.await(() -> activity.cameraTask == null));
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());
        assertFalse(Host.overlayShown());

        // Unchecking and checking again must ask again, seen as a new request object.
        activity.ativar.setChecked(false);
        activity.ativar.setChecked(true);
        assertTrue(Host.await(() -> shadow.getLastRequestedPermission() != first));
        assertEquals(Manifest.permission.CAMERA, shadow.getLastRequestedPermission().requestedPermissions[0]);
    }

    @Test
    public void aScreenRecreatedWhileAskingNeitherCrashesNorLeavesTheOldRequestWaiting() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CAMERA);
        // The controller is kept so the screen can be recreated while its permission request is
        // still pending.
        ActivityController<Activity_Inicio> controller = Robolectric.buildActivity(Activity_Inicio.class).setup();
        Activity_Inicio asking = controller.get();
        asking.ativar.setChecked(true);
        assertTrue(Host.await(() -> shadowOf(asking).getLastRequestedPermission() != null));
        Activity_Inicio recreated = controller.recreate().get();
        // Both answers reach the recreated screen, which never asked. Neither may throw, and the
        // old screen's cameraTask must still end.
        recreated.onRequestPermissionsResult(2, new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_GRANTED});
        recreated.onActivityResult(1, 0, null);
        assertTrue(Host.await(() -> asking.cameraTask == null));
    }
}
