/*
 * Holds view references for one drug row, with no behaviour beyond keeping the adapter it was
 * built with. Besides the drug's images, name and prices, five tag texts each come in a normal and
 * a Small variant, as separate views.
 */
package cn.teltanex.chemist.message.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Row holder for DrugAdapter. The adapter reference is not read here.
 */
class DrugViewHolder {
	final DrugAdapter adapter;

	DrugViewHolder(DrugAdapter adapter) {
		this.adapter = adapter;
	}

	/**
	 * These fields are package-private and not final, so they stay null until code in this package
	 * assigns them.
	 */
	ImageView drugImage;
	ImageView drugTypeImage;
	ImageView otcImage;
	ImageView xiyaoImage;
	ImageView yibaoImage;
	ImageView addCartImage;
	TextView nameText;
	TextView priceText;
	TextView originalPriceText;
	TextView giftTag;
	TextView giftTagSmall;
	TextView concessionsTag;
	TextView concessionsTagSmall;
	TextView fullCutTag;
	TextView fullCutTagSmall;
	TextView discountTag;
	TextView discountTagSmall;
	TextView suitTag;
	TextView suitTagSmall;
	View topLineView;
	View bottomLineView;
	LinearLayout tagTopLayout;
	LinearLayout tagBottomLayout;
}
