// Stand-in for the chart server's debug log, which can't be had here.
package netcharts.util;

/**
 * Debug messages go to standard error, so that standard output carries only the tables.
 */
public class NFDebug {

	public static void print(long flag, String message) {
		System.err.println(message);
	}
}
