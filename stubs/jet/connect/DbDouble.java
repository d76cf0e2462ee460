// Stand-in for the report engine's API (not the engine): a number value.
package jet.connect;

public class DbDouble extends DbValue {
    public double value;

    public void set(double value) {
        this.value = value;
        bNull = false;
    }

    public void read(String text) {
        set(Double.parseDouble(text));
    }

    public String toString() {
        return String.valueOf(value);
    }
}
