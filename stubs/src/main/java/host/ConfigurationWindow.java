// Stand-in for the chart server designer's window for a setting's custom editor, which can't be had here.
package host;

import netcharts.designer.eclipse.editors.data.processmoduleactions.CustomProcessModuleConfigurationComponent;
import netcharts.server.api.NDSPostProcessorInterfaceInfoV2;
import netcharts.server.api.NDSPostProcessorInterfaceParameterInfo;
import netcharts.server.api.NDSPostProcessorInterfaceParameterInfoV2;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;

/**
 * Opens a setting's custom editor, as the designer does. Started as
 * {@code <Info class> <parameter key> [stored value]}; prints KEY=value on each change and ends
 * when the window is closed.
 */
public class ConfigurationWindow {

	public static void main(String[] args) throws Exception {
		NDSPostProcessorInterfaceInfoV2 info = (NDSPostProcessorInterfaceInfoV2) Class.forName(args[0])
				.getDeclaredConstructor().newInstance();
		Display display = new Display();
		Shell shell = new Shell(display);
		open(shell, info, args[1], args.length > 2 ? args[2] : null);
		shell.pack();
		shell.open();
		while (!shell.isDisposed()) {
			if (!display.readAndDispatch()) {
				display.sleep();
			}
		}
		display.dispose();
	}

	/** Creates the editor that the setting names inside the shell and sets the stored value in it. */
	public static CustomProcessModuleConfigurationComponent open(Shell shell, NDSPostProcessorInterfaceInfoV2 info,
			String key, String stored) throws Exception {
		for (NDSPostProcessorInterfaceParameterInfo parameter : info.getParameters()) {
			if (parameter.getParameter().equals(key)) {
				String className = ((NDSPostProcessorInterfaceParameterInfoV2) parameter)
						.getCustomConfigurationClass(String.valueOf(parameter.getType()));
				shell.setText(parameter.getDisplayName());
				shell.setLayout(new FillLayout());
				CustomProcessModuleConfigurationComponent component = (CustomProcessModuleConfigurationComponent) Class
						.forName(className).getConstructor(Composite.class, int.class).newInstance(shell, SWT.NONE);
				component.setValue(stored);
				component.addListener(SWT.Modify, event -> System.out.println(key + "=" + component.getValue()));
				return component;
			}
		}
		throw new IllegalArgumentException("No setting " + key + " in " + info.getClass().getName());
	}
}
