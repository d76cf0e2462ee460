// Example: does the report engine's part. Loads a formula class, reads records as CSV from standard
// input, and runs every registered formula on each record, one record a page.
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;

import jet.connect.DbChar;
import jet.connect.DbValue;
import jet.formula.ExecutableJavaFormula;

public class RunFormulas {
    public static void main(String[] args) throws Exception {
        ExecutableJavaFormula formula = (ExecutableJavaFormula) Class.forName(args[0]).getConstructor().newInstance();
        for (int i = 1; i < args.length; i++) {
            String[] param = args[i].split("=", 2);
            DbChar value = new DbChar();
            value.set(param[1]);
            formula.params.put(param[0], value);
        }
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, "UTF-8"));
        String[] columns = in.readLine().split(",", -1);
        int page = 0;
        for (String line; (line = in.readLine()) != null; ) {
            String[] cells = line.split(",", -1);
            Map<String, String> rec = new HashMap<String, String>();
            for (int c = 0; c < columns.length && c < cells.length; c++) {
                if (!cells[c].isEmpty()) {
                    rec.put(columns[c], cells[c]);
                }
            }
            formula.rec = rec;
            runPage(formula, ++page);
        }
        if (page == 0) {
            formula.rec = null;
            runPage(formula, 1);
        }
    }

    /**
     * Runs each formula by its index and prints its result; the result's text is kept in the
     * record under the formula's name, where another formula may read it as a field.
     */
    private static void runPage(ExecutableJavaFormula formula, int page) {
        formula.pageNumber.set(page);
        System.out.println("Page " + page);
        for (int i = 0; i < formula.formulaNames.size(); i++) {
            String name = formula.formulaNames.get(i);
            DbValue result = formula.schedule(i);
            String text = result == null || result.bNull ? null : result.toString();
            if (formula.rec != null) {
                formula.rec.put(name, text);
            }
            System.out.println(name + " = " + text);
        }
    }
}
