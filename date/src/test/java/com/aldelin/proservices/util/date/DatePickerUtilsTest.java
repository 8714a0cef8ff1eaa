/*
 * Checks DatePickerUtils.determineDatePickerValue in two ways: over HTTP through DatePickerExample
 * on a free port, and on a mocked request whose setAttribute calls are verified. Expected values
 * come from LocalDate.now() with the same MM/dd/yyyy pattern the calls pass, so they must match
 * the stored text exactly.
 */
package com.aldelin.proservices.util.date;

import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.never;
import static org.mockito.Mockito.verify;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.temporal.TemporalAdjusters;

import javax.servlet.http.HttpServletRequest;

import org.eclipse.jetty.server.Server;
import org.junit.jupiter.api.Test;

class DatePickerUtilsTest {

	static String format(LocalDate date) {
		return date.format(DateTimeFormatter.ofPattern("MM/dd/yyyy"));
	}

	@Test
	void examplePageDefaultsMissingDatesAndKeepsGivenOnes() throws Exception {
		// Port 0 takes a free port, and getURI() then carries the bound one, so resolve() reaches
		// the page.
		Server server = DatePickerExample.start(0);
		try {
			String page = new String(server.getURI().resolve("/").toURL().openStream().readAllBytes());
			assertTrue(page.contains("name=\"beginDate\" value=\"" + format(LocalDate.now().minusMonths(1)) + "\""), page);
			assertTrue(page.contains("name=\"endDate\" value=\"" + format(LocalDate.now()) + "\""), page);

			// Only beginDate is sent, and the submitted text must win over the stored default of
			// one month ago.
			page = new String(server.getURI().resolve("/?beginDate=01/02/2020").toURL().openStream().readAllBytes());
			assertTrue(page.contains("name=\"beginDate\" value=\"01/02/2020\""), page);
		} finally {
			server.stop();
		}
	}

	@Test
	void periodsSetTheDateAndAnUnrecognizedOneKeepsToday() {
		// A Mockito mock returns null from its getters and records each setAttribute call for the
		// verify calls below.
		HttpServletRequest req = mock(HttpServletRequest.class);
		DatePickerUtils.determineDatePickerValue(req, "end", "MM/dd/yyyy", DatePickerUtils.END_OF_MONTH);
		DatePickerUtils.determineDatePickerValue(req, "begin", "MM/dd/yyyy", DatePickerUtils.BEGINNING_OF_YEAR);
		// A period text that is not recognised falls back to today.
		DatePickerUtils.determineDatePickerValue(req, "other", "MM/dd/yyyy", "Next Tuesday");
		verify(req).setAttribute("end", format(LocalDate.now().with(TemporalAdjusters.lastDayOfMonth())));
		verify(req).setAttribute("begin", format(LocalDate.now().withDayOfYear(1)));
		verify(req).setAttribute("other", format(LocalDate.now()));
	}

	@Test
	void noPeriodOrNoNameStoresNothing() {
		HttpServletRequest req = mock(HttpServletRequest.class);
		DatePickerUtils.determineDatePickerValue(req, "date", "MM/dd/yyyy", "");
		// The cast types the null as a String, so the period-text form is the one called.
		DatePickerUtils.determineDatePickerValue(req, "date", "MM/dd/yyyy", (String) null);
		// An empty name stores nothing in either form, the period text here and the
		// unit-and-offset form next. never() with any() covers all four calls.
		DatePickerUtils.determineDatePickerValue(req, "", "MM/dd/yyyy", DatePickerUtils.ONE_WEEK_AGO);
		DatePickerUtils.determineDatePickerValue(req, "", "MM/dd/yyyy", DatePickerUtils.DAYS, 0);
		verify(req, never()).setAttribute(any(), any());
	}

	@Test
	void fieldOffsetWithEmptyFormatFallsBackToTheDefaultFormat() {
		HttpServletRequest req = mock(HttpServletRequest.class);
		// An empty format falls back to the default, which the expected MM/dd/yyyy text shows.
		// MONTHS with -1 gives one month back.
		DatePickerUtils.determineDatePickerValue(req, "date", "", DatePickerUtils.MONTHS, -1);
		verify(req).setAttribute("date", format(LocalDate.now().minusMonths(1)));
	}
}
