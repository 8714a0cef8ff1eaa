// Stand-in for the chart server's setting description with a custom editor, which can't be had here.
package netcharts.server.api;

/**
 * A setting that the designer edits with a custom configuration component.
 */
public interface NDSPostProcessorInterfaceParameterInfoV2 extends NDSPostProcessorInterfaceParameterInfo {

	/** The class name of the component the designer creates to edit this setting. */
	String getCustomConfigurationClass(String displayType);
}
