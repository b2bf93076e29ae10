package draritro.net;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import app.cameraoverlay.CameraPreviewView;
import overlay.OverlayFrame;

/** Plays the system's part for the tests, and clears the app's static state between them. */
final class Host {
    private Host() {
    }

    /** The overlay's state is static and outlives a test's application: start each test clean. */
    static void reset() {
        // The last test's window went with its host, so only the views and camera are dropped.
        CameraPreviewView.rootLayout = null;
        Service_Camera.removeOverlay();
        CameraPreviewView.windowManager = null;
        CameraPreviewView.layoutParams = null;
        if (Activity_Inicio.abrirCamera != null) {
            Activity_Inicio.abrirCamera.cancel();
        }
        Activity_Inicio.isInForeground = false;
    }

    static void grantPermissions() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        ShadowSettings.setCanDrawOverlays(true);
    }

    /** Runs posted work, and lets real time pass, until this holds or five seconds are gone. */
    static boolean await(java.util.function.BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                return false;
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        return true;
    }

    /** Waits for the app to ask for Service_Camera, then starts it as the system would. */
    static ServiceController<Service_Camera> awaitServiceStart() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        Intent[] started = new Intent[1];
        if (!await(() -> (started[0] = shadowOf(app).getNextStartedService()) != null)) {
            throw new AssertionError("Service_Camera was not started");
        }
        return Robolectric.buildService(Service_Camera.class, started[0]).create().startCommand(0, 1);
    }

    /** Whether an overlay window is shown through the window manager. */
    static boolean overlayShown() {
        ShadowWindowManagerImpl windowManager = Shadow.extract(
                RuntimeEnvironment.getApplication().getSystemService(Context.WINDOW_SERVICE));
        return windowManager.getViews().stream().anyMatch(view -> view instanceof OverlayFrame);
    }
}
