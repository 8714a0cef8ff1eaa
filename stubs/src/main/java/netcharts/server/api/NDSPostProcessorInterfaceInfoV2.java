// Stand-in for the chart server's description of a post-processor, which can't be had here.
package netcharts.server.api;

import java.util.Hashtable;

/**
 * Describes a post-processor and its settings to the server and its designer.
 */
public interface NDSPostProcessorInterfaceInfoV2 {

	String getCategory();

	String getSubCategory();

	String getName();

	String getDescription();

	/** True when the server appends the definition index to every setting's key. */
	boolean getIsIndexed();

	NDSPostProcessorInterfaceParameterInfo[] getParameters();

	/** Settings handed to processNDS as they are, or null. */
	Hashtable getAdditionalParameters();
}
