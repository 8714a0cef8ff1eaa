// Stand-in for the chart server's utilities, which can't be had here.
package netcharts.util;

public class NFUtil {

	/** The value formatted by the printf-style format, e.g. ("x%06x", 0xff0000) gives "xff0000". */
	public static String sprintf(String format, Object value) {
		return String.format(format, value);
	}
}
