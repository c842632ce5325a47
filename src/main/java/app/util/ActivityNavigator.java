/*
 * Starts the target activity from the given one, bringing an existing instance forward, and
 * finishes the caller afterwards if asked.
 */
package app.util;

import android.app.Activity;
import android.content.Intent;

public class ActivityNavigator {

    public static void openActivity(Activity from, Class<?> to, boolean finishThis) {
        Intent intent = new Intent(from, to);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        from.startActivity(intent);
        if (finishThis) from.finish();
    }
}
