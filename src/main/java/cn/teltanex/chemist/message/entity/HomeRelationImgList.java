/*
 * Describes one image by name, picture and link strings, each starting empty rather than null.
 */
package cn.teltanex.chemist.message.entity;

public class HomeRelationImgList {
    public String imgName = "";
    public String imgPic = "";
    public String imgUrl = "";
}
