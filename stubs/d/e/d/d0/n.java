/*
 * Stand-in for Firebase Remote Config, under the names the app calls (see README). There is no
 * backend here: its values (fetched) stay empty, so fetching activates the defaults that the app
 * ships in res/xml, parsed for real.
 */
package d.e.d.d0;

import android.content.Context;
import android.content.res.XmlResourceParser;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.xmlpull.v1.XmlPullParser;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class n {
    private static n instance;

    /** The executor that the app hands its settings update to. */
    public final Executor c = Executors.newSingleThreadExecutor();
    public volatile s settings;
    private final Map<String, String> defaults = new HashMap<>();
    private final Map<String, String> fetched = new HashMap<>();
    private final Map<String, String> active = new HashMap<>();

    /** The one instance. */
    public static synchronized n d() {
        if (instance == null) {
            instance = new n();
        }
        return instance;
    }

    /** Takes the settings; returns nothing, so that it can run as a callable. */
    public Void h(s settings) {
        this.settings = settings;
        return null;
    }

    /** Sets the defaults from an XML resource of entry elements, each with a key and a value. */
    public Task<Void> l(int xmlRes) {
        Map<String, String> parsed = new HashMap<>();
        try (XmlResourceParser parser = application().getResources().getXml(xmlRes)) {
            String tag = null, key = null;
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG) {
                    tag = parser.getName();
                } else if (event == XmlPullParser.END_TAG) {
                    tag = null;
                } else if (event == XmlPullParser.TEXT && "key".equals(tag)) {
                    key = parser.getText().trim();
                } else if (event == XmlPullParser.TEXT && "value".equals(tag)) {
                    parsed.put(key, parser.getText().trim());
                }
            }
        } catch (Exception e) {
            return Tasks.forException(e);
        }
        synchronized (this) {
            defaults.putAll(parsed);
        }
        return Tasks.forResult(null);
    }

    /** Fetches and activates on c: the backend's values over the defaults; true when they changed. */
    public Task<Boolean> b() {
        return Tasks.call(c, () -> {
            synchronized (this) {
                Map<String, String> values = new HashMap<>(defaults);
                values.putAll(fetched);
                boolean changed = !active.equals(values);
                active.clear();
                active.putAll(values);
                return changed;
            }
        });
    }

    /** Every active value, by key. */
    public synchronized Map<String, o> c() {
        Map<String, o> values = new HashMap<>();
        for (Map.Entry<String, String> entry : active.entrySet()) {
            values.put(entry.getKey(), new o(entry.getValue()));
        }
        return values;
    }

    private static Context application() throws ReflectiveOperationException {
        return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
    }
}
