/*
 * Cuts cell text down to the characters a number is written with, so the color modules can parse
 * it.
 */
package com.aldelin.proservices.processmodules.examples;

/**
 * Helpers shared by the table cell color modules.
 */
public class Util
{
	/**
	 * Keeps digits, '-', '.' and ',' and drops every other character, so "$1,002.2%" gives
	 * "1,002.2" and a label such as "B" gives "", which then fails to parse.
	 */
	public static String removeNonNumberCharacters(String value)
	{
		StringBuilder sb = new StringBuilder();
		// A null value throws NullPointerException here.
		for (char c : value.toCharArray())
		{
			if (Character.isDigit(c) || c == '-' || c == '.' || c == ',')
			{
				sb.append(c);
			}
		}
		return sb.toString();
	}
}
