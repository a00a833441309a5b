/*
 * All data for one drug: its DrugInfo, two store employee lists, coupons, a drug list, pictures,
 * promotions and comments.
 */
package cn.teltanex.chemist.message.entity;

import java.util.List;

public class DrugDetailData {
	public DrugInfo drugInfo;
	public List<StoreEmployeeList> ownStoreEmployeeList;
	public List<StoreEmployeeList> storeEmployeeList;
	public List<CouponList> couponList;
	public List<DrugList> drugList;
	public List<DrugPicList> drugPicList;
	public ActivityList1 activityList;
	public List<YdComment> commentList;
}
