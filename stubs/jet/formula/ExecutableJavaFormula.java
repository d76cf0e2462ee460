// Stand-in for the report engine's API (not the engine): the base of a compiled formula class.
package jet.formula;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jet.connect.DbBit;
import jet.connect.DbChar;
import jet.connect.DbDouble;
import jet.connect.DbInteger;
import jet.connect.DbValue;

public abstract class ExecutableJavaFormula {
    /**
     * The current record, column name to text; null when the report has no record.
     */
    public Map<String, String> rec;

    /**
     * The report parameters by name, each a DbValue.
     */
    public Map<String, Object> params = new HashMap<String, Object>();

    /**
     * The current page number, null until the engine sets it.
     */
    public DbInteger pageNumber = new DbInteger();

    /**
     * The registered formula names: a formula's index in schedule is its place here.
     */
    public List<String> formulaNames = new ArrayList<String>();

    protected List<fDbField> usedfDbFields = new ArrayList<fDbField>();

    protected FormulaFunctions formulafunctions = new FormulaFunctions();

    public abstract DbValue schedule(int totalFormulaIdx);

    protected void registerFormulaName(String name) {
        formulaNames.add(name);
    }

    protected String transfer(String text) {
        return text;
    }

    protected DbInteger __sys__PAGENUMBER() {
        return pageNumber;
    }

    public class FormulaFunctions {
        /**
         * A whole number without a fraction, any other number as a plain decimal.
         */
        public DbChar ToText(DbDouble number) {
            DbChar text = new DbChar();
            if (!number.bNull) {
                text.set(BigDecimal.valueOf(number.value).stripTrailingZeros().toPlainString());
            }
            return text;
        }

        public DbBit IsNull(DbChar value) {
            DbBit result = new DbBit();
            result.set(value.bNull);
            return result;
        }

        public DbBit IsNoRecord() {
            DbBit result = new DbBit();
            result.set(rec == null);
            return result;
        }
    }
}
