/*
 * Plain data holder for one tab's order, label, icons and colours, all kept as strings, including
 * the order.
 */
package cn.teltanex.chemist.pubblico.entity;

public class AppTabs {
	/**
	 * 栏目排序
	 */
	public String order;
	/**
	 * 栏目文字
	 */
	public String text;
	/**
	 * 未选中前图标
	 */
	public String iconNormal;
	/**
	 * 选中后图标
	 */
	public String iconFocused;
	/**
	 * 未选中颜色
	 */
	public String colorNormal;
	/**
	 * 选中文字颜色
	 */
	public String colorFocused;
}
