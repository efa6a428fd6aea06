/*
 * Holds the host names and page addresses of the web services. The addresses are built from the
 * host constants with an http scheme, so changing a host changes every address built on it.
 */
package com.gartetor;

/**
 * Host names (without scheme) and page addresses of the library's web services.
 */
public class WebInterfaces {
	public static final String DOMAIN = "www.library.example";
	public static final String BOOK_DOMAIN = "book.library.example";
	public static final String ENG_DOMAIN = "eng.library.example";
	public static final String JOUR_DOMAIN = "jour.library.example";
	public static final String NP_DOMAIN = "np.library.example";
	public static final String QW_DOMAIN = "qw.library.example";
	public static final String WAP_DOMAIN = "wap.library.example";

	/**
	 * Both page addresses here use the wap host.
	 */
	public static final String SHAKE = "http://" + WAP_DOMAIN + "/shake/books";
	public static final String SUBSCRIPTION = "http://" + WAP_DOMAIN + "/subscription";
	/** Arguments: channel, URL-encoded keyword. */
	public static final String RESOURCE_SEARCH = "http://" + QW_DOMAIN + "/search?channel=%d&sw=%s";
}
