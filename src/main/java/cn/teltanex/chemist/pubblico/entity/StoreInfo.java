/*
 * Store and user fields, flags included, all kept as strings that default to empty.
 */
package cn.teltanex.chemist.pubblico.entity;

public class StoreInfo {
	public String storeName = "";
	public String userName = "";
	public String isManager = "";
	public String isPopular = "";
	public String identity = "";
	public String isOnline = "";
}
