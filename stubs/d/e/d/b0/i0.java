/*
 * Stand-in for Firebase Cloud Messaging's notification parameters (see README): the message
 * bundle's "gcm.notification." keys.
 */
package d.e.d.b0;

import android.os.Bundle;

public class i0 {
    public static final String PREFIX = "gcm.notification.";
    public final Bundle bundle;

    public i0(Bundle bundle) {
        this.bundle = bundle;
    }

    public String get(String field) {
        return bundle.getString(PREFIX + field);
    }

    /** Whether the bundle carries a notification part. */
    public static boolean l(Bundle bundle) {
        return bundle.containsKey(PREFIX + "title") || bundle.containsKey(PREFIX + "body");
    }
}
