// Stand-in for the chart server designer's color field, which can't be had here.
package netcharts.designer.eclipse.widgets;

import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.RGB;
import org.eclipse.swt.widgets.Canvas;
import org.eclipse.swt.widgets.ColorDialog;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;

/**
 * Shows a color as its background; null means no color. A click opens the color dialog, and a
 * pick sets the color and sends SWT.Modify to the field's listeners.
 */
public class ColorField extends Canvas {

	protected java.awt.Color awtColor = null;

	public ColorField(Composite parent, int style, Display display, boolean allowNone) {
		super(parent, style | SWT.BORDER);
		addListener(SWT.MouseUp, event -> pick());
	}

	public java.awt.Color getAWTColor() {
		return awtColor;
	}

	public void setAWTColor(java.awt.Color color) {
		awtColor = color;
		setBackground(color == null ? null : new Color(color.getRed(), color.getGreen(), color.getBlue()));
	}

	protected void pick() {
		ColorDialog dialog = new ColorDialog(getShell());
		if (awtColor != null) {
			dialog.setRGB(new RGB(awtColor.getRed(), awtColor.getGreen(), awtColor.getBlue()));
		}
		RGB rgb = dialog.open();
		if (rgb != null) {
			setAWTColor(new java.awt.Color(rgb.red, rgb.green, rgb.blue));
			notifyListeners(SWT.Modify, new Event());
		}
	}
}
