/*
 * Lists inquiry records, filling each item_inquiry row with a title, the pharmacist's answer, the
 * pharmacist's name, a time and a score. Views are looked up once per recycled row and kept in an
 * InquiryViewHolder on the view's tag; every bind rewrites all five values and installs a fresh
 * InquiryClickListener on divider2 carrying the row position.
 */
package cn.teltanex.chemist.message.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.teltanex.chemist.R;
import cn.teltanex.chemist.message.entity.InqueryListEntity;
import cn.teltanex.chemist.pubblico.view.ScoreView;

import java.util.ArrayList;
import java.util.List;

public class InquiryAdapter extends BaseAdapter {
	/**
	 * Starts as an empty list, but the constructor replaces it with the caller's list, which is
	 * then used as given.
	 */
	List<InqueryListEntity> mData = new ArrayList<InqueryListEntity>();
	
	Context context;
	
	public InquiryAdapter(Context context, List<InqueryListEntity> mData) {
		this.context = context;
		this.mData = mData;
	}

	@Override
	public int getCount() {
		return mData.size();
	}

	@Override
	public Object getItem(int position) {
		return mData.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		InquiryViewHolder holder;
		if (convertView == null) {
			holder = new InquiryViewHolder(this);
			convertView = LayoutInflater.from(context).inflate(R.layout.item_inquiry, null);
			holder.scoreView = (ScoreView) convertView.findViewById(R.id.tv_score_rate);
			holder.titleText = (TextView) convertView.findViewById(R.id.tv_pharmacist_answer_title);
			holder.priceText = (TextView) convertView.findViewById(R.id.tv_pharmacist_answer_content);
			holder.countText = (TextView) convertView.findViewById(R.id.ll_evaluate_and_stutas);
			holder.dateText = (TextView) convertView.findViewById(R.id.ll_buy_time);
			holder.divider1 = convertView.findViewById(R.id.view_line);
			holder.divider2 = convertView.findViewById(R.id.divider2);
			convertView.setTag(holder);
		} else {
			holder = (InquiryViewHolder) convertView.getTag();
		}
		// The view fields hold other content than their names suggest: priceText shows the answer
		// after a fixed prefix, countText the pharmacist name and dateText the add time.
		holder.titleText.setText(mData.get(position).getTitle());
		holder.priceText.setText("药师回复："+mData.get(position).getAnswer());
		holder.countText.setText(mData.get(position).getChemist_name());
		holder.dateText.setText(mData.get(position).getAddTime());
		// The rank string is halved for the ScoreView: "8" gives 4.0 and "7" gives 3.5; a null or
		// non-numeric rank makes Float.parseFloat throw.
		holder.scoreView.setRank(Float.parseFloat(mData.get(position).getRank())/2);
		holder.divider2.setOnClickListener(new InquiryClickListener(this, position));
		
		return convertView;
	}
}
