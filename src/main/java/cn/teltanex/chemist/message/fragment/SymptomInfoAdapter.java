/*
 * Backs a list of SymptomInfo rows for SymptomEncyclopediaFragmentNew. Each row shows the
 * symptomName in the normal list-item layout, with the right-hand image hidden.
 */
package cn.teltanex.chemist.message.fragment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.teltanex.chemist.R;
import cn.teltanex.chemist.message.entity.SymptomInfo;

import java.util.List;

/**
 * 症状列表
 */

class SymptomInfoAdapter extends BaseAdapter
{

    private LayoutInflater inflater;
    /**
     * Kept by reference, so edits the caller makes to the same list appear after
     * notifyDataSetChanged.
     */
    private List<SymptomInfo> symptoms;

    final SymptomEncyclopediaFragmentNew fragment;

    public SymptomInfoAdapter(SymptomEncyclopediaFragmentNew symptomEncyclopediaFragmentNew, Context mContext, List symptoms)
    {
        super();
        fragment = symptomEncyclopediaFragmentNew;
        this.symptoms = symptoms;
        inflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getCount()
    {
        return symptoms.size();
    }

    @Override
    public Object getItem(int position)
    {
        return symptoms.get(position);
    }

    @Override
    public long getItemId(int position)
    {
        // Every row reports id 0, so only its position identifies a row.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        final SymptomInfo symptom = symptoms.get(position);
        // A new row is inflated on every call instead of reusing convertView, so each row's title,
        // color and hidden image are set from scratch.
        convertView = inflater.inflate(R.layout.list_item_normal, null);

        final TextView symptomName = (TextView) convertView.findViewById(R.id.itemTitle);
        symptomName.setText(symptom.symptomName);
        // The text color is read from the fragment's resources on each bind.
        symptomName.setTextColor(fragment.getResources().getColor(R.color.chemist_textcolor));
        

        ImageView rigth = (ImageView) convertView.findViewById(R.id.itemImgRight);
        rigth.setVisibility(View.GONE);

        return convertView;
    }

}
