/*
 * Colors cells in one column of a table by comparing each cell's number with a configured
 * threshold, wrapping matching cells in an HTML div with a background color. processNDS reads five
 * settings from params under the key constants with nth appended, parses the threshold and column,
 * then walks every row, parsing each cell with the same default-locale NumberFormat.
 * ensureColorCodeUsability normalizes each color before it goes after PREFIXDIV. Cells are
 * replaced inside the given array, which is also what is returned.
 */
package com.aldelin.proservices.processmodules.examples;

import java.text.NumberFormat;
import java.util.Hashtable;
import java.util.Locale;

import netcharts.server.api.NDSPostProcessorInterface;
import netcharts.util.NFDebug;

public class TableCellColorVersusValue implements NDSPostProcessorInterface
{

	/**
	 * Each key is looked up with the index appended, so with nth 1 the threshold comes from
	 * TableCellColorVersusValueValueToCompareAgainst1. TableCellColorVersusValueInfo uses these
	 * same constants as its parameter names.
	 */
	public static final String VALUETOCOMPAREAGAINST = "TableCellColorVersusValueValueToCompareAgainst";
	public static final String COLUMNTOCOMPARE = "TableCellColorVersusValueValueColumnToCompare";
	public static final String COLORTOUSEIFGREATER = "TableCellColorVersusValueColorIfGreater";
	public static final String COLORTOUSEIFLESS = "TableCellColorVersusValueColorIfLess";
	public static final String COLORTOUSEIFEQUAL = "TableCellColorVersusValueColorIfEqual";
	
	/**
	 * For color #111111 and cell text 1,001.2$ these produce <div
	 * style="background-color:#111111">1,001.2$</div>.
	 */
	protected static final String PREFIXDIV = "<div style=\"background-color:";
	protected static final String PREFIXDIVCLOSE = "\">";
	protected static final String SUFFIXDIV = "</div>";
	
	@Override
	public Object[][] processNDS(Object[][] indata, Hashtable params, int nth)
	{
		if (indata == null) {
			return indata;
		}
		
		String valueToCompareAgainst = 
			(String) params.get(VALUETOCOMPAREAGAINST + nth);
		String columnToCompare = 
			(String) params.get(COLUMNTOCOMPARE + nth);
		String colorToUseIfGreater = 
				(String) params.get(COLORTOUSEIFGREATER + nth);
		String colorToUseIfLess = 
				(String) params.get(COLORTOUSEIFLESS + nth);
		String colorToUseIfEqual = 
				(String) params.get(COLORTOUSEIFEQUAL + nth);
		
		// Without a threshold or a column there is nothing to compare, so the table comes back
		// unchanged. A missing color is allowed and only disables its own case.
		if (
			valueToCompareAgainst == null ||
			columnToCompare == null)
		{
			return indata;
		}
		
		try {
			// Format the input value.
			NumberFormat format = NumberFormat.getInstance(Locale.getDefault());
	    	valueToCompareAgainst = Util.removeNonNumberCharacters(valueToCompareAgainst);	    	
			Number valueToCheckAgainstNumber =  format.parse(valueToCompareAgainst);
	    	double value = valueToCheckAgainstNumber.doubleValue();
	    	
	    	// Get the column.
	    	int column = Integer.parseInt(columnToCompare);
	    	
	    	// Make sure the column is valid
	    	if (indata[0].length <= column) {
	    		NFDebug.print(
	    			2097152L, 
	    			"TableCellColorVersusValue - Invalid data column specified.");
	    		return indata;
	    	}
	    	
	    	// Iterate over the rows.
	    	for (int i = 0; i < indata.length; i++) {
	    		
	    		// A failure in one row, such as a null cell or unparsable text, is logged and the
	    		// loop continues, so the other rows are still styled.
	    		try {
			    	// Format the column value.
		        	String valueToCheckString = indata[i][column].toString();
		        	valueToCheckString = Util.removeNonNumberCharacters(valueToCheckString);
			    	Number valueToCheckNumber =  format.parse(valueToCheckString);
			    	double valueToCheck = valueToCheckNumber.doubleValue();
			    	
			    	
			    	// Style it as requested.
		        	
		        	// If its less.
		        	if (colorToUseIfLess != null && valueToCheck < value) {
		        		indata[i][column] = 
		        			PREFIXDIV +
		        			ensureColorCodeUsability(colorToUseIfLess) +
		        			PREFIXDIVCLOSE +
		        			indata[i][column].toString() +
		        			SUFFIXDIV;
		        	}
		        	// If its greater..
		        	else if (colorToUseIfGreater != null && valueToCheck > value) {
		        		indata[i][column] = 
		        			PREFIXDIV +
		        			ensureColorCodeUsability(colorToUseIfGreater) +
		        			PREFIXDIVCLOSE +
		        			indata[i][column].toString() +
		        			SUFFIXDIV;
		        		
		        	}		        	
		        	// If its equal.
		        	else if(colorToUseIfEqual != null && valueToCheck == value) {
		        		indata[i][column] = 
		        			PREFIXDIV +
		        			ensureColorCodeUsability(colorToUseIfEqual) +
		        			PREFIXDIVCLOSE +
		        			indata[i][column].toString() +
		        			SUFFIXDIV;
		        		
		        	}
	    		}
	    		catch (Exception e) {
	    			NFDebug.print(
	    					2097152L, 
	    					"TableCellColorVersusValue - Error evaluating row: " + e.getMessage());
	    		}
	    	}
		}
		catch (Exception e) {
			e.printStackTrace();
			NFDebug.print(
    			2097152L, 
    			"TableCellColorVersusValue - Error evaluating data: " + e.getMessage());
		}
		
		return indata;
	}

	protected String ensureColorCodeUsability(String color) {
		// For example, "#555555" stays as it is, "x1A2B3C" becomes "#1A2B3C", and "555555" parses
		// as hex and becomes "#555555". "red" fails the hex parse and comes back unchanged, as
		// does "80000000", which overflows int.
		if (color == null || color.length() == 0 || color.charAt(0) == '#') {
			return color;
		}
		if (color.charAt(0) == 'x') {
			return "#" + color.substring(1);
		}
		try {
			Integer.parseInt(color, 16);
			return "#" + color;
		}
		catch (Exception e) {
			// Suppress.
		}
		return color;
	}
	
	/**
	 * Test call.
	 */
	public static void main(String[] args) {
		
		// Row 0 and column 0 hold labels. The other cells are numbers with grouping commas and
		// some dollar signs, and column 2 is compared against the threshold stored under index 1.
		Object[][] data = new Object[4][4];
		data[0][0] = "";
		data[0][1] = "A";
		data[0][2] = "B";
		data[0][3] = "C";
		
		data[1][0] = "D";
		data[1][1] = "1,001.1";
		data[1][2] = "1,001.2$";
		data[1][3] = "1,001.3";
		
		data[2][0] = "E";
		data[2][1] = "1,002.1";
		data[2][2] = "$1,002.2";
		data[2][3] = "1,002.3";
		
		data[3][0] = "F";
		data[3][1] = "1,003.3";
		data[3][2] = "1,003.4";
		data[3][3] = "1,003.5";
		
		Hashtable ht = new Hashtable();
		ht.put(VALUETOCOMPAREAGAINST + "1", "$1,002.2%");
		ht.put(COLUMNTOCOMPARE + "1", "2");
		ht.put(COLORTOUSEIFGREATER + "1", "#555555");
		ht.put(COLORTOUSEIFLESS + "1", "#111111");
		ht.put(COLORTOUSEIFEQUAL + "1", "#444444");
		
		TableCellColorVersusValue tccviv = new TableCellColorVersusValue();
		Object[][] newdata = tccviv.processNDS(data, ht, 1);
		// Rows are printed with cells joined by commas, so wrapped cells show their full div
		// markup.
		for (int i = 0; newdata != null && i < newdata.length; i++) {
			for (int c = 0; c < newdata[i].length; c++) {
				if (c > 0) {
					System.out.print(",");
				}
				System.out.print(newdata[i][c]);
			}
			System.out.println("");
		}
		
		System.out.println("Done!");
	}
}
