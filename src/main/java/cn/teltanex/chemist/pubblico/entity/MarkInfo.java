/*
 * Bean holding seven counters as strings plus a list of StoreFans; the private fields are reached
 * only through getters and setters.
 */
package cn.teltanex.chemist.pubblico.entity;

import cn.teltanex.chemist.message.entity.StoreFans;

import java.util.ArrayList;

public class MarkInfo {

	/**
	 * The string counters have no default and stay null until set.
	 */
	private String employeeFansNum;
	private String employeeOnLine;
	private String employeeOrderNum;
	private String goodsNum;
	private String storeFansSum;
	private String storeOrderNum;
	private String userOrderNum;
	/**
	 * The list starts empty, so getStoreFansList returns null only if setStoreFansList was given
	 * null.
	 */
	private ArrayList<StoreFans> storeFansList = new ArrayList<StoreFans>();

	public String getEmployeeFansNum() {
		return employeeFansNum;
	}

	public void setEmployeeFansNum(String employeeFansNum) {
		this.employeeFansNum = employeeFansNum;
	}

	public String getStoreFansSum() {
		return storeFansSum;
	}

	public void setStoreFansSum(String storeFansSum) {
		this.storeFansSum = storeFansSum;
	}

	/**
	 * Returns the live list rather than a copy, so callers that add to it change this object.
	 */
	public ArrayList<StoreFans> getStoreFansList() {
		return storeFansList;
	}

	/**
	 * Stores the given list by reference, replacing the default empty one.
	 */
	public void setStoreFansList(ArrayList<StoreFans> storeFansList) {
		this.storeFansList = storeFansList;
	}

	public String getEmployeeOnLine() {
		return employeeOnLine;
	}

	public void setEmployeeOnLine(String employeeOnLine) {
		this.employeeOnLine = employeeOnLine;
	}

	public String getGoodsNum() {
		return goodsNum;
	}

	public void setGoodsNum(String goodsNum) {
		this.goodsNum = goodsNum;
	}

	public String getStoreOrderNum() {
		return storeOrderNum;
	}

	public void setStoreOrderNum(String storeOrderNum) {
		this.storeOrderNum = storeOrderNum;
	}

	public String getEmployeeOrderNum() {
		return employeeOrderNum;
	}

	public void setEmployeeOrderNum(String employeeOrderNum) {
		this.employeeOrderNum = employeeOrderNum;
	}

	public String getUserOrderNum() {
		return userOrderNum;
	}

	public void setUserOrderNum(String userOrderNum) {
		this.userOrderNum = userOrderNum;
	}

}
