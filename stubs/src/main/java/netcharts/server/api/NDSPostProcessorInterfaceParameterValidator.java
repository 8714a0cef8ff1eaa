// Stand-in for the chart server's setting validator, which can't be had here.
package netcharts.server.api;

import java.util.Hashtable;

/**
 * Checks one setting's value against the others.
 */
public interface NDSPostProcessorInterfaceParameterValidator {

	boolean validate(String currentValue, Hashtable otherValues);

	/** True when the setting applies, so that it is shown and checked. */
	boolean enable(String currentValue, Hashtable otherValues);
}
