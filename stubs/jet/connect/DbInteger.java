// Stand-in for the report engine's API (not the engine): a whole-number value, such as the page number.
package jet.connect;

public class DbInteger extends DbValue {
    public long value;

    public void set(long value) {
        this.value = value;
        bNull = false;
    }

    public void read(String text) {
        set(Long.parseLong(text));
    }

    public String toString() {
        return String.valueOf(value);
    }
}
