/*
 * Colors the cells of one table column by comparing each cell's number with a single fixed
 * threshold, and wraps the cell text in an HTML div with the background color for less, greater or
 * equal. processNDS parses the threshold once and checks the column against the first row's width.
 * It then parses every row's cell and picks at most one color, and ensureColorCodeUsability puts
 * that color into CSS form. The threshold and the cells both go through
 * Util.removeNonNumberCharacters and a default-locale NumberFormat, and they are compared as ints.
 * The table is changed in place and returned.
 */
package com.aldelin.proservices.processmodules.examples;

import java.text.NumberFormat;
import java.util.Hashtable;
import java.util.Locale;

import netcharts.server.api.NDSPostProcessorInterface;
import netcharts.util.NFDebug;

public class TableCellColorVersusIntegerValue implements NDSPostProcessorInterface
{
	public static final String	VALUETOCOMPAREAGAINST	    = "TableCellColorVersusIntegerValueValueToCompareAgainst";
	public static final String	COLUMNTOCOMPARE			    = "TableCellColorVersusIntegerValueColumnToCompare";
	public static final String	COLORTOUSEIFGREATER		    = "TableCellColorVersusIntegerValueColorIfGreater";
	public static final String	COLORTOUSEIFLESS			= "TableCellColorVersusIntegerValueColorIfLess";
	public static final String	COLORTOUSEIFEQUAL			= "TableCellColorVersusIntegerValueColorIfEqual";

	protected static final String PREFIXDIV					= "<div style=\"background-color:";
	protected static final String PREFIXDIVCLOSE			= "\">";
	protected static final String SUFFIXDIV					= "</div>";

	/* (non-Javadoc)
	 * @see netcharts.server.api.NDSPostProcessorInterface#processNDS(java.lang.Object[][], java.util.Hashtable, int)
	 */
	public Object[][] processNDS(Object[][] indata, Hashtable ndsDefinition, int ndsDefinitionIndex)
	{
		if (indata == null)
		{
			// With no table there is nothing to process, so null goes back as is.
			return indata;
		}

		////////////////////////////////////////////////////////////////////////////
		// Determine what data column we need to evaluate and process
		// Determine what we're comparing against that data column
		// Determine how we should render the data within the matching criteria
		////////////////////////////////////////////////////////////////////////////
		String valueToCompareAgainst = (String) ndsDefinition.get(VALUETOCOMPAREAGAINST + ndsDefinitionIndex);
		// Keys are the base name plus the definition index, e.g.
		// "TableCellColorVersusIntegerValueColumnToCompare1" for index 1.
		String columnToCompare       = (String) ndsDefinition.get(COLUMNTOCOMPARE + ndsDefinitionIndex);
		String colorToUseIfGreater   = (String) ndsDefinition.get(COLORTOUSEIFGREATER + ndsDefinitionIndex);
		String colorToUseIfLess      = (String) ndsDefinition.get(COLORTOUSEIFLESS + ndsDefinitionIndex);
		String colorToUseIfEqual     = (String) ndsDefinition.get(COLORTOUSEIFEQUAL + ndsDefinitionIndex);

		// The threshold and the column are required; each color is optional.
		if (valueToCompareAgainst == null || columnToCompare == null)
		{
			return indata;
		}
		try
		{
			NumberFormat format = NumberFormat.getInstance(Locale.getDefault());
			valueToCompareAgainst = Util.removeNonNumberCharacters(valueToCompareAgainst);
			Number valueToCheckAgainstNumber = format.parse(valueToCompareAgainst);
			// intValue truncates toward zero, so a threshold of "1,004.9" in an English locale
			// parses to 1004.9 and becomes 1004. A threshold that fails to parse lands in the
			// outer catch, and no cell is changed.
			int value = valueToCheckAgainstNumber.intValue();
			NFDebug.print(2097152L, "TableCellColorVersusIntegerValue - Comparing against: " + value);

			// Loop through each row in the purposed column
			// and compare against the value
			// then set the style based on the comparison result.
			int column = Integer.parseInt(columnToCompare);

			// Only the first row's width is checked. An empty table throws on indata[0] and falls
			// to the outer catch.
			if (indata[0].length <= column)
			{
				NFDebug.print(2097152L, "TableCellColorVersusIntegerValue - Invalid data column specified.");
				return indata;
			}

			for (int i = 0; i < indata.length; i++)
			{
				try
				{
					// A null cell or text that won't parse, such as a header label, fails here,
					// and only that row is skipped.
					String valueToCheckString = Util.removeNonNumberCharacters(indata[i][column].toString());
			    	Number valueToCheckNumber = format.parse(valueToCheckString);
			    	// Cells are truncated the same way as the threshold, so 1004.1 and 1004.9 both
			    	// equal a threshold of 1004, and -3.7 becomes -3.
			    	int valueToCheck = valueToCheckNumber.intValue();

			    	// Less is checked first, then greater, then equal. Because the values are
			    	// ints, the three tests exclude each other, so each cell is wrapped at most
			    	// once.
			    	if (colorToUseIfLess != null && valueToCheck < value)
			    	{
						// The original cell text is kept inside the div, not the truncated number.
						indata[i][column] = PREFIXDIV + ensureColorCodeUsability(colorToUseIfLess) + PREFIXDIVCLOSE + indata[i][column].toString() + SUFFIXDIV;
			    	}
			    	else if (colorToUseIfGreater != null && valueToCheck > value)
			    	{
						indata[i][column] = PREFIXDIV + ensureColorCodeUsability(colorToUseIfGreater) + PREFIXDIVCLOSE + indata[i][column].toString() + SUFFIXDIV;
			    	}
			    	else if (colorToUseIfEqual != null && valueToCheck == value)
			    	{
						indata[i][column] = PREFIXDIV + ensureColorCodeUsability(colorToUseIfEqual) + PREFIXDIVCLOSE + indata[i][column].toString() + SUFFIXDIV;
			    	}
				}
				catch (Exception e1)
				{
					// A failing row is logged and the loop continues with the next one.
					NFDebug.print(2097152L, "TableCellColorVersusIntegerValue - Error evaluating row: " + e1.getMessage());
				}
			} // for
		}
		catch (Exception e)
		{
			// This is reached for setup failures such as a bad column index, a bad threshold or an
			// empty table, and the data is returned unmodified.
			e.printStackTrace();
			NFDebug.print(2097152L, "TableCellColorVersusIntegerValue - Error evaluating data: " + e.getMessage());
		}

		return indata;
	}

	protected String ensureColorCodeUsability(String color)
	{
		// Same conversion as in the column comparison: a "#" form is kept, a leading "x" is
		// replaced by "#", bare hex gets a "#" prefix, and anything else, including hex that
		// overflows int, is returned unchanged.
		if (color == null || color.length() == 0)
		{
			return color;
		}

		if (color.charAt(0) == '#')
		{
			return color;
		}
		else if (color.charAt(0) == 'x')
		{
			return "#" + color.substring(1);
		}
		else
		{
			try
			{
				Integer.parseInt(color, 16);
				return "#" + color;
			}
			catch (Exception e)
			{
				// not a hex code
				return color;
			}
		}
	}

	/**
	 * Compares column 1 against the threshold "1,004" under index 1 and prints the table. Row 0
	 * and column 0 hold labels.
	 */
	public static void main(String[] args)
	{
		Object[][] data = new Object[4][4];

		data[0][0] = "";
		data[0][1] = "A";
		data[0][2] = "B";
		data[0][3] = "C";

		data[1][0] = "D";
		data[1][1] = "1,001";
		data[1][2] = "1,002.3%";
		data[1][3] = "1,003";

		data[2][0] = "E";
		data[2][1] = "1,004";
		data[2][2] = "$1,005";
		data[2][3] = "1,006";

		data[3][0] = "F";
		data[3][1] = "1,007";
		data[3][2] = "1,008";
		data[3][3] = "1,009";

		Hashtable ht = new Hashtable();
		ht.put(VALUETOCOMPAREAGAINST + "1", "1,004");
		ht.put(COLUMNTOCOMPARE + "1", "1");
		ht.put(COLORTOUSEIFGREATER + "1", "#555555");
		ht.put(COLORTOUSEIFLESS + "1", "#111111");
		ht.put(COLORTOUSEIFEQUAL + "1", "#444444");

		TableCellColorVersusIntegerValue tccviv = new TableCellColorVersusIntegerValue();
		Object[][] newdata = tccviv.processNDS(data, ht, 1);

		for (int i = 0; newdata != null && i < newdata.length; i++)
		{
			for (int c = 0; c < newdata[i].length; c++)
			{
				if (c > 0)
				{
					System.out.print(",");
				}
				System.out.print(newdata[i][c]);
			}
			System.out.println("");
		}
		System.out.println("Done!");
	}
}
