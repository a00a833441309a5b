/*
 * Wraps a single public city string, which is null until assigned.
 */
package cn.teltanex.chemist.message.entity;

public class City {
	public String city;
}
