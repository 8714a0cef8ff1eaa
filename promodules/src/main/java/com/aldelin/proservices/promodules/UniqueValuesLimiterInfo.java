/*
 * Describes the Unique Values Limiter post-processor to the NetCharts server: its category, name,
 * description and the three settings it takes. Each setting is an anonymous parameter-info object
 * naming one UniqueValuesLimiter key constant with its label, default, choices and validator, so
 * those constants tie these settings to the keys processNDS reads.
 */
package com.aldelin.proservices.promodules;

import java.util.Hashtable;

import netcharts.server.api.NDSPostProcessorInterfaceInfoV2;
import netcharts.server.api.NDSPostProcessorInterfaceParameterInfo;
import netcharts.server.api.NDSPostProcessorInterfaceParameterValidator;

public class UniqueValuesLimiterInfo implements NDSPostProcessorInterfaceInfoV2 {

	public String getCategory() {
		return "Visual Mining Custom";
	}

	public String getSubCategory() {
		return null;
	}

	public String getName() {
		return "Unique Values Limiter";
	}

	public String getDescription() {
		return "Checks the configured columns to look for duplicate rows and remove them.";
	}

	/**
	 * Reports the processor as indexed; processNDS looks up every setting under its key with the
	 * index nth appended.
	 */
	public boolean getIsIndexed() {
		return true;
	}

	public Hashtable getAdditionalParameters() {
		return null;
	}

	@SuppressWarnings("unchecked")
	public NDSPostProcessorInterfaceParameterInfo[] getParameters() {

		NDSPostProcessorInterfaceParameterInfo[] parameters = new NDSPostProcessorInterfaceParameterInfo[3];

		// Type 0 with no option values, holding a comma-separated list of zero-based column
		// indexes; the default "0" compares rows by the first column only.
		parameters[0] = new NDSPostProcessorInterfaceParameterInfo() {
			public int getType() {
				return 0;
			}

			public String getParameter() {
				return UniqueValuesLimiter.COLUMNSTOCHECK;
			}

			public String getDescription() {
				return "The columns containing the data to check.";
			}

			public String getDefaultValue() {
				return "0";
			}

			public String[] getOptionValues() {
				return null;
			}

			public NDSPostProcessorInterfaceParameterValidator getValidator() {
				return new NDSPostProcessorInterfaceParameterValidator() {
					public boolean validate(String currentValue, Hashtable otherValues) {

						// Only an empty value is rejected, so text such as "a,b" passes here and
						// later makes processNDS throw and return its input unfiltered.
						if (currentValue.length() == 0) {
							return false;
						}

						// TODO Validate for numbers separated by commas
						return true;
					}

					// Returns true for any input, whatever the other settings hold.
					public boolean enable(String currentValue, Hashtable otherValues) {
						return true;
					}
				};
			}

			public boolean removeParameterIfEmpty() {
				return false;
			}

			public String getDisplayName() {
				return "Columns to Check:";
			}
		};

		// Type 1 with a true/false choice; processNDS parses it with new Boolean, so any value
		// other than true leaves the first row subject to the duplicate check.
		parameters[1] = new NDSPostProcessorInterfaceParameterInfo() {
			public int getType() {
				return 1;
			}

			public String getParameter() {
				return UniqueValuesLimiter.SKIPHEADER;
			}

			public String getDescription() {
				return "Ignore the first row.";
			}

			public String getDefaultValue() {
				return "true";
			}

			public String[] getOptionValues() {
				return new String[] {"true", "false"};
			}

			public NDSPostProcessorInterfaceParameterValidator getValidator() {
				return new NDSPostProcessorInterfaceParameterValidator() {
					public boolean validate(String currentValue, Hashtable otherValues) {

						if (currentValue.length() == 0) {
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
				return "Skip the header:";
			}
		};

		// The default true turns filtering on; choosing false makes processNDS return its input
		// unchanged.
		parameters[2] = new NDSPostProcessorInterfaceParameterInfo() {
			public int getType() {
				return 1;
			}

			public String getParameter() {
				return UniqueValuesLimiter.ENABLED;
			}

			public String getDescription() {
				return "Enable the processing by the Process Module.";
			}

			public String getDefaultValue() {
				return "true";
			}

			public String[] getOptionValues() {
				return new String[] { "true", "false" };
			}

			public NDSPostProcessorInterfaceParameterValidator getValidator() {
				return new NDSPostProcessorInterfaceParameterValidator() {
					public boolean validate(String currentValue, Hashtable otherValues) {
						if (currentValue.length() == 0) {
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
				return "Enable Processing:";
			}
		};

		return parameters;
	}

}
