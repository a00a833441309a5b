/*
 * Holds DepartmentTag rows as an ArrayList field, which is null until assigned.
 */
package cn.teltanex.chemist.message.entity;

import java.util.ArrayList;
import java.util.List;

public class DepartmentTagEntity {
	public ArrayList<DepartmentTag> chemistSectionsList;
}
