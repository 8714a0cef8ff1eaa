/*
 * Post-processes a two-dimensional table by comparing, row by row, the number in one column with
 * the number in another column, and wraps the first cell in an HTML div whose background color
 * depends on the outcome. processNDS reads its settings from the definition table and checks both
 * column indexes against the first row. It then walks every row, passing each cell through
 * Util.removeNonNumberCharacters and parsing it with a default-locale NumberFormat.
 * ensureColorCodeUsability puts the configured color into CSS form. The array is changed in place
 * and the same array is returned.
 */
package com.aldelin.proservices.processmodules.examples;

import java.text.NumberFormat;
import java.util.Hashtable;
import java.util.Locale;

import netcharts.server.api.NDSPostProcessorInterface;
import netcharts.util.NFDebug;

public class TableCellColorVersusColumnValue implements NDSPostProcessorInterface
{
	public static final String	COLUMNTOCOMPAREAGAINST	    = "TableCellColorVersusColumnValueColumnToCompareAgainst";
	public static final String	COLUMNTOCOMPARE			    = "TableCellColorVersusColumnValueColumnToCompare";
	public static final String	COLORTOUSEIFGREATER		    = "TableCellColorVersusColumnValueColorIfGreater";
	public static final String	COLORTOUSEIFLESS			= "TableCellColorVersusColumnValueColorIfLess";
	public static final String	COLORTOUSEIFEQUAL			= "TableCellColorVersusColumnValueColorIfEqual";
	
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
		String columnToCompare = (String) ndsDefinition.get(COLUMNTOCOMPARE + ndsDefinitionIndex);
		String columnToCompareAgainst = (String) ndsDefinition.get(COLUMNTOCOMPAREAGAINST + ndsDefinitionIndex);
		String colorToUseIfGreater = (String) ndsDefinition.get(COLORTOUSEIFGREATER + ndsDefinitionIndex);
		String colorToUseIfLess = (String) ndsDefinition.get(COLORTOUSEIFLESS + ndsDefinitionIndex);
		String colorToUseIfEqual = (String) ndsDefinition.get(COLORTOUSEIFEQUAL + ndsDefinitionIndex);
		
		// Both columns are required. The colors are optional, and a missing color leaves that
		// outcome's cells untouched.
		if (columnToCompareAgainst == null || columnToCompare == null)
		{
			return indata;
		}
		try
		{
			// Loop through each row in the purposed column
			// and compare against the value in the other column to compare against
			// then set the style based on the comparison result.
			NumberFormat format = NumberFormat.getInstance(Locale.getDefault());
			// A non-numeric index throws NumberFormatException, which the outer catch handles, and
			// the table comes back unchanged.
			int column = Integer.parseInt(columnToCompare);
			int valueColumn = Integer.parseInt(columnToCompareAgainst);

			// Only the first row's width is checked. A shorter later row or a negative index fails
			// inside the per-row try, and only that row is skipped. An empty table throws on
			// indata[0] and lands in the outer catch.
			if (indata[0].length <= column)
			{
				NFDebug.print(2097152L, "TableCellColorVersusColumnValue - Invalid data column specified.");
				return indata;
			}

			if (indata[0].length <= valueColumn)
			{
				NFDebug.print(2097152L, "TableCellColorVersusColumnValue - Invalid compare column specified.");
				return indata;
			}
			
			for (int i = 0; i < indata.length; i++)
			{
				try
				{
					// A null cell throws on toString, and so does text that will not parse, such
					// as a header label; the catch below handles it and the row stays as it was.
					String valueToCheckString = Util.removeNonNumberCharacters(indata[i][column].toString());
			    	Number valueToCheckNumber = format.parse(valueToCheckString);
			    	double valueToCheck = valueToCheckNumber.doubleValue();
			    	
					String valueToCompareAgainst = Util.removeNonNumberCharacters(indata[i][valueColumn].toString());
			    	Number valueToCheckAgainstNumber = format.parse(valueToCompareAgainst);
			    	double valueToCheckAgainst = valueToCheckAgainstNumber.doubleValue();

			    	// The tests run less, then greater, then equal, so each cell is wrapped at
			    	// most once. If the matching outcome has no color, no other branch fires
			    	// either, because the comparisons exclude each other.
			    	if (colorToUseIfLess != null && valueToCheck < valueToCheckAgainst)
			    	{
						// The original cell text goes inside the div rather than the parsed
						// number, so formatting such as "1,002%" survives.
						indata[i][column] = PREFIXDIV + ensureColorCodeUsability(colorToUseIfLess) + PREFIXDIVCLOSE + indata[i][column].toString() + SUFFIXDIV;
			    	}
			    	else if (colorToUseIfGreater != null && valueToCheck > valueToCheckAgainst)
			    	{
						indata[i][column] = PREFIXDIV + ensureColorCodeUsability(colorToUseIfGreater) + PREFIXDIVCLOSE + indata[i][column].toString() + SUFFIXDIV;
			    	}
			    	else if (colorToUseIfEqual != null && valueToCheck == valueToCheckAgainst)
			    	{
						indata[i][column] = PREFIXDIV + ensureColorCodeUsability(colorToUseIfEqual) + PREFIXDIVCLOSE + indata[i][column].toString() + SUFFIXDIV;
			    	}
				}
				catch (Exception e1)
				{
					// One bad row is logged and skipped, and the loop goes on with the next row.
					NFDebug.print(2097152L, "TableCellColorVersusColumnValue - Error evaluating row: " + e1.getMessage());
				}
			} // for
		}
		catch (Exception e)
		{
			// This is reached for setup failures such as a bad index or an empty table, and the
			// data is then returned without changes.
			e.printStackTrace();
			NFDebug.print(2097152L, "TableCellColorVersusColumnValue - Error evaluating data: " + e.getMessage());
		}

		return indata;
	}
	
	protected String ensureColorCodeUsability(String color)
	{
		// Null or empty colors pass through unchanged.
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
				// A bare hex string such as "ff0000" parses and gets a "#". Anything else is
				// returned unchanged, including a named color like "red" and eight hex digits that
				// overflow int.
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
	 * Builds a 4×4 table with labels in the first row and column, compares column 3 against column
	 * 2 under index 1, and prints each row comma-separated.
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
		data[1][2] = "1,002%";
		data[1][3] = "-1,003";

		data[2][0] = "E";
		data[2][1] = "1,004";
		data[2][2] = "%1,004";
		data[2][3] = "1,004";


		data[3][0] = "F";
		data[3][1] = "1,009";
		data[3][2] = "1,008";
		data[3][3] = "1,007";

		Hashtable ht = new Hashtable();
		ht.put(COLUMNTOCOMPAREAGAINST + "1", "2");
		ht.put(COLUMNTOCOMPARE + "1", "3");
		ht.put(COLORTOUSEIFGREATER + "1", "#555555");
		ht.put(COLORTOUSEIFLESS + "1", "#111111");
		ht.put(COLORTOUSEIFEQUAL + "1", "#444444");

		TableCellColorVersusColumnValue tccviv = new TableCellColorVersusColumnValue();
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
