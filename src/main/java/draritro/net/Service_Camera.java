package draritro.net;

import static draritro.net.Application_Context.getConfig;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.view.View;

import app.cameraoverlay.CameraPreviewView;

/**
 * Shows the floating camera preview while it runs. Stopping it takes the overlay window away and
 * releases the camera.
 */
public class Service_Camera extends Service {
    public static void startCamera(Context context) {
        context.startService(new Intent(context, Service_Camera.class));
    }

    public static void stopCamera(Context context) {
        context.stopService(new Intent(context, Service_Camera.class));
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Runs on the main thread. A repeated start replaces the overlay instead of adding a
        // second one.
        removeOverlay();
        View preview = CameraPreviewView.createPreview(this);
        preview.setScaleX(Float.parseFloat(getConfig("configFlipHorizontal")));
        preview.setScaleY(Float.parseFloat(getConfig("configFlipVertical")));
        preview.setAlpha(Float.parseFloat(getConfig("configTransparencia")));
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        removeOverlay();
        super.onDestroy();
    }

    /**
     * Removes the window and drops the views, so the next createPreview builds them anew with the
     * settings of that moment, and releases the camera.
     */
    public static void removeOverlay() {
        if (CameraPreviewView.rootLayout != null && CameraPreviewView.rootLayout.getParent() != null) {
            CameraPreviewView.windowManager.removeView(CameraPreviewView.rootLayout);
        }
        CameraPreviewView.rootLayout = null;
        CameraPreviewView.innerLayout = null;
        CameraPreviewView.outerLayout = null;
        CameraPreviewView.previewView = null;
        if (CameraPreviewView.camera != null) {
            CameraPreviewView.camera.stopPreview();
            CameraPreviewView.camera.release();
            CameraPreviewView.camera = null;
        }
    }
}
