/*
 * Holds a ScanNum string, initialised so it is not null before any assignment.
 */
package cn.teltanex.chemist.me.entity;

public class ScanNumData {
	public String ScanNum ="";
}
