/*
 * A mutable record whose field order matches the area table's columns, since SqliteAreaDao binds
 * the fields by position in insertOrUpdate.
 */
package com.gartetor.school.document;

/**
 * An area record: its name and the host names of its services.
 */
public class AreaInfo {
	/**
	 * The table's primary key, so saving another record with the same id replaces the row.
	 */
	public int id;
	public String code;
	public String name;
	public String domain;
	public String bookDomain;
	public String engDomain;
	public String jourDomain;
	public String npDomain;
	public String qwDomain;
	public String wapDomain;

	public AreaInfo(int id, String code, String name, String domain, String bookDomain,
			String engDomain, String jourDomain, String npDomain, String qwDomain, String wapDomain) {
		this.id = id;
		this.code = code;
		this.name = name;
		this.domain = domain;
		this.bookDomain = bookDomain;
		this.engDomain = engDomain;
		this.jourDomain = jourDomain;
		this.npDomain = npDomain;
		this.qwDomain = qwDomain;
		this.wapDomain = wapDomain;
	}
}
