/*
 * One coupon, which carries only its name in a public field.
 */
package cn.teltanex.chemist.message.entity;

public class CouponList {
	public String couponName;
}
