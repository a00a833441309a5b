/*
 * Backs a list of DeseaseInfo rows for DiseaseEncyclopediaFragmentNew. Each row shows the disease
 * name in the shared normal list-item layout, with the right-hand image hidden.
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
import cn.teltanex.chemist.message.entity.DeseaseInfo;

import java.util.List;

/**
 * 疾病列表
 */

class DeseaseInfoAdapter extends BaseAdapter
{

    private LayoutInflater inflater;
    /**
     * Kept by reference, so changes the caller makes to this list appear after
     * notifyDataSetChanged without building a new adapter.
     */
    private List<DeseaseInfo> deseases;

    final DiseaseEncyclopediaFragmentNew fragment;

    public DeseaseInfoAdapter(DiseaseEncyclopediaFragmentNew diseaseFragment, Context mContext, List deseases)
    {
        super();
        fragment = diseaseFragment;
        this.deseases = deseases;
        inflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getCount()
    {
        return deseases.size();
    }

    @Override
    public Object getItem(int position)
    {
        return deseases.get(position);
    }

    @Override
    public long getItemId(int position)
    {
        // Every row reports id 0, so handlers must identify rows by position, as
        // DeseaseItemClickListener does.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        final DeseaseInfo desease = deseases.get(position);
        // A new row is inflated on every call instead of reusing convertView, so each row's title,
        // color and hidden image are set from scratch.
        convertView = inflater.inflate(R.layout.list_item_normal, null);

        final TextView symptomName = (TextView) convertView.findViewById(R.id.itemTitle);
        symptomName.setText(desease.diseaseName);
        // The text color is read from the fragment's resources on each bind.
        symptomName.setTextColor(fragment.getResources().getColor(R.color.chemist_textcolor));
        

        ImageView rigth = (ImageView) convertView.findViewById(R.id.itemImgRight);
        rigth.setVisibility(View.GONE);

        return convertView;
    }

}
