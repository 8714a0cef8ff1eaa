// Stand-in for the chart server's color parser, which can't be had here.
package netcharts.util;

import java.awt.Color;

public class NFColor {

	/** The color for "xRRGGBB" or "#RRGGBB", or null for anything else. */
	public static Color get(String value) {
		if (value == null || !value.matches("[x#][0-9a-fA-F]{6}")) {
			return null;
		}
		return new Color(Integer.parseInt(value.substring(1), 16));
	}
}
