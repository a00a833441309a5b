/*
 * Wraps a list of InqueryListEntity items; the getter returns the stored list itself, which stays
 * null until it is set.
 */
package cn.teltanex.chemist.message.entity;

import java.util.List;

public class InquiryListEntity{
    private List<InqueryListEntity> inqueryList;

    public List<InqueryListEntity> getInqueryList() {
        return inqueryList;
    }

    public void setInqueryList(List<InqueryListEntity> inqueryList) {
        this.inqueryList = inqueryList;
    }
}
