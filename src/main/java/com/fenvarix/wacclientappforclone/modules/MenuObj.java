/*
 * Holds one sub-menu item parsed by Menu from a JSON object, in six public string fields with no
 * checks.
 */
package com.fenvarix.wacclientappforclone.modules;

public class MenuObj {
	public String title;
	public String desc;
	public String price;
	public String file;
	public String link;
	public String menuId;

	/**
	 * Quotes every field and prints a null one as null.
	 */
	@Override
	public String toString() {
		return "MenuObj{" +
				"title='" + title + '\'' +
				", desc='" + desc + '\'' +
				", price='" + price + '\'' +
				", file='" + file + '\'' +
				", link='" + link + '\'' +
				", menuId='" + menuId + '\'' +
				'}';
	}
}
