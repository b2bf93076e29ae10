package draritro.net;

import android.app.Activity;
import android.os.Bundle;

/**
 * Shortcut with no UI of its own: the overlay's refresh button starts it when the settings screen
 * is not in front. It starts the camera and finishes.
 */
public class Activity_AtalhoCamera extends Activity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Service_Camera.startCamera(Application_Context.appContext);
        finish();
    }
}
