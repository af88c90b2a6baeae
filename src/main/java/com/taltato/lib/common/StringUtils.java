package com.taltato.lib.common;

/**
 * Contains functions for string manipulation
 * 
 */
public class StringUtils {
	/**
	 * Returns if the string is null or empty
	 */
	public static boolean isEmpty(final String st) {
		if (st == null)
			return true;
		if (st.equals(""))
			return true;
		return false;
	}

	/**
	 * Removes all whitespace from a string
	 */
	public static String removeWhitespace(final String data) {
		// Removes every whitespace run, including inner spaces and line breaks; a null argument
		// throws.
		return data.replaceAll("\\s+", "");
	}
}
