/*
 * Describes, to the host server's post-processor framework, a table-styling step that colors a
 * cell according to how its integer value compares with a configured number. The getter methods
 * return fixed metadata. getParameters builds five parameter descriptors: two free-entry fields
 * checked by integer validators, then three optional color fields edited through a custom chooser
 * class. Every parameter key returned here begins with TableCellColorVersusIntegerValue, and
 * getIsIndexed reports true.
 */
package com.aldelin.proservices.processmodules.examples;

import java.util.Hashtable;

import netcharts.server.api.NDSPostProcessorInterfaceInfoV2;
import netcharts.server.api.NDSPostProcessorInterfaceParameterInfo;
import netcharts.server.api.NDSPostProcessorInterfaceParameterInfoV2;
import netcharts.server.api.NDSPostProcessorInterfaceParameterValidator;

public class TableCellColorVersusIntegerValueInfo implements NDSPostProcessorInterfaceInfoV2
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
		return "Table Cell Color Based On Integer Value Comparison";
	}

	@Override
	public String getDescription()
	{
		return "Wraps a table cell contents in an HTML div element with a background color depending on the contents value.  The value is compared to a specified integer value.  If the cell content value is less than the value specified, and a color to use if less is specified, then the cell content is styled.   If the cell content value is greater than the value specified, and a color to use if greater is specified, then the cell content is styled.";
	}

	@Override
	public boolean getIsIndexed()
	{
		// Returning true reports the step as indexed; the processor in this package,
		// TableCellColorVersusValue, reads each of its own keys with the index number appended, as
		// in COLUMNTOCOMPARE + nth.
		return true;
	}

	@Override
	public Hashtable getAdditionalParameters()
	{
		// No parameters are supplied beyond those built by getParameters.
		return null;
	}

	@Override
	public NDSPostProcessorInterfaceParameterInfo[] getParameters()
	{
        // A new array and new anonymous descriptors are built on every call. Slots 0 and 1 use the
        // base interface, while slots 2 to 4 use the V2 interface, which adds
        // getCustomConfigurationClass.
        NDSPostProcessorInterfaceParameterInfo[] parameters = new NDSPostProcessorInterfaceParameterInfo[5];
        
        parameters[0] = new NDSPostProcessorInterfaceParameterInfo() {
        	public int getType() {
        		// Both free-entry fields report type 0, while the three color fields report type
        		// 2.
        		return 0;
        	}
        	public String getParameter() {
        		return "TableCellColorVersusIntegerValueColumnToCompare";
        	}
        	public String getDescription() {
        		return "The column containing the data to compare.";
        	}
        	public String getDefaultValue() {
        		// The default of "0" passes the integer validator below.
        		return "0";
        	}
        	public String[] getOptionValues() {
        		return null;
        	}
        	public NDSPostProcessorInterfaceParameterValidator getValidator() {
        		return 
        			new NDSPostProcessorInterfaceParameterValidator() {
        				public boolean validate(String currentValue, Hashtable otherValues) {
        					// Empty text fails before any parsing; otherwise Integer.parseInt
        					// decides, so "3" passes while "3.5", " 3" and "3000000000" (beyond
        					// int range) fail.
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
        					// The field stays enabled whatever the other parameter values hold.
        					return true;
        				}
        				
        			};
        	}
        	public boolean removeParameterIfEmpty() {
        		// This returns false, unlike the three color parameters, which return true.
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
        		return "TableCellColorVersusIntegerValueValueToCompareAgainst";
        	}
        	public String getDescription() {
        		return "The integer value to compare against the column value.";
        	}
        	public String getDefaultValue() {
        		// No default is offered, and empty text fails the validator below.
        		return null;
        	}
        	public String[] getOptionValues() {
        		return null;
        	}
        	public NDSPostProcessorInterfaceParameterValidator getValidator() {
        		return 
        			new NDSPostProcessorInterfaceParameterValidator() {
        				public boolean validate(String currentValue, Hashtable otherValues) {
        					// The same rule as the column validator applies: "-5" and "100" pass,
        					// but "100.5" fails because only whole int values parse.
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
        		return "Value to Compare Against:";
        	}
        };
        
		// The three color descriptors differ only in key, description and display name. None has a
		// default or a validator, so any color text, or none, is accepted here.
		parameters[2] = new NDSPostProcessorInterfaceParameterInfoV2()
		{
			public int getType()
			{
				return 2;
			}
			public String getParameter()
			{
				return "TableCellColorVersusIntegerValueColorIfGreater";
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
				// Returns true for all three color fields, in contrast with the two numeric
				// fields.
				return true;
			}
			public String getDisplayName()
			{
				return "Color if Greater Than:";
			}
			public String getCustomConfigurationClass(String displayType)
			{
				// The same chooser class name is returned for every displayType and for all three
				// color fields. Because it is a plain string, renaming that class is not caught at
				// compile time.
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
				return "TableCellColorVersusIntegerValueColorIfLess";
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
        
        // Slot 4 holds the equal-case color, the last of the five entries.
        parameters[4] = new NDSPostProcessorInterfaceParameterInfoV2()
		{
			public int getType()
			{
				return 2;
			}
			public String getParameter()
			{
				return "TableCellColorVersusIntegerValueColorIfEqual";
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
