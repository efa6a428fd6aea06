/*
 * A mutable record whose fields and constructor arguments follow the school table's column order.
 * SqliteSchoolsDao relies on that order when it writes and reads rows by position.
 */
package com.gartetor.school.document;

/**
 * A school (library) record: its home page, OPAC search page and OPAC domain.
 */
public class SchoolInfo {
	/**
	 * The table's primary key; saving the same id again replaces the row.
	 */
	public int id;
	public String name;
	public String url;
	public String opacUrl;
	public String domain;
	public int areaId;
	public int cityId;
	public String logo;
	public String pinyin;
	public String shortName;
	public String description;
	public int sort;

	public SchoolInfo(int id, String name, String url, String opacUrl, String domain, int areaId,
			int cityId, String logo, String pinyin, String shortName, String description, int sort) {
		this.id = id;
		this.name = name;
		this.url = url;
		this.opacUrl = opacUrl;
		this.domain = domain;
		this.areaId = areaId;
		this.cityId = cityId;
		this.logo = logo;
		this.pinyin = pinyin;
		this.shortName = shortName;
		this.description = description;
		this.sort = sort;
	}
}
