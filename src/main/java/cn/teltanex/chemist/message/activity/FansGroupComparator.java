/*
 * Orders store fans by group using String.compareTo, with a special case for the "#" group.
 */
package cn.teltanex.chemist.message.activity;

import cn.teltanex.chemist.message.entity.StoreFans;

import java.util.Comparator;

class FansGroupComparator implements Comparator {
    final EveryFansGroupActivity activity;

    FansGroupComparator(EveryFansGroupActivity activity) {
        this.activity = activity;
    }

    @Override
    public int compare(Object lhs, Object rhs) {
        return compareGroup((StoreFans) lhs, (StoreFans) rhs);
    }

    // The "#" group always sorts last
    public int compareGroup(StoreFans o1, StoreFans o2) {
        if (o2.getGroup().equals("#")) {
            // Two "#" fans compare as equal. Examples: "B" against "#" gives -1, "#" against "B"
            // gives 1, and "A" against "B" gives a negative value.
            return o1.getGroup().equals("#") ? 0 : -1;
        }
        if (o1.getGroup().equals("#")) {
            return 1;
        }
        return o1.getGroup().compareTo(o2.getGroup());
    }
}
