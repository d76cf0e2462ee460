// Stand-in for the report engine's API (not the engine): a record field that a formula reads.
package jet.formula;

import java.util.Map;

import jet.connect.DbBit;
import jet.connect.DbChar;
import jet.connect.DbDouble;
import jet.connect.DbValue;

public class fDbField {
    private final String column;

    /**
     * The field's type number: 2 a number, 4 a bit, 5 text.
     */
    private final int type;

    public fDbField(String column, int type) {
        this.column = column;
        this.type = type;
    }

    /**
     * The column's value in the record, or null where there is no record or the column is null
     * or absent.
     */
    public DbValue getDBField(Map<String, String> rec) {
        String text = rec == null ? null : rec.get(column);
        if (text == null) {
            return null;
        }
        DbValue value = type == 2 ? new DbDouble() : type == 4 ? new DbBit() : new DbChar();
        value.read(text);
        return value;
    }
}
