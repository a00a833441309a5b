/*
 * Groups a type and a module id with its list of PromotionList entries.
 */
package cn.teltanex.chemist.message.entity;

import java.util.List;

public class ModuleList{
    public String type;
    public String moduleId;
    public List<PromotionList> promotionList;
}
