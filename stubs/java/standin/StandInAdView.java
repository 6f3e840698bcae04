// Part of the ad SDK stand-ins (stubs/java/com/bytedance, stubs/java/com/baidu): the plain view that stands for
// an ad.
package standin;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

/** The plain view that stands for an ad: a coloured panel with the slot's id and a close button. */
public final class StandInAdView {
    private StandInAdView() {
    }

    public static FrameLayout create(Context context, String label, String closeText, View.OnClickListener onAdClick,
            View.OnClickListener onClose) {
        FrameLayout panel = new FrameLayout(context);
        panel.setBackgroundColor(Color.rgb(0x1f, 0x3a, 0x93));
        panel.setOnClickListener(onAdClick);
        TextView text = new TextView(context);
        text.setText(label);
        text.setTextColor(Color.WHITE);
        text.setTextSize(24);
        panel.addView(text, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        Button close = new Button(context);
        close.setText(closeText);
        close.setOnClickListener(onClose);
        panel.addView(close, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        return panel;
    }

    /** Shows a full-screen ad over the activity; its close button takes it away, then runs [onClosed]. */
    public static void showFullScreen(Activity activity, String label, Runnable onClick, Runnable onClosed) {
        View[] shown = new View[1];
        shown[0] = create(activity, label, "Close", v -> onClick.run(), v -> {
            remove(shown[0]);
            onClosed.run();
        });
        ((ViewGroup) activity.getWindow().getDecorView()).addView(shown[0],
                new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public static void remove(View ad) {
        if (ad.getParent() instanceof ViewGroup) {
            ((ViewGroup) ad.getParent()).removeView(ad);
        }
    }
}
