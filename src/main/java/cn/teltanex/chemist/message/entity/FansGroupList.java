/*
 * Wraps the list of FansGroup entries; getFansGroupList returns null until the field is filled.
 */
package cn.teltanex.chemist.message.entity;

import java.util.List;

public class FansGroupList {
    private List<FansGroup> fansGroupList;

    public List<FansGroup> getFansGroupList() {
        return fansGroupList;
    }
}
