/*
 * Stand-in for Firebase Remote Config's settings (see n.java), built through s.b_2.
 */
package d.e.d.d0;

public class s {
    public final long minimumFetchIntervalSeconds;

    public s(b_2 builder, Object unused) {
        this.minimumFetchIntervalSeconds = builder.minimumFetchIntervalSeconds;
    }

    public static class b_2 {
        public long minimumFetchIntervalSeconds = 43200;

        /** The shortest time between two fetches. */
        public b_2 a(long seconds) {
            this.minimumFetchIntervalSeconds = seconds;
            return this;
        }
    }
}
