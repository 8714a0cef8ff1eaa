package com.aldelin.proservices.util.date;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;

import javax.servlet.http.HttpServletRequest;

import netcharts.util.NFDebug;

/**
   Provides the ability to default a new date value for a normal HTML "text" field
   that will be rendered to show in a date picker.  These methods allow for a
   default date to be determined based on the current date value.
   
   This is useful to update a date field when no date is passed in the request.
   
   @see com.aldelin.proservices.util.date.DatePickerUtils#determineDatePickerValue(HttpServletRequest, String, String, int, int)
   @see com.aldelin.proservices.util.date.DatePickerUtils#determineDatePickerValue(HttpServletRequest, String, String, String)
*/

public class DatePickerUtils
{
	/* Relative period values */
	public static final String ONE_WEEK_AGO = "One week ago";
	public static final String ONE_MONTH_AGO = "One month ago";
	public static final String ONE_YEAR_AGO = "One year ago";
	public static final String BEGINNING_OF_WEEK = "Beginning of the week";
	public static final String BEGINNING_OF_MONTH = "Beginning of the month";
	public static final String BEGINNING_OF_YEAR = "Beginning of the year";
	public static final String ONE_WEEK_AHEAD = "One week ahead";
	public static final String ONE_MONTH_AHEAD = "One month ahead";
	public static final String ONE_YEAR_AHEAD = "One year ahead";
	public static final String END_OF_WEEK = "End of the week";
	public static final String END_OF_MONTH = "End of the month";
	public static final String END_OF_YEAR = "End of the year";
	
	// Calendar field indices for use with the int based overload.
	public static final int DAYS = Calendar.DAY_OF_YEAR;
	/**
	 * Each value equals the matching java.util.Calendar field constant (DAY_OF_YEAR is 6,
	 * WEEK_OF_YEAR 3, MONTH 2, YEAR 1), because the int overload passes it straight to
	 * Calendar.add; changing a value changes which field is shifted.
	 */
	public static final int WEEKS = Calendar.WEEK_OF_YEAR;
	public static final int MONTHS = Calendar.MONTH;
	public static final int YEARS = Calendar.YEAR;

	/**
		Checks to see if a value is passed in the request for the specified
		field name.  If it is not there, determines the correct default value to
		load into the field based on the current date and the specified period.
		@param req The servlet request to use to store the new value.
		@param dateName The name of the field (i.e. beginDate)
		@param dateFormat The format of the field (used to initialize SimpleDateFormat
		@param period A string the represents when to roll back to such as DatePickerUtils.ONE_WEEK_AGO.
	*/
	public static void determineDatePickerValue(HttpServletRequest req, String dateName, String dateFormat, String period)
	{
		// Check to see if the parameter was passed.
		String mdate = req.getParameter(dateName);
		// Only a missing parameter triggers a default. An empty string that was submitted counts
		// as a value and is left alone.
		if (mdate != null)
		{
			NFDebug.print(2097152L, "DatePickerUtils: "+dateName+" was found in the request parameters (no action needed).");
			return;		// Don't do anything since we have a value.
		}
		else	// we don't have any info about the date, default from current
		{
			// Verify the field name.
			if (dateName == null || dateName.length() == 0)
			{
				// There's nothing we can do w/out a name on which to set the date.
				NFDebug.print(2097152L, "DatePickerUtils: Invalid variable name specified: "+dateName);
				return;
			}
			else
			{
				// Verify the date format, falling back to MM/dd/yyyy.
				if (dateFormat == null || dateFormat.length() == 0)
				{
					NFDebug.print(2097152L, "DatePickerUtils: Invalid format specified: "+dateName+". Using MM/dd/yyyy");
					dateFormat = "MM/dd/yyyy";
				}
				
				// Verify the relative period.
				if (period == null || period.length() == 0)
				{
					NFDebug.print(2097152L, "DatePickerUtils: Invalid relative date value specified: "+period);
					// No attribute is set here, so the field stays blank rather than defaulting to
					// today.
					return;
				}
				
				// Start out with the current date.
				Calendar gc1 = new GregorianCalendar();
				// An unrecognized period only logs and falls through, so today's date is still
				// stored. This differs from a null or empty period, which returns without setting
				// anything.
				if (period.equals(ONE_WEEK_AGO))
					gc1.add(Calendar.WEEK_OF_YEAR,-1);
				else if (period.equals(ONE_MONTH_AGO))
					gc1.add(Calendar.MONTH,-1);
				else if (period.equals(ONE_YEAR_AGO))
					gc1.add(Calendar.YEAR,-1);
				else if (period.equals(BEGINNING_OF_WEEK))
					gc1.set(Calendar.DAY_OF_WEEK,Calendar.SUNDAY);
				else if (period.equals(BEGINNING_OF_MONTH))
					gc1.set(Calendar.DAY_OF_MONTH,1);
				else if (period.equals(BEGINNING_OF_YEAR))
					gc1.set(Calendar.DAY_OF_YEAR,1);
				else if (period.equals(ONE_WEEK_AHEAD))
					gc1.add(Calendar.WEEK_OF_YEAR,1);
				else if (period.equals(ONE_MONTH_AHEAD))
					gc1.add(Calendar.MONTH,1);
				else if (period.equals(ONE_YEAR_AHEAD))
					gc1.add(Calendar.YEAR,1);
				else if (period.equals(END_OF_WEEK))
					gc1.set(Calendar.DAY_OF_WEEK,Calendar.SATURDAY);
				else if (period.equals(END_OF_MONTH))
					gc1.set(Calendar.DAY_OF_MONTH,gc1.getActualMaximum(Calendar.DAY_OF_MONTH));
				else if (period.equals(END_OF_YEAR))
					gc1.set(Calendar.DAY_OF_YEAR,gc1.getActualMaximum(Calendar.DAY_OF_YEAR));
				else
					NFDebug.print(2097152L, "ERROR: Period unrecognized. Please use a supplied period constant such as 'DatePickerUtils.ONE_MONTH_AGO'.");
	
				// Format and update.
				SimpleDateFormat sdf = new SimpleDateFormat(dateFormat);
				// The current time of day is kept, so a pattern with hours shows the present time.
				// A pattern SimpleDateFormat rejects throws IllegalArgumentException, and no
				// attribute is set.
				String modifiedDate = sdf.format(gc1.getTime());
				// The result goes into a request attribute, not a parameter, so the parameter
				// stays null and a second call recomputes and overwrites the attribute. The page
				// must read the attribute to show the default.
				req.setAttribute(dateName,modifiedDate);
				NFDebug.print(2097152L,"Date modified to: "+modifiedDate);
			}
		}
	}
	
	/**
		(overloaded method)
		Checks to see if a value is passed in the request for the specified
		field name.  If it is not there, determines the correct default value to
		load into the field based on the current date plus/minus the specified period.
		@param req The servlet request to use to store the new value.
		@param dateName The name of the field (i.e. beginDate)
		@param dateFormat The format of the field (used to initialize SimpleDateFormat
		@param field The field to add to (day, week, month) based on DatePickerUtils constants YEARS, MONTHS, WEEKS, DAYS
		@param offset The Java adjustment to the current date based on the period of time.
	*/
	public static void determineDatePickerValue(HttpServletRequest req, String dateName, String dateFormat, int field, int offset)
	{
		// Check to see if the parameter was passed.
		String mdate = req.getParameter(dateName);
		if (mdate != null)
		{
			NFDebug.print(2097152L, "DatePickerUtils: "+dateName+" was found in the request parameters (no action needed).");
			return;		// Don't do anything since we have a value.
		}
		else	// we don't have any info about the date, default from current
		{
			// Verify the field name.
			if (dateName == null || dateName.length() == 0)
			{
				// There's nothing we can do w/out a name on which to set the date.
				NFDebug.print(2097152L, "DatePickerUtils: Invalid variable name specified: "+dateName);
				return;
			}
			else
			{
				// Verify the date format, falling back to MM/dd/yyyy.
				if (dateFormat == null || dateFormat.length() == 0)
				{
					NFDebug.print(2097152L, "DatePickerUtils: Invalid format specified: "+dateName+". Using MM/dd/yyyy");
					// An empty format falls back to the default pattern and still stores a date,
					// unlike an empty name.
					dateFormat = "MM/dd/yyyy";
				}
				
				// Start out with the current date.
				Calendar gc1 = new GregorianCalendar();
				
				// Subtract/add the offset from the current date.
				gc1.add(field,offset);
	
				// Format and update.
				SimpleDateFormat sdf = new SimpleDateFormat(dateFormat);
				// Calendar.add clamps to the last valid day, so MONTHS with -1 on 31 March gives
				// 28 or 29 February. DAYS with -7 gives a week before today.
				String modifiedDate = sdf.format(gc1.getTime());
				req.setAttribute(dateName,modifiedDate);
				NFDebug.print(2097152L,"Date modified to: "+modifiedDate);
			}
		}
	}
}
