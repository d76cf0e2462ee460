/*
 * Computes six report values from report parameters and the current record: the two date
 * parameters, a flag that is true when the provider name is null or there is no record, a
 * "Provider : name (id)" label, the completion time as minutes-and-seconds or seconds text, and
 * the negation of a record field named FML_DISTRIBUTION_NODATAFOUND. schedule selects a formula by
 * an index from 0 to 5. Every formula writes into the one temps table that the constructor fills.
 * The value returned is one of those shared objects, so it holds only until the next formula call
 * rewrites it.
 */
package jet.formula.javaformula;

import jet.connect.DbBit;
import jet.connect.DbChar;
import jet.connect.DbDate;
import jet.connect.DbDouble;
import jet.connect.DbValue;
import jet.formula.ExecutableJavaFormula;
import jet.formula.fDbField;

/**
 * It creates all dependencies.
 * Contains formula scheduler which controls formula run. 
 */
public class C__HOME_Azuki_Reports_AzukiCatalog_AzukiCatalog_cat_formulaDS_Distribution333333981 extends ExecutableJavaFormula {
    /**
     * Copies the DISTRIBUTION_FROMDATE parameter into the single DbDate slot temps[6][0]. The cast
     * expects params to hold a DbValue under that key.
     */
    public DbValue FML_DISTRIBUTION_FROMDATE() {
        // ATTRIBUTE
        temps[6][0].set((DbValue) params.get("DISTRIBUTION_FROMDATE"));
        return temps[6][0];
    }

    /**
     * Works the same way for DISTRIBUTION_TODATE and writes the same temps[6][0] slot. Reading the
     * from-date result after scheduling this formula therefore shows the to-date.
     */
    public DbValue FML_DISTRIBUTION_TODATE() {
        // ATTRIBUTE
        temps[6][0].set((DbValue) params.get("DISTRIBUTION_TODATE"));
        return temps[6][0];
    }

    /**
     * Returns true when the provider name is null or there is no current record, and false
     * otherwise. A null result from either check makes the combined flag null, which falls through
     * to false.
     */
    public DbValue FML_DISTRIBUTION_NODATAFOUND() {
        // ATTRIBUTE
        temps[5][0].set(providerNameField.getDBField(rec));
        // ATTRIBUTE
        temps[4][0].set(formulafunctions.IsNull((DbChar) temps[5][0]));
        // ATTRIBUTE
        temps[4][1].set(formulafunctions.IsNoRecord());
        // ATTRIBUTE
        if (!((DbBit) temps[4][1]).bNull && !((DbBit) temps[4][0]).bNull) {
            ((DbBit) temps[4][2]).set(((DbBit) temps[4][0]).value || ((DbBit) temps[4][1]).value);
        } else {
            ((DbBit) temps[4][2]).bNull = true;
        }
        // CONDITIONAL
        if (!((DbBit) temps[4][2]).bNull && ((DbBit) temps[4][2]).value) {
            // BEGIN
            ((DbBit) temps[4][3]).set(true);
            // END
            return temps[4][3];
        } else {
            // BEGIN
            ((DbBit) temps[4][4]).set(false);
            // END
            return temps[4][4];
        }
    }

    /**
     * Yields "Provider : name (id)" only when both the name and the id are non-null; otherwise the
     * result is null.
     */
    public DbValue FML_DISTRIBUTIONREPORT_PROVIDERNAMEID() {
        // ATTRIBUTE
        temps[5][0].set(providerNameField.getDBField(rec));
        // ATTRIBUTE
        temps[5][1].set(providerIdField.getDBField(rec));
        // ATTRIBUTE
        if (!((DbChar) temps[5][1]).bNull && !((DbChar) temps[5][0]).bNull) {
            ((DbChar) temps[5][2]).set(new StringBuffer().append(transfer("Provider : ")).append(((DbChar) temps[5][0]).value).append(transfer(" (")).append(((DbChar) temps[5][1]).value).append(transfer(")")).toString());
        } else {
            ((DbChar) temps[5][2]).bNull = true;
        }
        return temps[5][2];
    }

    /**
     * Formats the completion time as text. Only times of 60 or more take the minutes branch;
     * smaller times and a null time go to the seconds branch.
     */
    public DbValue FML_TIME_TO_DISTRIBUTE_MINUTES() {
        // ATTRIBUTE
        temps[2][0].set(completionTimeSecondsField.getDBField(rec));
        if (!((DbDouble) temps[2][0]).bNull) {
            ((DbBit) temps[4][0]).set(((DbDouble) temps[2][0]).value >= 60.0);
        } else {
            ((DbBit) temps[4][0]).bNull = true;
        }
        // For 3600 seconds, the time is rounded to 3600 and divided by 60 as whole numbers to give
        // 60 minutes. The remainder is 3600 - 60 * 60 = 0, so the text is the minutes text, "m ",
        // the seconds text and "s". If either the minutes text or the seconds text is null, the
        // whole result is null.
        if (!((DbBit) temps[4][0]).bNull && ((DbBit) temps[4][0]).value) {
            // BEGIN
            // ATTRIBUTE
            if (!((DbDouble) temps[2][0]).bNull) {
                ((DbDouble) temps[2][1]).set(Math.round(Math.round(((DbDouble) temps[2][0]).value) / Math.round(60.0)));
            } else {
                ((DbDouble) temps[2][1]).bNull = true;
            }
            // ATTRIBUTE
            temps[5][0].set(formulafunctions.ToText((DbDouble) temps[2][1]));
            // ATTRIBUTE
            if (!((DbDouble) temps[2][0]).bNull && !((DbDouble) temps[2][0]).bNull) {
                ((DbDouble) temps[2][2]).set(((DbDouble) temps[2][0]).value - Math.round(Math.round(((DbDouble) temps[2][0]).value) / Math.round(60.0)) * 60);
            } else {
                ((DbDouble) temps[2][2]).bNull = true;
            }
            // ATTRIBUTE
            temps[5][1].set(formulafunctions.ToText((DbDouble) temps[2][2]));
            // ATTRIBUTE
            if (!((DbChar) temps[5][1]).bNull && !((DbChar) temps[5][0]).bNull) {
                ((DbChar) temps[5][2]).set(new StringBuffer().append(((DbChar) temps[5][0]).value).append(transfer("m ")).append(((DbChar) temps[5][1]).value).append(transfer("s")).toString());
            } else {
                ((DbChar) temps[5][2]).bNull = true;
            }
            // END
            return temps[5][2];
        } else {
            // BEGIN
            // ATTRIBUTE
            temps[5][3].set(formulafunctions.ToText((DbDouble) temps[2][0]));
            // ATTRIBUTE
            if (!((DbChar) temps[5][3]).bNull) {
                ((DbChar) temps[5][4]).set(new StringBuffer().append(((DbChar) temps[5][3]).value).append(transfer(" sec(s)")).toString());
            } else {
                ((DbChar) temps[5][4]).bNull = true;
            }
            // END
            return temps[5][4];
        }
    }

    /**
     * Negates the value of the record field FML_DISTRIBUTION_NODATAFOUND. A null field gives a
     * null result, not true or false. The value is read from the record; the no-data formula in
     * this class is not called.
     */
    public DbValue FML_DISTRIBUTION_DATAFOUND() {
        // ATTRIBUTE
        temps[4][0].set(distributionNoDataFoundField.getDBField(rec));
        // ATTRIBUTE
        if (!((DbBit) temps[4][0]).bNull) {
            ((DbBit) temps[4][1]).set(!((DbBit) temps[4][0]).value);
        } else {
            ((DbBit) temps[4][1]).bNull = true;
        }
        return temps[4][1];
    }

    /**
     * Provider id column; its value is copied into the DbChar slot temps[5][1].
     */
    private fDbField providerIdField = new fDbField("PROVIDER_ID", 5);

    /**
     * Completion time column; its value is copied into the DbDouble slot temps[2][0].
     */
    private fDbField completionTimeSecondsField = new fDbField("COMPLETION_TIME_SECONDS", 2);

    /**
     * Record column named like the no-data formula; its value is copied into the DbBit slot
     * temps[4][0] before the negation.
     */
    private fDbField distributionNoDataFoundField = new fDbField("FML_DISTRIBUTION_NODATAFOUND", 4);

    private fDbField providerNameField = new fDbField("PROVIDER_NAME", 5);

    /**
     * Scratch table shared by all formulas. Rows 2 (DbDouble), 4 (DbBit), 5 (DbChar) and 6
     * (DbDate) are filled, and the other rows stay null.
     */
    private DbValue[][] temps = new DbValue[32][];

    /**
	 * creates the temporary values, registers used fields
	 * and formula names
	 */
    public C__HOME_Azuki_Reports_AzukiCatalog_AzukiCatalog_cat_formulaDS_Distribution333333981() {
        temps[2] = new DbDouble[3];
        for (int i = 0; i < 3; i++) temps[2][i] = new DbDouble();
        temps[4] = new DbBit[6];
        for (int i = 0; i < 6; i++) temps[4][i] = new DbBit();
        temps[5] = new DbChar[6];
        for (int i = 0; i < 6; i++) temps[5][i] = new DbChar();
        // Row 6 holds one DbDate, which both date-parameter formulas use.
        temps[6] = new DbDate[1];
        for (int i = 0; i < 1; i++) temps[6][i] = new DbDate();
        // Registers the four record columns that the formulas read, including the no-data column.
        usedfDbFields.add(providerIdField);
        usedfDbFields.add(completionTimeSecondsField);
        usedfDbFields.add(distributionNoDataFoundField);
        usedfDbFields.add(providerNameField);
        // Formula names are registered in the same order as schedule's case indexes 0 to 5.
        registerFormulaName("FML_DISTRIBUTION_FROMDATE");
        registerFormulaName("FML_DISTRIBUTION_TODATE");
        registerFormulaName("FML_DISTRIBUTION_NODATAFOUND");
        registerFormulaName("FML_DISTRIBUTIONREPORT_PROVIDERNAMEID");
        registerFormulaName("FML_TIME_TO_DISTRIBUTE_MINUTES");
        registerFormulaName("FML_DISTRIBUTION_DATAFOUND");
    }

    /**
	 * formula scheduler based on the value of the input parameter,
	 * it runs specific formula.
	 */
    public synchronized DbValue schedule(int totalFormulaIdx) {
        // Indexes 0 to 5 map to formulas, and any other index throws Error. The method is
        // synchronized because all formulas share temps.
        switch(totalFormulaIdx) {
            case 0:
                return FML_DISTRIBUTION_FROMDATE();
            case 1:
                return FML_DISTRIBUTION_TODATE();
            case 2:
                return FML_DISTRIBUTION_NODATAFOUND();
            case 3:
                return FML_DISTRIBUTIONREPORT_PROVIDERNAMEID();
            case 4:
                return FML_TIME_TO_DISTRIBUTE_MINUTES();
            case 5:
                return FML_DISTRIBUTION_DATAFOUND();
            default:
                throw new Error("unknown formula");
        }
    }

    /**
     * Builds a new instance through the constructor, so the copy has its own temps and its results
     * do not overwrite this one's.
     */
    public Object clone() {
        return new C__HOME_Azuki_Reports_AzukiCatalog_AzukiCatalog_cat_formulaDS_Distribution333333981();
    }
}
