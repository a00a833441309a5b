/*
 * Maps a draft row of the idratf table that holds uid, cid, content and a last-time value as
 * strings. Unlike the message entities, both the setters and the getters fall back to an empty
 * string. A field that was filled by reflection, or never set, therefore still reads as empty
 * rather than null.
 */
package cn.teltanex.chemist.message.entity;

import cn.teltanex.chemist.pubblico.util.StringUtils;

import com.google.gson.annotations.Expose;
import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Table;

/**
 * Queries must use the table name exactly as declared here.
 */
@Table(name = "idratf")
public class IDraft extends IBaseEntity {

    @Expose
    @Column(column = "lasttime")
    private String lasttime;
    @Expose
    @Column(column = "uid")
    private String uid;
    @Expose
    @Column(column = "cid")
    private String cid;
    @Expose
    @Column(column = "content")
    private String content;


    public IDraft() {
    }

    /**
     * Checks the value again on read, so a cid that bypassed setCid, for example one written
     * straight into the field, still comes out as an empty string.
     */
    public String getCid() {
        return StringUtils.isNotBlank(cid) ? cid : "";
    }

    public void setCid(String cid) {
        if (StringUtils.isNotBlank(cid)) {
            this.cid = cid;
        } else {
            this.cid = "";
        }
    }

    public String getUid() {
        return StringUtils.isNotBlank(uid) ? uid : "";
    }

    public void setUid(String uid) {
        if (StringUtils.isNotBlank(uid)) {
            this.uid = uid;
        } else {
            this.uid = "";
        }
    }

    public String getLasttime() {
        return StringUtils.isNotBlank(lasttime) ? lasttime : "";
    }

    public void setLasttime(String lasttime) {
        if (StringUtils.isNotBlank(lasttime)) {
            this.lasttime = lasttime;
        } else {
            this.lasttime = "";
        }
    }

    public String getContent() {
        return StringUtils.isNotBlank(content) ? content : "";
    }

    public void setContent(String content) {
        if (StringUtils.isNotBlank(content)) {
            this.content = content;
        } else {
            this.content = "";
        }
    }
}
