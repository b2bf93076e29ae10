/*
 * Shows a floating camera preview window over other apps and handles touches on it. createPreview
 * builds nested layouts (an OverlayFrame root, inner and outer RelativeLayouts, and the preview
 * TextureView), each created only while its static field is null. It sizes the window from the
 * camera preview size and configuration, then adds a warning label, an optional caption and a
 * hidden refresh button. The view's surface callbacks start the camera preview once the texture
 * exists and free the camera when the texture goes away. Everything is shared through static
 * fields, including the window params and the open camera. DragTouchListener turns taps into
 * stopping the camera or showing the refresh button, and turns drags into window moves that are
 * saved to configuration.
 */
package app.cameraoverlay;

import static draritro.net.Application_Context.getConfig;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.PixelFormat;
import android.graphics.SurfaceTexture;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.hardware.Camera;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import draritro.net.Activity_AtalhoCamera;
import draritro.net.Activity_Inicio;
import draritro.net.Application_Context;
import draritro.net.R;
import draritro.net.Service_Camera;
import overlay.OverlayFrame;

import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;

/**
 * A TextureView that listens to its own surface. The static fields below connect createPreview,
 * the surface callbacks and the touch listener, so there is one window, one set of layouts and one
 * Camera.
 */
public class CameraPreviewView extends TextureView implements TextureView.SurfaceTextureListener {
    public static WindowManager windowManager;
    @SuppressLint("StaticFieldLeak")
    public static OverlayFrame rootLayout;
    @SuppressLint("StaticFieldLeak")
    public static RelativeLayout innerLayout;
    @SuppressLint("StaticFieldLeak")
    public static RelativeLayout outerLayout;
    @SuppressLint("StaticFieldLeak")
    public static CameraPreviewView previewView;
    public static WindowManager.LayoutParams layoutParams;
    public static Camera camera;
    /**
     * Preview size in display orientation. These defaults hold until a camera reports its size,
     * and createPreview divides them by the size divisor to size the window.
     */
    public static int previewWidth = 800;
    public static int previewHeight = 600;
    /**
     * The window position and raw touch point captured at ACTION_DOWN. Each move adds the finger's
     * displacement to this start position.
     */
    public static int dragStartX;
    public static int dragStartY;
    public static float dragTouchX;
    public static float dragTouchY;
    /**
     * Delayed restart from the refresh button. Each click cancels it and schedules a new one, so
     * only the latest click restarts the camera.
     */
    public static Timer pendingTimer;
    /**
     * Hides the refresh button one second after it is shown. A new reveal cancels the old timer,
     * so the second is counted from the latest tap.
     */
    public static Timer revealTimer;

    public CameraPreviewView(Context context) {
        super(context);
        // Because the view is its own listener, the camera is attached only once the view sits in
        // a window and its texture exists.
        setSurfaceTextureListener(this);
    }

    /**
     * Attaches the shared camera to the new texture and starts the preview. The camera is usually
     * already open from createPreview, which needs its preview size before the window exists.
     */
    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        if (camera == null) {
            try {
                // Opens the camera index stored in configuration. A non-numeric value, or a
                // camera that another app holds, leaves camera null, and the preview then stays
                // blank instead of failing.
                camera = Camera.open(Integer.parseInt(getConfig("configCamera")));
            } catch (RuntimeException ignored) {}
        }
        if (camera != null) {
            Matrix matrix = new Matrix();
            int degrees = 0;
            // Display rotation maps to preview orientation as 0→90, 90→0, 180→270 and 270→180. For
            // example, a phone held upright (ROTATION_0) turns the camera image by 90 degrees.
            switch (windowManager.getDefaultDisplay().getRotation()) {
                case Surface.ROTATION_0:
                    degrees = 90;
                    break;
                case Surface.ROTATION_90:
                    break;
                case Surface.ROTATION_180:
                    degrees = 270;
                    break;
                case Surface.ROTATION_270:
                    degrees = 180;
                    break;
            }
            camera.setDisplayOrientation(degrees);
            // An empty Matrix is the identity, so any earlier view transform is cleared. The
            // turning is left to the camera's display orientation.
            setTransform(matrix);
            try {
                camera.setPreviewTexture(surface);
                camera.startPreview();
            } catch (IOException e) {
                camera.release();
                camera = null;
            }
        }
    }

    /**
     * Stops and frees the camera when the texture is torn down. Returning true lets the
     * TextureView release the SurfaceTexture itself.
     */
    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            camera = null;
        }
        return true;
    }

    /**
     * Size changes and new frames need no handling; orientation is set only when the texture first
     * becomes available.
     */
    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }

    /**
     * Builds the overlay window from configuration and returns the preview view. The window
     * appears at windowManager.addView, and the preview starts later, in
     * onSurfaceTextureAvailable.
     */
    @SuppressLint("ClickableViewAccessibility")
    public static View createPreview(Context context) {
        if (rootLayout == null) {
            rootLayout = new OverlayFrame(context);
        }
        if (innerLayout == null) {
            innerLayout = new RelativeLayout(context);
        }
        if (outerLayout == null) {
            outerLayout = new RelativeLayout(context);
        }
        if (previewView == null) {
            previewView = new CameraPreviewView(context);
        }
        if (windowManager == null) {
            windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        }
        // The camera is opened here, before any texture exists, because the window size is taken
        // from its preview size.
        if (camera == null) {
            try {
                camera = Camera.open(Integer.parseInt(getConfig("configCamera")));
            } catch (RuntimeException ignored) {}
        }
        // The size divisor shrinks the window. Any minus sign is dropped first, so "-2" and "2"
        // both halve it.
        double divisor = Double.parseDouble(getConfig("configTamanho").replace("-", ""));
        if (camera != null) {
            Camera.Size previewSize = camera.getParameters().getPreviewSize();
            int rotation = windowManager.getDefaultDisplay().getRotation();
            previewWidth = previewSize.width;
            previewHeight = previewSize.height;
            // Rotations 0 and 180 swap the reported preview width and height so the window matches
            // the upright display. For example, 1280x720 in portrait gives previewWidth 720 and
            // previewHeight 1280.
            switch (rotation) {
                case Surface.ROTATION_0:
                    previewWidth = previewSize.height;
                    previewHeight = previewSize.width;
                    break;
                case Surface.ROTATION_90:
                    previewWidth = previewSize.width;
                    previewHeight = previewSize.height;
                    break;
                case Surface.ROTATION_180:
                    previewWidth = previewSize.height;
                    previewHeight = previewSize.width;
                    break;
                case Surface.ROTATION_270:
                    previewWidth = previewSize.width;
                    previewHeight = previewSize.height;
                    break;
            }
        }
        // Android 8.0 and later require TYPE_APPLICATION_OVERLAY for windows over other apps;
        // older versions use TYPE_PHONE. The params below use FLAG_NOT_FOCUSABLE so key input
        // stays with the app underneath, and take x and y from configX and configY, which dragging
        // rewrites.
        int type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                : WindowManager.LayoutParams.TYPE_PHONE;
        // Example: previewWidth 720, previewHeight 1280 and divisor 2 give a 360x640 window. In
        // square format (configFormato "1") the height also comes from the width, giving 360x360.
        int windowHeight = (int) (previewHeight / divisor);
        if (getConfig("configFormato").equals("1")) {
            windowHeight = (int) (previewWidth / divisor);
        }
        // If no camera could be opened, the window keeps the last preview size (800x600 before
        // any camera) and shows the in-use label.
        layoutParams = new WindowManager.LayoutParams(
                (int) (previewWidth / divisor),
                windowHeight,
                Integer.parseInt(getConfig("configX")),
                Integer.parseInt(getConfig("configY")),
                type,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                PixelFormat.TRANSLUCENT
        );
        // FLAG_LAYOUT_NO_LIMITS lets the window extend past the screen edges, such as when it is
        // dragged partly off screen.
        if (getConfig("configIgnorarLimites").equals("1")) {
            layoutParams.flags = layoutParams.flags | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS;
        }

        // excess is the absolute difference between the two preview sides. For example,
        // 720x1280 gives 560.
        int excess = previewHeight - previewWidth;
        if (previewWidth > previewHeight) {
            excess = previewWidth - previewHeight;
        }

        if (getConfig("configFormato").equals("1")) {
            // Square format: crop half of the excess on each side
            excess = (int) (excess / divisor);
            // Example: excess 560 and divisor 2 give 280, so innerLayout gets top padding -140 and
            // outerLayout gets bottom padding -140. The 360x640 preview then loses 140 at the top
            // and 140 at the bottom inside a 360x360 window.
            innerLayout.setPadding(0, -excess / 2, 0, 0);
            outerLayout.setPadding(0, 0, 0, -excess / 2);
        } else {
            // Padding is reset to zero because the static layouts may still hold the square
            // padding from an earlier call.
            innerLayout.setPadding(0, 0, 0, 0);
            outerLayout.setPadding(0, 0, 0, 0);
        }

        // configBordaRedonda is the corner radius in pixels. The eight values are the x and y
        // radii of the four corners.
        final int cornerRadius = Integer.parseInt(getConfig("configBordaRedonda"));
        GradientDrawable drawable = new GradientDrawable();
        final float cr = cornerRadius;
        drawable.setCornerRadii(new float[]{cr, cr, cr, cr, cr, cr, cr, cr});
        rootLayout.setBackground(drawable);

        // The warning label is sized excess by excess and sits behind the preview,
        // because outerLayout is added after it. It can only be seen when the camera frame does
        // not cover it.
        RelativeLayout.LayoutParams textLayoutParams = new RelativeLayout.LayoutParams(excess, excess);
        textLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);

        final TextView label = new TextView(context);
        label.setGravity(Gravity.CENTER);
        label.setLayoutParams(textLayoutParams);
        innerLayout.addView(label);

        // The warning label is styled one second later on the main thread, using the window's
        // corner radius. Until then it is an empty, transparent view.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @SuppressLint("SetTextI18n")
            @Override
            public void run() {
                GradientDrawable bg = new GradientDrawable();
                bg.setCornerRadii(new float[]{cr, cr, cr, cr, cr, cr, cr, cr});
                bg.setColor(Color.parseColor("#DC3545"));
                label.setBackground(bg);
                label.setTextSize(10f);
                label.setText("\n\n\n" + context.getString(R.string.texto_camera_ja_esta_sendo_usada));
                label.setTextColor(Color.parseColor("#ffffff"));
                label.setShadowLayer(1.5f, -1f, 1f, Color.parseColor("#000000"));
            }
        }, 1000L);

        // The window is added first and filled afterwards. Adding outerLayout after the label
        // stacks the preview above the label, and the caption and refresh button added later stack
        // above the preview.
        windowManager.addView(rootLayout, layoutParams);
        rootLayout.addView(innerLayout);
        innerLayout.addView(outerLayout);
        outerLayout.addView(previewView);

        // The caption is shown when configAtivarTexto is "1". Each style step has its own try, so
        // a missing or malformed setting skips only that step and leaves the default.
        if (getConfig("configAtivarTexto").equals("1")) {
            final OutlinedTextView resposta = new OutlinedTextView(context);
            try {
                resposta.setText(getConfig("configTextoNaCamera").trim());
            } catch (Exception ignored) {}
            try {
                // The text size is in sp, and the outline width is a quarter of it by integer
                // division, so 18 gives 4. A decimal size such as "18.5" sets the text size but
                // fails parseInt, which leaves the default outline.
                resposta.setTextSize(TypedValue.COMPLEX_UNIT_SP, Float.parseFloat(getConfig("configTextoNaCameraTamanho")));
                resposta.setOutlineSize(Integer.parseInt(getConfig("configTextoNaCameraTamanho")) / 4);
            } catch (NumberFormatException ignored) {}
            try {
                // Only a name containing a dot is loaded from /system/fonts; any other value keeps
                // the default typeface.
                if (getConfig("configTextoNaCameraFonte").contains(".")) {
                    resposta.setTypeface(Typeface.createFromFile("/system/fonts/" + getConfig("configTextoNaCameraFonte")));
                }
            } catch (Exception ignored) {}
            try {
                // Bold and italic are layered on the typeface chosen above, and both set to "1"
                // gives BOLD_ITALIC.
                if (getConfig("configTextoNaCameraNegrito").equals("1") && getConfig("configTextoNaCameraItalico").equals("1")) {
                    resposta.setTypeface(resposta.getTypeface(), Typeface.BOLD_ITALIC);
                } else if (getConfig("configTextoNaCameraNegrito").equals("1")) {
                    resposta.setTypeface(resposta.getTypeface(), Typeface.BOLD);
                } else if (getConfig("configTextoNaCameraItalico").equals("1")) {
                    resposta.setTypeface(resposta.getTypeface(), Typeface.ITALIC);
                }
            } catch (Exception ignored) {}
            GradientDrawable fundo = new GradientDrawable();
            fundo.setShape(GradientDrawable.RECTANGLE);
            try {
                fundo.setColor(Color.parseColor(getConfig("configTextoNaCameraCorFundo")));
            } catch (Exception ignored) {}
            try {
                fundo.setCornerRadius(Integer.parseInt(getConfig("configTextoNaCameraBordaRedonda")));
            } catch (NumberFormatException ignored) {}
            try {
                resposta.setBackground(fundo);
            } catch (Exception ignored) {}
            try {
                // The alpha runs from 0 (transparent) to 255 (opaque) and applies to the
                // background drawable only, so the text stays fully visible.
                resposta.getBackground().setAlpha(Integer.parseInt(getConfig("configTextoNaCameraTransparencia")));
            } catch (NumberFormatException ignored) {}
            try {
                resposta.setTextColor(Color.parseColor(getConfig("configTextoNaCameraCorTexto")));
            } catch (Exception ignored) {}
            try {
                resposta.setGravity(Gravity.CENTER);
            } catch (Exception ignored) {}
            try {
                resposta.setLayerType(LAYER_TYPE_SOFTWARE, null);
            } catch (Exception ignored) {}
            try {
                // The outline and glow take the tone opposite the text color: dark text gets
                // white, light text gets black. Each glow uses half alpha (#80).
                if (Application_Context.isDarkColor(Color.parseColor(getConfig("configTextoNaCameraCorTexto")))) {
                    resposta.setShadowLayer(3f, 0f, 0f, Color.parseColor("#80ffffff"));
                    resposta.setOutlineColor(Color.parseColor("#ffffff"));
                } else {
                    resposta.setShadowLayer(3f, 0f, 0f, Color.parseColor("#80000000"));
                    resposta.setOutlineColor(Color.parseColor("#000000"));
                }
            } catch (Exception ignored) {}
            try {
                // One inner margin value is used for all four sides.
                resposta.setPadding(
                        Integer.parseInt(getConfig("configTextoNaCameraMargemInterna")),
                        Integer.parseInt(getConfig("configTextoNaCameraMargemInterna")),
                        Integer.parseInt(getConfig("configTextoNaCameraMargemInterna")),
                        Integer.parseInt(getConfig("configTextoNaCameraMargemInterna"))
                );
            } catch (NumberFormatException ignored) {}
            // The caption is full width and as tall as its text. It sits at the bottom unless
            // configTextoNaCameraLocal is "1", which moves it to the top.
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            int alinhamentoVertical = RelativeLayout.ALIGN_PARENT_BOTTOM;
            int topo = 0;
            // In square format with the caption on top, the top margin grows by excess/2 to clear
            // the band hidden by innerLayout's negative top padding; with excess 280 that is 140.
            // No bottom shift is needed because innerLayout's bottom padding is zero.
            if (getConfig("configFormato").equals("1") && getConfig("configTextoNaCameraLocal").equals("1")) {
                topo = excess / 2;
            }
            try {
                lp.setMargins(
                        Integer.parseInt(getConfig("configTextoNaCameraMargemExterna")),
                        Integer.parseInt(getConfig("configTextoNaCameraMargemExterna")) + topo,
                        Integer.parseInt(getConfig("configTextoNaCameraMargemExterna")),
                        Integer.parseInt(getConfig("configTextoNaCameraMargemExterna"))
                );
            } catch (NumberFormatException ignored) {}
            if (getConfig("configTextoNaCameraLocal").equals("1")) {
                alinhamentoVertical = RelativeLayout.ALIGN_PARENT_TOP;
            }
            lp.addRule(alinhamentoVertical, RelativeLayout.TRUE);
            try {
                lp.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
                resposta.setLayoutParams(lp);
            } catch (Exception ignored) {}
            try {
                innerLayout.addView(resposta);
            } catch (Exception ignored) {}
        }

        // A refresh button centered over the preview, kept hidden until a single tap reveals it.
        ImageButton resumir = new ImageButton(context);
        resumir.setImageResource(R.drawable.baseline_refresh_24);
        resumir.setBackgroundColor(Color.TRANSPARENT);

        resumir.setVisibility(GONE);
        RelativeLayout.LayoutParams imgLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        imgLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        resumir.setLayoutParams(imgLayoutParams);
        // Restarts the camera: stop now, start again after one second
        resumir.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // The camera stops at once, and the restart waits one second.
                Service_Camera.stopCamera(Application_Context.appContext);
                Handler handler = new Handler(Looper.getMainLooper());
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Cancelling the earlier timer means a quick second click only pushes the
                        // restart back instead of restarting twice.
                        if (pendingTimer != null) {
                            pendingTimer.cancel();
                        }
                        pendingTimer = new Timer();
                        pendingTimer.schedule(new TimerTask() {
                            @Override
                            public void run() {
                                // The TimerTask runs on the Timer's own thread, so the restart is
                                // posted back to the main thread.
                                Handler handler = new Handler(Looper.getMainLooper());
                                handler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        // When the main activity is not in front,
                                        // Activity_AtalhoCamera is launched in a new, cleared
                                        // task; otherwise the service's camera is started
                                        // directly.
                                        if (!Activity_Inicio.isInForeground) {
                                            Intent iniciar = new Intent(context, Activity_AtalhoCamera.class);
                                            iniciar.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                            context.startActivity(iniciar);
                                        } else {
                                            Service_Camera.startCamera(Application_Context.appContext);
                                        }
                                    }
                                });
                            }
                        }, 1000);
                    }
                });
            }
        });

        innerLayout.addView(resumir);
        // The listener receives the refresh button so that a single tap can reveal it.
        previewView.setOnTouchListener(new DragTouchListener(resumir));
        return previewView;
    }

    /**
     * Double tap stops the camera; a single tap shows the refresh button for a second;
     * dragging moves the overlay unless its position is fixed.
     */
    public static class DragTouchListener implements View.OnTouchListener {
        /**
         * tapCount counts presses in the current tap sequence. downTime is the last ACTION_DOWN.
         * pressDuration sums the length of each press, so a double tap counts only if both presses
         * together last at most 300 ms.
         */
        public int tapCount;
        public long downTime;
        public long pressDuration;
        public final ImageButton button;

        public DragTouchListener(ImageButton resumir) {
            tapCount = 0;
            button = resumir;
        }

        /**
         * Shows the refresh button and schedules its hide. The nested classes carry the listener
         * from the main thread to the timer thread and back.
         */
        public static class RevealRunnable implements Runnable {
            public final DragTouchListener listener;

            public RevealRunnable(DragTouchListener listener) {
                this.listener = listener;
            }

            /**
             * Runs on the Timer thread after one second and hands the hide to the main thread,
             * where views may be changed.
             */
            public static class HideTimerTask extends TimerTask {
                public final RevealRunnable reveal;

                public HideTimerTask(RevealRunnable reveal) {
                    this.reveal = reveal;
                }

                @Override
                public void run() {
                    Handler handler = new Handler(Looper.getMainLooper());
                    handler.post(new HideRunnable(this));
                }

                public static class HideRunnable implements Runnable {
                    public final HideTimerTask timerTask;

                    public HideRunnable(HideTimerTask timerTask) {
                        this.timerTask = timerTask;
                    }

                    @Override
                    public void run() {
                        // Hiding also resets tapCount and pressDuration, which ends the sequence.
                        // In movable mode, a second tap therefore has to come within a second of
                        // the first tap's release.
                        timerTask.reveal.listener.button.setVisibility(GONE);
                        timerTask.reveal.listener.tapCount = 0;
                        timerTask.reveal.listener.pressDuration = 0;
                    }
                }
            }

            @Override
            public void run() {
                listener.button.setVisibility(VISIBLE);
                if (revealTimer != null) {
                    revealTimer.cancel();
                }
                revealTimer = new Timer();
                revealTimer.schedule(new HideTimerTask(this), 1000);
            }
        }

        /**
         * Returns true for the events it handles. Anything else, including moves in fixed mode,
         * returns false.
         */
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // In fixed mode (configFixado "1") there is no dragging and no refresh button; only
            // the double tap that stops the camera works.
            if (getConfig("configFixado").equals("1")) {
                int action = event.getAction();
                if (action != MotionEvent.ACTION_DOWN) {
                    if (action == MotionEvent.ACTION_UP) {
                        // Example: presses of 120 ms and 150 ms sum to 270, which is within 300,
                        // so the toggle is unchecked and the camera stops. Presses of 200 ms and
                        // 150 ms sum to 350, and the sequence only resets.
                        long pressTime = System.currentTimeMillis() - downTime;
                        pressDuration += pressTime;
                        if (tapCount != 2) {
                            return true;
                        }
                        if (pressDuration <= 300) {
                            // The main screen's toggle is unchecked only if that control exists.
                            if (Activity_Inicio.ativar != null) {
                                Activity_Inicio.ativar.setChecked(false);
                            }
                            Service_Camera.stopCamera(Application_Context.appContext);
                        }
                        tapCount = 0;
                        pressDuration = 0;
                    }
                } else {
                    // With no hide timer to reset the taps, a press more than a second after the
                    // last one starts a new sequence, so two distant taps are no double tap.
                    if (System.currentTimeMillis() - downTime > 1000) {
                        tapCount = 0;
                        pressDuration = 0;
                    }
                    downTime = System.currentTimeMillis();
                    tapCount++;
                    return true;
                }
            } else {
                // Movable mode handles a single finger. Two fingers are consumed and ignored; any
                // other count falls through to false.
                if (event.getPointerCount() == 1) {
                    int action = event.getAction();
                    if (action != MotionEvent.ACTION_DOWN) {
                        if (action != MotionEvent.ACTION_MOVE) {
                            if (action == MotionEvent.ACTION_UP) {
                                // Time spent dragging is counted too, so a drag followed quickly
                                // by a tap reaches tapCount 2 but usually exceeds 300 ms and does
                                // not stop the camera.
                                long pressTime = System.currentTimeMillis() - downTime;
                                pressDuration += pressTime;
                                if (tapCount == 2) {
                                    if (pressDuration <= 300) {
                                        if (Activity_Inicio.ativar != null) {
                                            Activity_Inicio.ativar.setChecked(false);
                                        }
                                        Service_Camera.stopCamera(Application_Context.appContext);
                                    }
                                    tapCount = 0;
                                    pressDuration = 0;
                                } else if (tapCount == 1) {
                                    Handler handler = new Handler(Looper.getMainLooper());
                                    handler.post(new RevealRunnable(this));
                                } else {
                                    return true;
                                }
                            }
                        } else {
                            // Example: with the window at x 100 and the finger pressed at raw x
                            // 500, a move to raw x 540 puts the window at x 140. Each move also
                            // saves the position, so the next createPreview opens the window
                            // there.
                            layoutParams.x = dragStartX + (int) (event.getRawX() - dragTouchX);
                            layoutParams.y = dragStartY + (int) (event.getRawY() - dragTouchY);
                            Application_Context.setConfig("configX", String.valueOf(layoutParams.x));
                            Application_Context.setConfig("configY", String.valueOf(layoutParams.y));
                            windowManager.updateViewLayout(rootLayout, layoutParams);
                            return true;
                        }
                    } else {
                        // Raw screen coordinates are recorded because they stay fixed while the
                        // window moves under the finger, whereas view-relative coordinates would
                        // shift with it.
                        downTime = System.currentTimeMillis();
                        tapCount++;
                        dragStartX = layoutParams.x;
                        dragStartY = layoutParams.y;
                        dragTouchX = event.getRawX();
                        dragTouchY = event.getRawY();
                        return true;
                    }
                } else if (event.getPointerCount() == 2) {
                    return true;
                }
            }
            return false;
        }
    }
}
