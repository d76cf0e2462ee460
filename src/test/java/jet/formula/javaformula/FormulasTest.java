/*
 * Tests three compiled formula classes by driving them as the report engine does: each test sets
 * the record, parameters and page number on a fresh instance, then calls schedule for every index
 * in formulaNames. The run helper writes each result's text back into the record under the
 * formula's name, so a later formula can read an earlier one as a field; tests must therefore set
 * rec before calling run, and run changes that map. Besides results, the tests cover null fields,
 * runs with no record, an unknown index and independence of clones.
 */
package jet.formula.javaformula;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.Test;

import jet.connect.DbChar;
import jet.connect.DbValue;
import jet.formula.ExecutableJavaFormula;

/**
 * Runs the formula classes as the report engine does: sets the record, the parameters and the
 * page number, then calls schedule for each registered formula by its index.
 */
public class FormulasTest {
    /**
     * All three columns are always put, even with a null value; the formulas' field reads then
     * treat a null entry like an absent column and give a null field.
     */
    private static Map<String, String> record(String name, String id, String seconds) {
        Map<String, String> rec = new HashMap<String, String>();
        rec.put("PROVIDER_NAME", name);
        rec.put("PROVIDER_ID", id);
        rec.put("COMPLETION_TIME_SECONDS", seconds);
        return rec;
    }

    /**
     * DbChar.set clears bNull, so the parameter counts as set even when its text is empty.
     */
    private static void param(ExecutableJavaFormula formula, String name, String text) {
        DbChar value = new DbChar();
        value.set(text);
        formula.params.put(name, value);
    }

    /**
     * Each formula's result text by name, null for a null result; the text is also kept in the
     * record, as the engine does.
     */
    private static Map<String, String> run(ExecutableJavaFormula formula) {
        // Keeps registration order, so the map's size is the number of distinct registered names.
        Map<String, String> results = new LinkedHashMap<String, String>();
        for (int i = 0; i < formula.formulaNames.size(); i++) {
            DbValue result = formula.schedule(i);
            // Expects schedule to return a value object; a null result is signalled by bNull and
            // recorded here as a null text.
            String text = result.bNull ? null : result.toString();
            results.put(formula.formulaNames.get(i), text);
            // With no record (rec null) nothing is written back, and formulas that read earlier
            // results as fields see them as null.
            if (formula.rec != null) {
                formula.rec.put(formula.formulaNames.get(i), text);
            }
        }
        return results;
    }

    @Test
    public void deleteRunsEachFormulaByItsIndex() {
        ExecutableJavaFormula formula = new C__HOME_Azuki_Reports_AzukiCatalog_AzukiCatalog_cat_formulaDS_Delete333333986();
        formula.rec = record("North", "17", "125");
        formula.pageNumber.set(3);
        Map<String, String> results = run(formula);
        // One result per registered formula, so this pins the Delete class to four formulas.
        assertEquals(4, results.size());
        // The page number 3 set above appears in the label; no total page count is supplied in
        // this run.
        assertEquals("Page: 3 of ", results.get("FML_PAGENOWITHTOTALPAGES"));
        // 125 seconds is 2 × 60 + 5, shown as minutes and seconds.
        assertEquals("2m 5s", results.get("FML_TIME_TO_DELETE_MINUTES"));
        assertEquals("true", results.get("FML_DELETE_NODATAFOUND"));
        assertEquals("Provider : North (17)", results.get("FML_DELETEREPORT_PROVIDERNAMEID"));
    }

    @Test
    public void distributionRunsEachFormulaByItsIndex() {
        ExecutableJavaFormula formula = new C__HOME_Azuki_Reports_AzukiCatalog_AzukiCatalog_cat_formulaDS_Distribution333333981();
        formula.rec = record("North", "17", "125");
        // Parameter names must match those the Distribution formulas look up in params.
        param(formula, "DISTRIBUTION_FROMDATE", "2026-01-01");
        param(formula, "DISTRIBUTION_TODATE", "2026-01-31");
        formula.pageNumber.set(3);
        Map<String, String> results = run(formula);
        assertEquals(6, results.size());
        assertEquals("2026-01-01", results.get("FML_DISTRIBUTION_FROMDATE"));
        assertEquals("2026-01-31", results.get("FML_DISTRIBUTION_TODATE"));
        assertEquals("false", results.get("FML_DISTRIBUTION_NODATAFOUND"));
        assertEquals("Provider : North (17)", results.get("FML_DISTRIBUTIONREPORT_PROVIDERNAMEID"));
        assertEquals("2m 5s", results.get("FML_TIME_TO_DISTRIBUTE_MINUTES"));
        assertEquals("true", results.get("FML_DISTRIBUTION_DATAFOUND"));
    }

    @Test
    public void purgeRunsEachFormulaByItsIndex() {
        ExecutableJavaFormula formula = new C__HOME_Azuki_Reports_AzukiCatalog_AzukiCatalog_cat_formulaDS_Purge333333984();
        formula.rec = record("North", "17", "125");
        formula.pageNumber.set(3);
        Map<String, String> results = run(formula);
        assertEquals(4, results.size());
        assertEquals("2m 5s", results.get("FML_TIME_TO_PURGE_MINUTES"));
        assertEquals("Provider : North (17)", results.get("FML_PURGEREPORT_PROVIDERNAMEID"));
        assertEquals("true", results.get("FML_PURGE_NODATAFOUND"));
        assertEquals("Page: 3 of ", results.get("FML_PAGENOWITHTOTALPAGES"));
    }

    @Test
    public void timeUnderAMinuteShowsSecondsAndNullTimeGivesNull() {
        ExecutableJavaFormula formula = new C__HOME_Azuki_Reports_AzukiCatalog_AzukiCatalog_cat_formulaDS_Purge333333984();
        formula.rec = record("North", "17", "45");
        // Under a minute, 45 seconds are shown as seconds alone rather than as "0m 45s".
        assertEquals("45 sec(s)", run(formula).get("FML_TIME_TO_PURGE_MINUTES"));
        formula.rec = record("North", "17", null);
        assertNull(run(formula).get("FML_TIME_TO_PURGE_MINUTES"));
    }

    @Test
    public void noRecordFlagsRunOneWayInDeleteAndPurgeAndTheOtherInDistribution() {
        ExecutableJavaFormula delete = new C__HOME_Azuki_Reports_AzukiCatalog_AzukiCatalog_cat_formulaDS_Delete333333986();
        ExecutableJavaFormula purge = new C__HOME_Azuki_Reports_AzukiCatalog_AzukiCatalog_cat_formulaDS_Purge333333984();
        ExecutableJavaFormula distribution = new C__HOME_Azuki_Reports_AzukiCatalog_AzukiCatalog_cat_formulaDS_Distribution333333981();
        // No rec is set here, so rec stays null and IsNoRecord reports true for every formula in
        // these three instances.
        assertEquals("false", run(delete).get("FML_DELETE_NODATAFOUND"));
        assertEquals("false", run(purge).get("FML_PURGE_NODATAFOUND"));
        Map<String, String> results = run(distribution);
        assertEquals("true", results.get("FML_DISTRIBUTION_NODATAFOUND"));
        assertNull(results.get("FML_DISTRIBUTION_DATAFOUND"));
        assertNull(results.get("FML_DISTRIBUTIONREPORT_PROVIDERNAMEID"));
    }

    @Test
    public void nullProviderNameGivesNoLabelAndNoData() {
        ExecutableJavaFormula formula = new C__HOME_Azuki_Reports_AzukiCatalog_AzukiCatalog_cat_formulaDS_Delete333333986();
        formula.rec = record(null, "17", "125");
        Map<String, String> results = run(formula);
        assertNull(results.get("FML_DELETEREPORT_PROVIDERNAMEID"));
        assertEquals("false", results.get("FML_DELETE_NODATAFOUND"));
    }

    @Test
    public void missingPageNumberAndDateParameterGiveNull() {
        ExecutableJavaFormula formula = new C__HOME_Azuki_Reports_AzukiCatalog_AzukiCatalog_cat_formulaDS_Distribution333333981();
        param(formula, "DISTRIBUTION_TODATE", "2026-01-31");
        // Index 0 is the from-date formula; its parameter is absent, so its result is null while
        // index 1 reads the set to-date.
        assertTrue(formula.schedule(0).bNull);
        assertEquals("2026-01-31", formula.schedule(1).toString());
        ExecutableJavaFormula delete = new C__HOME_Azuki_Reports_AzukiCatalog_AzukiCatalog_cat_formulaDS_Delete333333986();
        // pageNumber was never set, so it is still null and the page label comes out null.
        assertNull(run(delete).get("FML_PAGENOWITHTOTALPAGES"));
    }

    @Test
    public void unlistedIndexThrows() {
        ExecutableJavaFormula formula = new C__HOME_Azuki_Reports_AzukiCatalog_AzukiCatalog_cat_formulaDS_Delete333333986();
        try {
            // formulaNames.size() is one past the last registered index.
            formula.schedule(formula.formulaNames.size());
            fail("no Error for an unlisted index");
        } catch (Error e) {
            assertEquals("unknown formula", e.getMessage());
        }
    }

    @Test
    public void cloneKeepsItsOwnResults() {
        // Declared as the concrete class because clone is called on it below, and the base type
        // declares no clone of its own.
        C__HOME_Azuki_Reports_AzukiCatalog_AzukiCatalog_cat_formulaDS_Purge333333984 formula = new C__HOME_Azuki_Reports_AzukiCatalog_AzukiCatalog_cat_formulaDS_Purge333333984();
        formula.rec = record("North", "17", "125");
        // The label is taken before cloning; the assertion below shows that scheduling on the copy
        // with another record leaves this earlier result unchanged.
        DbValue label = formula.schedule(1);
        ExecutableJavaFormula copy = (ExecutableJavaFormula) formula.clone();
        copy.rec = record("South", "3", "125");
        assertEquals("Provider : South (3)", copy.schedule(1).toString());
        assertEquals("Provider : North (17)", label.toString());
    }
}
