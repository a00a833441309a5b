/*
 * Groups a fans summary object with the list of StoreFans entries, both read through getters only.
 */
package cn.teltanex.chemist.message.entity;

import java.util.List;

public class StoreFansData {
	private FansInfo fansInfo;
	private List<StoreFans> fansList;
	public FansInfo getFansInfo() {
		return fansInfo;
	}
	/** list */
	public List<StoreFans> getFansList() {
		return fansList;
	}
}
