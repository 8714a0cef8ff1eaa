/*
 * Wraps a ColorField in a one-column SWT composite so a process-module parameter can be edited as
 * a color, and keeps that parameter as a string in colorValue. setValue stores the string and
 * pushes it into the field through init. When the user changes the field, handleEvent rebuilds the
 * string in determineValue and then re-fires SWT.Modify from this composite, so getValue already
 * holds the new text when outside listeners run.
 */
package com.aldelin.proservices.processmodules.examples;

import netcharts.designer.eclipse.editors.data.processmoduleactions.CustomProcessModuleConfigurationComponent;
import netcharts.designer.eclipse.widgets.ColorField;
import netcharts.util.NFColor;
import netcharts.util.NFUtil;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;

public class TableCellColorColorChooser extends CustomProcessModuleConfigurationComponent implements Listener
{
	protected ColorField		color			= null;
	protected String			colorValue		= null;

	public TableCellColorColorChooser(Composite parent, int style)
	{
		super(parent, style);

		// createPartControl must run first, because addListeners dereferences the color field that
		// it creates.
		createPartControl();
		addListeners();
	}
	
	protected void createPartControl()
	{
		GridLayout gridLayout = new GridLayout();
		gridLayout.numColumns = 1;
		// Zero margins let the field sit flush inside whatever parent hosts this component.
		gridLayout.marginWidth = 0;
		gridLayout.marginHeight = 0;
		setLayout(gridLayout);
		
		color = new ColorField(this, SWT.NONE, Display.getCurrent(), false);
		GridData gridData = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING | GridData.VERTICAL_ALIGN_CENTER);
		color.setLayoutData(gridData);

		// Runs while colorValue is still null, so the field starts with no color selected.
		init();
	}
	
	protected void init()
	{
		if (color != null)
		{
			// A null or empty value clears the field instead of asking NFColor to parse it; the
			// "x"-prefixed text from determineValue is what normally comes back in through
			// setValue.
			color.setAWTColor((colorValue != null && colorValue.length() > 0) ? NFColor.get(colorValue) : null);
		}
	}

	protected void addListeners()
	{
		color.addListener(SWT.Modify, this);
	}
	
	protected void removeListeners()
	{
		color.removeListener(SWT.Modify, this);
	}
	
	/* (non-Javadoc)
	 * @see netcharts.designer.eclipse.editors.data.processmoduleactions.CustomProcessModuleConfigurationComponent#getValue()
	 */
	public String getValue()
	{
		// Callers get "" rather than null when no color is chosen.
		return (colorValue == null) ? "" : colorValue;
	}

	/* (non-Javadoc)
	 * @see netcharts.designer.eclipse.editors.data.processmoduleactions.CustomProcessModuleConfigurationComponent#setValue(java.lang.String)
	 */
	public void setValue(String value)
	{
		colorValue = value;
		init();
	}

	/* (non-Javadoc)
	 * @see org.eclipse.swt.widgets.Listener#handleEvent(org.eclipse.swt.widgets.Event)
	 */
	public void handleEvent(Event event)
	{
		if (event.widget == color)
		{
			determineValue();
			// The value is rebuilt before this composite's own Modify listeners are told, so they
			// read the new color.
			notifyListeners(SWT.Modify, event);
		} 
	}
	
	/**
	 * Stores the chosen color as "x" followed by six hex digits, or null when no color is chosen.
	 */
	protected void determineValue()
	{
		// Masking with 0x00ffffff drops the alpha byte, so opaque blue 0xff0000ff becomes 0x0000ff
		// and is stored as "x0000ff".
		colorValue = ((color.getAWTColor() != null) ? NFUtil.sprintf("x%06x", new Integer(color.getAWTColor().getRGB() & 0x00ffffff)) : null);
	}
}
