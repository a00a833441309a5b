/*
 * Maps one message to the imessage table and marks its fields for Gson. Text, sender, receiver,
 * time, location and ids are strings; the read, confirm, comment, success, upload and date flags
 * and the message type are ints that default to zero. Related rows hang off this message's id: a
 * pharmacist and an order found by @Finder on foreignId and foreignIdOrder, plus drug and article
 * lists found on foreignIdDrugList and foreignIdArticles, whose entities point back through
 * @Foreign. String setters swap input that StringUtils.isNotBlank rejects for an empty string,
 * while int, list and relation setters store exactly what they are given.
 */
package cn.teltanex.chemist.message.entity;

import cn.teltanex.chemist.pubblico.util.StringUtils;

import com.google.gson.annotations.Expose;
import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Finder;
import com.lidroid.xutils.db.annotation.Foreign;
import com.lidroid.xutils.db.annotation.Table;

import java.util.ArrayList;
import java.util.List;

@Table(name = "imessage")
public class IMessage extends IBaseEntity {
    @Expose
    @Column(column = "msgid")
    private String msgid;
    @Expose
    @Column(column = "message")
    private String message;
    @Expose
    @Column(column = "datetime")
    private String datetime;
    @Expose
    @Column(column = "uid")
    private String uid;
    @Expose
    @Column(column = "cid")
    private String cid;
    /**
     * The int flags take any value without checks and read as zero until set; nothing here gives a
     * meaning to other values.
     */
    @Expose
    @Column(column = "isread")
    private int isread;
    @Expose
    @Column(column = "isconfirm")
    private int isconfirm;
    /**
     * Stored in the columns toU and fromU rather than to and from (FROM is an SQL keyword);
     * queries name the columns, not the fields.
     */
    @Expose
    @Column(column = "toU")
    private String to;
    @Expose
    @Column(column = "fromU")
    private String from;
    @Expose
    @Column(column = "type")
    private int type;
    @Expose
    @Column(column = "iscomment")
    private int iscomment;
    @Expose
    @Column(column = "issuccess")
    private int issuccess;
    @Expose
    @Column(column = "isupload")
    private int isupload;
    @Expose
    @Column(column = "dateflag")
    private int dateflag;
    @Expose
    @Column(column = "lat")
    private String lat;
    @Expose
    @Column(column = "lng")
    private String lng;
    @Expose
    @Column(column = "address")
    private String address;
    /**
     * The field imid maps to a column named imId, which differs from the field name in case.
     */
    @Expose
    @Column(column = "imId")
    private String imid;
    @Expose
    @Finder(targetColumn = "foreignId",valueColumn = "id")
    private IPharmacist pharmacist;
    @Expose
    @Finder(targetColumn = "foreignIdOrder",valueColumn = "id")
    private IOrder order;
    /**
     * Starts as an empty list, so a new message has no drugs rather than null; setDrugList can
     * still replace it with null.
     */
    @Expose
    @Finder(targetColumn = "foreignIdDrugList",valueColumn = "id")
    private List<IDrugList> drugList = new ArrayList<IDrugList>();
    /**
     * Same rule as drugList: empty by default and linked to IArticle rows through their
     * foreignIdArticles column.
     */
    @Expose
    @Finder(targetColumn = "foreignIdArticles",valueColumn = "id")
    private List<IArticle> articles = new ArrayList<IArticle>();
    @Foreign(column = "foreignId",foreign = "id")
    private IUser user;
    @Expose
    @Column(column = "unknowntext")
    private String unknowntext;

    @Expose
    private String originalmessage;

    /**
     * Getters return fields as stored. Gson writes fields directly and skips the setters, so a
     * deserialized message may return null where a setter would have given an empty string.
     */
    public String getOriginalmessage() {
        return originalmessage;
    }

    public void setOriginalmessage(String originalmessage) {
        this.originalmessage = originalmessage;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        if(StringUtils.isNotBlank(address)){
            this.address = address;
        }else {
            this.address = "";
        }
    }

    public IMessage() {
    }

    public String getMsgid() {
        return msgid;
    }

    /**
     * The parameter is named mid but the value goes into msgid, and a blank id becomes an empty
     * string.
     */
    public void setMsgid(String mid) {
        if (StringUtils.isNotBlank(mid)){
            this.msgid = mid;
        }else{
            this.msgid = "";
        }
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        if (StringUtils.isNotBlank(from)){
            this.from = from;
        }else{
            this.from = "";
        }
    }

    public String getTo() {
        return to;
    }

    public void setTo(String to) {
        if (StringUtils.isNotBlank(to)){
            this.to = to;
        }else{
            this.to = "";
        }
    }

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        if (StringUtils.isNotBlank(cid)){
            this.cid = cid;
        }else{
            this.cid = "";
        }
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        if (StringUtils.isNotBlank(message)){
            this.message = message;
        }else{
            this.message = "";
        }
    }

    public String getDatetime() {
        return datetime;
    }

    public void setDatetime(String datetime) {
        if (StringUtils.isNotBlank(datetime)){
            this.datetime = datetime;
        }else{
            this.datetime = "";
        }
    }

    public int getIsread() {
        return isread;
    }

    public void setIsread(int isread) {
        this.isread = isread;
    }

    public int getIsupload() {
        return isupload;
    }

    public void setIsupload(int isupload) {
        this.isupload = isupload;
    }

    public int getIscomment() {
        return iscomment;
    }

    public void setIscomment(int iscomment) {
        this.iscomment = iscomment;
    }

    public List<IArticle> getArticles() {
        return articles;
    }

    public void setArticles(List<IArticle> articles) {
        this.articles = articles;
    }

    public int getIssuccess() {
        return issuccess;
    }

    public void setIssuccess(int issuccess) {
        this.issuccess = issuccess;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        if (StringUtils.isNotBlank(uid)){
            this.uid = uid;
        }else{
            this.uid = "";
        }
    }

    public IUser getUser() {
        return user;
    }

    public void setUser(IUser user) {
        this.user = user;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        if(StringUtils.isNotBlank(lat)){
            this.lat = lat;
        }else {
            this.lat = "";
        }
    }

    public String getLng() {
        return lng;
    }

    public void setLng(String lng) {
        if(StringUtils.isNotBlank(lng)){
            this.lng = lng;
        }else {
            this.lng = "";
        }
    }

    public int getDateflag() {
        return dateflag;
    }

    public void setDateflag(int dateflag) {
        this.dateflag = dateflag;
    }

    public IPharmacist getPharmacist() {
        return pharmacist;
    }

    public void setPharmacist(IPharmacist pharmacist) {
        this.pharmacist = pharmacist;
    }

    public List<IDrugList> getDrugList() {
        return drugList;
    }

    public void setDrugList(List<IDrugList> drugList) {
        this.drugList = drugList;
    }

    public IOrder getOrder() {
        return order;
    }

    public void setOrder(IOrder order) {
        this.order = order;
    }

    public String getUnknowntext() {
        return unknowntext;
    }

    public void setUnknowntext(String unknowntext) {
        if(StringUtils.isNotBlank(unknowntext)){
            this.unknowntext = unknowntext;
        }else{
            this.unknowntext = "";
        }
    }

    public int getIsconfirm() {
        return isconfirm;
    }

    public void setIsconfirm(int isconfirm) {
        this.isconfirm = isconfirm;
    }

    public String getImid() {
        return imid;
    }

    /**
     * Uses the same blank-to-empty rule as the other string setters, so an id that was never set
     * reads as null while a cleared one reads as an empty string.
     */
    public void setImid(String imid) {
        if(StringUtils.isNotBlank(imid)){
            this.imid = imid;
        }else {
            this.imid = "";
        }
    }
}
