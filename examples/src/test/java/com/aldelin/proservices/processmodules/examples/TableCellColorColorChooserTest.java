/*
 * Opens the custom editor for TableCellColorVersusValueInfo's less-than color setting in a real
 * SWT shell through ConfigurationWindow.open, seeded with "xff0000". Checks how the editor shows a
 * color, clears it and passes a new one on.
 */
package com.aldelin.proservices.processmodules.examples;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.awt.Color;
import java.util.concurrent.atomic.AtomicInteger;

import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.RGB;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Shell;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import host.ConfigurationWindow;

/** Needs a display: run under xvfb-run where there is none. */
class TableCellColorColorChooserTest {

	Shell shell;

	TableCellColorColorChooser chooser;

	@BeforeEach
	void open() throws Exception {
		shell = new Shell(Display.getDefault());
		// The cast gives the test access to the editor's color field.
		chooser = (TableCellColorColorChooser) ConfigurationWindow.open(shell, new TableCellColorVersusValueInfo(),
				TableCellColorVersusValue.COLORTOUSEIFLESS, "xff0000");
	}

	@AfterEach
	void close() {
		// Disposing the shell after each test means every test opens a fresh editor.
		shell.dispose();
	}

	@Test
	void storedValueShowsInTheFieldAndEmptyClearsIt() {
		assertEquals(new RGB(255, 0, 0), chooser.color.getBackground().getRGB());
		chooser.setValue("");
		assertNull(chooser.color.getAWTColor());
		assertEquals("", chooser.getValue());
	}

	@Test
	void pickedColorIsPassedOnOnce() {
		AtomicInteger modified = new AtomicInteger();
		// The listener sits on the chooser, but the event is fired on its color field. The count
		// of 1 shows the chooser forwards it exactly once.
		chooser.addListener(SWT.Modify, event -> modified.incrementAndGet());
		chooser.color.setAWTColor(Color.GREEN);
		chooser.color.notifyListeners(SWT.Modify, new Event());
		assertEquals(1, modified.get());
		assertEquals("x00ff00", chooser.getValue());
	}
}
