/*
 * Lists withdrawal records. Each row shows the record's date, the amount with currency text, and a
 * coloured status word for codes "0", "1" and "2". A WithdrawCashRecordClickListener holding this
 * adapter and the record is attached to the row root. Holders are created on first inflation and
 * kept in the view tag.
 */
package cn.teltanex.chemist.me.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.teltanex.chemist.R;
import cn.teltanex.chemist.message.entity.WithdrawCashRecordEntity;

import java.util.ArrayList;
import java.util.List;

public class WithdrawCashRecordAdapter extends BaseAdapter{
	private List<WithdrawCashRecordEntity> withdrawCashRecordEntities = new ArrayList<WithdrawCashRecordEntity>();
	private LayoutInflater layoutInflater;
    Context context;
    
	public WithdrawCashRecordAdapter(Context context,List<WithdrawCashRecordEntity> withdrawCashRecordEntities){
		this.context = context;
		this.layoutInflater = LayoutInflater.from(this.context);
		this.withdrawCashRecordEntities = withdrawCashRecordEntities;
	}
	
	@Override
	public int getCount() {
		return withdrawCashRecordEntities.size();
	}

	@Override
	public Object getItem(int position) {
		return withdrawCashRecordEntities.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		WithdrawCashRecordHolder holder;
		// The entity is fetched before the holder branch, so the bind below always uses the record
		// for this position.
		WithdrawCashRecordEntity worEntity = withdrawCashRecordEntities.get(position);
		if(convertView ==null){
			holder = new WithdrawCashRecordHolder(this);
			convertView = layoutInflater.inflate(R.layout.withdraw_cash_record_list_item, null);
			// This id's view receives the record date.
			holder.titleView = (TextView)convertView.findViewById(R.id.withdraw_cash_record_order_id);
			holder.amountView = (TextView)convertView.findViewById(R.id.withdraw_cash_record_order_amount);
			holder.timeView = (TextView)convertView.findViewById(R.id.withdraw_cash_record_order_time);
			holder.rootView = convertView.findViewById(R.id.withdraw_cash_record_root_view);
			if (convertView == null) {  
			    convertView = new View(this.context);  
			    return convertView;
			}
			convertView.setTag(holder);
		}else{
			holder = (WithdrawCashRecordHolder)convertView.getTag();
		}
		
		holder.titleView.setText(worEntity.getDate());
		holder.amountView.setText("提现金额："+ worEntity.getMoney() + "元");
		// getStatus must be non-null. Each of "0", "1" and "2" sets both text and colour: success,
		// processing and failure.
		if(worEntity.getStatus().equals("0")){
			holder.timeView.setText("提现成功");
			holder.timeView.setTextColor(Color.parseColor("#7ED321"));
		} else if(worEntity.getStatus().equals("1")) {
			holder.timeView.setText("提现处理中");
			holder.timeView.setTextColor(Color.parseColor("#2cadf0"));
		}else if(worEntity.getStatus().equals("2")){
			holder.timeView.setText("提现失败");
			holder.timeView.setTextColor(Color.parseColor("#f45b5b"));
		}
		
		// Captures the record itself rather than the position, and is replaced on each bind of a
		// recycled row.
		holder.rootView.setOnClickListener(new WithdrawCashRecordClickListener(this,worEntity));
		return convertView;
	}
}
