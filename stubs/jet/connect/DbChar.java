// Stand-in for the report engine's API (not the engine): a text value.
package jet.connect;

public class DbChar extends DbValue {
    public String value;

    public void set(String value) {
        this.value = value;
        bNull = false;
    }

    public void read(String text) {
        set(text);
    }

    public String toString() {
        return value;
    }
}
