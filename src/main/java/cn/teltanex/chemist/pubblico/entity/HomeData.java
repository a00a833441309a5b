/*
 * Aggregate of store info and four lists; unlike the empty-string defaults of its element types,
 * these fields start as null.
 */
package cn.teltanex.chemist.pubblico.entity;

import java.util.List;

public class HomeData {
	public StoreInfo storeInfo;
	public List<BannerInfo> bannerInfo;
	public List<MyMonthInfo> myMonthInfo;
	public List<StoreMonthInfo> storeMonthInfo;
	public List<MenuList> menuList;
}
