/*
 * Describes, to the host server's post-processor framework, the settings of the
 * TableCellColorVersusValue step, which colors a cell by comparing its decimal value with a
 * threshold. getParameters returns five descriptors whose keys are that class's constants, so the
 * names offered for configuration match the names processNDS reads. The column field takes an
 * integer, and the threshold is a decimal checked by Double.parseDouble. The three optional colors
 * are edited through a chooser class named by a string.
 */
package com.aldelin.proservices.processmodules.examples;

import java.util.Hashtable;

import netcharts.server.api.NDSPostProcessorInterfaceInfoV2;
import netcharts.server.api.NDSPostProcessorInterfaceParameterInfo;
import netcharts.server.api.NDSPostProcessorInterfaceParameterInfoV2;
import netcharts.server.api.NDSPostProcessorInterfaceParameterValidator;

public class TableCellColorVersusValueInfo implements NDSPostProcessorInterfaceInfoV2
{

	@Override
	public String getCategory()
	{
		return "Table Styling";
	}
	
	@Override
	public String getSubCategory()
	{
		return null;
	}

	@Override
	public String getName()
	{
		return "Table Cell Color Based On Number Value Comparison";
	}

	@Override
	public String getDescription()
	{
		return "Wraps a table cell contents in an HTML div element with a background color depending on the contents value.  The value is compared to a specified number value (can contain decimal points).  If the cell content value is less than the value specified, and a color to use if less is specified, then the cell content is styled.   If the cell content value is greater than the value specified, and a color to use if greater is specified, then the cell content is styled.";
	}

	@Override
	public boolean getIsIndexed()
	{
		// Returning true matches processNDS, which reads each key with nth appended; with nth 2
		// the column is read from COLUMNTOCOMPARE + "2".
		return true;
	}

	@Override
	public Hashtable getAdditionalParameters()
	{
		return null;
	}

	@Override
	public NDSPostProcessorInterfaceParameterInfo[] getParameters()
	{
        // The array is built fresh on each call, in the order column, threshold, then the greater,
        // less and equal colors. Slots 2 to 4 use the V2 interface so that they can name a chooser
        // class.
        NDSPostProcessorInterfaceParameterInfo[] parameters = new NDSPostProcessorInterfaceParameterInfo[5];
        
        parameters[0] = new NDSPostProcessorInterfaceParameterInfo() {
        	public int getType() {
        		return 0;
        	}
        	public String getParameter() {
        		// Because this reuses the processor's constant, renaming the key changes both
        		// classes together.
        		return TableCellColorVersusValue.COLUMNTOCOMPARE;
        	}
        	public String getDescription() {
        		return "The column containing the data to compare.";
        	}
        	public String getDefaultValue() {
        		// "0" passes the integer validator below, and in processNDS it selects the first
        		// cell of each row.
        		return "0";
        	}
        	public String[] getOptionValues() {
        		return null;
        	}
        	public NDSPostProcessorInterfaceParameterValidator getValidator() {
        		return 
        			new NDSPostProcessorInterfaceParameterValidator() {
        				public boolean validate(String currentValue, Hashtable otherValues) {
        					// Empty text fails first. Integer.parseInt then rejects "2.0", " 2"
        					// and values beyond int range, the same parse processNDS applies to
        					// this value.
        					if (currentValue.length() == 0) {
        						return false;
        					}
        					try {
        						Integer.parseInt(currentValue);
        					}
        					catch (NumberFormatException nfe) {
        						return false;
        					}
        					return true;
        				}
        				public boolean enable(String currentValue, Hashtable otherValues) {
        					return true;
        				}
        				
        			};
        	}
        	public boolean removeParameterIfEmpty() {
        		return false;
        	}
        	public String getDisplayName() {
        		return "Column to Compare:";
        	}
        };
        
        parameters[1] = new NDSPostProcessorInterfaceParameterInfo() {
        	public int getType() {
        		return 0;
        	}
        	public String getParameter() {
        		return TableCellColorVersusValue.VALUETOCOMPAREAGAINST;
        	}
        	public String getDescription() {
        		return "The number value to compare against the column value.  The number value can be a whole or decimal number.";
        	}
        	public String getDefaultValue() {
        		// No default is given, and empty text fails the validator below.
        		return null;
        	}
        	public String[] getOptionValues() {
        		return null;
        	}
        	public NDSPostProcessorInterfaceParameterValidator getValidator() {
        		return 
        			new NDSPostProcessorInterfaceParameterValidator() {
        				public boolean validate(String currentValue, Hashtable otherValues) {
        					// Double.parseDouble accepts "1002.2", "-3" and "1e3" but rejects
        					// "1,002.2" and "$1002.2". processNDS itself runs its text through
        					// Util.removeNonNumberCharacters and a locale NumberFormat instead.
        					if (currentValue.length() == 0) {
        						return false;
        					}
        					try {
        						Double.parseDouble(currentValue);
        					}
        					catch (NumberFormatException nfe) {
        						return false;
        					}
        					return true;
        				}
        				public boolean enable(String currentValue, Hashtable otherValues) {
        					// The field is enabled regardless of the other parameter values.
        					return true;
        				}
        				
        			};
        	}
        	public boolean removeParameterIfEmpty() {
        		// This returns false here, whereas all three color fields return true.
        		return false;
        	}
        	public String getDisplayName() {
        		return "Value to Compare Against:";
        	}
        };
        
		// The colors have no default and no validator. processNDS passes any color through
		// ensureColorCodeUsability, so "555555" and "x555555" both become "#555555".
		parameters[2] = new NDSPostProcessorInterfaceParameterInfoV2()
		{
			public int getType()
			{
				return 2;
			}
			public String getParameter()
			{
				return TableCellColorVersusValue.COLORTOUSEIFGREATER;
			}
			public String getDescription()
			{
				return "The hexadecimal color to use of the column value is greater.  If no color is selected, then any matching cells will not be modified.";
			}
			public String getDefaultValue()
			{
				return null;
			}
			public String[] getOptionValues()
			{
				return null;
			}
			public NDSPostProcessorInterfaceParameterValidator getValidator()
			{
				return null;
			}
			public boolean removeParameterIfEmpty()
			{
				// Returns true on all three color fields, unlike the column and threshold fields.
				return true;
			}
			public String getDisplayName()
			{
				return "Color if Greater Than:";
			}
			public String getCustomConfigurationClass(String displayType)
			{
				// The chooser is named by a string that is the same for every displayType and for
				// all three colors. Nothing checks at compile time that the class exists.
				return "com.aldelin.proservices.processmodules.examples.TableCellColorColorChooser";
			}
			
		};
        
		parameters[3] = new NDSPostProcessorInterfaceParameterInfoV2()
		{
			public int getType()
			{
				return 2;
			}
			public String getParameter()
			{
				return TableCellColorVersusValue.COLORTOUSEIFLESS;
			}
			public String getDescription()
			{
				return "The hexadecimal color to use of the column value is less.  If no color is selected, then any matching cells will not be modified.";
			}
			public String getDefaultValue()
			{
				return null;
			}
			public String[] getOptionValues()
			{
				return null;
			}
			public NDSPostProcessorInterfaceParameterValidator getValidator()
			{
				return null;
			}
			public boolean removeParameterIfEmpty()
			{
				return true;
			}
			public String getDisplayName()
			{
				return "Color if Less Than:";
			}
			public String getCustomConfigurationClass(String displayType)
			{
				return "com.aldelin.proservices.processmodules.examples.TableCellColorColorChooser";
			}
			
		};
        
        // processNDS tests the equal case last, after less and greater, using exact double
        // equality.
        parameters[4] = new NDSPostProcessorInterfaceParameterInfoV2()
		{
			public int getType()
			{
				return 2;
			}
			public String getParameter()
			{
				return TableCellColorVersusValue.COLORTOUSEIFEQUAL;
			}
			public String getDescription()
			{
				return "The hexadecimal color to use of the column value is equal.  If no color is selected, then any matching cells will not be modified.";
			}
			public String getDefaultValue()
			{
				return null;
			}
			public String[] getOptionValues()
			{
				return null;
			}
			public NDSPostProcessorInterfaceParameterValidator getValidator()
			{
				return null;
			}
			public boolean removeParameterIfEmpty()
			{
				return true;
			}
			public String getDisplayName()
			{
				return "Color if Equal To:";
			}
			public String getCustomConfigurationClass(String displayType)
			{
				return "com.aldelin.proservices.processmodules.examples.TableCellColorColorChooser";
			}
		};
		return parameters;
	}

}
