package overlay;

import android.content.Context;
import android.graphics.Outline;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.FrameLayout;

/**
 * Root of the overlay window. Its children are clipped to a rounded rectangle with the corner
 * radius of its GradientDrawable background, so the rounded corners show on the preview.
 */
public class OverlayFrame extends FrameLayout {
    public OverlayFrame(Context context) {
        super(context);
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                float radius = 0;
                Drawable background = view.getBackground();
                // getCornerRadii exists from API 24 on; before it the corners stay square.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && background instanceof GradientDrawable) {
                    float[] radii = ((GradientDrawable) background).getCornerRadii();
                    if (radii != null) {
                        radius = radii[0];
                    }
                }
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
            }
        });
        setClipToOutline(true);
    }
}
