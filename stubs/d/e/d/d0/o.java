/*
 * Stand-in for one Firebase Remote Config value (see n.java): a() double, b() string, c() long,
 * d() boolean.
 */
package d.e.d.d0;

public class o {
    private final String value;

    public o(String value) {
        this.value = value;
    }

    public double a() {
        return Double.parseDouble(value);
    }

    public String b() {
        return value;
    }

    public long c() {
        return Long.parseLong(value);
    }

    public boolean d() {
        return value.matches("(?i)true|1|yes|on");
    }
}
