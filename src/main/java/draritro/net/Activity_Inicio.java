/*
 * Runs a settings screen for a camera overlay and the chain of steps that starts it.
 * tryStartOverlay waits one second on a shared Timer and then starts a single
 * CameraPermissionThread. That thread blocks on its own monitor while the system asks for the
 * camera grant and while the overlay settings page is open; onRequestPermissionsResult and
 * onActivityResult wake it, and once both grants hold it calls Service_Camera.startCamera.
 * atualizaConfiguracoesNaCamera restyles the on-screen field textoNaCamera from the stored text
 * settings on the main thread. onResume and onRestart set ativar from CameraPreviewView.camera,
 * and a stored counter diverts some checks of ativar into loading an interstitial ad.
 */
package draritro.net;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import java.io.File;
import java.util.ArrayList;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

import cameraoverlay.AdsInitializationListener;
import app.cameraoverlay.CameraPreviewView;
import cameraoverlay.InterstitialLoadCallback;

/**
 * Main settings screen. Each control passes its value under a "config…" key to
 * Application_Context.setConfig. It then calls Service_Camera.stopCamera with Application_Context.appContext and, while
 * ativar is checked, calls tryStartOverlay so the change takes effect. The end of onCreate reads
 * the same keys back through Application_Context.getConfig to put every control back where it was.
 */
public class Activity_Inicio extends Activity {
    public AdView anuncio;
    public Button avaliar, aviso;
    public EditText textoNaCamera, textoNaCameraCorTexto, textoNaCameraCorFundo;
    public LinearLayout layoutTextoNaCamera;
    /**
     * Holds the permission thread while one is running. tryStartOverlay makes a new thread only
     * when this is null, so a second start request made while one thread still waits for an answer
     * adds nothing. run() sets the field back to null on both of its exit paths, and only then can
     * the next request start another thread. The two result callbacks lock and notify this same
     * object, so they reach whichever thread is currently waiting.
     */
    public CameraPermissionThread cameraTask = null;
    /**
     * Both grant flags are written by the result callbacks on the main thread and read by the
     * permission thread once it wakes. run() clears both to false before it checks anything, so a
     * grant seen by an earlier run cannot count for this one. A flag stays false after a denial or
     * an interrupted wait, and that is what sends run() down its failure path.
     */
    public boolean cameraPermissionGranted;
    public boolean overlayPermissionGranted;
    /**
     * Both flags start true in every new screen. After its adapter is set, a spinner raises
     * onItemSelected by itself for its first position, and these flags drop exactly that first
     * call. Without them the stored color would be replaced by the hex of list entry 0 each time
     * the screen is created. The first call clears the flag, and every later selection goes
     * through to the EditText.
     */
    public boolean skipSelectBackgroundColor = true;
    public boolean skipSelectTextColor = true;
    /**
     * Shown, and not cancelable, while an interstitial loads. It is public, so code holding the
     * activity, such as the two ad callbacks the activity is passed to, can reach it.
     */
    public ProgressDialog progressoAnuncio;
    public Spinner seletorFontes, seletorCorTexto, seletorCorFundo;
    public ImageButton randomTexto, randomFontes;
    public SeekBar barraTamanhoTextoNaCamera, barraTransparenciaTextoNaCamera,
            barraCornerTextoNaCamera, barraMargemExternaTextoNaCamera, barraMargemInternaTextoNaCamera;
    /**
     * Static, and reassigned in every onCreate, so it always points at the box of the newest
     * screen. Other code can read or set the main switch without a reference to the activity, and
     * a setChecked that changes its state from anywhere runs the listener installed in onCreate.
     */
    @SuppressLint("StaticFieldLeak")
    public static CheckBox ativar;
    /**
     * Static like ativar and also reassigned in every onCreate. Its progress becomes configTamanho
     * through the formula in its listener, and that value sets the width of the on-screen field.
     */
    @SuppressLint("StaticFieldLeak")
    public static SeekBar tamanho;
    public SeekBar transparencia;
    public CheckBox horizontal, vertical, frontal, traseira, quadrado, normal, fixado, ignorarLimites,
            ativarTexto, top, bottom, negrito, italico;
    public SeekBar bordaRedonda;
    /**
     * Cleared in onCreate and 300 ms after onStop, and raised one second after onResume or
     * onRestart. The writes are posted with delays, so the write that lands last wins. Worked
     * example: a stop at 0 ms posts false for 300 ms, and a resume at 100 ms posts true for 1100
     * ms, so the flag ends true.
     */
    public static boolean isInForeground = false;
    /**
     * Static, so a call from any screen instance cancels a start that another instance scheduled.
     * Each call replaces it with a new Timer, since a Timer that has been cancelled accepts no new
     * tasks.
     */
    public static Timer abrirCamera;
    /**
     * Debounces overlay starts. Every call resets a one-second countdown, and a permission thread
     * starts only when a full second passes with no further call. The synchronized keyword covers
     * only the post itself; the countdown lives on the main thread and in the Timer.
     */
    public synchronized void tryStartOverlay() {
        // Posting moves the cancel-and-replace of abrirCamera onto the main thread. Calls made
        // from other threads, such as the two-second text debounce Timer, are then handled in turn
        // with taps and slider releases.
        new Handler(Looper.getMainLooper()).post(
            new Runnable(){
                public void run() {
                    // Cancelling the earlier Timer discards its pending task, and that is how a
                    // burst of calls collapses into one start.
                    if (abrirCamera != null)
                        abrirCamera.cancel();
                    abrirCamera=new Timer();
                    // Worked example: slider releases at 0, 300 and 600 ms each cancel the Timer
                    // before them, so only the task scheduled by the last release runs, at about
                    // 1600 ms. The task runs on the Timer's own thread, not on the main thread.
                    abrirCamera.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            Log.d("Activity_Inicio","tryStartOverlay()");
                            Log.d("Activity_Inicio", " SDK >= 23");
                            // A thread from an earlier start may still be waiting for a permission
                            // answer; in that case no second thread is made, and that waiting
                            // thread's outcome decides whether the camera starts.
                            if(cameraTask == null) {
                                cameraTask = new CameraPermissionThread();
                                cameraTask.start();
                            }
                        }
                }, 1000);
            }
        });
    }
    /**
     * Reads the current camera grant from the system each time instead of trusting a stored flag.
     * The permission thread calls it before asking, and onRequestPermissionsResult calls it after
     * the dialog closes, so both see the live answer.
     */
    public boolean hasCameraPermission(){
        boolean granted = checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
        Log.d(getClass().getSimpleName(), "camera permission is " + granted);
        return granted;
    }
    /**
     * Settings.canDrawOverlays gives the current overlay grant. It is read before the settings
     * page is opened and again in onActivityResult, where the result code is ignored and this
     * check alone decides the answer.
     */
    public boolean hasOverlayPermission(){
        boolean granted = Settings.canDrawOverlays(this);
        Log.d(getClass().getSimpleName(), "overlay permission is " + granted);
        return granted;
    }
    /**
     * Request code 1 is the one requestOverlayPermission passes to startActivityForResult; any
     * other code falls through the switch and does nothing. resultCode and data are never read, so
     * how the user left the settings page makes no difference, only the grant it leaves behind.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d(getClass().getSimpleName(),"onActivityResult");
        switch (requestCode) {
            case 1: {
                // Written before the notify below, so the thread sees the fresh value when it
                // wakes and checks overlayPermissionGranted.
                overlayPermissionGranted = hasOverlayPermission();
                Log.v(getClass().getSimpleName(), " (onActivityResult) notifying");
                // Locks the same object the permission thread waits on. The thread's run() is
                // synchronized on itself, so this block cannot enter until the thread has released
                // the monitor inside wait(). That keeps the notify from arriving before the wait.
                // A screen recreated while the page was open has no thread: the answer is dropped.
                if (cameraTask != null) {
                    synchronized (cameraTask) {
                        cameraTask.notify();
                    }
                }
                Log.v(getClass().getSimpleName(), " (onActivityResult) notified");
                break;
            }
        }
    }
    /**
     * Wires every control to its listener first and restores stored values last, so the restore
     * block runs through the same listeners a tap would. Lists and adapters are built before the
     * listeners that index into them can run. A spinner selection raised during setup reaches its
     * listener only after layout, which is later than this method.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.inicio);
        // Cleared here and raised only by the delayed post in onResume or onRestart, so a freshly
        // created screen reports false for about its first second.
        isInForeground=false;
        // The completion listener is empty; the banner request below is made at once without
        // waiting for initialization to finish.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(final InitializationStatus initializationStatus) {
            }
        });
        // One banner request per onCreate; nothing in this class asks for another load later.
        anuncio = findViewById(R.id.adsBanner);
        AdRequest request = new AdRequest.Builder().build();
        anuncio.loadAd(request);
        avaliar = findViewById(R.id.avaliar);
        aviso = findViewById(R.id.avisoDrariTro);
        ativar = findViewById(R.id.ativar);
        tamanho = findViewById(R.id.tamanho);
        transparencia = findViewById(R.id.transparencia);
        horizontal = findViewById(R.id.horizontal);
        vertical = findViewById(R.id.vertical);
        frontal = findViewById(R.id.cameraFrontal);
        traseira = findViewById(R.id.cameraTraseira);
        bordaRedonda = findViewById(R.id.bordaRedonda);
        quadrado = findViewById(R.id.formatoQuadrado);
        normal = findViewById(R.id.formatoNormal);
        fixado = findViewById(R.id.fixado);
        ignorarLimites = findViewById(R.id.ignorarLimites);
        ativarTexto = findViewById(R.id.ativarTexto);
        layoutTextoNaCamera = findViewById(R.id.textoNaCameraLayout);
        textoNaCamera = findViewById(R.id.textoNaCamera);
        randomTexto = findViewById(R.id.textoNaCameraRandom);
        top = findViewById(R.id.textoNaCameraCima);
        bottom = findViewById(R.id.textoNaCameraBaixo);
        barraTamanhoTextoNaCamera = findViewById(R.id.textoNaCameraTamanho);
        seletorFontes = findViewById(R.id.textoNaCameraFontes);
        randomFontes = findViewById(R.id.textoNaCameraFontesRandom);
        negrito = findViewById(R.id.textoNaCameraNegrito);
        italico = findViewById(R.id.textoNaCameraItalico);
        seletorCorTexto = findViewById(R.id.textoNaCameraCorTextoPredefinidas);
        textoNaCameraCorTexto = findViewById(R.id.textoNaCameraCorTexto);
        seletorCorFundo = findViewById(R.id.textoNaCameraCorFundoPredefinidas);
        textoNaCameraCorFundo = findViewById(R.id.textoNaCameraCorFundo);
        barraTransparenciaTextoNaCamera = findViewById(R.id.textoNaCameraTransparencia);
        barraCornerTextoNaCamera = findViewById(R.id.textoNaCameraBordaRedonda);
        barraMargemExternaTextoNaCamera = findViewById(R.id.textoNaCameraMargemExterna);
        barraMargemInternaTextoNaCamera = findViewById(R.id.textoNaCameraMargemInterna);
        // A two-step prompt. The first dialog asks for an opinion, and either answer stores
        // configAvaliar as "1" and hides the button, so the prompt is offered once and does not
        // come back while that value stays "1".
        avaliar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog evalDialog = new AlertDialog.Builder(Activity_Inicio.this).create();
                evalDialog.setTitle(getString(R.string.texto_gostou_do_app_ou_tem_alguma_sugestao));
                // The positive answer records the choice and then opens a second dialog asking for
                // a store review. The button label is a string resource with a fixed symbol added
                // after it.
                evalDialog.setButton(DialogInterface.BUTTON_POSITIVE, getString(R.string.texto_sim)+" \uD83D\uDC4D", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        Application_Context.setConfig("configAvaliar", "1");
                        Activity_Inicio.this.avaliar.setVisibility(View.GONE);
                        AlertDialog rateDialog = new AlertDialog.Builder(Activity_Inicio.this).create();
                        rateDialog.setMessage(getString(R.string.texto_serio_por_favor_avalie_o_app));
                        rateDialog.setButton(DialogInterface.BUTTON_POSITIVE, getString(R.string.texto_vou_deixar_meu_comentario), new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                // The review link is built from this app's own package name, so
                                // the same code points at the right listing under any package id.
                                String packageName = Activity_Inicio.this.getPackageName();
                                try {
                                    // Tries the store app's own URI scheme first. If no installed
                                    // app handles it, ActivityNotFoundException sends the same
                                    // package id to the store's web page instead, for a browser to
                                    // open.
                                    Activity_Inicio.this.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
                                } catch (ActivityNotFoundException e) {
                                    Activity_Inicio.this.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
                                }
                            }
                        });
                        // Empty handler: the button only closes the dialog. configAvaliar is
                        // already "1" from the first step, so declining here still keeps the
                        // prompt from coming back.
                        rateDialog.setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.texto_nao), new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        });
                        rateDialog.show();
                    }
                });
                // Same bookkeeping as the positive answer, with no follow-up dialog; a short toast
                // shows a fixed symbol.
                evalDialog.setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.texto_nao), new DialogInterface.OnClickListener() {
                    @SuppressLint("ShowToast")
                    public void onClick(DialogInterface dialog, int which) {
                        Application_Context.setConfig("configAvaliar", "1");
                        Activity_Inicio.this.avaliar.setVisibility(View.GONE);
                        Toast.makeText(Activity_Inicio.this, "\uD83D\uDE14", Toast.LENGTH_SHORT ).show();
                    }
                });
                evalDialog.show();
            }
        });
        // Hides the button at start once either answer has been recorded; any other stored value
        // leaves it visible.
        if(Application_Context.getConfig("configAvaliar").equals("1"))
            avaliar.setVisibility(View.GONE);
        aviso.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A device with nothing that can view the link raises ActivityNotFoundException,
                // which is swallowed, so the tap simply does nothing.
                try{
                    Intent intent_site = new Intent(Intent.ACTION_VIEW, Uri.parse("https://draritro.net/?ref=app"));
                    startActivity(intent_site);
                } catch(ActivityNotFoundException e) {
                }
            }
        });
        // Main switch. Service_Camera.stopCamera is called on every change, checked or unchecked. Only
        // checking goes on to the interstitial count or to tryStartOverlay.
        ativar.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                Service_Camera.stopCamera(Application_Context.appContext);
                if (isChecked) {
                    // The counter is kept as a decimal string: it is read, parsed, raised by one
                    // and written back. The stored value must parse as an int; otherwise
                    // Integer.parseInt throws before the rest of this handler runs.
                    Application_Context.setConfig("configAbreAds", Integer.toString(Integer.parseInt(Application_Context.getConfig("configAbreAds")) + 1));
                    // Worked example: a counter at "10" becomes "11", which is over 10, so this
                    // check takes the ad branch. Starting from "0", the first ten checks go on to
                    // tryStartOverlay and the eleventh comes here, which resets the count.
                    if (Integer.parseInt(Application_Context.getConfig("configAbreAds")) > 10) {
                        Activity_Inicio.this.progressoAnuncio = new ProgressDialog(Activity_Inicio.this);
                        Activity_Inicio.this.progressoAnuncio.setMessage(Activity_Inicio.this.getString(R.string.texto_carregando_ads));
                        // setCancelable(false) keeps the back key and outside taps from closing
                        // the dialog, so it stays up until code holding the activity dismisses it.
                        Activity_Inicio.this.progressoAnuncio.setCancelable(false);
                        Activity_Inicio.this.progressoAnuncio.show();
                        // Reset before the ad is loaded, so the count starts over whether or not
                        // the load works.
                        Application_Context.setConfig("configAbreAds", "0");
                        // Initialization runs again with AdsInitializationListener, and the
                        // interstitial loads with InterstitialLoadCallback. Both get this
                        // activity, and the ad unit id comes from a string resource.
                        MobileAds.initialize(Activity_Inicio.this, new AdsInitializationListener(Activity_Inicio.this));
                        InterstitialAd.load(Activity_Inicio.this, Activity_Inicio.this.getString(R.string.ads_app_interstitial_id), new AdRequest.Builder().build(), new InterstitialLoadCallback(Activity_Inicio.this));
                        // Returns without calling tryStartOverlay, so on this check the listener
                        // does not start the overlay, although ativar stays checked.
                        return;
                    }
                    Activity_Inicio.this.tryStartOverlay();
                }
            }
        });
        // Makes frontal and traseira a pair in which exactly one box stays checked. Trace:
        // checking frontal unchecks traseira, whose listener then calls frontal.setChecked(true);
        // frontal is already checked, so no event fires and no loop forms. Unchecking frontal by
        // tapping it checks traseira instead, and traseira's listener then stores "0" and restarts
        // the overlay.
        frontal.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    Activity_Inicio.this.traseira.setChecked(false);
                    // configCamera "1" stands for frontal and "0" for traseira; the restore at the
                    // end of onCreate reads them back the same way.
                    Application_Context.setConfig("configCamera", "1");
                    Service_Camera.stopCamera(Application_Context.appContext);
                    if (Activity_Inicio.this.ativar.isChecked()) {
                        Activity_Inicio.this.tryStartOverlay();
                        // Both returns leave the handler in the same state; the only difference
                        // between the branches is the restart call.
                        return;
                    }
                    return;
                }
                Activity_Inicio.this.traseira.setChecked(true);
            }
        });
        // Mirror of the frontal listener with the roles swapped, and the same trace applies. The
        // unchecked branch never stores anything, because the box it checks stores the value
        // itself.
        traseira.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    Activity_Inicio.this.frontal.setChecked(false);
                    Application_Context.setConfig("configCamera", "0");
                    Service_Camera.stopCamera(Application_Context.appContext);
                    if (Activity_Inicio.this.ativar.isChecked()) {
                        Activity_Inicio.this.tryStartOverlay();
                        return;
                    }
                    return;
                }
                Activity_Inicio.this.frontal.setChecked(true);
            }
        });
        // The same one-of-two pattern for the shape pair: normal stores configFormato "0",
        // quadrado stores "1", and unchecking either one checks the other.
        normal.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    Activity_Inicio.this.quadrado.setChecked(false);
                    Application_Context.setConfig("configFormato", "0");
                    Service_Camera.stopCamera(Application_Context.appContext);
                    if (Activity_Inicio.this.ativar.isChecked()) {
                        Activity_Inicio.this.tryStartOverlay();
                        return;
                    }
                    return;
                }
                Activity_Inicio.this.quadrado.setChecked(true);
            }
        });
        // Mirror of the normal listener; a checked quadrado stores "1" and unchecks normal.
        quadrado.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    Activity_Inicio.this.normal.setChecked(false);
                    Application_Context.setConfig("configFormato", "1");
                    Service_Camera.stopCamera(Application_Context.appContext);
                    if (Activity_Inicio.this.ativar.isChecked()) {
                        Activity_Inicio.this.tryStartOverlay();
                        return;
                    }
                    return;
                }
                Activity_Inicio.this.normal.setChecked(true);
            }
        });
        // The value goes out on every step of a drag. Service_Camera.stopCamera and the restart run only
        // when the drag ends, so one drag restarts the overlay once.
        bordaRedonda.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Stores the raw progress as text, with no scaling here; the restore puts it back
                // unchanged.
                Application_Context.setConfig("configBordaRedonda", String.valueOf(progress));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                Service_Camera.stopCamera(Application_Context.appContext);
                if (Activity_Inicio.this.ativar.isChecked()) {
                    Activity_Inicio.this.tryStartOverlay();
                }
            }
        });
        // The size slider is built from three constants. Its max is the number of 0.1 steps
        // between 0.1 and 10, computed in double: (10 - 0.1) / 0.1 comes to 99, and the int cast
        // truncates.
        double maximo = 10;
        double minimo = 0.1;
        double incremento = 0.1;
        tamanho.setMax((int) ((maximo - minimo) / incremento));
        tamanho.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                Application_Context.setConfig("configTamanhoProgress", String.valueOf(progress));
                // Stores two values: the raw progress, used to restore the slider, and a size that
                // falls as progress rises. With the constants above it is 10 - (0.1 + progress *
                // 0.1) + 1, about 10.9 at progress 0, 2.0 at 89 and 1.0 at 99. The arithmetic is
                // in double, so the stored text can carry rounding digits.
                // atualizaConfiguracoesNaCamera divides the screen width by this value.
                Application_Context.setConfig("configTamanho", String.valueOf(maximo - (minimo + (progress * incremento)) + 1));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                Service_Camera.stopCamera(Application_Context.appContext);
                if (Activity_Inicio.this.ativar.isChecked()) {
                    Activity_Inicio.this.tryStartOverlay();
                }
                // Runs after the restart call, so the on-screen field is resized with the new
                // configTamanho as soon as the drag ends.
                Activity_Inicio.this.atualizaConfiguracoesNaCamera();
            }
        });
        // Ten positions, 0 to 9; each one stands for a step of 0.1 in the stored value.
        transparencia.setMax(9);
        transparencia.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                Application_Context.setConfig("configTransparenciaProgress", String.valueOf(progress));
                // Computes 1.0 - (0.1 + progress * 0.1) + 0.1, which reduces to 1.0 - progress *
                // 0.1: about 1.0 at 0, 0.5 at 5 and 0.1 at 9, so the value never reaches zero.
                // Being double arithmetic, the stored text can carry rounding digits. The restore
                // reads the progress key, not this one.
                Application_Context.setConfig("configTransparencia", String.valueOf(1.0 - (0.1 + (progress * 0.1)) + 0.1));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                Service_Camera.stopCamera(Application_Context.appContext);
                if (Activity_Inicio.this.ativar.isChecked()) {
                    Activity_Inicio.this.tryStartOverlay();
                }
            }
        });
        horizontal.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Stores "-1" when checked and "1" when not. The restore checks the box only for
                // "-1", so any other stored text leaves it as the layout set it.
                Application_Context.setConfig("configFlipHorizontal", isChecked ? "-1" : "1");
                Service_Camera.stopCamera(Application_Context.appContext);
                if (Activity_Inicio.this.ativar.isChecked()) {
                    Activity_Inicio.this.tryStartOverlay();
                }
            }
        });
        // Same scheme as horizontal, for the vertical flip key.
        vertical.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                Application_Context.setConfig("configFlipVertical", isChecked ? "-1" : "1");
                Service_Camera.stopCamera(Application_Context.appContext);
                if (Activity_Inicio.this.ativar.isChecked()) {
                    Activity_Inicio.this.tryStartOverlay();
                }
            }
        });
        // Stores "1" or "0"; the restore checks the box only when it finds "1".
        fixado.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                Application_Context.setConfig("configFixado", isChecked ? "1" : "0");
                Service_Camera.stopCamera(Application_Context.appContext);
                if (Activity_Inicio.this.ativar.isChecked()) {
                    Activity_Inicio.this.tryStartOverlay();
                }
            }
        });
        // Same "1"/"0" scheme as fixado, under its own key.
        ignorarLimites.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                Application_Context.setConfig("configIgnorarLimites", isChecked ? "1" : "0");
                Service_Camera.stopCamera(Application_Context.appContext);
                if (Activity_Inicio.this.ativar.isChecked()) {
                    Activity_Inicio.this.tryStartOverlay();
                }
            }
        });
        // Shows or hides the block of text settings as well as storing the flag, then refreshes
        // the on-screen field so a newly shown block already matches the stored style.
        ativarTexto.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                String value = "0";
                if (isChecked) {
                    Activity_Inicio.this.layoutTextoNaCamera.setVisibility(View.VISIBLE);
                    value = "1";
                } else {
                    Activity_Inicio.this.layoutTextoNaCamera.setVisibility(View.GONE);
                }
                Application_Context.setConfig("configAtivarTexto", value);
                Service_Camera.stopCamera(Application_Context.appContext);
                if (Activity_Inicio.this.ativar.isChecked()) {
                    Activity_Inicio.this.tryStartOverlay();
                }
                Activity_Inicio.this.atualizaConfiguracoesNaCamera();
            }
        });
        // Debounces typing by two seconds. For each edit onTextChanged runs before
        // afterTextChanged, so the pending Timer is cancelled and then a new one is scheduled.
        // Worked example: typing three letters quickly cancels the first two tasks, and only the
        // last one fires, two seconds after the final key.
        textoNaCamera.addTextChangedListener(new TextWatcher() {
            // Starts as a live Timer so the first onTextChanged has something to cancel. Each
            // Timer owns a thread of its own, and cancel ends that thread.
            public Timer debounceTimer = new Timer();
            public void afterTextChanged(final Editable s) {
                // A new Timer each time, because the previous one was just cancelled and can no
                // longer take tasks.
                debounceTimer = new Timer();
                debounceTimer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        // Runs on the Timer's thread two seconds after the last edit. s is the
                        // field's live Editable, so toString gives the text as it is then, not as
                        // it was when the task was scheduled.
                        Application_Context.setConfig("configTextoNaCamera", s.toString());
                        Service_Camera.stopCamera(Application_Context.appContext);
                        // tryStartOverlay posts its work to the main thread, so it can be called
                        // from this Timer thread.
                        if (Activity_Inicio.this.ativar.isChecked()) {
                            Activity_Inicio.this.tryStartOverlay();
                        }
                    }
                }, 2000);
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (debounceTimer != null)
                    debounceTimer.cancel();
            }
        });
        // The same one-of-two pair for the text position: top stores configTextoNaCameraLocal "1",
        // bottom stores "0", and unchecking either one checks the other.
        top.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    Activity_Inicio.this.bottom.setChecked(false);
                    Application_Context.setConfig("configTextoNaCameraLocal", "1");
                    Service_Camera.stopCamera(Application_Context.appContext);
                    if (Activity_Inicio.this.ativar.isChecked()) {
                        Activity_Inicio.this.tryStartOverlay();
                        return;
                    }
                    return;
                }
                Activity_Inicio.this.bottom.setChecked(true);
            }
        });
        bottom.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    Activity_Inicio.this.top.setChecked(false);
                    Application_Context.setConfig("configTextoNaCameraLocal", "0");
                    Service_Camera.stopCamera(Application_Context.appContext);
                    if (Activity_Inicio.this.ativar.isChecked()) {
                        Activity_Inicio.this.tryStartOverlay();
                        return;
                    }
                    return;
                }
                Activity_Inicio.this.top.setChecked(true);
            }
        });
        barraTamanhoTextoNaCamera.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Stores the raw progress, which atualizaConfiguracoesNaCamera applies as the text
                // size in sp.
                Application_Context.setConfig("configTextoNaCameraTamanho", String.valueOf(progress));
                // Called on every step, not only on release, so the text size of the on-screen
                // field follows the drag; the overlay restart still waits for onStopTrackingTouch.
                Activity_Inicio.this.atualizaConfiguracoesNaCamera();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                Service_Camera.stopCamera(Application_Context.appContext);
                if (Activity_Inicio.this.ativar.isChecked()) {
                    Activity_Inicio.this.tryStartOverlay();
                }
            }
        });
        // The font list is the file names in the system fonts folder, in whatever order listFiles
        // returns them. The names are later joined back onto the same folder path to build a
        // Typeface.
        File[] filesFontes = new File("/system/fonts").listFiles();
        ArrayList<String> listaFontes = new ArrayList<>();
        for(File arquivo : filesFontes)
            listaFontes.add(arquivo.getName());
        // The adapter wraps listaFontes itself, so spinner positions and list indexes match, which
        // onItemSelected and both random pickers rely on.
        ArrayAdapter adapterFontes = new ArrayAdapter(getBaseContext(), android.R.layout.simple_spinner_item, listaFontes);
        adapterFontes.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        seletorFontes.setAdapter(adapterFontes);
        seletorFontes.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                // The spinner's own row also gets the typeface, so the chosen entry is drawn in
                // its font. A selection restored with a recreated screen comes before the first
                // layout, with no row yet.
                Application_Context.setConfig("configTextoNaCameraFonte", listaFontes.get(pos));
                if (view != null)
                    ((TextView) view).setTypeface(Typeface.createFromFile("/system/fonts/"+Application_Context.getConfig("configTextoNaCameraFonte")));
                // The field gets the new font at once. atualizaConfiguracoesNaCamera, called at
                // the end of this handler, sets it again and adds the bold or italic style on top.
                textoNaCamera.setTypeface(Typeface.createFromFile("/system/fonts/"+Application_Context.getConfig("configTextoNaCameraFonte")));
                // Runs on every selection, including the one the spinner raises by itself after
                // setAdapter and the one caused by the restore at the end of onCreate, so the
                // overlay is stopped, and restarted if ativar is checked, each time.
                Service_Camera.stopCamera(Application_Context.appContext);
                if (Activity_Inicio.this.ativar.isChecked()) {
                    Activity_Inicio.this.tryStartOverlay();
                }
                Activity_Inicio.this.atualizaConfiguracoesNaCamera();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // Picks a random font through the spinner, so the normal selection listener does the
        // storing and the restart.
        randomFontes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int min = 0;
                int max = listaFontes.size() - 1;
                Random r = new Random();
                // nextInt(max - min + 1) + min reduces to nextInt(size), an index from 0 to size -
                // 1. With an empty list the bound is 0 and nextInt throws
                // IllegalArgumentException.
                int randomNumber = r.nextInt(max - min + 1) + min;
                // Picking the position already shown raises no selection event, so nothing is
                // stored or restarted; any other index runs onItemSelected.
                seletorFontes.setSelection(randomNumber);
            }
        });
        // Bold and italic are stored under separate keys; atualizaConfiguracoesNaCamera combines
        // them into one of four styles.
        negrito.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                Application_Context.setConfig("configTextoNaCameraNegrito", isChecked ? "1" : "0");
                Service_Camera.stopCamera(Application_Context.appContext);
                if (Activity_Inicio.this.ativar.isChecked()) {
                    Activity_Inicio.this.tryStartOverlay();
                }
                Activity_Inicio.this.atualizaConfiguracoesNaCamera();
            }
        });
        // Same as negrito, for the italic key.
        italico.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                Application_Context.setConfig("configTextoNaCameraItalico",isChecked ? "1" : "0");
                Service_Camera.stopCamera(Application_Context.appContext);
                if (Activity_Inicio.this.ativar.isChecked()) {
                    Activity_Inicio.this.tryStartOverlay();
                }
                Activity_Inicio.this.atualizaConfiguracoesNaCamera();
            }
        });
        // Shared by both color spinners and the random color picker. Each entry is a name, one
        // space, a '#' and six hex digits. Every entry must hold a single '#' with the hex after
        // it, since split("#")[1] takes the text after the first one.
        ArrayList<String> listaCores = new ArrayList<>();
        // Index 0 is the position each color spinner reports in its first automatic selection, the
        // call the skip flags drop.
        listaCores.add("Black #000000");
        listaCores.add("White #ffffff");
        listaCores.add("Absolute Zero #0048ba");
        listaCores.add("Acid Green #b0bf1a");
        listaCores.add("AliceBlue #f0f8ff");
        listaCores.add("Alizarin crimson #e32636");
        listaCores.add("Amaranth #e52b50");
        listaCores.add("Amber #ffbf00");
        listaCores.add("Amethyst #9966cc");
        listaCores.add("AntiqueWhite #faebd7");
        listaCores.add("AntiqueWhite1 #ffefdb");
        listaCores.add("AntiqueWhite2 #eedfcc");
        listaCores.add("AntiqueWhite3 #cdc0b0");
        listaCores.add("AntiqueWhite4 #8b8378");
        listaCores.add("Apricot #fbceb1");
        listaCores.add("Aqua #00ffff");
        listaCores.add("Aquamarine1 #7fffd4");
        listaCores.add("Aquamarine2 #76eec6");
        listaCores.add("Aquamarine4 #458b74");
        listaCores.add("Army Green #4b5320");
        listaCores.add("Arylide Yellow #e9d66b");
        listaCores.add("Ash Grey #b2beb5");
        listaCores.add("Asparagus #87a96b");
        listaCores.add("Aureolin #fdee00");
        listaCores.add("Azure1 #f0ffff");
        listaCores.add("Azure2 #e0eeee");
        listaCores.add("Azure3 #c1cdcd");
        listaCores.add("Azure4 #838b8b");
        listaCores.add("Baby Blue #89cff0");
        listaCores.add("Baby Pink #f4c2c2");
        listaCores.add("Baker-Miller Pink #ff91af");
        listaCores.add("Banana Mania #fae7b5");
        listaCores.add("Banana Yellow #ffe135");
        listaCores.add("Barn Red #7c0a02");
        listaCores.add("Battleship Gray #848482");
        listaCores.add("Beaver #9f8170");
        listaCores.add("Beige #f5f5dc");
        listaCores.add("Bisque1 #ffe4c4");
        listaCores.add("Bisque2 #eed5b7");
        listaCores.add("Bisque3 #cdb79e");
        listaCores.add("Bisque4 #8b7d6b");
        listaCores.add("Bistre #3d2b1f");
        listaCores.add("Bitter Lemon #cae00d");
        listaCores.add("Bitter Lime #bfff00");
        listaCores.add("Bittersweet #fe6f5e");
        listaCores.add("Bittersweet Shimmer #bf4f51");
        listaCores.add("Black Coffee #3b2f2f");
        listaCores.add("Black Olive #3b3c36");
        listaCores.add("Black Shadows #bfafb2");
        listaCores.add("BlanchedAlmond #ffebcd");
        listaCores.add("Bleu de France #318ce7");
        listaCores.add("Blond #faf0be");
        listaCores.add("Blue (Pantone) #0018a8");
        listaCores.add("Blue Bell #a2a2d0");
        listaCores.add("Blue Green #0d98ba");
        listaCores.add("Blue1 #0000ff");
        listaCores.add("Blue2 #0000ee");
        listaCores.add("Blue4 #00008b");
        listaCores.add("BlueViolet #8a2be2");
        listaCores.add("Bole #79443b");
        listaCores.add("Bone #e3dac9");
        listaCores.add("Boysenberry #873260");
        listaCores.add("Brandeis Blue #0070ff");
        listaCores.add("Brass #b5a642");
        listaCores.add("Brick Red #cb4154");
        listaCores.add("Bright Cerulean #1dacd6");
        listaCores.add("Bright Green #66ff00");
        listaCores.add("Bright Lavender #bf94e4");
        listaCores.add("Bright Lilac #d891ef");
        listaCores.add("Bright Maroon #c32148");
        listaCores.add("Bright Navy Blue #1974d2");
        listaCores.add("Bright Turquoise #08e8de");
        listaCores.add("Bright Ube #d19fe8");
        listaCores.add("Brilliant Rose #ff55a3");
        listaCores.add("Brink Pink #fb607f");
        listaCores.add("British Racing Green #004225");
        listaCores.add("Bronze #cd7f32");
        listaCores.add("Brown #a52a2a");
        listaCores.add("Brown1 #ff4040");
        listaCores.add("Brown2 #ee3b3b");
        listaCores.add("Brown3 #cd3333");
        listaCores.add("Brown4 #8b2323");
        listaCores.add("Brunswick Green #1b4d3e");
        listaCores.add("Bubble Gum #ffc1cc");
        listaCores.add("Buff #f0dc82");
        listaCores.add("Bulgarian Rose #480607");
        listaCores.add("Burgundy #800020");
        listaCores.add("Burlywood #deb887");
        listaCores.add("Burlywood1 #ffd39b");
        listaCores.add("Burlywood2 #eec591");
        listaCores.add("Burlywood3 #cdaa7d");
        listaCores.add("Burlywood4 #8b7355");
        listaCores.add("Burnished Brown #a17a74");
        listaCores.add("Burnt Orange #cc5500");
        listaCores.add("Burnt Sienna #e97451");
        listaCores.add("Burnt Umber #8a3324");
        listaCores.add("Byzantine #bd33a4");
        listaCores.add("Byzantium #702963");
        listaCores.add("Cadet Grey #91a3b0");
        listaCores.add("CadetBlue #5f9ea0");
        listaCores.add("CadetBlue1 #98f5ff");
        listaCores.add("CadetBlue2 #8ee5ee");
        listaCores.add("CadetBlue3 #7ac5cd");
        listaCores.add("CadetBlue4 #53868b");
        listaCores.add("Cadmium Green #006b3c");
        listaCores.add("Cadmium Orange #ed872d");
        listaCores.add("Cadmium Red #e30022");
        listaCores.add("Cadmium Yellow #fff600");
        listaCores.add("Cambridge Blue #a3c1ad");
        listaCores.add("Camel #c19a6b");
        listaCores.add("Cameo Pink #efbbcc");
        listaCores.add("Camouflage Green #78866b");
        listaCores.add("Canary #ffff99");
        listaCores.add("Canary Yellow #ffef00");
        listaCores.add("Candy Apple Red #ff0800");
        listaCores.add("Candy Pink #e4717a");
        listaCores.add("Caput Mortuum #592720");
        listaCores.add("Cardinal #c41e3a");
        listaCores.add("Caribbean Green #00cc99");
        listaCores.add("Carmine #960018");
        listaCores.add("Carmine Pink #eb4c42");
        listaCores.add("Carnation Pink #ffa6c9");
        listaCores.add("Carnelian #b31b1b");
        listaCores.add("Carolina Blue #56a0d3");
        listaCores.add("Carrot Orange #ed9121");
        listaCores.add("Castleton Green #00563f");
        listaCores.add("Cedar Chest #c95a49");
        listaCores.add("Celadon #ace1af");
        listaCores.add("Celadon Green #2f847c");
        listaCores.add("Celeste #b2ffff");
        listaCores.add("Celtic Blue #246bce");
        listaCores.add("Cerise #de3163");
        listaCores.add("Cerulean #007ba7");
        listaCores.add("Cerulean Blue #2a52be");
        listaCores.add("Cerulean Frost #6d9bc3");
        listaCores.add("Cg Blue #007aa5");
        listaCores.add("Chamoisee #a0785a");
        listaCores.add("Champagne #f7e7ce");
        listaCores.add("Charcoal #36454f");
        listaCores.add("Chartreuse1 #7fff00");
        listaCores.add("Chartreuse2 #76ee00");
        listaCores.add("Chartreuse3 #66cd00");
        listaCores.add("Chartreuse4 #458b00");
        listaCores.add("Cherry Blossom Pink #ffb7c5");
        listaCores.add("Chestnut #954535");
        listaCores.add("Chocolate #d2691e");
        listaCores.add("Chocolate1 #ff7f24");
        listaCores.add("Chocolate2 #ee7621");
        listaCores.add("Chocolate3 #cd661d");
        listaCores.add("Chrome Yellow #ffa700");
        listaCores.add("Cinereous #98817b");
        listaCores.add("Cinnabar #e34234");
        listaCores.add("Citrine #e4d00a");
        listaCores.add("Citron #9fa91f");
        listaCores.add("Claret #7f1734");
        listaCores.add("Cobalt #0047ab");
        listaCores.add("Coffee #6f4e37");
        listaCores.add("Cool Grey #8c92ac");
        listaCores.add("Copper #b87333");
        listaCores.add("Copper Red #cb6d51");
        listaCores.add("Copper Rose #996666");
        listaCores.add("Coquelicot #ff3800");
        listaCores.add("Coral #ff7f50");
        listaCores.add("Coral Pink #f88379");
        listaCores.add("Coral1 #ff7256");
        listaCores.add("Coral2 #ee6a50");
        listaCores.add("Coral3 #cd5b45");
        listaCores.add("Coral4 #8b3e2f");
        listaCores.add("Cordovan #893f45");
        listaCores.add("Corn #fbec5d");
        listaCores.add("CornflowerBlue #6495ed");
        listaCores.add("Cornsilk1 #fff8dc");
        listaCores.add("Cornsilk2 #eee8cd");
        listaCores.add("Cornsilk3 #cdc8b1");
        listaCores.add("Cornsilk4 #8b8878");
        listaCores.add("Cosmic Cobalt #2e2d88");
        listaCores.add("Cosmic Latte #fff8e7");
        listaCores.add("Cotton Candy #ffbcd9");
        listaCores.add("Cream #fffdd0");
        listaCores.add("Crimson #dc143c");
        listaCores.add("Crystal #a7d8de");
        listaCores.add("Cyan1 #00ffff");
        listaCores.add("Cyan2 #00eeee");
        listaCores.add("Cyan3 #00cdcd");
        listaCores.add("Cyan4 #008b8b");
        listaCores.add("Cyclamen #f56fa1");
        listaCores.add("Daffodil #ffff31");
        listaCores.add("Dandelion #f0e130");
        listaCores.add("Dark Brown #654321");
        listaCores.add("Dark Byzantium #5d3954");
        listaCores.add("Dark Jungle Green #1a2421");
        listaCores.add("Dark Lavender #734f96");
        listaCores.add("Dark Moss Green #4a5d23");
        listaCores.add("Dark Pastel Green #03c03c");
        listaCores.add("Dark Sienna #3c1414");
        listaCores.add("Dark Sky Blue #8cbed6");
        listaCores.add("Dark Spring Green #177245");
        listaCores.add("DarkGoldenrod #b8860b");
        listaCores.add("DarkGoldenrod1 #ffb90f");
        listaCores.add("DarkGoldenrod2 #eead0e");
        listaCores.add("DarkGoldenrod3 #cd950c");
        listaCores.add("DarkGoldenrod4 #8b6508");
        listaCores.add("DarkGreen #006400");
        listaCores.add("DarkKhaki #bdb76b");
        listaCores.add("DarkOliveGreen #556b2f");
        listaCores.add("DarkOliveGreen1 #caff70");
        listaCores.add("DarkOliveGreen2 #bcee68");
        listaCores.add("DarkOliveGreen3 #a2cd5a");
        listaCores.add("DarkOliveGreen4 #6e8b3d");
        listaCores.add("DarkOrange #ff8c00");
        listaCores.add("DarkOrange1 #ff7f00");
        listaCores.add("DarkOrange2 #ee7600");
        listaCores.add("DarkOrange3 #cd6600");
        listaCores.add("DarkOrange4 #8b4500");
        listaCores.add("DarkOrchid #9932cc");
        listaCores.add("DarkOrchid1 #bf3eff");
        listaCores.add("DarkOrchid2 #b23aee");
        listaCores.add("DarkOrchid3 #9a32cd");
        listaCores.add("DarkOrchid4 #68228b");
        listaCores.add("DarkSalmon #e9967a");
        listaCores.add("DarkSeaGreen #8fbc8f");
        listaCores.add("DarkSeaGreen1 #c1ffc1");
        listaCores.add("DarkSeaGreen2 #b4eeb4");
        listaCores.add("DarkSeaGreen3 #9bcd9b");
        listaCores.add("DarkSeaGreen4 #698b69");
        listaCores.add("DarkSlateBlue #483d8b");
        listaCores.add("DarkSlateGray #2f4f4f");
        listaCores.add("DarkSlateGray1 #97ffff");
        listaCores.add("DarkSlateGray2 #8deeee");
        listaCores.add("DarkSlateGray3 #79cdcd");
        listaCores.add("DarkSlateGray4 #528b8b");
        listaCores.add("DarkTurquoise #00ced1");
        listaCores.add("DarkViolet #9400d3");
        listaCores.add("Dartmouth Green #00703c");
        listaCores.add("Deep Cerise #da3287");
        listaCores.add("Deep Champagne #fad6a5");
        listaCores.add("Deep Fuchsia #c154c1");
        listaCores.add("Deep Jungle Green #004b49");
        listaCores.add("Deep Peach #ffcba4");
        listaCores.add("Deep Saffron #ff9933");
        listaCores.add("Deep Space Sparkle #4a646c");
        listaCores.add("Deep chestnut #b94e48");
        listaCores.add("DeepPink1 #ff1493");
        listaCores.add("DeepPink2 #ee1289");
        listaCores.add("DeepPink3 #cd1076");
        listaCores.add("DeepPink4 #8b0a50");
        listaCores.add("DeepSkyBlue1 #00bfff");
        listaCores.add("DeepSkyBlue2 #00b2ee");
        listaCores.add("DeepSkyBlue3 #009acd");
        listaCores.add("DeepSkyBlue4 #00688b");
        listaCores.add("Denim #1560bd");
        listaCores.add("Denim Blue #2243b6");
        listaCores.add("Desert Sand #edc9af");
        listaCores.add("DimGray #696969");
        listaCores.add("DodgerBlue1 #1e90ff");
        listaCores.add("DodgerBlue2 #1c86ee");
        listaCores.add("DodgerBlue3 #1874cd");
        listaCores.add("DodgerBlue4 #104e8b");
        listaCores.add("Dogwood Rose #d71868");
        listaCores.add("Dutch White #efdfbb");
        listaCores.add("Earth Yellow #e1a95f");
        listaCores.add("Ebony #555d50");
        listaCores.add("Eggplant #614051");
        listaCores.add("Eggshell #f0ead6");
        listaCores.add("Egyptian Blue #1034a6");
        listaCores.add("Electric Blue #7df9ff");
        listaCores.add("Electric Indigo #6f00ff");
        listaCores.add("Electric Lime #ccff00");
        listaCores.add("Electric Purple #bf00ff");
        listaCores.add("Emerald #50c878");
        listaCores.add("Eminence #6c3082");
        listaCores.add("Eton Blue #96c8a2");
        listaCores.add("Falu Red #801818");
        listaCores.add("Fawn #e5aa70");
        listaCores.add("Feldgrau #4d5d53");
        listaCores.add("Fern Green #4f7942");
        listaCores.add("Ferrari Red #ff2800");
        listaCores.add("Fire Opal #e95c4b");
        listaCores.add("Firebrick #b22222");
        listaCores.add("Firebrick1 #ff3030");
        listaCores.add("Firebrick2 #ee2c2c");
        listaCores.add("Firebrick3 #cd2626");
        listaCores.add("Firebrick4 #8b1a1a");
        listaCores.add("Flamingo Pink #fc8eac");
        listaCores.add("FloralWhite #fffaf0");
        listaCores.add("Flourescent Blue #15f4ee");
        // Several hex values appear under more than one name, as on these two lines. Each stays
        // its own row with its own index, and only the chosen row's hex is used.
        listaCores.add("Forest Green #228b22");
        listaCores.add("ForestGreen #228b22");
        listaCores.add("French Beige #a67b5b");
        listaCores.add("French Bistre #856d4d");
        listaCores.add("French Blue #0072bb");
        listaCores.add("French Lilac #86608e");
        listaCores.add("French Mauve #d473d4");
        listaCores.add("French Pink #fd6c9e");
        listaCores.add("French Rose #f64a8a");
        listaCores.add("French Sky Blue #77b5fe");
        listaCores.add("French Violet #8806ce");
        listaCores.add("Frostbite #e936a7");
        listaCores.add("Fuchsia Purple #cc397b");
        listaCores.add("Fuchsia Rose #c74375");
        listaCores.add("Fulvous #e48400");
        listaCores.add("Fuzzy Wuzzy #87421f");
        listaCores.add("GO Green #00ab66");
        listaCores.add("Gainsboro #dcdcdc");
        listaCores.add("Gamboge #e49b0f");
        listaCores.add("Generic Viridian #007f66");
        listaCores.add("GhostWhite #f8f8ff");
        listaCores.add("Ginger #b06500");
        listaCores.add("Glaucous #6082b6");
        listaCores.add("Glossy Grape #ab92b3");
        listaCores.add("Gold Fusion #85754e");
        listaCores.add("Gold1 #ffd700");
        listaCores.add("Gold2 #eec900");
        listaCores.add("Gold3 #cdad00");
        listaCores.add("Gold4 #8b7500");
        listaCores.add("Golden Brown #996515");
        listaCores.add("Golden Poppy #fcc200");
        listaCores.add("Golden Yellow #ffdf00");
        listaCores.add("Goldenrod #daa520");
        listaCores.add("Goldenrod1 #ffc125");
        listaCores.add("Goldenrod2 #eeb422");
        listaCores.add("Goldenrod3 #cd9b1d");
        listaCores.add("Goldenrod4 #8b6914");
        listaCores.add("Granite Gray #676767");
        listaCores.add("Granny Smith Apple #a8e4a0");
        listaCores.add("Gray #bebebe");
        listaCores.add("Gray1 #030303");
        listaCores.add("Gray10 #1a1a1a");
        listaCores.add("Gray11 #1c1c1c");
        listaCores.add("Gray12 #1f1f1f");
        listaCores.add("Gray13 #212121");
        listaCores.add("Gray14 #242424");
        listaCores.add("Gray15 #262626");
        listaCores.add("Gray16 #292929");
        listaCores.add("Gray17 #2b2b2b");
        listaCores.add("Gray18 #2e2e2e");
        listaCores.add("Gray19 #303030");
        listaCores.add("Gray2 #050505");
        listaCores.add("Gray20 #333333");
        listaCores.add("Gray21 #363636");
        listaCores.add("Gray22 #383838");
        listaCores.add("Gray23 #3b3b3b");
        listaCores.add("Gray24 #3d3d3d");
        listaCores.add("Gray25 #404040");
        listaCores.add("Gray26 #424242");
        listaCores.add("Gray27 #454545");
        listaCores.add("Gray28 #474747");
        listaCores.add("Gray29 #4a4a4a");
        listaCores.add("Gray3 #080808");
        listaCores.add("Gray30 #4d4d4d");
        listaCores.add("Gray31 #4f4f4f");
        listaCores.add("Gray32 #525252");
        listaCores.add("Gray33 #545454");
        listaCores.add("Gray34 #575757");
        listaCores.add("Gray35 #595959");
        listaCores.add("Gray36 #5c5c5c");
        listaCores.add("Gray37 #5e5e5e");
        listaCores.add("Gray38 #616161");
        listaCores.add("Gray39 #636363");
        listaCores.add("Gray4 #0a0a0a");
        listaCores.add("Gray40 #666666");
        listaCores.add("Gray41 #696969");
        listaCores.add("Gray42 #6b6b6b");
        listaCores.add("Gray43 #6e6e6e");
        listaCores.add("Gray44 #707070");
        listaCores.add("Gray45 #737373");
        listaCores.add("Gray46 #757575");
        listaCores.add("Gray47 #787878");
        listaCores.add("Gray48 #7a7a7a");
        listaCores.add("Gray49 #7d7d7d");
        listaCores.add("Gray5 #0d0d0d");
        listaCores.add("Gray50 #7f7f7f");
        listaCores.add("Gray51 #828282");
        listaCores.add("Gray52 #858585");
        listaCores.add("Gray53 #878787");
        listaCores.add("Gray54 #8a8a8a");
        listaCores.add("Gray55 #8c8c8c");
        listaCores.add("Gray56 #8f8f8f");
        listaCores.add("Gray57 #919191");
        listaCores.add("Gray58 #949494");
        listaCores.add("Gray59 #969696");
        listaCores.add("Gray6 #0f0f0f");
        listaCores.add("Gray60 #999999");
        listaCores.add("Gray61 #9c9c9c");
        listaCores.add("Gray62 #9e9e9e");
        listaCores.add("Gray63 #a1a1a1");
        listaCores.add("Gray64 #a3a3a3");
        listaCores.add("Gray65 #a6a6a6");
        listaCores.add("Gray66 #a8a8a8");
        listaCores.add("Gray67 #ababab");
        listaCores.add("Gray68 #adadad");
        listaCores.add("Gray69 #b0b0b0");
        listaCores.add("Gray7 #121212");
        listaCores.add("Gray70 #b3b3b3");
        listaCores.add("Gray71 #b5b5b5");
        listaCores.add("Gray72 #b8b8b8");
        listaCores.add("Gray73 #bababa");
        listaCores.add("Gray74 #bdbdbd");
        listaCores.add("Gray75 #bfbfbf");
        listaCores.add("Gray76 #c2c2c2");
        listaCores.add("Gray77 #c4c4c4");
        listaCores.add("Gray78 #c7c7c7");
        listaCores.add("Gray79 #c9c9c9");
        listaCores.add("Gray8 #141414");
        listaCores.add("Gray80 #cccccc");
        listaCores.add("Gray81 #cfcfcf");
        listaCores.add("Gray82 #d1d1d1");
        listaCores.add("Gray83 #d4d4d4");
        listaCores.add("Gray84 #d6d6d6");
        listaCores.add("Gray85 #d9d9d9");
        listaCores.add("Gray86 #dbdbdb");
        listaCores.add("Gray87 #dedede");
        listaCores.add("Gray88 #e0e0e0");
        listaCores.add("Gray89 #e3e3e3");
        listaCores.add("Gray9 #171717");
        listaCores.add("Gray90 #e5e5e5");
        listaCores.add("Gray91 #e8e8e8");
        listaCores.add("Gray92 #ebebeb");
        listaCores.add("Gray93 #ededed");
        listaCores.add("Gray94 #f0f0f0");
        listaCores.add("Gray95 #f2f2f2");
        listaCores.add("Gray97 #f7f7f7");
        listaCores.add("Gray98 #fafafa");
        listaCores.add("Gray99 #fcfcfc");
        listaCores.add("Green (Crayola) #1cac78");
        listaCores.add("Green (Pantone) #00ad43");
        listaCores.add("Green (Pigment) #00a550");
        listaCores.add("Green Lizard #a7f432");
        listaCores.add("Green Sheen #6eaea1");
        listaCores.add("Green1 #00ff00");
        listaCores.add("Green2 #00ee00");
        listaCores.add("Green3 #00cd00");
        listaCores.add("Green4 #008b00");
        listaCores.add("GreenYellow #adff2f");
        listaCores.add("Grullo #a99a86");
        listaCores.add("Gunmetal #2a3439");
        listaCores.add("Han Blue #446ccf");
        listaCores.add("Han Purple #5218fa");
        listaCores.add("Harlequin #3fff00");
        listaCores.add("Harvest Gold #da9100");
        listaCores.add("Heliotrope #df73ff");
        listaCores.add("Hollywood Cerise #f400a1");
        listaCores.add("Honeydew1 #f0fff0");
        listaCores.add("Honeydew2 #e0eee0");
        listaCores.add("Honeydew3 #c1cdc1");
        listaCores.add("Honeydew4 #838b83");
        listaCores.add("Honolulu Blue #006db0");
        listaCores.add("Hot Magenta #ff1dce");
        listaCores.add("HotPink #ff69b4");
        listaCores.add("HotPink1 #ff6eb4");
        listaCores.add("HotPink2 #ee6aa7");
        listaCores.add("HotPink3 #cd6090");
        listaCores.add("HotPink4 #8b3a62");
        listaCores.add("Hunter Green #355e3b");
        listaCores.add("Iceberg #71a6d2");
        listaCores.add("Icterine #fcf75e");
        listaCores.add("Illuminating Emerald #319177");
        listaCores.add("Imperial Red #ed2939");
        listaCores.add("Inchworm #b2ec5d");
        listaCores.add("India Green #138808");
        listaCores.add("Indian Yellow #e3a857");
        listaCores.add("IndianRed #cd5c5c");
        listaCores.add("IndianRed1 #ff6a6a");
        listaCores.add("IndianRed2 #ee6363");
        listaCores.add("IndianRed3 #cd5555");
        listaCores.add("IndianRed4 #8b3a3a");
        listaCores.add("Indigo #4b0082");
        listaCores.add("International Orange #ff4f00");
        listaCores.add("Iris #5a4fcf");
        listaCores.add("Isabelline #f4f0ec");
        listaCores.add("Ivory1 #fffff0");
        listaCores.add("Ivory2 #eeeee0");
        listaCores.add("Ivory3 #cdcdc1");
        listaCores.add("Ivory4 #8b8b83");
        listaCores.add("Jade #00a86b");
        listaCores.add("Japanese Carmine #9d2933");
        listaCores.add("Jasmine #f8de7e");
        listaCores.add("Jazzberry Jam #a50b5e");
        listaCores.add("Jonquil #f4ca16");
        listaCores.add("Jungle Green #29ab87");
        listaCores.add("Kelly Green #4cbb17");
        listaCores.add("Keppel #3ab09e");
        listaCores.add("Key Lime #e8f48c");
        listaCores.add("Khaki #f0e68c");
        listaCores.add("Khaki1 #fff68f");
        listaCores.add("Khaki2 #eee685");
        listaCores.add("Khaki3 #cdc673");
        listaCores.add("Khaki4 #8b864e");
        listaCores.add("Kombu Green #354230");
        listaCores.add("Languid Lavender #d6cadd");
        listaCores.add("Lapis Lazuli #26619c");
        listaCores.add("Laser Lemon #ffff66");
        listaCores.add("Laurel Green #a9ba9d");
        listaCores.add("Lavender #e6e6fa");
        listaCores.add("Lavender (Floral) #b57edc");
        listaCores.add("Lavender Blue #ccccff");
        listaCores.add("Lavender Gray #c4c3d0");
        listaCores.add("LavenderBlush1 #fff0f5");
        listaCores.add("LavenderBlush2 #eee0e5");
        listaCores.add("LavenderBlush3 #cdc1c5");
        listaCores.add("LavenderBlush4 #8b8386");
        listaCores.add("LawnGreen #7cfc00");
        listaCores.add("Lemon #fff700");
        listaCores.add("Lemon Curry #cca01d");
        listaCores.add("Lemon Glacier #fdff00");
        listaCores.add("Lemon Meringue #f6eabe");
        listaCores.add("Lemon Yellow #fff44f");
        listaCores.add("LemonChiffon1 #fffacd");
        listaCores.add("LemonChiffon2 #eee9bf");
        listaCores.add("LemonChiffon3 #cdc9a5");
        listaCores.add("LemonChiffon4 #8b8970");
        listaCores.add("Light #eedd82");
        listaCores.add("Light Cornflower Blue #93ccea");
        listaCores.add("Light French Beige #c8ad7f");
        listaCores.add("Light Orange #fed8b1");
        listaCores.add("Light Periwinkle #c5cbe1");
        listaCores.add("LightBlue #add8e6");
        listaCores.add("LightBlue1 #bfefff");
        listaCores.add("LightBlue2 #b2dfee");
        listaCores.add("LightBlue3 #9ac0cd");
        listaCores.add("LightBlue4 #68838b");
        listaCores.add("LightCoral #f08080");
        listaCores.add("LightCyan1 #e0ffff");
        listaCores.add("LightCyan2 #d1eeee");
        listaCores.add("LightCyan3 #b4cdcd");
        listaCores.add("LightCyan4 #7a8b8b");
        listaCores.add("LightGoldenrod1 #ffec8b");
        listaCores.add("LightGoldenrod2 #eedc82");
        listaCores.add("LightGoldenrod3 #cdbe70");
        listaCores.add("LightGoldenrod4 #8b814c");
        listaCores.add("LightGoldenrodYellow #fafad2");
        listaCores.add("LightGray #d3d3d3");
        listaCores.add("LightPink #ffb6c1");
        listaCores.add("LightPink1 #ffaeb9");
        listaCores.add("LightPink2 #eea2ad");
        listaCores.add("LightPink3 #cd8c95");
        listaCores.add("LightPink4 #8b5f65");
        listaCores.add("LightSalmon1 #ffa07a");
        listaCores.add("LightSalmon2 #ee9572");
        listaCores.add("LightSalmon3 #cd8162");
        listaCores.add("LightSalmon4 #8b5742");
        listaCores.add("LightSeaGreen #20b2aa");
        listaCores.add("LightSkyBlue #87cefa");
        listaCores.add("LightSkyBlue1 #b0e2ff");
        listaCores.add("LightSkyBlue2 #a4d3ee");
        listaCores.add("LightSkyBlue3 #8db6cd");
        listaCores.add("LightSkyBlue4 #607b8b");
        listaCores.add("LightSlateBlue #8470ff");
        listaCores.add("LightSlateGray #778899");
        listaCores.add("LightSteelBlue #b0c4de");
        listaCores.add("LightSteelBlue1 #cae1ff");
        listaCores.add("LightSteelBlue2 #bcd2ee");
        listaCores.add("LightSteelBlue3 #a2b5cd");
        listaCores.add("LightSteelBlue4 #6e7b8b");
        listaCores.add("LightYellow1 #ffffe0");
        listaCores.add("LightYellow2 #eeeed1");
        listaCores.add("LightYellow3 #cdcdb4");
        listaCores.add("LightYellow4 #8b8b7a");
        listaCores.add("Lilac #c8a2c8");
        listaCores.add("Lilac Luster #ae98aa");
        listaCores.add("LimeGreen #32cd32");
        listaCores.add("Lincoln Green #195905");
        listaCores.add("Linen #faf0e6");
        listaCores.add("Little Boy Blue #6ca0dc");
        listaCores.add("MSU Green #18453b");
        listaCores.add("Macaroni and Cheese #ffbd88");
        listaCores.add("Madder Lake #cc3336");
        listaCores.add("Magenta #ff00ff");
        listaCores.add("Magenta (Crayola) #f653a6");
        listaCores.add("Magenta (Pantone) #d0417e");
        listaCores.add("Magenta Haze #9f4576");
        listaCores.add("Magenta2 #ee00ee");
        listaCores.add("Magenta3 #cd00cd");
        listaCores.add("Magenta4 #8b008b");
        listaCores.add("Magic Mint #aaf0d1");
        listaCores.add("Mahogany #c04000");
        listaCores.add("Majorelle Blue #6050dc");
        listaCores.add("Malachite #0bda51");
        listaCores.add("Manatee #979aaa");
        listaCores.add("Mandarin #f37a48");
        listaCores.add("Mango #fdbe02");
        listaCores.add("Mango Tango #ff8243");
        listaCores.add("Mantis #74c365");
        listaCores.add("Marigold #eaa221");
        listaCores.add("Maroon #b03060");
        listaCores.add("Maroon1 #ff34b3");
        listaCores.add("Maroon2 #ee30a7");
        listaCores.add("Maroon3 #cd2990");
        listaCores.add("Maroon4 #8b1c62");
        listaCores.add("Mauve #e0b0ff");
        listaCores.add("Mauve Taupe #915f6d");
        listaCores.add("Mauvelous #ef98aa");
        listaCores.add("Maximum Blue Green #30bfbf");
        listaCores.add("Maximum Blue Purple #acace6");
        listaCores.add("Maximum Green #5e8c31");
        listaCores.add("Maxmum Blue #47abcc");
        listaCores.add("May Green #4c9141");
        listaCores.add("Maya Blue #73c2fb");
        listaCores.add("Medium #66cdaa");
        listaCores.add("Medium Aquamarine #66ddaa");
        listaCores.add("Medium Candy Apple Red #e2062c");
        listaCores.add("Medium Carmine #af4035");
        listaCores.add("Medium Champagne #f3e5ab");
        listaCores.add("MediumAquamarine #66cdaa");
        listaCores.add("MediumBlue #0000cd");
        listaCores.add("MediumOrchid #ba55d3");
        listaCores.add("MediumOrchid1 #e066ff");
        listaCores.add("MediumOrchid2 #d15fee");
        listaCores.add("MediumOrchid3 #b452cd");
        listaCores.add("MediumOrchid4 #7a378b");
        listaCores.add("MediumPurple #9370db");
        listaCores.add("MediumPurple1 #ab82ff");
        listaCores.add("MediumPurple2 #9f79ee");
        listaCores.add("MediumPurple3 #8968cd");
        listaCores.add("MediumPurple4 #5d478b");
        listaCores.add("MediumSeaGreen #3cb371");
        listaCores.add("MediumSlateBlue #7b68ee");
        listaCores.add("MediumSpringGreen #00fa9a");
        listaCores.add("MediumTurquoise #48d1cc");
        listaCores.add("MediumVioletRed #c71585");
        listaCores.add("Mellow Apricot #f8b878");
        listaCores.add("Melon #febaad");
        listaCores.add("Metallic Gold #d3af37");
        listaCores.add("Metallic Seaweed #0a7e8c");
        listaCores.add("Metallic Sunburst #9c7c38");
        listaCores.add("Mexican Pink #e4007c");
        listaCores.add("Middle Blue #7ed4e6");
        listaCores.add("Middle Blue Green #8dd9cc");
        listaCores.add("Middle Blue Purple #8b72be");
        listaCores.add("Middle Green #4d8c57");
        listaCores.add("Middle Green Yellow #acbf60");
        listaCores.add("Middle Grey #8b8680");
        listaCores.add("Middle Purple #d982b5");
        listaCores.add("Middle Red #e58e73");
        listaCores.add("Middle Red Purple #a55353");
        listaCores.add("Middle Yellow #ffeb00");
        listaCores.add("Middle Yellow Red #ecb176");
        listaCores.add("Midnight Green #004953");
        listaCores.add("MidnightBlue #191970");
        listaCores.add("Mikado Yellow #ffc40c");
        listaCores.add("Mimi Pink #ffdae9");
        listaCores.add("Mindaro #e3f988");
        listaCores.add("Minion Yellow #f5e050");
        listaCores.add("Mint #3eb489");
        listaCores.add("Mint Green #98ff98");
        listaCores.add("MintCream #f5fffa");
        listaCores.add("Misty Moss #bbb477");
        listaCores.add("MistyRose1 #ffe4e1");
        listaCores.add("MistyRose2 #eed5d2");
        listaCores.add("MistyRose3 #cdb7b5");
        listaCores.add("MistyRose4 #8b7d7b");
        listaCores.add("Moccasin #ffe4b5");
        listaCores.add("Mode Beige #967117");
        listaCores.add("Moss Green #8a9a5b");
        listaCores.add("Mountain Meadow #30ba8f");
        listaCores.add("Mountbatten Pink #997a8d");
        listaCores.add("Mulberry #c54b8c");
        listaCores.add("Mustard #ffdb58");
        listaCores.add("Myrtle Green #317873");
        listaCores.add("Mystic Maroon #ad4379");
        listaCores.add("Nadeshiko Pink #f6adc6");
        listaCores.add("NavajoWhite1 #ffdead");
        listaCores.add("NavajoWhite2 #eecfa1");
        listaCores.add("NavajoWhite3 #cdb38b");
        listaCores.add("NavajoWhite4 #8b795e");
        listaCores.add("NavyBlue #000080");
        listaCores.add("Neon Blue #4666ff");
        listaCores.add("Neon Carrot #ffa343");
        listaCores.add("Neon Fuchsia #fe4164");
        listaCores.add("Neon Green #39ff14");
        listaCores.add("Nickel #727472");
        listaCores.add("Nyanza #e9ffdb");
        listaCores.add("Ocean Blue #4f42b5");
        listaCores.add("Ocean Green #48bf91");
        listaCores.add("Ochre #cc7722");
        listaCores.add("Old Burgundy #43302e");
        listaCores.add("Old Gold #cfb53b");
        listaCores.add("Old Lavender #796878");
        listaCores.add("Old Mauve #673147");
        listaCores.add("Old Rose #c08081");
        listaCores.add("OldLace #fdf5e6");
        listaCores.add("Olive #808000");
        listaCores.add("Olive Green #b5b35c");
        listaCores.add("OliveDrab #6b8e23");
        listaCores.add("OliveDrab1 #c0ff3e");
        listaCores.add("OliveDrab2 #b3ee3a");
        listaCores.add("OliveDrab4 #698b22");
        listaCores.add("Olivine #9ab973");
        listaCores.add("Opal #a8c3bc");
        listaCores.add("Opera Maue #b784a7");
        listaCores.add("Orange (Crayola) #ff5800");
        listaCores.add("Orange Peel #ff9f00");
        listaCores.add("Orange Soda #fa5b3d");
        listaCores.add("Orange1 #ffa500");
        listaCores.add("Orange2 #ee9a00");
        listaCores.add("Orange3 #cd8500");
        listaCores.add("Orange4 #8b5a00");
        listaCores.add("OrangeRed1 #ff4500");
        listaCores.add("OrangeRed2 #ee4000");
        listaCores.add("OrangeRed3 #cd3700");
        listaCores.add("OrangeRed4 #8b2500");
        listaCores.add("Orchid #da70d6");
        listaCores.add("Orchid (Crayola) #e29cd2");
        listaCores.add("Orchid Pink #f2bdcd");
        listaCores.add("Orchid1 #ff83fa");
        listaCores.add("Orchid2 #ee7ae9");
        listaCores.add("Orchid3 #cd69c9");
        listaCores.add("Orchid4 #8b4789");
        listaCores.add("Outrageous Orange #ff6e4a");
        listaCores.add("Oxblood #4a0000");
        listaCores.add("Oxford Blue #002147");
        listaCores.add("Pacific Blue #1ca9c9");
        listaCores.add("Palatinate Purple #682860");
        listaCores.add("Pale #db7093");
        listaCores.add("Pale Aqua #bcd4e6");
        listaCores.add("Pale Cerulean #9bc4e2");
        listaCores.add("Pale Pink #fadadd");
        listaCores.add("Pale Silver #c9c0bb");
        listaCores.add("Pale Spring Bud #ecebbd");
        listaCores.add("PaleGoldenrod #eee8aa");
        listaCores.add("PaleGreen #98fb98");
        listaCores.add("PaleGreen1 #9aff9a");
        listaCores.add("PaleGreen2 #90ee90");
        listaCores.add("PaleGreen3 #7ccd7c");
        listaCores.add("PaleGreen4 #548b54");
        listaCores.add("PaleTurquoise #afeeee");
        listaCores.add("PaleTurquoise1 #bbffff");
        listaCores.add("PaleTurquoise2 #aeeeee");
        listaCores.add("PaleTurquoise3 #96cdcd");
        listaCores.add("PaleTurquoise4 #668b8b");
        listaCores.add("PaleVioletRed #db7093");
        listaCores.add("PaleVioletRed1 #ff82ab");
        listaCores.add("PaleVioletRed2 #ee799f");
        listaCores.add("PaleVioletRed3 #cd6889");
        listaCores.add("PaleVioletRed4 #8b475d");
        listaCores.add("Pansy Purple #78184a");
        listaCores.add("PapayaWhip #ffefd5");
        listaCores.add("Paradise Pink #e63e62");
        listaCores.add("Pastel Pink #dea5a4");
        listaCores.add("Patriarch (Purple) #800080");
        listaCores.add("Peach #ffe5b4");
        listaCores.add("PeachPuff1 #ffdab9");
        listaCores.add("PeachPuff2 #eecbad");
        listaCores.add("PeachPuff3 #cdaf95");
        listaCores.add("PeachPuff4 #8b7765");
        listaCores.add("Pear #d1e231");
        listaCores.add("Pearly Purple #b768a2");
        listaCores.add("Persian Blue #1c39bb");
        listaCores.add("Persian Green #00a693");
        listaCores.add("Persian Indigo #32127a");
        listaCores.add("Persian Orange #d99058");
        listaCores.add("Persian Pink #f77fbe");
        listaCores.add("Persian Plum #701c1c");
        listaCores.add("Persian Red #cc3333");
        listaCores.add("Persian Rose #fe28a2");
        listaCores.add("Pewter Blue #8ba8b7");
        listaCores.add("Phthalo Blue #000f89");
        listaCores.add("Phthalo Green #123524");
        listaCores.add("Pictorial Carmine #c30b4e");
        listaCores.add("Piggy Pink #fddde6");
        listaCores.add("Pine Green #01796f");
        listaCores.add("Pine Tree #2a2f23");
        listaCores.add("Pink #ffc0cb");
        listaCores.add("Pink (Pantone) #d74894");
        listaCores.add("Pink Flamingo #fc74fd");
        listaCores.add("Pink Sherbet #f78fa7");
        listaCores.add("Pink1 #ffb5c5");
        listaCores.add("Pink2 #eea9b8");
        listaCores.add("Pink3 #cd919e");
        listaCores.add("Pink4 #8b636c");
        listaCores.add("Pistachio #93c572");
        listaCores.add("Platinum #e5e4e2");
        listaCores.add("Plum #8e4585");
        listaCores.add("Plum1 #ffbbff");
        listaCores.add("Plum2 #eeaeee");
        listaCores.add("Plum3 #cd96cd");
        listaCores.add("Plum4 #8b668b");
        listaCores.add("Plump Purple #5946b2");
        listaCores.add("Portland Orange #ff5a36");
        listaCores.add("PowderBlue #b0e0e6");
        listaCores.add("Prussian Blue #003153");
        listaCores.add("Puce #cc8899");
        listaCores.add("Pumpkin #ff7518");
        listaCores.add("Purple #a020f0");
        listaCores.add("Purple1 #9b30ff");
        listaCores.add("Purple2 #912cee");
        listaCores.add("Purple3 #7d26cd");
        listaCores.add("Purple4 #551a8b");
        listaCores.add("Quinacridone Magenta #8e3a59");
        listaCores.add("Radical Red #ff355e");
        listaCores.add("Raspberry #e30b5d");
        listaCores.add("Razzmatazz #e3256b");
        listaCores.add("Rebeccapurple #663399");
        listaCores.add("Red Orange #ff5349");
        listaCores.add("Red1 #ff0000");
        listaCores.add("Red2 #ee0000");
        listaCores.add("Red3 #cd0000");
        listaCores.add("Red4 #8b0000");
        listaCores.add("Redwood #a45a52");
        listaCores.add("Rifle Green #444c38");
        listaCores.add("Rocket Metallic #8a7f80");
        listaCores.add("Rose #ff007f");
        listaCores.add("Rose Bonbon #f9429e");
        listaCores.add("Rose Dust #9e5e6f");
        listaCores.add("Rose Pink #ff66cc");
        listaCores.add("Rose Taupe #905d5d");
        listaCores.add("Rosewood #65000b");
        listaCores.add("RosyBrown #bc8f8f");
        listaCores.add("RosyBrown1 #ffc1c1");
        listaCores.add("RosyBrown2 #eeb4b4");
        listaCores.add("RosyBrown3 #cd9b9b");
        listaCores.add("RosyBrown4 #8b6969");
        listaCores.add("RoyalBlue #4169e1");
        listaCores.add("RoyalBlue1 #4876ff");
        listaCores.add("RoyalBlue2 #436eee");
        listaCores.add("RoyalBlue3 #3a5fcd");
        listaCores.add("RoyalBlue4 #27408b");
        listaCores.add("Ruby #e0115f");
        listaCores.add("Russet #80461b");
        listaCores.add("Russian Green #679267");
        listaCores.add("Russian Violet #32174d");
        listaCores.add("Rust #b7410e");
        listaCores.add("SaddleBrown #8b4513");
        listaCores.add("Saffron #f4c430");
        listaCores.add("Sage #bcb88a");
        listaCores.add("Salmon #fa8072");
        listaCores.add("Salmon1 #ff8c69");
        listaCores.add("Salmon2 #ee8262");
        listaCores.add("Salmon3 #cd7054");
        listaCores.add("Salmon4 #8b4c39");
        listaCores.add("SandyBrown #f4a460");
        listaCores.add("Sap Green #507d2a");
        listaCores.add("Sapphire #0f52ba");
        listaCores.add("Scarlet #ff2400");
        listaCores.add("School Bus Yellow #ffd800");
        listaCores.add("SeaGreen1 #54ff9f");
        listaCores.add("SeaGreen2 #4eee94");
        listaCores.add("SeaGreen3 #43cd80");
        listaCores.add("SeaGreen4 #2e8b57");
        listaCores.add("Seal Brown #59260b");
        listaCores.add("Seashell1 #fff5ee");
        listaCores.add("Seashell2 #eee5de");
        listaCores.add("Seashell3 #cdc5bf");
        listaCores.add("Seashell4 #8b8682");
        listaCores.add("Selective Yellow #ffba00");
        listaCores.add("Sepia #704214");
        listaCores.add("Shamrock Green #009e60");
        listaCores.add("Shocking Pink #fc0fc0");
        listaCores.add("Sienna #a0522d");
        listaCores.add("Sienna1 #ff8247");
        listaCores.add("Sienna2 #ee7942");
        listaCores.add("Sienna3 #cd6839");
        listaCores.add("Sienna4 #8b4726");
        listaCores.add("Silver #c0c0c0");
        listaCores.add("Silver Pink #c4aead");
        listaCores.add("Sinopia #cb410b");
        listaCores.add("Skobeloff #007474");
        listaCores.add("SkyBlue #87ceeb");
        listaCores.add("SkyBlue1 #87ceff");
        listaCores.add("SkyBlue2 #7ec0ee");
        listaCores.add("SkyBlue3 #6ca6cd");
        listaCores.add("SkyBlue4 #4a708b");
        listaCores.add("SlateBlue #6a5acd");
        listaCores.add("SlateBlue1 #836fff");
        listaCores.add("SlateBlue2 #7a67ee");
        listaCores.add("SlateBlue3 #6959cd");
        listaCores.add("SlateBlue4 #473c8b");
        listaCores.add("SlateGray #708090");
        listaCores.add("SlateGray1 #c6e2ff");
        listaCores.add("SlateGray2 #b9d3ee");
        listaCores.add("SlateGray3 #9fb6cd");
        listaCores.add("SlateGray4 #6c7b8b");
        listaCores.add("Smoky Black #100c08");
        listaCores.add("Snow1 #fffafa");
        listaCores.add("Snow2 #eee9e9");
        listaCores.add("Snow3 #cdc9c9");
        listaCores.add("Snow4 #8b8989");
        listaCores.add("Spanish Bistre #807532");
        listaCores.add("Spanish Orange #e86100");
        listaCores.add("Spanish Pink #f7bfbe");
        listaCores.add("Spanish Viridian #007f5c");
        listaCores.add("Spring Bud #a7fc00");
        listaCores.add("Spring Frost #87ff2a");
        listaCores.add("SpringGreen1 #00ff7f");
        listaCores.add("SpringGreen2 #00ee76");
        listaCores.add("SpringGreen3 #00cd66");
        listaCores.add("SpringGreen4 #008b45");
        listaCores.add("Steel Pink #cc33cc");
        listaCores.add("SteelBlue #4682b4");
        listaCores.add("SteelBlue1 #63b8ff");
        listaCores.add("SteelBlue2 #5cacee");
        listaCores.add("SteelBlue3 #4f94cd");
        listaCores.add("SteelBlue4 #36648b");
        listaCores.add("Straw #e4d96f");
        listaCores.add("Sunglow #ffcc33");
        listaCores.add("Super Pink #cf6ba9");
        listaCores.add("Sweet Brown #a83731");
        listaCores.add("Tan #d2b48c");
        listaCores.add("Tan1 #ffa54f");
        listaCores.add("Tan2 #ee9a49");
        listaCores.add("Tan3 #cd853f");
        listaCores.add("Tan4 #8b5a2b");
        listaCores.add("Tangerine #f28500");
        listaCores.add("Tart Orange #fb4d46");
        listaCores.add("Taupe #483c32");
        listaCores.add("Taupe Gray #8b8589");
        listaCores.add("Tea Green #d0f0c0");
        listaCores.add("Teal #008080");
        listaCores.add("Teal Blue #367588");
        listaCores.add("Terra Cotta #e2725b");
        listaCores.add("Thistle #d8bfd8");
        listaCores.add("Thistle1 #ffe1ff");
        listaCores.add("Thistle2 #eed2ee");
        listaCores.add("Thistle3 #cdb5cd");
        listaCores.add("Thistle4 #8b7b8b");
        listaCores.add("Tiffany Blue #0abab5");
        listaCores.add("Timberwolf #dbd7d2");
        listaCores.add("Titanium Yellow #eee600");
        listaCores.add("Tomato1 #ff6347");
        listaCores.add("Tomato2 #ee5c42");
        listaCores.add("Tomato3 #cd4f39");
        listaCores.add("Tomato4 #8b3626");
        listaCores.add("Tropical Rainforest #00755e");
        listaCores.add("Tumbleweed #deaa88");
        listaCores.add("Turquoise #40e0d0");
        listaCores.add("Turquoise Blue #00ffef");
        listaCores.add("Turquoise1 #00f5ff");
        listaCores.add("Turquoise2 #00e5ee");
        listaCores.add("Turquoise3 #00c5cd");
        listaCores.add("Turquoise4 #00868b");
        listaCores.add("Tuscan Red #7c4848");
        listaCores.add("Tuscany #c09999");
        listaCores.add("Twilight Lavender #8a496b");
        listaCores.add("Tyrian Purple #66023c");
        listaCores.add("UP Forest Green #014421");
        listaCores.add("UP Maroon #7b1113");
        listaCores.add("Ultra Pink #ff6fff");
        listaCores.add("Ultramarine #3f00ff");
        listaCores.add("Ultramarine Blue #4166f5");
        listaCores.add("Unbleached Silk #ffddca");
        listaCores.add("United Nations Blue #5b92e5");
        listaCores.add("Upsdell Red #ae2029");
        listaCores.add("Van Dyke Brown #664228");
        listaCores.add("Vanilla #f3e5ab");
        listaCores.add("Vanilla Ice #f38fa9");
        listaCores.add("Vegas Gold #c5b358");
        listaCores.add("Venetian Red #c80815");
        listaCores.add("Verdigris #43b3ae");
        listaCores.add("Vermillion #e34234");
        listaCores.add("Violet #ee82ee");
        listaCores.add("VioletRed #d02090");
        listaCores.add("VioletRed1 #ff3e96");
        listaCores.add("VioletRed2 #ee3a8c");
        listaCores.add("VioletRed3 #cd3278");
        listaCores.add("VioletRed4 #8b2252");
        listaCores.add("Viridian #40826d");
        listaCores.add("Viridian Green #009698");
        listaCores.add("Vivid Burgundy #9f1d35");
        listaCores.add("Vivid Sky Blue #00ccff");
        listaCores.add("Vivid Tangerine #ffa089");
        listaCores.add("Vivid Violet #9f00ff");
        listaCores.add("Volt #ceff00");
        listaCores.add("Warm Black #004242");
        listaCores.add("Wheat #f5deb3");
        listaCores.add("Wheat1 #ffe7ba");
        listaCores.add("Wheat2 #eed8ae");
        listaCores.add("Wheat3 #cdba96");
        listaCores.add("Wheat4 #8b7e66");
        listaCores.add("WhiteSmoke #f5f5f5");
        listaCores.add("Wild Blue Yonder #a2add0");
        listaCores.add("Wild Orchid #d470a2");
        listaCores.add("Wild Strawberry #ff43a4");
        listaCores.add("Windsor Tan #a75502");
        listaCores.add("Wine #722f37");
        listaCores.add("Wintergreen Dream #56887d");
        listaCores.add("Wisteria #c9a0dc");
        listaCores.add("Xanadu #738678");
        listaCores.add("Yellow Orange #ffae42");
        listaCores.add("Yellow Pantone #fedf00");
        listaCores.add("Yellow1 #ffff00");
        listaCores.add("Yellow2 #eeee00");
        listaCores.add("Yellow3 #cdcd00");
        listaCores.add("Yellow4 #8b8b00");
        listaCores.add("YellowGreen #9acd32");
        listaCores.add("Zaffre #0014a8");
        listaCores.add("Zomp #39a78e");
        // No debounce here: every keystroke stores the text, stops the camera and calls
        // tryStartOverlay, whose one-second countdown collapses a run of keystrokes into one
        // start. A partial value such as "#ff" is stored as typed; Color.parseColor rejects it in
        // atualizaConfiguracoesNaCamera, the catch there skips it, and the field keeps its earlier
        // text color.
        textoNaCameraCorTexto.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                Application_Context.setConfig("configTextoNaCameraCorTexto", s.toString());
                Service_Camera.stopCamera(Application_Context.appContext);
                if (Activity_Inicio.this.ativar.isChecked()) {
                    Activity_Inicio.this.tryStartOverlay();
                }
                Activity_Inicio.this.atualizaConfiguracoesNaCamera();
            }
        });
        // A separate adapter over the same list, so the text and background spinners share indexes
        // but keep their own selections.
        ArrayAdapter adapterCorTexto = new ArrayAdapter(getBaseContext(), android.R.layout.simple_spinner_item, listaCores);
        adapterCorTexto.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        seletorCorTexto.setAdapter(adapterCorTexto);
        seletorCorTexto.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                // The first call comes from the spinner itself, not from the user, and dropping it
                // keeps the saved text color from being replaced by entry 0's hex.
                if (skipSelectTextColor) {
                    skipSelectTextColor = false;
                } else {
                    // The spinner only writes the EditText; the watcher above then does the
                    // storing, the restart and the refresh. Worked example: picking "Gold1
                    // #ffd700" splits into "Gold1 " and "ffd700", and the field becomes "#ffd700".
                    textoNaCameraCorTexto.setText("#" + listaCores.get(pos).split("#")[1]);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // The same undebounced pattern as the text color watcher, for the background key.
        textoNaCameraCorFundo.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                Application_Context.setConfig("configTextoNaCameraCorFundo", s.toString());
                Service_Camera.stopCamera(Application_Context.appContext);
                if (Activity_Inicio.this.ativar.isChecked()) {
                    Activity_Inicio.this.tryStartOverlay();
                }
                Activity_Inicio.this.atualizaConfiguracoesNaCamera();
            }
        });
        ArrayAdapter adapterCorFundo = new ArrayAdapter(getBaseContext(), android.R.layout.simple_spinner_item, listaCores);
        adapterCorFundo.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        seletorCorFundo.setAdapter(adapterCorFundo);
        seletorCorFundo.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                // The same first-call skip as the text color spinner, with its own flag, so each
                // spinner drops exactly one call.
                if (skipSelectBackgroundColor) {
                    skipSelectBackgroundColor = false;
                } else {
                    textoNaCameraCorFundo.setText("#" + listaCores.get(pos).split("#")[1]);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        barraTransparenciaTextoNaCamera.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Stores the inverse of the progress: 0 gives "255" and 55 gives "200".
                // atualizaConfiguracoesNaCamera uses it as the alpha of the background drawable,
                // and the restore turns it back with 255 minus the stored value, so "200" returns
                // to 55.
                Application_Context.setConfig("configTextoNaCameraTransparencia", String.valueOf(255-progress));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                Service_Camera.stopCamera(Application_Context.appContext);
                if (Activity_Inicio.this.ativar.isChecked()) {
                    Activity_Inicio.this.tryStartOverlay();
                }
                Activity_Inicio.this.atualizaConfiguracoesNaCamera();
            }
        });
        barraCornerTextoNaCamera.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Raw progress, applied in atualizaConfiguracoesNaCamera as the corner radius of
                // the background in pixels.
                Application_Context.setConfig("configTextoNaCameraBordaRedonda",String.valueOf(progress));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                Service_Camera.stopCamera(Application_Context.appContext);
                if (Activity_Inicio.this.ativar.isChecked()) {
                    Activity_Inicio.this.tryStartOverlay();
                }
                Activity_Inicio.this.atualizaConfiguracoesNaCamera();
            }
        });
        barraMargemExternaTextoNaCamera.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Raw progress, applied as the margin of the on-screen field in pixels, the same
                // on all four sides.
                Application_Context.setConfig("configTextoNaCameraMargemExterna",String.valueOf(progress));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                Service_Camera.stopCamera(Application_Context.appContext);
                if (Activity_Inicio.this.ativar.isChecked()) {
                    Activity_Inicio.this.tryStartOverlay();
                }
                Activity_Inicio.this.atualizaConfiguracoesNaCamera();
            }
        });
        barraMargemInternaTextoNaCamera.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Raw progress, applied as the padding of the on-screen field in pixels, the same
                // on all four sides.
                Application_Context.setConfig("configTextoNaCameraMargemInterna",String.valueOf(progress));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                Service_Camera.stopCamera(Application_Context.appContext);
                if (Activity_Inicio.this.ativar.isChecked()) {
                    Activity_Inicio.this.tryStartOverlay();
                }
                Activity_Inicio.this.atualizaConfiguracoesNaCamera();
            }
        });
        // Randomizes font, bold, italic, both colors and the corner radius. Each part sits in its
        // own try with an empty catch, so a part that fails, such as nextInt(0) throwing on an
        // empty list, is skipped and the later parts still run.
        randomTexto.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onClick(View v) {
                try{
                    int min=0;
                    int max = listaFontes.size()-1;
                    Random r = new Random();
                    int randomNumber = r.nextInt(max - min + 1) + min;
                    // Goes through the spinner, so the font listener stores and restarts just as a
                    // user pick would.
                    seletorFontes.setSelection(randomNumber);
                }catch(Exception e){}
                try{
                    int min=0;
                    // max is 1, so nextInt(2) gives 0 or 1: an even chance of bold.
                    int max = 2-1;
                    Random r = new Random();
                    int randomNumber = r.nextInt(max - min + 1) + min;
                    // setChecked fires the negrito listener only when the state actually changes.
                    if(randomNumber==1)negrito.setChecked(true);
                    else negrito.setChecked(false);
                }catch(Exception e){}
                try{
                    int min=0;
                    int max = 2-1;
                    Random r = new Random();
                    int randomNumber = r.nextInt(max - min + 1) + min;
                    // The same coin flip, written as a direct boolean.
                    italico.setChecked(randomNumber==1);
                }catch(Exception e){}
                try{
                    int min=0;
                    // An index from 0 to listaCores.size() - 1, parsed with the same split("#")[1]
                    // the spinners use.
                    int max = listaCores.size()-1;
                    Random r = new Random();
                    int randomNumber = r.nextInt(max - min + 1) + min;
                    // The background gets the random color, and Application_Context.isDarkColor decides the
                    // text color. The text is "#ffffff" when it returns true and "#000000"
                    // otherwise. Setting both fields runs their watchers, which pass the values
                    // on.
                    if(Application_Context.isDarkColor(Color.parseColor("#"+listaCores.get(randomNumber).split("#")[1]))){
                        textoNaCameraCorFundo.setText("#"+listaCores.get(randomNumber).split("#")[1]);
                        textoNaCameraCorTexto.setText("#ffffff");
                    }else{
                        textoNaCameraCorFundo.setText("#"+listaCores.get(randomNumber).split("#")[1]);
                        textoNaCameraCorTexto.setText("#000000");
                    }
                }catch(Exception e){}
                try{
                    int max = 101;
                    Random r = new Random();
                    // nextInt(101) gives 0 to 100 inclusive.
                    int randomNumber = r.nextInt(max);
                    // setProgress fires onProgressChanged, which stores the value, but not
                    // onStopTrackingTouch. The refresh posted earlier in this click by the color
                    // watchers runs only after this handler returns, so it already reads this new
                    // radius.
                    barraCornerTextoNaCamera.setProgress(randomNumber);
                }catch(Exception e){}
            }
        });
        // Restore block. Each line sets one control from its stored value; a change fires that
        // control's listener, which writes the value back and calls Service_Camera.stopCamera,
        // while an unchanged control fires nothing. Integer.parseInt throws NumberFormatException
        // for null, empty or non-numeric text, which is caught and leaves the layout default.
        try { tamanho.setProgress(Integer.parseInt(Application_Context.getConfig("configTamanhoProgress"))); } catch (NumberFormatException e) {}
        // Restores the transparency slider from its progress key, not from the derived value.
        try { transparencia.setProgress(Integer.parseInt(Application_Context.getConfig("configTransparenciaProgress"))); } catch (NumberFormatException e) {}
        // A null value makes equals throw, and the catch absorbs it. Only "-1" checks the box,
        // matching what the listener stores.
        try { if(Application_Context.getConfig("configFlipVertical").equals("-1")) vertical.setChecked(true); } catch (Exception e) {}
        try { if(Application_Context.getConfig("configFlipHorizontal").equals("-1")) horizontal.setChecked(true); } catch (Exception e) {}
        // Any value other than "0", empty text included, selects frontal; if that changes the box,
        // the pair listener stores "1".
        try { if(Application_Context.getConfig("configCamera").equals("0")) traseira.setChecked(true); else frontal.setChecked(true); } catch (Exception e) {}
        // Any value other than "1" selects normal.
        try { if(Application_Context.getConfig("configFormato").equals("1")) quadrado.setChecked(true); else normal.setChecked(true); } catch (Exception e) {}
        // The catch here takes any exception, so a null or malformed value leaves the slider as
        // the layout set it.
        try { bordaRedonda.setProgress(Integer.parseInt(Application_Context.getConfig("configBordaRedonda"))); } catch (Exception e) {}
        try { if(Application_Context.getConfig("configFixado").equals("1")) fixado.setChecked(true); } catch (Exception e) {}
        // Like fixado, only "1" checks the box.
        try { if(Application_Context.getConfig("configIgnorarLimites").equals("1")) ignorarLimites.setChecked(true); } catch (Exception e) {}
        try {
            if(Application_Context.getConfig("configAtivarTexto").equals("1")) {
                ativarTexto.setChecked(true);
                // setChecked fires the listener only when the state changes, so this explicit call
                // shows the block even if the box was already checked in the layout.
                layoutTextoNaCamera.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {}
        // Empty text is skipped, so an unset value does not run the text watcher and its
        // two-second store. A non-empty value does run it, storing the same text again.
        try { if(!Application_Context.getConfig("configTextoNaCamera").isEmpty()) textoNaCamera.setText(Application_Context.getConfig("configTextoNaCamera")); } catch (Exception e) {}
        // Any value other than "0" selects top.
        try { if(Application_Context.getConfig("configTextoNaCameraLocal").equals("0")) bottom.setChecked(true); else top.setChecked(true); } catch (Exception e) {}
        // Restores the text size slider; its listener also refreshes the on-screen field on this
        // step.
        try { barraTamanhoTextoNaCamera.setProgress(Integer.parseInt(Application_Context.getConfig("configTextoNaCameraTamanho"))); } catch (NumberFormatException e) {}
        // getPosition finds the stored font name in the adapter, and the font listener runs for
        // that position once the spinner is laid out.
        try { seletorFontes.setSelection(adapterFontes.getPosition(Application_Context.getConfig("configTextoNaCameraFonte"))); } catch (Exception e) {}
        // Bold and italic are restored only when "1"; otherwise each box stays as the layout set
        // it.
        try { if(Application_Context.getConfig("configTextoNaCameraNegrito").equals("1")) negrito.setChecked(true); } catch (Exception e) {}
        try { if(Application_Context.getConfig("configTextoNaCameraItalico").equals("1")) italico.setChecked(true); } catch (Exception e) {}
        // Only values containing '#' are put back. Setting the field runs its watcher, which
        // stores the value and refreshes the preview.
        try { if(!Application_Context.getConfig("configTextoNaCameraCorTexto").isEmpty()) if(Application_Context.getConfig("configTextoNaCameraCorTexto").contains("#")) textoNaCameraCorTexto.setText(Application_Context.getConfig("configTextoNaCameraCorTexto")); } catch (Exception e) {}
        try { if(!Application_Context.getConfig("configTextoNaCameraCorFundo").isEmpty()) if(Application_Context.getConfig("configTextoNaCameraCorFundo").contains("#")) textoNaCameraCorFundo.setText(Application_Context.getConfig("configTextoNaCameraCorFundo")); } catch (Exception e) {}
        // The inverse of the listener's 255 - progress, so the slider returns to the position that
        // produced the stored alpha.
        try { barraTransparenciaTextoNaCamera.setProgress(255-Integer.parseInt(Application_Context.getConfig("configTextoNaCameraTransparencia"))); } catch (NumberFormatException e) {}
        // The corner radius and both margins are stored as raw progress, so they go back
        // unchanged.
        try { barraCornerTextoNaCamera.setProgress(Integer.parseInt(Application_Context.getConfig("configTextoNaCameraBordaRedonda"))); } catch (NumberFormatException e) {}
        try { barraMargemExternaTextoNaCamera.setProgress(Integer.parseInt(Application_Context.getConfig("configTextoNaCameraMargemExterna"))); } catch (NumberFormatException e) {}
        try { barraMargemInternaTextoNaCamera.setProgress(Integer.parseInt(Application_Context.getConfig("configTextoNaCameraMargemInterna"))); } catch (NumberFormatException e) {}
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // On the down event of the back key the screen finishes at once and the event is consumed;
        // any other key goes to the default handling.
        if ((event.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_BACK)){
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Log.d(getClass().getSimpleName(),"onRequestPermissionsResult");
        switch (requestCode) {
            // Request code 2 matches requestPermissions in the permission thread. grantResults is
            // not read; hasCameraPermission asks the system again.
            case 2:
                cameraPermissionGranted = hasCameraPermission();
                Log.v(getClass().getSimpleName(), " (onRequestPermissionsResult) notifying");
                // The same lock-and-notify as in onActivityResult, with the flag written first so
                // the thread sees it after it wakes.
                if (cameraTask != null) {
                    synchronized (cameraTask) {
                        cameraTask.notify();
                    }
                }
                Log.v(getClass().getSimpleName(), " (onRequestPermissionsResult) notified");
                break;
        }
    }
    /**
     * Applies the stored text settings to textoNaCamera: size, font, style, background, colors,
     * shadow, padding, width and margins. Every value is read through
     * Application_Context.getConfig when the posted runnable runs, not when this method is called.
     */
    public void atualizaConfiguracoesNaCamera(){
        // Posted instead of run inline, so it can be called from any thread and runs after the
        // current event handler returns. Several calls within one event each post a refresh, and
        // each of those reads the latest stored values.
        new Handler(Looper.getMainLooper()).post(
            new Runnable(){
                public void run() {
                    // The size is the raw progress of the text size slider, in sp; a missing or
                    // non-numeric value leaves the size as it was.
                    try { textoNaCamera.setTextSize(TypedValue.COMPLEX_UNIT_SP,Float.parseFloat(Application_Context.getConfig("configTextoNaCameraTamanho"))); } catch (NumberFormatException ex) {}
                    try {
                        // Only a name containing a dot is loaded; an unset name keeps the current
                        // typeface.
                        if(Application_Context.getConfig("configTextoNaCameraFonte").contains("."))
                            textoNaCamera.setTypeface(Typeface.createFromFile("/system/fonts/"+Application_Context.getConfig("configTextoNaCameraFonte")));
                    } catch (Exception ex) {}
                    try {
                        // The style goes on top of the typeface just set, so this step must follow
                        // the font step. The last branch passes Typeface.NORMAL.
                        if(Application_Context.getConfig("configTextoNaCameraNegrito").equals("1") && Application_Context.getConfig("configTextoNaCameraItalico").equals("1"))
                            textoNaCamera.setTypeface(textoNaCamera.getTypeface(), Typeface.BOLD_ITALIC);
                        else if(Application_Context.getConfig("configTextoNaCameraNegrito").equals("1"))
                            textoNaCamera.setTypeface(textoNaCamera.getTypeface(), Typeface.BOLD);
                        else if(Application_Context.getConfig("configTextoNaCameraItalico").equals("1"))
                            textoNaCamera.setTypeface(textoNaCamera.getTypeface(), Typeface.ITALIC);
                        else
                            textoNaCamera.setTypeface(textoNaCamera.getTypeface(), Typeface.NORMAL);
                    } catch (Exception ex) {}
                    // A new drawable on every refresh, so nothing set by an earlier refresh
                    // carries over. If the color fails to parse, the drawable keeps its default,
                    // unset fill.
                    GradientDrawable gradient = new GradientDrawable();
                    gradient.setShape(GradientDrawable.RECTANGLE);
                    try { gradient.setColor(Color.parseColor(Application_Context.getConfig("configTextoNaCameraCorFundo"))); } catch (Exception ex) {}
                    // Corner radius in pixels, taken straight from the stored progress.
                    try { gradient.setCornerRadius(Integer.parseInt(Application_Context.getConfig("configTextoNaCameraBordaRedonda"))); } catch (NumberFormatException ex) {}
                    // Replaces whatever background the field had, so the alpha below acts on this
                    // new drawable.
                    try { textoNaCamera.setBackground(gradient); } catch (Exception ex) {}
                    // The alpha, 0 to 255 with 255 opaque, acts on the background only, not on the
                    // text.
                    try { textoNaCamera.getBackground().setAlpha( Integer.parseInt(Application_Context.getConfig("configTextoNaCameraTransparencia"))); } catch (NumberFormatException ex) {}
                    // A text color that Color.parseColor rejects, such as a partly typed value,
                    // leaves the previous text color in place.
                    try { textoNaCamera.setTextColor(Color.parseColor(Application_Context.getConfig("configTextoNaCameraCorTexto"))); } catch (Exception ex) {}
                    // Centers the text inside the field on both axes.
                    try { textoNaCamera.setGravity(Gravity.CENTER); } catch (Exception ex) {}
                    try { textoNaCamera.setLayerType(View.LAYER_TYPE_SOFTWARE, null); } catch (Exception ex) {}
                    // A 0x80 alpha is about half. The shadow is half-transparent white when
                    // Application_Context.isDarkColor returns true for the text color, and half-transparent
                    // black otherwise. It has a radius of 3 and no offset.
                    try { if(Application_Context.isDarkColor(Color.parseColor(Application_Context.getConfig("configTextoNaCameraCorTexto"))))textoNaCamera.setShadowLayer(3, 0, 0, Color.parseColor("#80ffffff")); else textoNaCamera.setShadowLayer(3, 0, 0, Color.parseColor("#80000000")); } catch (Exception ex) {}
                    // The same stored value on all four sides, in pixels.
                    try { textoNaCamera.setPadding(Integer.parseInt(Application_Context.getConfig("configTextoNaCameraMargemInterna")),Integer.parseInt(Application_Context.getConfig("configTextoNaCameraMargemInterna")),Integer.parseInt(Application_Context.getConfig("configTextoNaCameraMargemInterna")),Integer.parseInt(Application_Context.getConfig("configTextoNaCameraMargemInterna"))); } catch (NumberFormatException ex) {}
                    // Screen metrics are read on every refresh, so a change in screen width is
                    // picked up the next time this runs.
                    DisplayMetrics displaymetrics = new DisplayMetrics();
                    ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(displaymetrics);
                    int screenWidth = displaymetrics.widthPixels;
                    // The width is the screen width in pixels divided by configTamanho, with any
                    // '-' removed first. Worked example: 1080 px with "2.0" gives 540 px, with
                    // "10.9" about 99 px, and with "1.0" the full 1080 px.
                    double textWidth = screenWidth / Double.parseDouble(Application_Context.getConfig("configTamanho").replace("-",""));
                    // The height wraps the text, and the double width is truncated to an int.
                    LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams((int)textWidth,LinearLayout.LayoutParams.WRAP_CONTENT);
                    // The outer margin, the same on all four sides in pixels, goes onto these
                    // params before they are applied.
                    try { textParams.setMargins(Integer.parseInt(Application_Context.getConfig("configTextoNaCameraMargemExterna")),Integer.parseInt(Application_Context.getConfig("configTextoNaCameraMargemExterna")),Integer.parseInt(Application_Context.getConfig("configTextoNaCameraMargemExterna")),Integer.parseInt(Application_Context.getConfig("configTextoNaCameraMargemExterna"))); } catch (NumberFormatException ex) {}
                    // New layout params on every refresh, so the width and margins computed above
                    // replace the old ones.
                    try { textoNaCamera.setLayoutParams(textParams); } catch (Exception ex) {}
                }
            }
        );
    }
    /**
     * Runs the permission flow off the main thread so it can block while the system asks the user.
     * Camera comes first, then overlay, then Service_Camera.startCamera once both are held. run() is
     * synchronized on the thread object, the same monitor the callbacks lock before notify().
     */
    public class CameraPermissionThread extends Thread {
        public final String tag= CameraPermissionThread.class.getSimpleName();
        /**
         * Flow: check the camera grant, ask if it is missing and wait; then check the overlay
         * grant, open its settings page if missing and wait; start the camera only if both flags
         * are true afterwards. A denial, or an interrupt during a wait, leaves a flag false, and
         * the run ends at the failure log with cameraTask cleared.
         */
        @Override
        @SuppressLint("SetTextI18n")
        public synchronized void run() {
            Log.d(tag, "Thread running");
            // Cleared so grants recorded by an earlier run do not count; only this run's checks
            // and the callbacks it waits for can set them.
            overlayPermissionGranted = false;
            cameraPermissionGranted = false;
            boolean requestPermission = true;
            // Already granted: no dialog and no wait.
            if(hasCameraPermission()){
                cameraPermissionGranted=true;
                requestPermission=false;
            }

            if (requestPermission) {
                Log.d(tag, " requiring CAMERA permission");
                // requestPermissions is called on the outer activity; the answer comes back in
                // onRequestPermissionsResult.
                requestPermissions(new String[]{Manifest.permission.CAMERA}, 2);
            }

            // Waits only when the grant is missing. wait() has no timeout, so the thread stays
            // blocked until a callback notifies it or onDestroy interrupts it.
            if(!cameraPermissionGranted) {
                Log.v(tag, "requiring CAMERA permission, waiting");
                try {
                    wait();
                } catch (InterruptedException e) {
                    // An interrupt lands here and the run carries on with the flag still false, so
                    // it ends as on a denial.
                    e.printStackTrace();
                }
            }

            //checking permission; requesting overlay permission
            Log.d(tag, "checking CAMERA permission");
            // Reached after the wait or after an early grant; a false flag skips the overlay step
            // entirely.
            if(cameraPermissionGranted){
                // true means the settings page was opened and an answer is still to come.
                requestPermission = requestOverlayPermission();
                if (requestPermission) {
                    Log.v(tag, "requiring OVERLAY permission, waiting");
                    try {
                        // Wakes through the notify in onActivityResult, or through an interrupt,
                        // which leaves overlayPermissionGranted false.
                        wait();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                Log.d(tag, "checking OVERLAY permission");
                // Both grants are held: Service_Camera.startCamera is called with Application_Context.appContext, and
                // the slot is cleared for the next request.
                if(overlayPermissionGranted) {
                    Service_Camera.startCamera(Application_Context.appContext);
                    cameraTask = null;
                    return;
                }
            }
            Log.d(tag, "permission NOT correct");
            // Failure path: a grant was refused or a wait was interrupted. Clearing the slot lets
            // the next tryStartOverlay start over from the camera check.
            cameraTask = null;
        }
        /**
         * Returns true only when it had to open the overlay settings page. When the grant already
         * holds, it sets overlayPermissionGranted and returns false, so run() goes on without
         * waiting.
         */
        public boolean requestOverlayPermission() {
            boolean requestPermission=true;
            if(hasOverlayPermission()){
                overlayPermissionGranted = true;
                requestPermission = false;
            }
            if (requestPermission) {
                Log.d(tag, " requiring OVERLAY permission");
                // The package URI opens the overlay settings for this app, and the result comes
                // back to onActivityResult with code 1.
                Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + getPackageName()));
                startActivityForResult(intent, 1);
            }
            // run() cleared the flag, so it is still false after the page is opened and this
            // returns true.
            return !overlayPermissionGranted;
        }
    }
    /**
     * Called after a stop, before onStart and onResume, which post the flag and set ativar again.
     */
    @Override
    public void onRestart()
    {
        super.onRestart();
        new Handler(Looper.getMainLooper()).postDelayed(
            new Runnable() {
                public void run() {
                    isInForeground = true;
                }
            },1000
        );
        // ativar mirrors whether CameraPreviewView.camera is set. When this changes the box, its
        // listener runs as it would for a tap. Checking raises the ads counter and calls
        // tryStartOverlay, and unchecking calls Service_Camera.stopCamera.
        if(CameraPreviewView.camera==null)
            ativar.setChecked(false);
        else
            ativar.setChecked(true);
    }
    @Override
    public void onResume() {
        super.onResume();
        // isInForeground becomes true one second after the screen resumes, unless a write posted
        // later lands after it.
        new Handler(Looper.getMainLooper()).postDelayed(
            new Runnable() {
                public void run() {
                    isInForeground = true;
                }
            },1000
        );
        // On a return from stop this runs after onRestart has already set the same state, so
        // setChecked changes nothing and no listener fires. On a first start, a camera that is set
        // checks the box through its listener.
        if(CameraPreviewView.camera==null)
            ativar.setChecked(false);
        else
            ativar.setChecked(true);
    }
    /**
     * Only the foreground flag changes here; the camera is not stopped when the screen leaves
     * view.
     */
    @Override
    public void onStop() {
        super.onStop();
        // The false write waits 300 ms; a resume within that time posts true for one second later,
        // so the true write lands last.
        new Handler(Looper.getMainLooper()).postDelayed(
            new Runnable() {
                public void run() {
                    isInForeground = false;
                }
            },300
        );
    }
    /**
     * A permission thread still waiting for an answer is interrupted, so it ends as on a denial.
     * A recreated screen has no thread of its own, and checking its ativar starts a new request.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (cameraTask != null)
            cameraTask.interrupt();
    }
}
