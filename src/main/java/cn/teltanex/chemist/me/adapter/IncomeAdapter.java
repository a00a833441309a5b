/*
 * Shows an income ranking capped at ten rows. Each row gets the avatar, rank number, this or last
 * month's amount chosen by fromType, user name, and optional store name. The row for uid is
 * highlighted. The content view is shown only on the final visible row. IncomeHolder is created
 * once per inflated row and kept as the view tag.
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
import cn.teltanex.chemist.message.entity.IncomeEntity;
import cn.teltanex.chemist.pubblico.util.ImageLoader2;
import cn.teltanex.chemist.pubblico.view.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class IncomeAdapter extends BaseAdapter{
	private List<IncomeEntity.IncomeInfo> incomeInfoList = new ArrayList<IncomeEntity.IncomeInfo>();
	private LayoutInflater layoutInflater;
    private Context context;
    /**
     * Compared with each entry's getUid to pick the highlighted row; must be non-null because
     * equals is called on it.
     */
    private String uid;
    private int fromType;//1-本月排行榜 其他-上月排行榜

	public IncomeAdapter(Context context, List<IncomeEntity.IncomeInfo> incomeInfoList, String uid, int fromType) {
		this.incomeInfoList = incomeInfoList;
		this.layoutInflater = LayoutInflater.from(context);
		this.context = context;
		this.uid = uid;
		this.fromType = fromType;
	}
	
	@Override
	public int getCount() {
		// Limits the list to ten rows: 4 entries give 4, and 25 entries give 10. Positions beyond
		// 9 are never requested.
		return incomeInfoList.size()<10 ? incomeInfoList.size() : 10;
	}

	@Override
	public Object getItem(int position) {
		return incomeInfoList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		IncomeHolder holder;

		if(convertView == null){
			holder = new IncomeHolder(this);
			convertView = layoutInflater.inflate(R.layout.income_list_item, null);
			holder.avatarView = (CircleImageView) convertView.findViewById(R.id.income_avatar);
			holder.titleView = (TextView)convertView.findViewById(R.id.income_title);
			holder.amountView = (TextView)convertView.findViewById(R.id.income_amount);
			holder.dateView = (TextView)convertView.findViewById(R.id.income_date);
			holder.statusView = (TextView)convertView.findViewById(R.id.income_status);
			holder.contentView = convertView.findViewById(R.id.income_content);
            holder.footerView = convertView.findViewById(R.id.income_list_footer);
            holder.separatorView = convertView.findViewById(R.id.income_status_prefix_separator);
			convertView.setTag(holder);
		}else {
			holder = (IncomeHolder) convertView.getTag();
		}
		
		IncomeEntity.IncomeInfo incomeInfo = incomeInfoList.get(position);

		// avatar_default is passed for both drawable arguments.
		ImageLoader2.displayImageWithDefault(context, holder.avatarView, incomeInfo.getAvatar(), R.drawable.avatar_default, R.drawable.avatar_default);

		// The rank shown is position plus one, so position 0 displays "1".
		holder.titleView.setText((position + 1) + "");
		if(fromType == 1)
			holder.amountView.setText("本月收入" + incomeInfo.getMoney());
		else
			holder.amountView.setText("上月收入" + incomeInfo.getMoney());

		holder.dateView.setText(incomeInfo.getUserName());
        // An empty store hides both the store text and its separator. A recycled row therefore
        // loses its earlier store display.
        if(!"".equals(incomeInfo.getStore())) {
            holder.statusView.setText(incomeInfo.getStore());
            holder.statusView.setVisibility(View.VISIBLE);
            holder.separatorView.setVisibility(View.VISIBLE);
        } else {
            holder.statusView.setVisibility(View.GONE);
            holder.separatorView.setVisibility(View.GONE);
        }

		// Matches the last row actually shown. With 4 entries that is position 3; with 25 entries
		// the cap makes it position 9.
		if(position == incomeInfoList.size()-1 || position == 9)
			holder.contentView.setVisibility(View.VISIBLE);
		else
			holder.contentView.setVisibility(View.GONE);

        // Both branches set a colour, so a recycled row never keeps the previous row's background.
        if(uid.equals(incomeInfo.getUid()))
            holder.footerView.setBackgroundColor(Color.parseColor("#ffecec"));
        else
            holder.footerView.setBackgroundColor(Color.parseColor("#ffffff"));

		return convertView;
	}

}
