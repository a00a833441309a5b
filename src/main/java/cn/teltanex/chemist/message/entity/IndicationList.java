/*
 * Plain data holder whose four public text fields are read and written directly.
 */
package cn.teltanex.chemist.message.entity;

public class IndicationList{
    public String keyWord;
    public String keyId;
    public String keyType;
    public String isWeiHu;
}
