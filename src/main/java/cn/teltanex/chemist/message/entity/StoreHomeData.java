/*
 * Store home page payload: image relations, modules, a list of ads and one separate ad held in
 * relationAdOld.
 */
package cn.teltanex.chemist.message.entity;

import java.util.List;

public class StoreHomeData {
	
	public List<HomeRelationImgList> homeRelationImgList;
	public List<ModuleList> moduleList;
	public List<RelationAd> relationAd;
	public RelationAd relationAdOld;
}
