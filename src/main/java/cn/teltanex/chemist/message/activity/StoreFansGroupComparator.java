/*
 * Orders StoreFans by group string and puts the "#" group after all others. SalesClerkFansCallback
 * uses this raw Comparator to sort the fan list.
 */
package cn.teltanex.chemist.message.activity;

import cn.teltanex.chemist.message.entity.StoreFans;

import java.util.Comparator;

class StoreFansGroupComparator implements Comparator {
	final SalseClerkFansActivity activity;

	StoreFansGroupComparator(SalseClerkFansActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public int compare(Object a, Object b) {
		return compareGroups((StoreFans) a, (StoreFans) b);
	}

	// "#" 分组排在最后
	public int compareGroups(StoreFans o1, StoreFans o2) {
		int val = 0;
		// Example: ("#", "B") gives 1 and ("B", "#") gives -1, so "#" sorts last. Two "#" groups
		// compare equal, and any other pair uses String.compareTo, so "A" comes before "B".
		if (o2.getGroup().equals("#")) {
			val = o1.getGroup().equals("#") ? 0 : -1;
		} else if (o1.getGroup().equals("#")) {
			val = 1;
		} else {
			val = o1.getGroup().compareTo(o2.getGroup());
		}
		return val;
	}
}
