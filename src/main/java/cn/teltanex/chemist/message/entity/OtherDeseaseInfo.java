/*
 * Groups a heading with a list of DeseaseInfo entries in public fields.
 */
package cn.teltanex.chemist.message.entity;

import java.util.List;

public class OtherDeseaseInfo{
    public String head;

    public List<DeseaseInfo> diseaseList;
}
