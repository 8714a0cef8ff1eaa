/*
 * Runs the table cell color modules through PostProcessorHost on small tab-separated tables and
 * compares the printed output. A colored cell comes back wrapped by div(), and every other cell is
 * printed unchanged.
 */
package com.aldelin.proservices.processmodules.examples;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Hashtable;

import org.junit.jupiter.api.Test;

import host.PostProcessorHost;

class TableCellColorModulesTest {

	/** Runs the module through the host and returns what it printed. */
	static String run(Class<?> module, String table, String... settings) throws Exception {
		String[] args = new String[settings.length + 1];
		args[0] = module.getName();
		System.arraycopy(settings, 0, args, 1, settings.length);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// Status 0 is required, so a refused setting, which gives 1, fails here before any output
		// is compared.
		assertEquals(0, PostProcessorHost.run(args, new ByteArrayInputStream(table.getBytes()), new PrintStream(out), System.err));
		return out.toString();
	}

	static String div(String color, String text) {
		return "<div style=\"background-color:" + color + "\">" + text + "</div>";
	}

	/**
	 * A header row, then rows D, E and F. Column 1 holds 1, 3 and 5, and column 2 holds 2, 3 and
	 * 4, giving one less, one equal and one greater case.
	 */
	static final String COLUMNS = "\tA\tB\nD\t1\t2\nE\t3\t3\nF\t5\t4\n";

	@Test
	void versusColumnValueColorsLessGreaterAndEqual() throws Exception {
		// Only column 1 cells are wrapped. The header row and column 2 come back as they were.
		assertEquals("\tA\tB\nD\t" + div("#111111", "1") + "\t2\nE\t" + div("#444444", "3") + "\t3\nF\t" + div("#555555", "5") + "\t4\n",
				run(TableCellColorVersusColumnValue.class, COLUMNS, "TableCellColorVersusColumnValueColumnToCompare=1",
						"TableCellColorVersusColumnValueColumnToCompareAgainst=2", "TableCellColorVersusColumnValueColorIfLess=#111111",
						"TableCellColorVersusColumnValueColorIfGreater=#555555", "TableCellColorVersusColumnValueColorIfEqual=#444444"));
	}

	@Test
	void versusColumnValueMakesColorsUsableAndLeavesUnsetOnesAlone() throws Exception {
		// Both "x00ff00" and "00ff00" come out as "#00ff00". With no color set for equal, row E
		// stays unwrapped.
		assertEquals("\tA\tB\nD\t" + div("#00ff00", "1") + "\t2\nE\t3\t3\nF\t" + div("#00ff00", "5") + "\t4\n",
				run(TableCellColorVersusColumnValue.class, COLUMNS, "TableCellColorVersusColumnValueColumnToCompare=1",
						"TableCellColorVersusColumnValueColumnToCompareAgainst=2", "TableCellColorVersusColumnValueColorIfLess=x00ff00",
						"TableCellColorVersusColumnValueColorIfGreater=00ff00"));
	}

	@Test
	void versusIntegerValueTruncatesValues() throws Exception {
		// Values are truncated before they are compared with 1004: 1,003.9 gives 1003 (less),
		// 1,004.7 gives 1004 (equal) and 1,005 is greater. Each cell keeps its original text.
		assertEquals("D\t" + div("#111111", "1,003.9") + "\nE\t" + div("#444444", "1,004.7") + "\nF\t" + div("#555555", "1,005") + "\n",
				run(TableCellColorVersusIntegerValue.class, "D\t1,003.9\nE\t1,004.7\nF\t1,005\n",
						"TableCellColorVersusIntegerValueColumnToCompare=1", "TableCellColorVersusIntegerValueValueToCompareAgainst=1004",
						"TableCellColorVersusIntegerValueColorIfLess=#111111", "TableCellColorVersusIntegerValueColorIfGreater=#555555",
						"TableCellColorVersusIntegerValueColorIfEqual=#444444"));
	}

	@Test
	void versusValueComparesCleanedNumbers() throws Exception {
		// Symbols are dropped before the comparison with 1002.2, so 1,001.2$ is less, $1,002.2 is
		// equal and 1,003.4 is greater.
		String expected = "D\t" + div("#111111", "1,001.2$") + "\nE\t" + div("#444444", "$1,002.2") + "\nF\t" + div("#555555", "1,003.4") + "\n";
		String table = "D\t1,001.2$\nE\t$1,002.2\nF\t1,003.4\n";
		assertEquals(expected, run(TableCellColorVersusValue.class, table, "TableCellColorVersusValueValueColumnToCompare=1",
				"TableCellColorVersusValueValueToCompareAgainst=1002.2", "TableCellColorVersusValueColorIfLess=#111111",
				"TableCellColorVersusValueColorIfGreater=#555555", "TableCellColorVersusValueColorIfEqual=#444444"));

		// The Info's validator refuses "$1,002.2%", but processNDS itself reads it as 1002.2.
		Object[][] data = { { "D", "1,001.2$" }, { "E", "$1,002.2" }, { "F", "1,003.4" } };
		// Calling processNDS directly skips the host's validation. The keys carry the suffix 1 to
		// match the nth argument passed below.
		Hashtable<String, String> settings = new Hashtable<>();
		settings.put(TableCellColorVersusValue.VALUETOCOMPAREAGAINST + 1, "$1,002.2%");
		settings.put(TableCellColorVersusValue.COLUMNTOCOMPARE + 1, "1");
		settings.put(TableCellColorVersusValue.COLORTOUSEIFEQUAL + 1, "#444444");
		// Row 1 is E, so its column 1 cell takes the equal color.
		assertEquals(div("#444444", "$1,002.2"), new TableCellColorVersusValue().processNDS(data, settings, 1)[1][1]);
	}
}
