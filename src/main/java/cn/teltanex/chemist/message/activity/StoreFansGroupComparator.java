package cn.teltanex.chemist.message.activity;

import cn.teltanex.chemist.message.entity.StoreFans;

import java.util.Comparator;

/**
 * Raw Comparator over StoreFans. Any other element type throws ClassCastException.
 */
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
	public int compareGroups(StoreFans i1, StoreFans i2) {
		// For example, groups "B", "#", "A" sort to "A", "B", "#". Other groups use
		// String.compareTo, so uppercase sorts before lowercase. Groups must be non-null.
		int val = 0;
		if (i2.getGroup().equals("#")) {
			val = i1.getGroup().equals("#") ? 0 : -1;
		} else if (i1.getGroup().equals("#")) {
			val = 1;
		} else {
			val = i1.getGroup().compareTo(i2.getGroup());
		}
		return val;
	}
}
