/*
 * Renders the column of big offices for DiseaseEncyclopediaFragmentNew, reusing rows through
 * DiseaseBigOfficeViewHolder. Each row reads its checked state from fragment.checkedStates and its
 * icon from the fragment's icon maps, which are keyed by office name. Each row also gets a
 * DiseaseBigOfficeClickListener bound to its position, which changes the selection and refills the
 * small-office list.
 */
package cn.teltanex.chemist.message.fragment;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.teltanex.chemist.R;
import cn.teltanex.chemist.message.entity.BigOfficeList;

import com.lidroid.xutils.util.LogUtils;

import java.util.List;

/**
 * 大科室列表的适配器
 */

class DiseaseBigOfficeAdapter extends BaseAdapter
{

    /**
     * Package-visible because DiseaseBigOfficeClickListener reads the tapped office's
     * smallOfficeList from it.
     */
    List<BigOfficeList> bigOffices;

    final DiseaseEncyclopediaFragmentNew fragment;

    /**
     * bigOffices is the same list as fragment.departmentData.bigOfficeList, which getView also
     * reads for the name length.
     */
    public DiseaseBigOfficeAdapter(DiseaseEncyclopediaFragmentNew diseaseFragment, List bigOfficeList)
    {
        super();
        fragment = diseaseFragment;
        bigOffices = bigOfficeList;
    }

    @Override
    public int getCount()
    {
        return bigOffices.size();
    }

    @Override
    public Object getItem(int position)
    {
        return bigOffices.get(position);
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    @Override
    public View getView(int num, View convertView, ViewGroup parent)
    {

        LogUtils.d(num + "---num");

        DiseaseBigOfficeViewHolder viewHolder;
        // A row is inflated once and its views are cached in a holder stored as the tag. Recycled
        // rows may carry another row's state, so every property is set again below.
        if (convertView == null)
        {
            viewHolder = new DiseaseBigOfficeViewHolder(this);
            convertView = fragment.getActivity().getLayoutInflater().inflate(R.layout.list_item_bigoffice, null);

            viewHolder.container = convertView.findViewById(R.id.bigoffice_container);
            viewHolder.nameView = (TextView) convertView.findViewById(R.id.bigoffice_name);
            viewHolder.iconView = (ImageView) convertView.findViewById(R.id.bigoffice_icon);
            convertView.setTag(viewHolder);

        }
        else
        {
            viewHolder = (DiseaseBigOfficeViewHolder) convertView.getTag();
        }

        // Names longer than five characters get text size 12, and others get 16; for example, a
        // six-character name gets 12. Both branches set a size, so a recycled row does not keep
        // the previous row's size.
        if (fragment.departmentData.bigOfficeList.get(num).bigOfficeName.length() > 5)
        {
            viewHolder.nameView.setTextSize(12);
        }
        else
        {
            viewHolder.nameView.setTextSize(16);
        }

        // The if below unboxes this Boolean, so a missing entry in checkedStates for this index
        // would throw on unboxing.
        Boolean isChecked = fragment.checkedStates.get(num);
        viewHolder.nameView.setText(bigOffices.get(num).bigOfficeName);
        int position = num;
        // A new listener is attached on each bind, so a recycled container reports its current
        // position rather than the one it was first built for.
        viewHolder.container.setOnClickListener(new DiseaseBigOfficeClickListener(DiseaseBigOfficeAdapter.this, position));

        if (isChecked)
        {
            viewHolder.container.setBackgroundColor(Color.WHITE);
            viewHolder.nameView.setTextColor(Color.parseColor("#2cadf0"));
            // Checked rows take their icon from iconByName and fall back to department_chinese
            // when the name has no entry.
            viewHolder.iconView
                    .setImageResource(fragment.iconByName.get(bigOffices.get(num).bigOfficeName) != null ? fragment.iconByName
                            .get(bigOffices.get(num).bigOfficeName) : R.drawable.department_chinese);
        }
        else
        {
            viewHolder.container.setBackgroundColor(Color.parseColor("#f4f4f4"));
            viewHolder.nameView.setTextColor(Color.parseColor("#333333"));

            // Unchecked rows take their icon from selectedIconByName and fall back to
            // department_selected_chinese.
            viewHolder.iconView
                    .setImageResource(fragment.selectedIconByName.get(bigOffices.get(num).bigOfficeName) != null ? fragment.selectedIconByName
                            .get(bigOffices.get(num).bigOfficeName) : R.drawable.department_selected_chinese);
        }

        return convertView;
    }

}
