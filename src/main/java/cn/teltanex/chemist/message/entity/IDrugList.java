/*
 * Maps one drug entry attached to a message into the idrug table and marks its fields for Gson.
 * Every value, including price and count, is kept as a string, and each setter replaces input that
 * StringUtils.isNotBlank rejects with an empty string. Rows link to their IMessage through the
 * foreignIdDrugList column, and the drugList in IMessage uses @Finder on that same column to
 * gather them.
 */
package cn.teltanex.chemist.message.entity;

import cn.teltanex.chemist.pubblico.util.StringUtils;

import com.google.gson.annotations.Expose;
import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Foreign;
import com.lidroid.xutils.db.annotation.Table;

@Table(name = "idrug")
public class IDrugList extends IBaseEntity {
    @Expose
    @Column(column = "drugid")
    private String drugid;
    @Expose
    @Column(column = "drugname")
    private String drugname;
    @Expose
    @Column(column = "drugpic")
    private String drugpic;
    @Expose
    @Column(column = "pack")
    private String pack;
    @Expose
    @Column(column = "drugnumber")
    private String drugnumber;
    /**
     * The price is text, not a number, so callers must parse it before arithmetic; an empty string
     * means the setter received blank input.
     */
    @Expose
    @Column(column = "drugprice")
    private String drugprice;
    @Expose
    @Column(column = "otc")
    private String otc;
    @Expose
    @Column(column = "yibao")
    private String yibao;
    /**
     * otc, yibao and xiyao are flags held as strings, and the setters do not restrict them to any
     * set of values.
     */
    @Expose
    @Column(column = "xiyao")
    private String xiyao;
    @Expose
    @Column(column = "numberType")
    private String numberType;

    @Foreign(column = "foreignIdDrugList", foreign = "id")
    private IMessage message;

    public IDrugList() {
    }

    /**
     * Getters return the field as stored. Gson writes fields directly and skips the setters, so
     * after deserialization these can still return null.
     */
    public String getDrugid() {
        return drugid;
    }

    public void setDrugid(String drugid) {
        if (StringUtils.isNotBlank(drugid)){
            this.drugid = drugid;
        }else{
            this.drugid = "";
        }
    }

    public String getDrugname() {
        return drugname;
    }

    public void setDrugname(String drugname) {
        if (StringUtils.isNotBlank(drugname)){
            this.drugname = drugname;
        }else {
            this.drugname = "";
        }
    }

    public String getDrugpic() {
        return drugpic;
    }

    public void setDrugpic(String drugpic) {
        if (StringUtils.isNotBlank(drugpic)){
            this.drugpic = drugpic;
        }else {
            this.drugpic = "";
        }
    }

    public String getPack() {
        return pack;
    }

    public void setPack(String pack) {
        if (StringUtils.isNotBlank(pack)){
            this.pack = pack;
        }else {
            this.pack = "";
        }

    }

    public String getDrugnumber() {
        return drugnumber;
    }

    public void setDrugnumber(String drugnumber) {
        if (StringUtils.isNotBlank(drugnumber)){
            this.drugnumber = drugnumber;
        }else{
            this.drugnumber = "";
        }

    }

    public IMessage getMessage() {
        return message;
    }

    /**
     * Setting the message ties this row to that message's id through the foreignIdDrugList column
     * when the row is saved.
     */
    public void setMessage(IMessage message) {
        this.message = message;
    }

    public String getDrugprice() {
        return drugprice;
    }

    public void setDrugprice(String drugprice) {
        if(StringUtils.isNotBlank(drugprice)){
            this.drugprice = drugprice;
        }else{
            this.drugprice = "";
        }
    }

    public String getOtc() {
        return otc;
    }

    public void setOtc(String otc) {
        if(StringUtils.isNotBlank(otc)){
            this.otc = otc;
        }else{
            this.otc = "";
        }
    }

    public String getYibao() {
        return yibao;
    }

    public void setYibao(String yibao) {
        if(StringUtils.isNotBlank(yibao)){
            this.yibao = yibao;
        }else{
            this.yibao = "";
        }
    }

    public String getXiyao() {
        return xiyao;
    }

    public void setXiyao(String xiyao) {
        if(StringUtils.isNotBlank(xiyao)){
            this.xiyao = xiyao;
        }else{
            this.xiyao = "";
        }
    }

    public String getNumberType() {
        return numberType;
    }

    public void setNumberType(String numberType) {
        if(StringUtils.isNotBlank(numberType)){
            this.numberType = numberType;
        }else{
            this.numberType = "";
        }
    }
}
