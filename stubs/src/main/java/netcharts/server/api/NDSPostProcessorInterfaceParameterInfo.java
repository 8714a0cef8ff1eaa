// Stand-in for the chart server's description of one post-processor setting, which can't be had here.
package netcharts.server.api;

/**
 * One setting of a post-processor: its key, how it is shown and edited, and its default.
 */
public interface NDSPostProcessorInterfaceParameterInfo {

	int getType();

	/** The key processNDS reads. */
	String getParameter();

	String getDescription();

	String getDefaultValue();

	String[] getOptionValues();

	/** Checks the value before the module runs, or null for no check. */
	NDSPostProcessorInterfaceParameterValidator getValidator();

	boolean removeParameterIfEmpty();

	String getDisplayName();
}
