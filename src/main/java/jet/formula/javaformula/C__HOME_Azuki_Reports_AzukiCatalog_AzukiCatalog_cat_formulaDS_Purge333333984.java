/*
 * Computes four report values from the current record and the page number: the completion time as
 * minutes-and-seconds or seconds text, a "Provider : name (id)" label, a flag that is false when
 * the provider name is null or there is no record, and a page label. schedule runs one formula per
 * call, chosen by index. All formulas write into the one temps table built by the constructor.
 * Each result is one of those shared objects and holds only until the next formula call overwrites
 * it.
 */
package jet.formula.javaformula;

import jet.connect.DbBit;
import jet.connect.DbChar;
import jet.connect.DbDouble;
import jet.connect.DbValue;
import jet.formula.ExecutableJavaFormula;
import jet.formula.fDbField;

/**
 * It creates all dependencies.
 * Contains formula scheduler which controls formula run. 
 */
public class C__HOME_Azuki_Reports_AzukiCatalog_AzukiCatalog_cat_formulaDS_Purge333333984 extends ExecutableJavaFormula {
    /**
     * Formats the completion time in seconds. Only values of 60 or more take the minutes branch.
     */
    public DbValue FML_TIME_TO_PURGE_MINUTES() {
        // ATTRIBUTE
        temps[2][0].set(completionTimeSecondsField.getDBField(rec));
        if (!((DbDouble) temps[2][0]).bNull) {
            ((DbBit) temps[4][0]).set(((DbDouble) temps[2][0]).value >= 60.0);
        } else {
            ((DbBit) temps[4][0]).bNull = true;
        }
        // A time of 59.9 fails the >= 60 test, so it becomes the text of 59.9 followed by "
        // sec(s)", even though it would round to 60. At exactly 60.0 the minutes branch gives 60 /
        // 60 = 1 minute and a remainder of 60.0 - 1 * 60 = 0.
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
     * Produces the label only when both the provider name and the id are non-null; if either is
     * null, the result is null.
     */
    public DbValue FML_PURGEREPORT_PROVIDERNAMEID() {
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
     * Returns false when the provider name is null or there is no current record, and true
     * otherwise. A null result from either check makes the combined flag null, which also leads to
     * true.
     */
    public DbValue FML_PURGE_NODATAFOUND() {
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
            ((DbBit) temps[4][3]).set(false);
            // END
            return temps[4][3];
        } else {
            // BEGIN
            ((DbBit) temps[4][4]).set(true);
            // END
            return temps[4][4];
        }
    }

    /**
	 * The text format: "Page: " PageNumber " of "
	 */
    public DbValue FML_PAGENOWITHTOTALPAGES() {
        // A null page number gives a null label. The text ends with " of ", and this method
        // appends nothing after it.
        if (!__sys__PAGENUMBER().bNull) {
            ((DbChar) temps[5][0]).set(new StringBuffer().append(transfer("Page: ")).append(__sys__PAGENUMBER().value).append(transfer(" of ")).toString());
        } else {
            ((DbChar) temps[5][0]).bNull = true;
        }
        // temps[5][0] also holds the provider name or the minutes text in the other formulas, so
        // the label holds only until one of them runs.
        return temps[5][0];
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
     * Provider name column, read by both the label formula and the no-data formula.
     */
    private fDbField providerNameField = new fDbField("PROVIDER_NAME", 5);

    /**
     * Shared scratch table. Only rows 2 (DbDouble), 4 (DbBit) and 5 (DbChar) are filled, and the
     * other rows stay null.
     */
    private DbValue[][] temps = new DbValue[32][];

    /**
	 * creates the temporary values, registers used fields
	 * and formula names
	 */
    public C__HOME_Azuki_Reports_AzukiCatalog_AzukiCatalog_cat_formulaDS_Purge333333984() {
        // Each slot needs a real object, because the formulas call set on the slots directly and
        // cast each one to its row's type.
        temps[2] = new DbDouble[3];
        for (int i = 0; i < 3; i++) temps[2][i] = new DbDouble();
        temps[4] = new DbBit[6];
        for (int i = 0; i < 6; i++) temps[4][i] = new DbBit();
        temps[5] = new DbChar[6];
        for (int i = 0; i < 6; i++) temps[5][i] = new DbChar();
        usedfDbFields.add(providerIdField);
        usedfDbFields.add(completionTimeSecondsField);
        usedfDbFields.add(providerNameField);
        // Formula names are registered in the same order as schedule's case indexes 0 to 3.
        registerFormulaName("FML_TIME_TO_PURGE_MINUTES");
        registerFormulaName("FML_PURGEREPORT_PROVIDERNAMEID");
        registerFormulaName("FML_PURGE_NODATAFOUND");
        registerFormulaName("FML_PAGENOWITHTOTALPAGES");
    }

    /**
	 * formula scheduler based on the value of the input parameter,
	 * it runs specific formula.
	 */
    public synchronized DbValue schedule(int totalFormulaIdx) {
        // Indexes 0 to 3 select the four formulas, and any other index throws Error. The method is
        // synchronized so that calls made through schedule do not interleave their writes to the
        // shared temps.
        switch(totalFormulaIdx) {
            case 0:
                return FML_TIME_TO_PURGE_MINUTES();
            case 1:
                return FML_PURGEREPORT_PROVIDERNAMEID();
            case 2:
                return FML_PURGE_NODATAFOUND();
            case 3:
                return FML_PAGENOWITHTOTALPAGES();
            default:
                throw new Error("unknown formula");
        }
    }

    /**
     * Builds a fresh instance through the constructor, so the copy does not share temps with this
     * one.
     */
    public Object clone() {
        return new C__HOME_Azuki_Reports_AzukiCatalog_AzukiCatalog_cat_formulaDS_Purge333333984();
    }
}
