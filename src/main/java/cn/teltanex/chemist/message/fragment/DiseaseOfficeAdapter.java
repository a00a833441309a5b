/*
 * Renders the small-office list for DiseaseEncyclopediaFragmentNew, showing each office's
 * smallOfficeName. The text view is cached in a DiseaseOfficeViewHolder, so recycled rows only
 * need to be relabelled.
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

/**
 * 小科室列表的适配器
 */

class DiseaseOfficeAdapter extends BaseAdapter
{
    /**
     * This is the same list object the fragment clears and refills when a big office is tapped, so
     * notifyDataSetChanged is enough to show the new offices.
     */
    List<OfficeList> smallOffices;

    final DiseaseEncyclopediaFragmentNew fragment;

    public DiseaseOfficeAdapter(DiseaseEncyclopediaFragmentNew diseaseFragment, List smallOffices)
    {
        super();
        fragment = diseaseFragment;
        this.smallOffices = smallOffices;
    }

    @Override
    public int getCount()
    {
        return smallOffices.size();
    }

    @Override
    public Object getItem(int position)
    {
        return smallOffices.get(position);
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {

        LogUtils.d(position + "---num");

        DiseaseOfficeViewHolder viewHolder;
        if (convertView == null)
        {
            viewHolder = new DiseaseOfficeViewHolder(this);
            // Rows are inflated only when there is no recycled view; later binds reuse the holder
            // stored in the tag.
            convertView = fragment.getActivity().getLayoutInflater().inflate(R.layout.list_item_office, null);

            // The small-office layout reuses the bigoffice_name id for its text view.
            viewHolder.nameView = (TextView) convertView.findViewById(R.id.bigoffice_name);
            convertView.setTag(viewHolder);

        }
        else
        {
            viewHolder = (DiseaseOfficeViewHolder) convertView.getTag();
        }

        viewHolder.nameView.setText(smallOffices.get(position).smallOfficeName);

        return convertView;
    }

}
