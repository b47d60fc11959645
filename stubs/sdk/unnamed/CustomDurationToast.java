package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * Stand-in for CustomDurationToast (an outside toast helper, not served): a toast with its text
 * that stays up for a given time; showTimeCountToast puts a new count of seconds in place of the
 * text's leading number.
 */
public class CustomDurationToast {
    private final Context context;
    private final int gravity;
    private String text;
    private Toast toast;
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * True while the toast isn't showing.
     */
    public boolean canceled = true;

    public CustomDurationToast(Context context, int gravity, String text) {
        this.context = context;
        this.gravity = gravity;
        this.text = text;
    }

    /**
     * Shows the toast for durationMs milliseconds.
     */
    public void show(int durationMs) {
        hide();
        toast = Toast.makeText(context, text, Toast.LENGTH_LONG);
        toast.setGravity(gravity, 0, 0);
        toast.show();
        canceled = false;
        handler.postDelayed(this::hide, durationMs);
    }

    public void showTimeCountToast(int count) {
        text = text.replaceFirst("^\\d+", String.valueOf(count));
        if (toast != null) toast.setText(text);
    }

    public void hide() {
        handler.removeCallbacksAndMessages(null);
        if (toast != null) toast.cancel();
        toast = null;
        canceled = true;
    }
}
