/*
 * Renders the big-office column for SymptomEncyclopediaFragmentNew, with recycled rows held in
 * SymptomBigOfficeViewHolder. Each bind reads the row's selection from fragment.selectedStates and
 * picks text color, background and icon from normalIcons or selectedIcons, keyed by office name.
 * It also attaches a SymptomBigOfficeClickListener for that position, which changes the selection
 * and refills the fragment's smallOffices list.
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
import cn.teltanex.chemist.pubblico.util.DensityUtil;

import com.lidroid.xutils.util.LogUtils;

import java.util.List;

/**
 * 大科室列表的适配器
 */

class SymptomBigOfficeAdapter extends BaseAdapter
{

    /**
     * Read by SymptomBigOfficeClickListener to fetch the tapped office's smallOfficeList.
     */
    List<BigOfficeList> bigOfficeList;

    final SymptomEncyclopediaFragmentNew fragment;

    public SymptomBigOfficeAdapter(SymptomEncyclopediaFragmentNew symptomEncyclopediaFragmentNew, List bigOfficeList)
    {
        super();
        fragment = symptomEncyclopediaFragmentNew;
        this.bigOfficeList = bigOfficeList;
    }

    @Override
    public int getCount()
    {
        return bigOfficeList.size();
    }

    @Override
    public Object getItem(int position)
    {
        return bigOfficeList.get(position);
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent)
    {

        LogUtils.d(position + "---num");

        SymptomBigOfficeViewHolder viewHolder;
        // A row is inflated only when nothing is recycled; its views are cached in a holder kept
        // as the tag.
        if (convertView == null)
        {
            viewHolder = new SymptomBigOfficeViewHolder(this);
            convertView = fragment.getActivity().getLayoutInflater().inflate(R.layout.list_item_bigoffice, null);

            viewHolder.container = convertView.findViewById(R.id.bigoffice_container);
            viewHolder.nameView = (TextView) convertView.findViewById(R.id.bigoffice_name);
            viewHolder.iconView = (ImageView) convertView.findViewById(R.id.bigoffice_icon);
            convertView.setTag(viewHolder);

        }
        else
        {
            viewHolder = (SymptomBigOfficeViewHolder) convertView.getTag();
        }

        // The length check reads fragment.departmentData.bigOfficeList, while the name comes from
        // this adapter's list, so both must hold the same offices in the same order.
        if (fragment.departmentData.bigOfficeList.get(position).bigOfficeName.length() > 5)
        {
            // Names over five characters are capped at 96dp, converted to pixels by
            // DensityUtil.dip2px. Shorter names get text size 16 and a 300dp cap.
            viewHolder.nameView.setMaxWidth(DensityUtil.dip2px(fragment.getActivity(), 96));
        }
        else
        {
            viewHolder.nameView.setTextSize(16);
            viewHolder.nameView.setMaxWidth(DensityUtil.dip2px(fragment.getActivity(), 300));
        }

        // The if below unboxes this Boolean, so a missing entry in selectedStates for this
        // position would throw on unboxing.
        Boolean isChecked = fragment.selectedStates.get(position);

        viewHolder.nameView.setText(bigOfficeList.get(position).bigOfficeName);

        // A new listener is attached on each bind, so a recycled container reports its current
        // position.
        viewHolder.container.setOnClickListener(new SymptomBigOfficeClickListener(SymptomBigOfficeAdapter.this, position));

        if (isChecked)
        {
            viewHolder.container.setBackgroundColor(Color.WHITE);
            viewHolder.nameView.setTextColor(Color.parseColor("#2cadf0"));
            // Selected rows use normalIcons and fall back to department_chinese when the name has
            // no icon.
            viewHolder.iconView
                    .setImageResource(fragment.normalIcons.get(bigOfficeList.get(position).bigOfficeName) != null ? fragment.normalIcons
                            .get(bigOfficeList.get(position).bigOfficeName) : R.drawable.department_chinese);
        }
        else
        {
            viewHolder.container.setBackgroundColor(Color.parseColor("#f4f4f4"));
            viewHolder.nameView.setTextColor(Color.parseColor("#333333"));

            // Unselected rows use selectedIcons and fall back to department_selected_chinese.
            viewHolder.iconView
                    .setImageResource(fragment.selectedIcons.get(bigOfficeList.get(position).bigOfficeName) != null ? fragment.selectedIcons
                            .get(bigOfficeList.get(position).bigOfficeName) : R.drawable.department_selected_chinese);
        }

        return convertView;
    }

}
