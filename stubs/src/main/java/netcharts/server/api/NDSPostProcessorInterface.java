// Stand-in for the chart server's post-processor interface, which can't be had here.
package netcharts.server.api;

import java.util.Hashtable;

/**
 * A post-processing module: rewrites the table of cells with the settings of its nth definition.
 */
public interface NDSPostProcessorInterface {

	Object[][] processNDS(Object[][] indata, Hashtable params, int nth);
}
