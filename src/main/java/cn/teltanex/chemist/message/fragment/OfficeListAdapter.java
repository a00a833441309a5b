/*
 * Adapter for the right-hand small-office list; it shows each entry's smallOfficeName in a
 * recycled row. DepartmentRequestCallback hands it the fragment's own smallOffices list, so the
 * adapter and OfficeItemClickListener index the same entries.
 */
package cn.teltanex.chemist.message.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.teltanex.chemist.R;
import cn.teltanex.chemist.message.entity.OfficeList;

import com.lidroid.xutils.util.LogUtils;

import java.util.List;

class OfficeListAdapter extends BaseAdapter {
    /**
     * The constructor stores the caller's list reference, so changes to that list appear after
     * notifyDataSetChanged.
     */
    List<OfficeList> offices;
    final SymptomEncyclopediaFragmentNew fragment;

    public OfficeListAdapter(final SymptomEncyclopediaFragmentNew symptomEncyclopediaFragment,
                             List<OfficeList> offices) {
        this.fragment = symptomEncyclopediaFragment;
        this.offices = offices;
    }

    @Override
    public int getCount()
    {
        return offices.size();
    }

    @Override
    public Object getItem(int position)
    {
        return offices.get(position);
    }

    @Override
    public long getItemId(int position)
    {
        // Ids are positions, so they shift whenever the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        LogUtils.d(position+"---num");
        OfficeViewHolder holder;
        // A new row is inflated only when no recycled view is given; its holder is stored as the
        // tag and fetched again on reuse.
        if (null == convertView)
        {
            holder = new OfficeViewHolder(this);
            convertView = fragment.getActivity().
                    getLayoutInflater().inflate(R.layout.item_drug_common_symptom2, null);
            holder.nameView = (TextView) convertView.findViewById(R.id.office_name);
            convertView.setTag(holder);
        }
        else
        {
            holder = (OfficeViewHolder) convertView.getTag();
        }
        holder.nameView.setText(offices.get(position).smallOfficeName);
        return convertView;
    }
}
