/*
 * Binds DrugList entries to rows of a drug list, inflating item_search_drug only when no recycled
 * row is offered and caching its views in a DrugViewHolder kept as the row's tag. Each getView
 * call rebuilds the whole row: dividers from the constructor flags, a name line optionally passed
 * through keyword highlighting, a price line, category icons chosen by numberType, and promotion
 * tags sized to the space those icons and prices leave. Because rows are recycled, each bind has
 * to set or reset every piece of state it depends on.
 */
package cn.teltanex.chemist.message.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.teltanex.chemist.R;
import cn.teltanex.chemist.message.entity.DrugList;
import cn.teltanex.chemist.pubblico.util.ImageLoader2;
import cn.teltanex.chemist.pubblico.util.StringUtils;

import java.util.List;

public class DrugAdapter extends BaseAdapter {
	private List<DrugList> list;
	private boolean topLine=false;//商品列表item顶部分割线标识，默认没有顶部分割线(true为有)
	private boolean bottomLine=true;//商品列表item底部分割线标识，默认有底部分割线(true)
	Context context;
	/**
	 * Search text handed to StringUtils.highlightKeyword when names are rendered; the two
	 * constructors that don't take it leave it null, which selects the plain-text branch in
	 * getView.
	 */
	private String keyword;

	/**
	 * Default dividers apply here: no top line, a bottom line, and no keyword.
	 */
	public DrugAdapter(Context context, List<DrugList> list) {
		this.list = list;
		this.context = context;
	}
	
	public DrugAdapter(Context context, List<DrugList> list, String keyword) {
		this.list = list;
		this.context = context;
		this.keyword = keyword;
	}
	
	/**
	 * Lets the caller choose both dividers; keyword stays null, so names are never highlighted.
	 */
	public DrugAdapter(Context context, List<DrugList> list, boolean topLine, boolean bottomLine) {
		this.list = list;
		this.context = context;
		this.topLine = topLine;
		this.bottomLine = bottomLine;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is the position itself, so ids shift whenever the list contents move.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		DrugViewHolder holder=null;
		// Inflation and the findViewById lookups happen only for a fresh row; a recycled row
		// already carries its holder in the tag.
		if(convertView==null){
			holder=new DrugViewHolder(this);
			LayoutInflater mInflater=(LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView=mInflater.inflate(R.layout.item_search_drug, null);
			holder.drugImage=(ImageView) convertView.findViewById(R.id.item_drug_image);
			holder.nameText=(TextView) convertView.findViewById(R.id.item_drug_name);
			holder.priceText=(TextView) convertView.findViewById(R.id.item_drug_price);
			holder.drugTypeImage=(ImageView) convertView.findViewById(R.id.item_drug_OTC_image);
			holder.otcImage=(ImageView) convertView.findViewById(R.id.item_drug_prescription_image);
			holder.xiyaoImage=(ImageView) convertView.findViewById(R.id.item_drug_extra_image);
			holder.yibaoImage=(ImageView) convertView.findViewById(R.id.item_drug_ybIcon);
			holder.bottomLineView=convertView.findViewById(R.id.view_line);
			holder.topLineView=convertView.findViewById(R.id.view_line_top);
			holder.addCartImage=(ImageView) convertView.findViewById(R.id.item_drug_addToCart);
			holder.originalPriceText=(TextView) convertView.findViewById(R.id.item_drug_price_original);
			holder.tagBottomLayout=(LinearLayout) convertView.findViewById(R.id.item_drug_llayout_tag_bottom);
			holder.tagTopLayout=(LinearLayout) convertView.findViewById(R.id.item_drug_llayout_tag_top);
			holder.giftTag=(TextView) convertView.findViewById(R.id.item_drug_tag_gift);
			holder.giftTagSmall=(TextView) convertView.findViewById(R.id.item_drug_tag_gift_small);
			holder.concessionsTagSmall=(TextView) convertView.findViewById(R.id.item_drug_tag_concessions_small);
			holder.concessionsTag=(TextView) convertView.findViewById(R.id.item_drug_tag_concessions);
			holder.fullCutTagSmall=(TextView) convertView.findViewById(R.id.item_drug_tag_fullCut_small);
			holder.fullCutTag=(TextView) convertView.findViewById(R.id.item_drug_tag_fullCut);
			holder.discountTagSmall=(TextView) convertView.findViewById(R.id.item_drug_tag_discount_small);
			holder.discountTag=(TextView) convertView.findViewById(R.id.item_drug_tag_discount);
			holder.suitTagSmall=(TextView) convertView.findViewById(R.id.item_drug_tag_suit_small);
			holder.suitTag=(TextView) convertView.findViewById(R.id.item_drug_tag_suit);
			convertView.setTag(holder);
		}
		// The holder is read back from the tag for fresh and recycled rows alike, so everything
		// below works on the views of the convertView being returned.
		holder=(DrugViewHolder) convertView.getTag();
		// Both flags are fixed per adapter, so every row gets the same dividers, reapplied on each
		// bind.
		holder.topLineView.setVisibility(topLine?View.VISIBLE:View.GONE);
		holder.bottomLineView.setVisibility(bottomLine?View.VISIBLE:View.GONE);
		
		holder.nameText.setLayoutParams(new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));
		if(list!=null&&list.size()>0){
			final DrugList mList=list.get(position);
			// Name, form and company are joined with two spaces, after trimming only the name:
			// drugName " A ", form "B", company "C" gives "A  B  C". With a keyword, that same
			// string is highlighted rather than set as plain text.
			if(StringUtils.isNullOrEmpty(keyword)) {
				holder.nameText.setText(mList.drugName.trim() + "  " + mList.form + "  " + mList.companyName);
			} else {
				holder.nameText.setText(StringUtils.highlightKeyword(mList.drugName.trim()
						+ "  " + mList.form + "  " + mList.companyName, keyword));
			}
			ImageLoader2.displayListImage(context, holder.drugImage,mList.drugPic);
			// Both prices empty gives a blank line; two different non-empty values give a range
			// such as "￥8.00~￥12.00"; otherwise a single price is shown, lowestPrice preferred
			// over highestPrice.
			if(StringUtils.isNullOrEmpty(mList.lowestPrice)&&StringUtils.isNullOrEmpty(mList.highestPrice)){
				holder.priceText.setText("");
			}else{
				if(!StringUtils.isNullOrEmpty(mList.lowestPrice)&&!StringUtils.isNullOrEmpty(mList.highestPrice)&&!mList.lowestPrice.equals(mList.highestPrice)){
					holder.priceText.setText("￥"+mList.lowestPrice+"~"+"￥"+mList.highestPrice);
				}else{
					if(!StringUtils.isNullOrEmpty(mList.lowestPrice)&&mList.lowestPrice.equals(mList.highestPrice)){
						holder.priceText.setText("￥"+mList.lowestPrice);
					}else if(!StringUtils.isNullOrEmpty(mList.lowestPrice)){
						holder.priceText.setText("￥"+mList.lowestPrice);
					}else{
						holder.priceText.setText("￥"+mList.highestPrice);
					}
				}
			}
			// Cleared first so a recycled row does not keep another item's original price, and
			// because the tag-width estimate below reads this text's length.
			holder.originalPriceText.setText("");
			// A non-empty goodsPrice overwrites whatever price line was built above; the
			// struck-through original price appears only with it, and not when originalPrice is
			// empty or "0.00".
			if (!StringUtils.isNullOrEmpty(mList.goodsPrice)){
				holder.priceText.setText("￥"+mList.goodsPrice);
				if(StringUtils.isNullOrEmpty(mList.originalPrice)||"0.00".equals(mList.originalPrice))
					holder.originalPriceText.setText("");
				else {
					holder.originalPriceText.setText("￥"+mList.originalPrice);
					// Paint.setFlags replaces the paint's whole flag set with just the
					// strike-through flag.
					holder.originalPriceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
				}
			}
			// A null numberType is mapped to "" because a String switch on null throws. Types 1,
			// 2, 3, 5 and 6 show only drugTypeImage with the matching drawable, 0 hides all four
			// icons, and 4 shows the OTC and xiyao icons plus yibaoImage when yibao is "1".
			switch (mList.numberType == null ? "" : mList.numberType) {
			case "0":
				holder.yibaoImage.setVisibility(View.GONE);
				holder.xiyaoImage.setVisibility(View.GONE);
				holder.otcImage.setVisibility(View.GONE);
				holder.drugTypeImage.setVisibility(View.GONE);
				break;
			case "1":
				holder.yibaoImage.setVisibility(View.GONE);
				holder.xiyaoImage.setVisibility(View.GONE);
				holder.otcImage.setVisibility(View.GONE);
				holder.drugTypeImage.setVisibility(View.VISIBLE);
				holder.drugTypeImage.setImageResource(R.drawable.ic_prescription_1);
				break;
			case "2":
				holder.yibaoImage.setVisibility(View.GONE);
				holder.xiyaoImage.setVisibility(View.GONE);
				holder.otcImage.setVisibility(View.GONE);
				holder.drugTypeImage.setVisibility(View.VISIBLE);
				holder.drugTypeImage.setImageResource(R.drawable.ic_prescription_2);
				break;
			case "3":
				holder.yibaoImage.setVisibility(View.GONE);
				holder.xiyaoImage.setVisibility(View.GONE);
				holder.otcImage.setVisibility(View.GONE);
				holder.drugTypeImage.setVisibility(View.VISIBLE);
				holder.drugTypeImage.setImageResource(R.drawable.ic_prescription_3);
				break;
			case "4":
				holder.drugTypeImage.setVisibility(View.GONE);
				holder.otcImage.setVisibility(View.VISIBLE);
				holder.xiyaoImage.setVisibility(View.VISIBLE);
				// These flags count as set only for the exact string "1"; null or any other value
				// selects the alternate drawable, or hides yibaoImage.
				if("1".equals(mList.OTC)){
					holder.otcImage.setImageResource(R.drawable.ic_otc_new);
				}else{
					holder.otcImage.setImageResource(R.drawable.ic_otc_new_no);
				}
				if("1".equals(mList.xiyao)){
					holder.xiyaoImage.setImageResource(R.drawable.ic_xiyaodai);
				}else{
					holder.xiyaoImage.setImageResource(R.drawable.ic_baoxiao_new);
				}
				if("1".equals(mList.yibao)){
					holder.yibaoImage.setVisibility(View.VISIBLE);
					holder.yibaoImage.setImageResource(R.drawable.ic_yibao_new);
				}else{
					holder.yibaoImage.setVisibility(View.GONE);
				}
				break;
			case "5":
				holder.yibaoImage.setVisibility(View.GONE);
				holder.xiyaoImage.setVisibility(View.GONE);
				holder.otcImage.setVisibility(View.GONE);
				holder.drugTypeImage.setVisibility(View.VISIBLE);
				holder.drugTypeImage.setImageResource(R.drawable.ic_prescription_5);
				break;
			case "6":
				holder.yibaoImage.setVisibility(View.GONE);
				holder.xiyaoImage.setVisibility(View.GONE);
				holder.otcImage.setVisibility(View.GONE);
				holder.drugTypeImage.setVisibility(View.VISIBLE);
				holder.drugTypeImage.setImageResource(R.drawable.ic_prescription_6);
				break;
			// Any other value, including the "" from a null numberType, leaves the icons as the
			// recycled row last had them, and the width estimate below then counts those visible
			// icons.
			default:
				break;
			}
			// A new listener is made on every bind and replaces the one a recycled row still
			// holds.
			holder.addCartImage.setOnClickListener(new DrugInfoClickListener(this));

			/* 标签显示 */
			// 扣除图标和价格所占宽度，剩余宽度决定显示大标签还是小标签
			int tagSize = 236;
			// Each visible icon removes its fixed width from the starting budget of 236 before the
			// prices are charged.
			int width = 0;
			if (holder.drugTypeImage.getVisibility()==View.VISIBLE) width += 43;
			if (holder.otcImage.getVisibility()==View.VISIBLE) width += 28;
			if (holder.xiyaoImage.getVisibility()==View.VISIBLE) width += 26;
			if (holder.yibaoImage.getVisibility()==View.VISIBLE) width += 35;

			tagSize -= width;
			// Price texts are charged by character count. E.g. with only drugTypeImage visible,
			// priceText "￥12.50" (6 chars) and an empty originalPriceText: 236 - 43 = 193, price
			// width 6*9-4 + 0*7-3 = 47, leaving 146.
			width = holder.priceText.length() * 9 - 4;
			width += holder.originalPriceText.length() * 7 - 3;
			tagSize -= width;

			// Once one tag has fallen back to its small form, shouldGone makes every later tag
			// small as well, even one that would fit, so large tags can only come first in the
			// order gift, concessions, fullCut, discount, suit.
			boolean shouldGone = false;
			// All ten tag views are hidden first so a recycled row shows only the tags flagged for
			// this item.
			for (TextView tag : new TextView[]{holder.giftTag, holder.giftTagSmall, holder.concessionsTag, holder.concessionsTagSmall,
					holder.fullCutTag, holder.fullCutTagSmall, holder.discountTag, holder.discountTagSmall, holder.suitTag, holder.suitTagSmall}) {
				tag.setVisibility(View.GONE);
			}
			// Continuing the 146 example with all five flags "1": gift leaves 120, concessions 75,
			// fullCut 49, discount 4; suit needs 4 - 26 > 0, fails and shows small. The test is
			// strict, so a budget exactly equal to a tag's cost also goes small.
			if ("1".equals(mList.gift)) {
				if (tagSize - 26 > 0 && !shouldGone) {
					holder.giftTag.setVisibility(View.VISIBLE);
					tagSize -= 26;
				} else {
					shouldGone = true;
					holder.giftTagSmall.setVisibility(View.VISIBLE);
				}
			}
			if ("1".equals(mList.concessions)) {
				if (tagSize - 45 > 0 && !shouldGone) {
					holder.concessionsTag.setVisibility(View.VISIBLE);
					tagSize -= 45;
				} else {
					shouldGone = true;
					holder.concessionsTagSmall.setVisibility(View.VISIBLE);
				}
			}
			if ("1".equals(mList.fullCut)) {
				if (tagSize - 26 > 0 && !shouldGone) {
					holder.fullCutTag.setVisibility(View.VISIBLE);
					tagSize -= 26;
				} else {
					shouldGone = true;
					holder.fullCutTagSmall.setVisibility(View.VISIBLE);
				}
			}
			if ("1".equals(mList.discount)) {
				if (tagSize - 45 > 0 && !shouldGone) {
					holder.discountTag.setVisibility(View.VISIBLE);
					tagSize -= 45;
				} else {
					shouldGone = true;
					holder.discountTagSmall.setVisibility(View.VISIBLE);
				}
			}
			if ("1".equals(mList.suit)) {
				if (tagSize - 26 > 0 && !shouldGone) {
					holder.suitTag.setVisibility(View.VISIBLE);
					tagSize -= 26;
				} else {
					shouldGone = true;
					holder.suitTagSmall.setVisibility(View.VISIBLE);
				}
			}
		}
		return convertView;
	}
}
