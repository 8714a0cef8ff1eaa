/*
 * Runs UniqueValuesLimiter through PostProcessorHost on a table with a header row. Checks which
 * rows survive when columns 0 and 1 together form the key.
 */
package com.aldelin.proservices.promodules;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.jupiter.api.Test;

import host.PostProcessorHost;

class UniqueValuesLimiterTest {

	static final String TABLE = "ID\tCompany\tAmount\nAAAA\t111\tJOE\nAAAA\t111\tSALLY\nBBBB\t222\tSALLY\nAAAA\t333\tBOB\n";

	/** Runs the module through the host and returns what it printed. */
	static String run(String... settings) throws Exception {
		String[] args = new String[settings.length + 1];
		args[0] = UniqueValuesLimiter.class.getName();
		System.arraycopy(settings, 0, args, 1, settings.length);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		assertEquals(0, PostProcessorHost.run(args, new ByteArrayInputStream(TABLE.getBytes()), new PrintStream(out), System.err));
		return out.toString();
	}

	@Test
	void laterRepeatsAreDroppedAndTheHeaderKept() throws Exception {
		// AAAA/111 appears twice, so its second row is dropped. AAAA/333 differs in column 1 and
		// stays, and the header row is kept.
		assertEquals("ID\tCompany\tAmount\nAAAA\t111\tJOE\nBBBB\t222\tSALLY\nAAAA\t333\tBOB\n", run("UniqueValuesLimiterColumns=0,1"));
	}

	@Test
	void tableIsUnchangedWhenDisabledOrColumnsHaveSpaces() throws Exception {
		assertEquals(TABLE, run("UniqueValuesLimiterColumns=0,1", "UniqueValuesLimiterEnabled=false"));
		// A space after the comma leaves the table as it was.
		assertEquals(TABLE, run("UniqueValuesLimiterColumns=0, 1"));
	}
}
