// Stand-in for the report engine's API (not the engine): a date value, as text yyyy-mm-dd.
package jet.connect;

import java.time.LocalDate;

public class DbDate extends DbValue {
    public LocalDate value;

    public void read(String text) {
        value = LocalDate.parse(text);
        bNull = false;
    }

    public String toString() {
        return String.valueOf(value);
    }
}
