/*
 * Removes rows whose values in a configured set of columns repeat an earlier row's, keeping the
 * first row for each combination in its original order. processNDS reads its settings from params
 * under each constant name with the index nth appended, so index 1 reads
 * UniqueValuesLimiterEnabled1. When disabled or when filtering throws, it returns the input array
 * itself.
 */
package com.aldelin.proservices.promodules;

import java.util.ArrayList;
import java.util.Hashtable;

import netcharts.server.api.NDSPostProcessorInterface;
import netcharts.util.NFDebug;

public class UniqueValuesLimiter implements NDSPostProcessorInterface {

	public static final String ENABLED = "UniqueValuesLimiterEnabled";
	public static final String COLUMNSTOCHECK = "UniqueValuesLimiterColumns";
	public static final String SKIPHEADER = "UniqueValuesLimiterSkipHeader";

	@SuppressWarnings("unchecked")
	public Object[][] processNDS(Object[][] indata, Hashtable params, int nth) {
		if (indata == null) {
			return indata;
		}

		// new Boolean(String) is true only for "true" in any case, so a missing or different value
		// turns the filter off.
		boolean enabled = new Boolean((String) params.get(ENABLED + nth)).booleanValue();
		if (enabled == false) {
			return indata;
		}

		String columnsToCheck = (String) params.get(COLUMNSTOCHECK + nth);
		if (columnsToCheck == null || columnsToCheck.length() == 0) {
			return indata;
		}
		boolean skipHeader = new Boolean((String) params.get(SKIPHEADER + nth)).booleanValue();

		try {
			ArrayList al = new ArrayList();
			Hashtable ht = new Hashtable();
			// Integer.valueOf rejects spaces and non-numbers, so "0, 1" throws and the catch
			// returns the input unfiltered; a column index past a row's end fails the same way.
			String[] columnValues = columnsToCheck.split(",");
			int[] columns = new int[columnValues.length];
			for (int i = 0; i < columnValues.length; i++) {
				columns[i] = Integer.valueOf(columnValues[i]).intValue();
			}

			// The header skips the duplicate check; on an empty array indata[0] throws and the
			// input comes back.
			if (skipHeader) {
				al.add(indata[0]);
			}
			
			for (int row = skipHeader?1:0; row < indata.length; row++) {
				// Key made of the checked column values of this row
				StringBuffer sb = new StringBuffer();
				for (int c = 0; c < columns.length; c++) {
					// A null cell adds an empty string and each value ends with "|". For columns
					// 0,1 in main, the rows give keys AAAA|111| twice and BBBB|222|, so the second
					// AAAA row is dropped.
					sb.append((indata[row][columns[c]]!=null?indata[row][columns[c]].toString():""));
					sb.append("|");
				}

				if (ht.containsKey(sb.toString()) == false) {
					ht.put(sb.toString(), sb.toString());
					al.add(indata[row]);
				}
			}
			
			Object[][] outdata = new Object[al.size()][];
			for(int resultIndex=0; resultIndex < al.size(); resultIndex++) {
				outdata[resultIndex] = (Object[])al.get(resultIndex);
			}
			
			
			
			return outdata;

		} catch (Exception e) {
			e.printStackTrace();
			NFDebug.print(2097152L, "UniqueValuesLimiter - Error evaluating data: " + e.getMessage());
			return indata;
		}
	}

	/**
	 * Runs the filter on a four-row sample with header skipping on and prints the header, the
	 * first AAAA row and the BBBB row, comma separated.
	 */
	public static void main(String[] args) {
		Object[][] data = new Object[4][4];

		data[0][0] = "ID";
		data[0][1] = "Company";
		data[0][2] = "Amount";
		data[0][3] = "BookingType";
		data[1][0] = "AAAA";
		data[1][1] = "111";
		data[1][2] = "JOE";
		data[1][3] = "BAILEY";
		data[2][0] = "AAAA";
		data[2][1] = "111";
		data[2][2] = "SALLY";
		data[2][3] = "JOHN";
		data[3][0] = "BBBB";
		data[3][1] = "222";
		data[3][2] = "SALLY";
		data[3][3] = "BOB";

		Hashtable ht = new Hashtable();
		ht.put(COLUMNSTOCHECK + "1", "0,1");
		ht.put(SKIPHEADER + "1", "true");
		ht.put(ENABLED + "1", "true");
		

		UniqueValuesLimiter ncv = new UniqueValuesLimiter();
		Object[][] newdata = ncv.processNDS(data, ht, 1);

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
