/*
 * Maps an article row of the iarticle table through xUtils annotations and marks its fields for
 * Gson with @Expose. Each article points back to its owning IMessage through the foreignIdArticles
 * column, which the articles list in IMessage reads with @Finder. String setters store an empty
 * string whenever StringUtils.isNotBlank rejects the input, while int fields take any value
 * unchanged.
 */
package cn.teltanex.chemist.message.entity;

import cn.teltanex.chemist.pubblico.util.StringUtils;

import com.google.gson.annotations.Expose;
import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Foreign;
import com.lidroid.xutils.db.annotation.Table;

@Table(name = "iarticle")
public class IArticle extends IBaseEntity {

    @Expose
    @Column(column = "type")
    private int type;
    @Expose
    @Column(column = "title")
    private String title ;
    @Expose
    @Column(column = "description")
    private String description;
    @Expose
    @Column(column = "pic")
    private String pic;
    @Expose
    @Column(column = "iscover")
    private int iscover;
    /**
     * Stored under the column iorder because ORDER is an SQL keyword; queries must use the column
     * name, not the field name.
     */
    @Expose
    @Column(column = "iorder")
    private int order;
    @Expose
    @Column(column = "jump")
    private String jump;
    @Expose
    @Column(column = "datetype")
    private String datetype;
    @Expose
    @Column(column = "dataid")
    private String dataid;
    @Foreign(column = "foreignIdArticles",foreign = "id")
    private IMessage message;

    /**
     * Returns the raw field. If Gson or another reflective mapper filled it directly, the setter's
     * empty-string rule was skipped and the value may be null.
     */
    public String getJump() {
        return jump;
    }

    public void setJump(String jump) {
        if(StringUtils.isNotBlank(jump)){
            this.jump = jump;
        }else{
            this.jump = "";
        }
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        if(StringUtils.isNotBlank(title)){
            this.title = title;
        }else{
            this.title = "";
        }
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        if(StringUtils.isNotBlank(description)){
            this.description = description;
        }else{
            this.description = "";
        }
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        if(StringUtils.isNotBlank(pic)){
            this.pic = pic;
        }else{
            this.pic = "";
        }
    }

    public int getIscover() {
        return iscover;
    }

    public void setIscover(int iscover) {
        this.iscover = iscover;
    }

    public int getOrder() {
        return order;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public IMessage getMessage() {
        return message;
    }

    public void setMessage(IMessage message) {
        this.message = message;
    }

    public String getDatetype() {
        return datetype;
    }

    public void setDatetype(String dateType) {
        if(StringUtils.isNotBlank(dateType)){
            this.datetype = dateType;
        }else{
            this.datetype = "";
        }
    }

    public String getDataid() {
        return dataid;
    }

    public void setDataid(String dataId) {
        if(StringUtils.isNotBlank(dataId)){
            this.dataid = dataId;
        }else{
            this.dataid = "";
        }
    }
}
