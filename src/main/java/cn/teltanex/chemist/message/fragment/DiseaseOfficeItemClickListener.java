/*
 * Opens DiseaseEncyclopediaActivityNew for the tapped small office, passing its smallOfficeId as
 * the "officeId" extra and its name as the "title" extra.
 */
package cn.teltanex.chemist.message.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import cn.teltanex.chemist.message.activity.DiseaseEncyclopediaActivityNew;
import cn.teltanex.chemist.message.entity.OfficeList;

class DiseaseOfficeItemClickListener implements android.widget.AdapterView.OnItemClickListener
{
    final DiseaseEncyclopediaFragmentNew fragment;

    DiseaseOfficeItemClickListener(DiseaseEncyclopediaFragmentNew diseaseFragment)
    {
        super();
        fragment = diseaseFragment;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id)
    {
        Intent listIntent = new Intent(fragment.context, DiseaseEncyclopediaActivityNew.class);
        // Reading by position from fragment.officeList works because the office adapter displays
        // that same list in the same order.
        listIntent.putExtra("officeId", fragment.officeList.get(position).smallOfficeId);
        listIntent.putExtra("title", fragment.officeList.get(position).smallOfficeName);

        fragment.startActivity(listIntent);

    }
}
