package com.gartetor.util;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RegexUtils {
	/**
	 * The lookarounds stop a match inside a longer run of digits, so 14 digits yield no ISBN.
	 */
	private static final Pattern ISBN = Pattern.compile("(?<![\\dXx])(97[89]\\d{10}|\\d{9}[\\dXx])(?![\\dXx])");

	/** An http or https link. */
	public static boolean checkUrl(String text) {
		// matches needs the whole text, so a link that follows other words fails.
		return text.matches("(?i)https?://\\S+");
	}

	/** The ISBN-13 or ISBN-10 in the text, hyphens left out; null when there is none. */
	public static String getISBN(String text) {
		Matcher matcher = ISBN.matcher(text.replace("-", ""));
		return matcher.find() ? matcher.group(1).toUpperCase() : null;
	}
}
