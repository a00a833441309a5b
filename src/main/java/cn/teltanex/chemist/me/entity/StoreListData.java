/*
 * Pairs a store list with a ScreenInfo, both fixed at construction. The list reference is kept as
 * passed, so later changes by the caller show through.
 */
package cn.teltanex.chemist.me.entity;

import java.util.List;

public class StoreListData {

	private List<StoreListItem> storeInfoList;
	private ScreenInfo screenInfo;

	public StoreListData(List<StoreListItem> storeInfoList,
			ScreenInfo screenInfo) {
		super();
		this.storeInfoList = storeInfoList;
		this.screenInfo = screenInfo;
	}

	public List<StoreListItem> getStoreInfoList() {
		return storeInfoList;
	}

	public ScreenInfo getScreenInfo() {
		return screenInfo;
	}

}
