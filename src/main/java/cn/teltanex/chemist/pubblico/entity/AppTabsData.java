/*
 * Wrapper holding a list of tabs, which stays null until assigned.
 */
package cn.teltanex.chemist.pubblico.entity;

import java.util.List;

public class AppTabsData {
	public List<AppTabs> appTabs;
}
