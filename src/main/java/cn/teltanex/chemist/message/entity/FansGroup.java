/*
 * Describes a group by type, id, name and member count, all kept as strings and exposed only
 * through getters; with no setters, the fields change only by reflection, such as Java
 * deserialization.
 */
package cn.teltanex.chemist.message.entity;

import java.io.Serializable;

public class FansGroup implements Serializable {
    private String groupType;
    private String groupId;
    private String groupName;
    /**
     * The count is text, so callers must parse it before doing arithmetic.
     */
    private String fansNum;

    public String getGroupType() {
        return groupType;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public String getFansNum() {
        return fansNum;
    }
}
