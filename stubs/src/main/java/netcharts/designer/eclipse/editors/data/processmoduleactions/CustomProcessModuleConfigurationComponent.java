// Stand-in for the chart server designer's custom setting editor, which can't be had here.
package netcharts.designer.eclipse.editors.data.processmoduleactions;

import org.eclipse.swt.widgets.Composite;

/**
 * Edits one post-processor setting. The designer creates it by class name with (parent, style),
 * sets the stored value and listens for SWT.Modify to read the new one.
 */
public abstract class CustomProcessModuleConfigurationComponent extends Composite {

	public CustomProcessModuleConfigurationComponent(Composite parent, int style) {
		super(parent, style);
	}

	public abstract String getValue();

	public abstract void setValue(String value);
}
