// Stand-in for the report engine's API (not the engine): a formula value, null until it is set.
package jet.connect;

public abstract class DbValue {
    public boolean bNull = true;

    /**
     * Reads the text as this value's type and clears bNull.
     */
    public abstract void read(String text);

    /**
     * Takes the other value's text; a missing or null other value makes this one null.
     */
    public void set(DbValue other) {
        if (other == null || other.bNull) {
            bNull = true;
        } else {
            read(other.toString());
        }
    }
}
