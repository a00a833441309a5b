/*
 * Promotion details of one drug in public fields: three text lines, plus gift, suit and coupon
 * parts.
 */
package cn.teltanex.chemist.message.entity;

import java.util.List;

public class ActivityList1 {
	public String buyDiscountInfo;
	public String fullCutInfo;
	public String saleInfo;
	public BuyGiftsInfo buyGiftsInfo;
	public SuitInfo1 suitInfo;
	public List<CouponList> couponList;

	public static class BuyGiftsInfo {
		public String drugId;
		public String goodsName;
	}
}
