/*
 * Stand-in for Firebase Cloud Messaging's received message (see README): k is the bundle as
 * delivered; l (the data) and m (the notification part) are made from it on first read.
 */
package d.e.d.b0;

import android.os.Bundle;

import java.util.Map;

public class k0 {
    public final Bundle k;
    public Map<String, String> l;
    public b_2 m;

    public k0(Bundle bundle) {
        this.k = bundle;
    }

    /** The notification part: a title, b body. */
    public static class b_2 {
        public final String a;
        public final String b;

        public b_2(i0 params, Object unused) {
            this.a = params.get("title");
            this.b = params.get("body");
        }
    }
}
