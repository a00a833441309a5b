/*
 * Bundle-sale information: the largest discount, a count and a text, plus a list of bundles that
 * each carry their own product pictures.
 */
package cn.teltanex.chemist.message.entity;

import java.util.List;

public class SuitInfo1 {

		public String discountAmountMax;//套装减免最大金额
		public String num;
		public String discountContent;
		
		public List<PicList> picList;
		
		public class PicList{
			public String blId;//捆绑销售商品ID
			public String blName;//套装名称
			public String blDiscountPrice ;//套装价格
			public String discountAmount;//套装省归金额
			public String originalPrice;
			
			public List<GoodsPicList> goodsPicList;
		}
		
		/**
		 * One product image with its price inside a bundle.
		 */
		public class GoodsPicList{
			public String drugPic;
			public String goodsPrice;
		}
}
