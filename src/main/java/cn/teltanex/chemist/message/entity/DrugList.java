/*
 * One drug row with public fields and some setters. PrescriptionClickListener copies a stored
 * IDrugList into it, and MessageStore.toMessage reads it back into one, using the same ten fields:
 * id, name, pic, pack, number, price, OTC, yibao, xiyao and numberType. Serializable lets the copy
 * go into an Intent. Form, companyName, the other prices and the promotion tags are not among the
 * copied fields.
 */
package cn.teltanex.chemist.message.entity;

import java.io.Serializable;

public class DrugList implements Serializable {
	public String drugId;
	public String drugName;
	public String form;
	public String companyName;
	public String drugPic;
	public String pack;
	public String lowestPrice;
	public String highestPrice;
	public String goodsPrice;
	public String originalPrice;
	public String numberType;
	public String OTC;
	public String xiyao;
	public String yibao;
	public String gift;
	public String concessions;
	public String fullCut;
	public String discount;
	public String suit;
	public String drugNum;
	public String drugPrice;
	/**
	 * These two plain booleans default to false, and a stored message does not carry them.
	 */
	public boolean isPriceEditable;
	public boolean check;

	public void setDrugId(String drugId) {
		this.drugId = drugId;
	}

	public void setDrugName(String drugName) {
		this.drugName = drugName;
	}

	public void setPack(String pack) {
		this.pack = pack;
	}

	public void setDrugNum(String drugNum) {
		this.drugNum = drugNum;
	}

	public void setDrugPrice(String drugPrice) {
		this.drugPrice = drugPrice;
	}

	public void setOTC(String OTC) {
		this.OTC = OTC;
	}

	public void setYibao(String yibao) {
		this.yibao = yibao;
	}

	public void setXiyao(String xiyao) {
		this.xiyao = xiyao;
	}

	public void setNumberType(String numberType) {
		this.numberType = numberType;
	}

	public void setDrugPic(String drugPic) {
		this.drugPic = drugPic;
	}

	public void setCheck(boolean check) {
		this.check = check;
	}
}
