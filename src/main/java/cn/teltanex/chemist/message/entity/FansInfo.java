/*
 * Carries one string, groupNum, which can be read through a getter but has no setter.
 */
package cn.teltanex.chemist.message.entity;

public class FansInfo {
    private String groupNum;

    public String getGroupNum() {
        return groupNum;
    }
}
