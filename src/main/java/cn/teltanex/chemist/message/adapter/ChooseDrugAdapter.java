/*
 * Binds each DrugList to a reusable choose_drug_item row held in a ChooseDrugViewHolder. Each bind
 * sets the text and the badges from the drug's fields, and gives the check box a new
 * DrugCheckChangeListener for that drug. That way a recycled row is tied to the drug it now shows,
 * not the one it held before. The shown check state is read from drug.check on every bind.
 */
package cn.teltanex.chemist.message.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import cn.teltanex.chemist.R;
import cn.teltanex.chemist.message.entity.DrugList;
import cn.teltanex.chemist.pubblico.util.ImageLoader2;

import java.util.List;

/**
 * Drugs to pick for a medication list: picture, name, pack, price and the OTC / western drug /
 * insurance badges, with a check box that marks the drug (DrugList.check).
 */
public class ChooseDrugAdapter extends BaseAdapter {
	private Context context;
	private List<DrugList> drugs;

	public ChooseDrugAdapter(Context context, List<DrugList> drugs) {
		this.context = context;
		this.drugs = drugs;
	}

	@Override
	public int getCount() {
		return drugs.size();
	}

	@Override
	public DrugList getItem(int position) {
		return drugs.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ChooseDrugViewHolder holder;
		if (convertView == null) {
			holder = new ChooseDrugViewHolder(this);
			// Inflated with a null parent, so the layout parameters of the XML root are not
			// applied.
			convertView = LayoutInflater.from(context).inflate(R.layout.choose_drug_item, null);
			holder.drugImage = (ImageView) convertView.findViewById(R.id.choose_drug_image);
			holder.tagImage1 = (ImageView) convertView.findViewById(R.id.choose_drug_otc);
			holder.tagImage2 = (ImageView) convertView.findViewById(R.id.choose_drug_xiyao);
			holder.tagImage3 = (ImageView) convertView.findViewById(R.id.choose_drug_yibao);
			holder.nameText = (TextView) convertView.findViewById(R.id.choose_drug_name);
			holder.specText = (TextView) convertView.findViewById(R.id.choose_drug_spec);
			holder.priceText = (TextView) convertView.findViewById(R.id.choose_drug_price);
			holder.stockImage = (ImageView) convertView.findViewById(R.id.choose_drug_stock);
			holder.checkBox = (CheckBox) convertView.findViewById(R.id.choose_drug_check);
			convertView.setTag(holder);
		} else {
			holder = (ChooseDrugViewHolder) convertView.getTag();
		}
		DrugList drug = drugs.get(position);
		ImageLoader2.displayImage(context, holder.drugImage, drug.drugPic);
		holder.nameText.setText(drug.drugName == null ? "" : drug.drugName.trim());
		holder.specText.setText(drug.pack == null ? "" : drug.pack);
		// A non-empty goodsPrice is used first, else lowestPrice. Example: an empty goodsPrice
		// with lowestPrice "8.5" shows ￥8.5, and if both are empty the price is blank.
		String price = !TextUtils.isEmpty(drug.goodsPrice) ? drug.goodsPrice : drug.lowestPrice;
		holder.priceText.setText(TextUtils.isEmpty(price) ? "" : "￥" + price);
		// The badges show for western drugs (numberType "4"), as in DrugAdapter.
		boolean western = "4".equals(drug.numberType);
		holder.tagImage1.setVisibility(western ? View.VISIBLE : View.GONE);
		// The OTC image is chosen from OTC == "1", but the badge stays hidden unless the drug is a
		// western drug.
		holder.tagImage1.setImageResource("1".equals(drug.OTC) ? R.drawable.ic_otc_new : R.drawable.ic_otc_new_no);
		holder.tagImage2.setVisibility(western ? View.VISIBLE : View.GONE);
		holder.tagImage2.setImageResource("1".equals(drug.xiyao) ? R.drawable.ic_xiyaodai : R.drawable.ic_baoxiao_new);
		// The insurance badge shows only for western drugs whose yibao is "1".
		holder.tagImage3.setVisibility(western && "1".equals(drug.yibao) ? View.VISIBLE : View.GONE);
		// The stock image is hidden on every row.
		holder.stockImage.setVisibility(View.GONE);
		// setChecked does not fire click listeners, so restoring the state on a recycled row does
		// not count as a pick.
		holder.checkBox.setChecked(drug.check);
		holder.checkBox.setOnClickListener(new DrugCheckChangeListener(this, drug));
		return convertView;
	}
}
