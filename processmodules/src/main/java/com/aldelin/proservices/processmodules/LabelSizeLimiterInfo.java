/*
 * Describes the label limiter post-processor to the netcharts server API: where it is listed, its
 * name and description, and the five settings it takes. Each descriptor in getParameters returns
 * one of LabelSizeLimiter's base key constants as its parameter name, so renaming a key there
 * changes what is configured here. The descriptors also supply display names, defaults, option
 * lists and validators for the entered values.
 */
package com.aldelin.proservices.processmodules;

import java.util.Hashtable;

import netcharts.server.api.NDSPostProcessorInterfaceInfoV2;
import netcharts.server.api.NDSPostProcessorInterfaceParameterInfo;
import netcharts.server.api.NDSPostProcessorInterfaceParameterValidator;

public class LabelSizeLimiterInfo implements NDSPostProcessorInterfaceInfoV2 {

	@Override
	public String getCategory() {
		// This is listing text only, and processNDS reads none of these strings.
		return "Visual Mining Custom";
	}

	@Override
	public String getSubCategory() {
		return "Labels";
	}

	@Override
	public String getName() {
		return "String Size Limiter/Filler";
	}
	
	@Override
	public String getDescription(){
		return "This Process Module will limit the size of the data in the given column to " +
				"a maximum length specified.  Or if the 'fill' is applied the data will be filled " +
				"to the size specified using periods.";
	}

	/**
	 * Returns true, and LabelSizeLimiter reads every setting under its base name with the index
	 * nth appended.
	 */
	@Override
	public boolean getIsIndexed() {
		return true;
	}

	public NDSPostProcessorInterfaceParameterInfo[] getParameters() {

		// Slots 0 and 1 hold the two numeric settings, with type 0 and no option list. Slots 2 to
		// 4 hold the true/false settings, with type 1 and those two options.
		NDSPostProcessorInterfaceParameterInfo[] parameters = new NDSPostProcessorInterfaceParameterInfo[5];

		
		parameters[0] = new NDSPostProcessorInterfaceParameterInfo() {

			@Override
			public int getType() {
				return 0;
			}

			@Override
			public String getParameter() {
				return LabelSizeLimiter.LABELSIZELIMITERCOLUMN;
			}

			@Override
			public String getDescription() {
				return "The column containing the data to check for length.";
			}

			@Override
			public String getDefaultValue() {
				// Default column 0 is the first cell of each row, the label column in the sample
				// table of LabelSizeLimiter.main.
				return "0";
			}
			
			@Override
			public String[] getOptionValues(){
				return null;
			}

			@Override
			public NDSPostProcessorInterfaceParameterValidator getValidator() {
				return new NDSPostProcessorInterfaceParameterValidator() {

					@Override
					public boolean validate(String currentValue,
							Hashtable otherValues) {

						// An empty column is rejected. Otherwise the value must parse with
						// Integer.parseInt, the same call processNDS uses, so a value passing here
						// also parses there.
						if (currentValue.length() == 0) { // Value needs to be
							// set to be able
							// to proceed
							return false;
						}

						try {
							Integer.parseInt(currentValue); // Attempt to parse
							// the number,
							// must be an
							// integer!
							return true;
						} catch (NumberFormatException nfe) {
							return false;
						}
					}

					@Override
					public boolean enable(String currentValue,
							Hashtable otherValues) {
						// Returns true regardless of other settings, so the column field never
						// depends on the fill or new-column choices.
						return true; // Always show parameter
					}
				};
			}

			@Override
			public boolean removeParameterIfEmpty() {
				return false;
			}

			@Override
			public String getDisplayName() {
				return "Column to Check:";
			}
		};

		parameters[1] = new NDSPostProcessorInterfaceParameterInfo() {

			@Override
			public int getType() {
				return 0;
			}

			@Override
			public String getParameter() {
				return LabelSizeLimiter.LABELSIZELIMITERLIMIT;
			}

			@Override
			public String getDescription() {
				return "The maximum size limit of the String.  The number value mst be a whole number.";
			}

			@Override
			public String getDefaultValue() {
				// There is no default limit, and processNDS returns its input unchanged whenever
				// the limit key is absent.
				return null;
			}
			
			@Override
			public String[] getOptionValues(){
				return null;
			}

			@Override
			public NDSPostProcessorInterfaceParameterValidator getValidator() {
				return new NDSPostProcessorInterfaceParameterValidator() {

					@Override
					public boolean validate(String currentValue,
							Hashtable otherValues) {

						if (currentValue.length() == 0) { // Value needs to be
							// set to be able
							// to proceed
							return false;
						}

						// Uses the same integer check as the column setting, so "80" passes and
						// "80.5" or "eighty" fail.
						try {
							Integer.parseInt(currentValue); // Attempt to parse
							// the number,
							// must be an
							// integer!
							return true;
						} catch (NumberFormatException nfe) {
							return false;
						}
					}

					@Override
					public boolean enable(String currentValue,
							Hashtable otherValues) {
						return true; // Always show parameter
					}
				};
			}

			@Override
			public boolean removeParameterIfEmpty() {
				return false;
			}

			@Override
			public String getDisplayName() {
				return "Maximum Size Limit:";
			}
		};

		parameters[2] = new NDSPostProcessorInterfaceParameterInfo() {

			@Override
			public String getDisplayName() {
				return "Make New Column";
			}

			@Override
			public int getType() {
				return 1;
			}

			@Override
			public String getParameter() {
				return LabelSizeLimiter.LABELSIZELIMITERNEWCOLUMN;
			}

			@Override
			public String getDescription() {
				return "If set to false, the formatted column will replace the input, otherwise a new column will be created to store the value.";
			}

			@Override
			public String getDefaultValue() {
				// Defaults to "false", matching how processNDS treats a missing key, since new
				// Boolean(null) is false.
				return String.valueOf(false);
			}

			@Override
			public String[] getOptionValues() {
				return new String[] { String.valueOf(true),
						String.valueOf(false)};
			}

			@Override
			public NDSPostProcessorInterfaceParameterValidator getValidator() {
				return new NDSPostProcessorInterfaceParameterValidator() {

					@Override
					public boolean validate(String currentValue,
							Hashtable otherValues) {
						// Any value is accepted. processNDS reads it with new Boolean, so anything
						// other than "true" in any case keeps the result in the checked column.
						return true;
					}

					@Override
					public boolean enable(String currentValue,
							Hashtable otherValues) {
						return true; // Always show parameter
					}

				};
			}

			@Override
			public boolean removeParameterIfEmpty() {
				// Returns true, unlike the other four settings.
				return true;
			}
		};
		
		
		parameters[3] = new NDSPostProcessorInterfaceParameterInfo() {

			@Override
			public String getDisplayName() {
				return "Fill to Limit?";
			}

			@Override
			public int getType() {
				return 1;
			}

			@Override
			public String getParameter() {
				return LabelSizeLimiter.LABELSIZELIMITERFILL;
			}

			@Override
			public String getDescription() {
				return "Should the value be filled to the limit?";
			}

			@Override
			public String getDefaultValue() {
				// With fill off, text at or under the limit is passed through unchanged.
				return "false";
			}

			@Override
			public String[] getOptionValues() {
				return new String[] { "true", "false"};
			}

			@Override
			public NDSPostProcessorInterfaceParameterValidator getValidator() {
				return new NDSPostProcessorInterfaceParameterValidator() {

					@Override
					public boolean validate(String currentValue,
							Hashtable otherValues) {
						// Only an empty value fails, and processNDS treats any value other than
						// "true", ignoring case, as off.
						if(currentValue.length() > 0){
							return true;
						}
						return false;
					}

					@Override
					public boolean enable(String currentValue,
							Hashtable otherValues) {
						return true; // Always show parameter
					}

				};
			}

			@Override
			public boolean removeParameterIfEmpty() {
				return false;
			}
		}; 
		
		parameters[4] = new NDSPostProcessorInterfaceParameterInfo() {

			@Override
			public String getDisplayName() {
				return "Disable Processing";
			}

			@Override
			public int getType() {
				return 1;
			}

			@Override
			public String getParameter() {
				// DONTPROCESS is protected in LabelSizeLimiter, and this class reaches it by
				// sharing its package.
				return LabelSizeLimiter.DONTPROCESS;
			}

			@Override
			public String getDescription() {
				return "Should the process module not run?";
			}

			@Override
			public String getDefaultValue() {
				return "false";
			}

			@Override
			public String[] getOptionValues() {
				return new String[] { "true", "false"};
			}

			@Override
			public NDSPostProcessorInterfaceParameterValidator getValidator() {
				return new NDSPostProcessorInterfaceParameterValidator() {

					@Override
					public boolean validate(String currentValue,
							Hashtable otherValues) {
						// As with fill, only "true" in any case turns processing off, so a value
						// like "yes" passes here yet still lets the module run.
						if(currentValue.length() > 0){
							return true;
						}
						return false;
					}

					@Override
					public boolean enable(String currentValue,
							Hashtable otherValues) {
						return true; // Always show parameter
					}

				};
			}

			@Override
			public boolean removeParameterIfEmpty() {
				return false;
			}
		}; 


		return parameters;
	}
	@Override
	public Hashtable getAdditionalParameters()
	{
		// No settings beyond the five from getParameters are supplied.
		return null;
	}
	
}
