/*
 * Shortens or pads the text of one column in a chart data table. processNDS reads its settings
 * from params, each under a base key with nth appended. It copies every row into a new array, then
 * writes each processed cell either over the chosen column or into one extra trailing column. A
 * setup failure returns the input untouched, and a failing row keeps its copied values.
 */
package com.aldelin.proservices.processmodules;

import java.util.Hashtable;

import netcharts.server.api.NDSPostProcessorInterface;
import netcharts.util.NFDebug;

public class LabelSizeLimiter implements NDSPostProcessorInterface {
	
	/**
	 * These are base parameter names, and processNDS appends the index nth to each, so with nth 1
	 * the limit is read from LabelSizeLimiterLimit1.
	 */
	public static final String LABELSIZELIMITERLIMIT = "LabelSizeLimiterLimit";
	
	public static final String LABELSIZELIMITERCOLUMN = "LabelSizeLimiterColumn";
	
	public static final String LABELSIZELIMITERNEWCOLUMN = "LabelSizeLimiterNewColumn";
	
	public static final String LABELSIZELIMITERFILL = "LabelSizeLimiterFill";
	
	protected static final String DONTPROCESS = "LabelSizeLimiterDoNotProcess";
	
	protected static final String TRUE = "true";

	@Override
	public Object[][] processNDS(Object[][] indata, Hashtable params, int nth) {
		if(indata == null){
			return indata;
		}
		
		
		boolean dontProcess = TRUE.equalsIgnoreCase((String)params.get(DONTPROCESS+nth)) ;
		if(dontProcess){
			return indata;
		}
		
		boolean fill = TRUE.equalsIgnoreCase((String)params.get(LABELSIZELIMITERFILL+nth)) ;
		
		
		String stringLimit = (String)params.get(LABELSIZELIMITERLIMIT+nth);
		String columnToCompare = (String)params.get(LABELSIZELIMITERCOLUMN+nth);
		
		if(stringLimit == null || columnToCompare == null){
			return indata;
		}
		
		try {
			
			int column = Integer.parseInt(columnToCompare);
			
			int limit = Integer.parseInt(stringLimit);
			
			// Only the first row's width is checked. An empty table makes indata[0] throw, which
			// the outer catch turns into returning indata.
			if(indata[0].length <= column){
				NFDebug.print(2097152L, "LabelSizeLimiter - Invalid data column specified.");
				return indata;
			}
			
			// Boolean(String) is true only for "true" ignoring case, so a missing key keeps the
			// result in the checked column.
			boolean makeNewColumn = new Boolean((String)params.get(LABELSIZELIMITERNEWCOLUMN+nth));
			
			//prepare the output array
			Object[][] outdata = new Object[indata.length][indata[0].length + (makeNewColumn ? 1 : 0)];
			
			//copy the values to the array
			for(int row = 0; row < indata.length; row++){
				// Each row is copied to its own length, so with a new column the extra last cell
				// starts as null.
				System.arraycopy(indata[row], 0, outdata[row], 0, indata[row].length);
			}
			
			int columnToPlaceValue =  makeNewColumn ? indata[0].length : column;
			
			for(int i = 0; i < indata.length; i++){
				try {
					//data string length is above limit
					String tempValue = indata[i][column].toString();
					if(indata[i][column] != null && tempValue.length() > limit){
						// Truncated text is limit characters plus three periods, so limit 3 turns
						// "Monthly" into "Mon...", six characters.
						outdata[i][columnToPlaceValue] = tempValue.substring(0, limit) + "...";
					} else {
						
						// Padding starts from the trimmed text and appends periods until the
						// length equals limit, e.g. limit 6 turns " Jul " into "Jul...". Text that
						// is not padded keeps its original spacing.
						if(fill && tempValue.trim().length() < limit){
							StringBuffer sb = new StringBuffer(tempValue.trim());
							for(int f = sb.length(); f < limit; f++){
								sb.append('.');
							}
							tempValue = sb.toString();
						}
						outdata[i][columnToPlaceValue] = tempValue;
						
					}
				} catch (Exception e1) {
					//log the error and leave this row as copied
					NFDebug.print(2097152L, "LabelSizeLimiter - Error evaluating row: " + e1.getMessage());
				}
			}
			
			
			return outdata;
			
		}catch (Exception e){
			// A non-numeric limit or column, or a row wider than the first, ends up here and the
			// input is returned unchanged.
			e.printStackTrace();
			NFDebug.print(2097152L, "LabelSizeLimiter - Error evaluating data: " + e.getMessage());
		}
		
		return indata;
	}

	/**
	 * Runs a sample with limit 80 on column 0 and fill on, so each label, all shorter than 80, is
	 * padded with periods to 80 characters and printed tab-separated.
	 */
	public static void main(String[] args) {
		Object[][] data = new Object[5][4];

		data[0][0] = "Net Operating Cash Provided/Used (Thousands)";
		data[0][1] = "Jul";
		data[0][2] = "Aug";
		data[0][3] = "Sep";

		data[1][0] = "Monthly Net Cash Provided/Used FY-2009 (000's $)";
		data[1][1] = "-3074.0";
		data[1][2] = "1000";
		data[1][3] = "1200";

		data[2][0] = "Monthly Net Cash Provided/Used FY-2009 (000's $)";
		data[2][1] = "600.0";
		data[2][2] = "600.0";
		data[2][3] = "600.0";

		data[3][0] = "YTD Cumulative Net Cash FY-2009";
		data[3][1] = "2000";
		data[3][2] = "3000";
		data[3][3] = "4200";

		data[4][0] = "YTD Budget FY-2009 ($7.2Million Yearly)";
		data[4][1] = "1000";
		data[4][2] = "6600";
		data[4][3] = "7200";
		
		
		Hashtable ht = new Hashtable();
		ht.put(DONTPROCESS+1, "false");
		
		ht.put(LABELSIZELIMITERLIMIT+1, "80");
		ht.put(LABELSIZELIMITERCOLUMN+1, "0");
		ht.put(LABELSIZELIMITERNEWCOLUMN+1, "false");
		ht.put(LABELSIZELIMITERFILL+1, "true");
		

		LabelSizeLimiter psp = new LabelSizeLimiter();
		Object[][] newData = psp.processNDS(data, ht,1);
		
		//	print the data out
		for(int r = 0; newData != null && r < newData.length; r++){
			for(int c = 0; c < newData[r].length; c++){
				
				if(c > 0 ){
					System.out.print("\t");
				}
				
				System.out.print(newData[r][c]);
			}
			System.out.print("\n");
		}
		
		System.out.println("DONE!");
	
		
	}

}
