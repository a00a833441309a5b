package cn.teltanex.chemist.me.activity;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.teltanex.chemist.R;
import cn.teltanex.chemist.me.entity.BankNameEntity;
import cn.teltanex.chemist.pubblico.util.ImageLoader2;

import java.util.ArrayList;
import java.util.List;

/**
 * 联行列表适配器
 */
public class BoundBankCardActivity$BankAdapter extends BaseAdapter {

    /**
     * The adapter reads context and selectedBankIndex from the activity on every bind, so changing
     * the selection only needs a refresh.
     */
    final BoundBankCardActivity activity;
    List<BankNameEntity> bankList = new ArrayList<BankNameEntity>();
    private LayoutInflater layoutInflater;

    public BoundBankCardActivity$BankAdapter(BoundBankCardActivity activity, List bankList) {
        this.activity = activity;
        // The caller's list is kept by reference; the adapter does not copy it, and elements are
        // treated as BankNameEntity.
        this.bankList = bankList;
        layoutInflater = LayoutInflater.from(activity.context);
    }

    @Override
    public int getCount() {
        return bankList.size();
    }

    @Override
    public Object getItem(int position) {
        return bankList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so they are not stable if the list is reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final BankItemHolder holder;
        // Row views are recycled. Child views are looked up once and kept in the tag holder.
        if (null == convertView) {
            holder = new BankItemHolder(this);
            convertView = layoutInflater
                    .inflate(R.layout.item_bank_list, null);
            holder.bankIcon = (ImageView) convertView
                    .findViewById(R.id.me_iv_bank_logo);
            holder.selectedIcon = (ImageView) convertView
                    .findViewById(R.id.me_iv_bank_selected);
            holder.nameText = (TextView) convertView
                    .findViewById(R.id.me_tv_bank_name);
            holder.itemView = convertView.findViewById(R.id.me_rl_bank);
            convertView.setTag(holder);
        } else {
            holder = (BankItemHolder) convertView.getTag();
        }
        ImageLoader2.displayImage(activity.context, (View) holder.bankIcon, bankList.get(position)
                .getBankUrl());
        // Both the selected and unselected styles are set on every bind, so a recycled row never
        // keeps another row's highlight.
        if (activity.selectedBankIndex != -1
                && activity.selectedBankIndex == position) {
            holder.selectedIcon.setVisibility(View.VISIBLE);
            holder.nameText.setTextColor(Color.parseColor("#2cadf0"));
        } else {
            holder.selectedIcon.setVisibility(View.GONE);
            holder.nameText.setTextColor(Color.parseColor("#464646"));
        }
        holder.nameText.setText(bankList.get(position).getBankName());
        // A fresh listener is bound on each call so a recycled row reports its current position,
        // not the one it was first created for.
        holder.itemView.setOnClickListener(new BankItemClickListener(this, position));
        return convertView;
    }
}
