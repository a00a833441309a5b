/*
 * Holds a drug search result list; getDrugList returns null until the field is filled.
 */
package cn.teltanex.chemist.message.entity;

import java.util.List;

public class DrugSearchResultData {
    private List<TwoType> drugList;

    public List<TwoType> getDrugList() {
        return drugList;
    }
}
