/*
 * A full description of one drug as public strings, including the OTC, yibao and xiyao flags, a
 * price range with an original price, pregnancy fields and DrugNotice entries. Serializable lets
 * it pass whole between screens.
 */
package cn.teltanex.chemist.message.entity;

import java.io.Serializable;
import java.util.List;

public class DrugInfo implements Serializable {
	public String drugId;
	public String drugName;
	public String form;
	public String drugNum;
	public String OTC;
	public String yibao;
	public String xiyao;
	public String numberType;
	public String picPath;
	public String pack;
	public String companyName;
	public String indication;
	/**
	 * Prices are strings, so any comparison or arithmetic must parse them first.
	 */
	public String lowestPrice;
	public String highestPrice;
	public String originalPrice;
	public String drugNoticeShow;
	public String isGraphic;
	public String isGraphicUrl;
	public String commentNum;
	public String goodRank;
	public String pregnancyIsShow;
	public String pregnancyLevel;
	public String pregnancyDetail;
	public List<DrugNotice> drugNotice;
}
