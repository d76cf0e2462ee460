// Stand-in for the report engine's API (not the engine): a true/false value.
package jet.connect;

public class DbBit extends DbValue {
    public boolean value;

    public void set(boolean value) {
        this.value = value;
        bNull = false;
    }

    public void read(String text) {
        set(Boolean.parseBoolean(text));
    }

    public String toString() {
        return String.valueOf(value);
    }
}
