/*
 * Holds a list of StoreFans that has no setter; getFansList returns null until something fills the
 * field.
 */
package cn.teltanex.chemist.message.entity;

import java.util.List;

public class EveryFansGroupList {
    private List<StoreFans> fansList;

    public List<StoreFans> getFansList() {
        return fansList;
    }
}
