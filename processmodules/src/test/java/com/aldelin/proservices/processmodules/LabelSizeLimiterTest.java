/*
 * Runs LabelSizeLimiter through PostProcessorHost on a table whose first column holds "Monthly Net
 * Cash" and " Jul ". Checks the cases for cutting, filling, adding a new column and refusing a
 * setting.
 */
package com.aldelin.proservices.processmodules;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.jupiter.api.Test;

import host.PostProcessorHost;

class LabelSizeLimiterTest {

	static final String TABLE = "Monthly Net Cash\tJul\n Jul \t1\n";

	/** Runs the module through the host: its output, or "error: " and what it printed on standard error. */
	static String run(String table, String... settings) throws Exception {
		String[] args = new String[settings.length + 1];
		args[0] = LabelSizeLimiter.class.getName();
		System.arraycopy(settings, 0, args, 1, settings.length);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ByteArrayOutputStream err = new ByteArrayOutputStream();
		int status = PostProcessorHost.run(args, new ByteArrayInputStream(table.getBytes()), new PrintStream(out), new PrintStream(err));
		return status == 0 ? out.toString() : "error: " + err;
	}

	@Test
	void labelsOverTheLimitAreCut() throws Exception {
		// The 16-character label is cut to its first 10 characters plus "...". The 5-character "
		// Jul " is within the limit and is kept.
		assertEquals("Monthly Ne...\tJul\n Jul \t1\n", run(TABLE, "LabelSizeLimiterLimit=10"));
	}

	@Test
	void fillTrimsAndPadsShorterLabels() throws Exception {
		// Fill trims " Jul " to "Jul" and pads it with dots to 5, while longer labels are still
		// cut.
		assertEquals("Month...\tJul\nJul..\t1\n", run(TABLE, "LabelSizeLimiterLimit=5", "LabelSizeLimiterFill=true"));
	}

	@Test
	void newColumnKeepsTheOldOne() throws Exception {
		// The cut labels go into an appended column, and column 0 keeps the originals.
		assertEquals("Monthly Net Cash\tJul\tMonth...\n Jul \t1\t Jul \n",
				run(TABLE, "LabelSizeLimiterLimit=5", "LabelSizeLimiterNewColumn=true"));
	}

	@Test
	void tableIsUnchangedWhenDisabledOrColumnIsPastTheFirstRow() throws Exception {
		assertEquals(TABLE, run(TABLE, "LabelSizeLimiterLimit=3", "LabelSizeLimiterDoNotProcess=true"));
		// The first row has only columns 0 and 1.
		assertEquals(TABLE, run(TABLE, "LabelSizeLimiterLimit=3", "LabelSizeLimiterColumn=2"));
	}

	@Test
	void emptyLimitIsRefused() throws Exception {
		// With no limit given, the setting is empty, and its validator refuses it with status 1.
		assertEquals("error: Maximum Size Limit: is not valid: ''\n", run(TABLE));
	}
}
