// Stand-in for the Toasty toast library (es.dmoko.toasty.Toasty): a plain Android Toast with the text.
package es.dmoko.toasty;

import android.content.Context;
import android.widget.Toast;

public class Toasty {

    /**
     * All four give the same plain toast, unlike Toasty's colour and icon for each kind.
     */
    public static Toast info(Context context, CharSequence message) {
        return Toast.makeText(context, message, Toast.LENGTH_SHORT);
    }

    public static Toast error(Context context, CharSequence message) {
        return Toast.makeText(context, message, Toast.LENGTH_SHORT);
    }

    public static Toast success(Context context, CharSequence message) {
        return Toast.makeText(context, message, Toast.LENGTH_SHORT);
    }

    public static Toast warning(Context context, CharSequence message) {
        return Toast.makeText(context, message, Toast.LENGTH_SHORT);
    }
}
