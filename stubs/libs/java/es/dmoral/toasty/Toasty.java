/* Stand-in for Toasty (com.github.GrenderG:Toasty), not served by any registry here: only the members this module calls. */
package es.dmoral.toasty;

import android.content.Context;
import android.widget.Toast;

/**
 * Short toasts of the message, one method per kind the module uses; the kind changes nothing in
 * how it looks.
 */
public final class Toasty {

    private Toasty() {
    }

    public static Toast error(Context context, CharSequence message) {
        return Toast.makeText(context, message, Toast.LENGTH_SHORT);
    }

    public static Toast info(Context context, CharSequence message) {
        return Toast.makeText(context, message, Toast.LENGTH_SHORT);
    }

    public static Toast warning(Context context, CharSequence message) {
        return Toast.makeText(context, message, Toast.LENGTH_SHORT);
    }

    public static Toast normal(Context context, CharSequence message) {
        return Toast.makeText(context, message, Toast.LENGTH_SHORT);
    }
}
