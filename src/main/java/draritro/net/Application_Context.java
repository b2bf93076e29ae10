package draritro.net;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;

import java.util.HashMap;
import java.util.Map;

/**
 * The app's Application. It keeps the "config…" settings in SharedPreferences, so they survive
 * restarts, and holds the application context for code that has none of its own.
 */
public class Application_Context extends Application {
    @SuppressLint("StaticFieldLeak")
    public static Context appContext;
    /**
     * Values for the keys that are parsed with no guard before the user has touched their control.
     * configTamanho matches the starting progress of tamanho in the layout. Every other key starts
     * empty.
     */
    private static final Map<String, String> DEFAULTS = new HashMap<>();
    static {
        DEFAULTS.put("configTamanho", "4.0");
        DEFAULTS.put("configX", "0");
        DEFAULTS.put("configY", "0");
        DEFAULTS.put("configBordaRedonda", "0");
        DEFAULTS.put("configAbreAds", "0");
        DEFAULTS.put("configFlipHorizontal", "1");
        DEFAULTS.put("configFlipVertical", "1");
        DEFAULTS.put("configTransparencia", "1.0");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = getApplicationContext();
    }

    private static SharedPreferences preferences() {
        return appContext.getSharedPreferences("config", Context.MODE_PRIVATE);
    }

    /** The stored value, else its default, else "": never null. */
    public static String getConfig(String key) {
        String defaultValue = DEFAULTS.get(key);
        return preferences().getString(key, defaultValue == null ? "" : defaultValue);
    }

    public static void setConfig(String key, String value) {
        preferences().edit().putString(key, value).apply();
    }

    /** True when the colour's perceived brightness (ITU-R BT.601 weights, 0 to 255) is below 128. */
    public static boolean isDarkColor(int color) {
        int brightness = (299 * Color.red(color) + 587 * Color.green(color) + 114 * Color.blue(color)) / 1000;
        return brightness < 128;
    }
}
