/*
 * Screen helpers: finds the activity behind a view by unwrapping context wrappers, reads the
 * display's pixel width and height from a context's resources, and converts density-independent
 * pixels to whole pixels.
 */
package app.util;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Resources;
import android.view.View;

public class DisplayUtils {
    /** The activity a view lives in, through any wrappers of its context; null if none. */
    public static Activity getActivity(View view) {
        Context context = view.getContext();
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            // Each step peels one wrapper; the loop ends at the first context that is not a
            // wrapper, which yields null.
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int dp2px(float dp) {
        // Uses the system-wide density rather than a given context's, and adds 0.5 before the int
        // cast to round. For example, 10 dp at density 2.75 gives 27.5 + 0.5 = 28.
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
