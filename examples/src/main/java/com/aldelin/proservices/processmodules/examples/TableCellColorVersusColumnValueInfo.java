/*
 * Describes the column-comparison coloring processor to its host: its category, name, description
 * and five parameters. Each parameter entry ties a key constant from
 * TableCellColorVersusColumnValue to a display name, a default and a validator, so these keys must
 * stay equal to the ones processNDS reads. The two column parameters accept only integers. The
 * three color parameters use the V2 interface to name TableCellColorColorChooser as their editor,
 * and processNDS turns that editor's "x"-prefixed output back into CSS colors.
 */
package com.aldelin.proservices.processmodules.examples;

import java.util.Hashtable;

import netcharts.server.api.NDSPostProcessorInterfaceInfoV2;
import netcharts.server.api.NDSPostProcessorInterfaceParameterInfo;
import netcharts.server.api.NDSPostProcessorInterfaceParameterInfoV2;
import netcharts.server.api.NDSPostProcessorInterfaceParameterValidator;

public class TableCellColorVersusColumnValueInfo implements NDSPostProcessorInterfaceInfoV2
{
	public String getCategory()
	{
		return "Table Styling";
	}

	public String getSubCategory()
	{
		// There is no subcategory.
		return null;
	}

	public String getName()
	{
		return "Table Cell Color Based On Column Value Comparison";
	}

	public String getDescription()
	{
		return "Wraps a table cell contents in an HTML div element with a background color depending on the contents value.  The value is compared against the value in another column.  If the cell content value is less than the other column specified, and a color to use if less is specified, then the cell content is styled.   " + 
		       "If the cell content value is greater than the other column specified, and a color to use if greater is specified, then the cell content is styled.";
	}

	public boolean getIsIndexed()
	{
		// Returns true, and the processor looks up each key with the definition index appended.
		return true;
	}

	public NDSPostProcessorInterfaceParameterInfo[] getParameters()
	{
		NDSPostProcessorInterfaceParameterInfo[] parameters = new NDSPostProcessorInterfaceParameterInfo[5];
		
		parameters[0] = new NDSPostProcessorInterfaceParameterInfo()
		{
			public int getType()
			{
				return 0;
			}

			public String getParameter()
			{
				// Returns only the base key; the index suffix is not part of it.
				return TableCellColorVersusColumnValue.COLUMNTOCOMPARE;
			}

			public String getDescription()
			{
				return "The column containing the data to compare.";
			}
			
			public String getDisplayName()
			{
				return "Column to Compare:";
			}

			public String getDefaultValue()
			{
				// Defaults to the first column, while the compare-against column offers no
				// default.
				return "0";
			}
			
			public String[] getOptionValues()
			{
				return null;
			}

			public NDSPostProcessorInterfaceParameterValidator getValidator()
			{
				return new NDSPostProcessorInterfaceParameterValidator()
				{
					public boolean validate(String currentValue, Hashtable otherValues)
					{
						// Empty input is rejected first. Any other text must parse as an int, so
						// "-1" passes while "1.5" or "A" fail.
						if (currentValue.length() == 0)
						{
							return false;
						}
						
						try
						{
							Integer.parseInt(currentValue);
							return true;
						}
						catch (NumberFormatException nfe)
						{
							return false;
						}
					}

					public boolean enable(String currentValue, Hashtable otherValues)
					{
						return true;
					}
				};
			}

			public boolean removeParameterIfEmpty()
			{
				// Column entries are kept even when empty, unlike the color entries below.
				return false;
			}
		};
		
		parameters[1] = new NDSPostProcessorInterfaceParameterInfo()
		{
			public int getType()
			{
				return 0;
			}

			public String getParameter()
			{
				return TableCellColorVersusColumnValue.COLUMNTOCOMPAREAGAINST;
			}

			public String getDescription()
			{
				return "The column containg the data to compare against the column value.";
			}
			
			public String getDisplayName()
			{
				return "Column to Compare Against:";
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
				return new NDSPostProcessorInterfaceParameterValidator()
				{
					// Same check as the first column: the text must be non-empty and parse as an
					// int.
					public boolean validate(String currentValue, Hashtable otherValues)
					{
						if (currentValue.length() == 0)
						{
							return false;
						}
						
						try
						{
							Integer.parseInt(currentValue);
							return true;
						}
						catch (NumberFormatException nfe)
						{
							return false;
						}
					}

					public boolean enable(String currentValue, Hashtable otherValues)
					{
						return true;
					}
				};
			}

			public boolean removeParameterIfEmpty()
			{
				return false;
			}
		};
		
		// The V2 entries add getCustomConfigurationClass on top of the base parameter interface.
		parameters[2] = new NDSPostProcessorInterfaceParameterInfoV2()
		{
			public int getType()
			{
				return 2;
			}

			public String getParameter()
			{
				return TableCellColorVersusColumnValue.COLORTOUSEIFGREATER;
			}

			public String getDescription()
			{
				return "The hexadecimal color to use of the column value is greater.  If no color is selected, then any matching cells will not be modified.";
			}
			
			public String getDisplayName()
			{
				return "Color if Greater Than:";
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
				// With no validator, any color text is accepted. ensureColorCodeUsability in the
				// processor handles the "#", "x" and bare hex forms and passes other text through.
				return null;
			}

			public boolean removeParameterIfEmpty()
			{
				// If an empty color entry is removed, processNDS's lookup yields null and that
				// outcome is skipped.
				return true;
			}

			public String getCustomConfigurationClass(String displayType)
			{
				// The editor is named by a fully qualified string, not a class reference, so
				// renaming or moving TableCellColorColorChooser breaks this link with no compile
				// error. The displayType argument is ignored.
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
				return TableCellColorVersusColumnValue.COLORTOUSEIFLESS;
			}

			public String getDescription()
			{
				return "The hexadecimal color to use of the column value is less.  If no color is selected, then any matching cells will not be modified.";
			}
			
			public String getDisplayName()
			{
				return "Color if Less Than:";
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

			public String getCustomConfigurationClass(String displayType)
			{
				// Same chooser as the greater-than color.
				return "com.aldelin.proservices.processmodules.examples.TableCellColorColorChooser";
			}
		};
		parameters[4] = new NDSPostProcessorInterfaceParameterInfoV2()
		{
			public int getType()
			{
				return 2;
			}

			public String getParameter()
			{
				return TableCellColorVersusColumnValue.COLORTOUSEIFEQUAL;
			}

			public String getDescription()
			{
				return "The hexadecimal color to use of the column value is equal.  If no color is selected, then any matching cells will not be modified.";
			}
			
			public String getDisplayName()
			{
				return "Color if Equal To:";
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

			public String getCustomConfigurationClass(String displayType)
			{
				// Same chooser again, for the equal-to color.
				return "com.aldelin.proservices.processmodules.examples.TableCellColorColorChooser";
			}
		};

		return parameters;
	}

	public Hashtable getAdditionalParameters()
	{
		// There are no parameters beyond the five above.
		return null;
	}
}
