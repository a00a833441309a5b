/*
 * Opens SymptomEncyclopediaActivityNew for a tapped small office, passing its smallOfficeId as
 * officeId and its smallOfficeName as title.
 */
package cn.teltanex.chemist.message.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import cn.teltanex.chemist.message.activity.SymptomEncyclopediaActivityNew;

class OfficeItemClickListener implements AdapterView.OnItemClickListener {

    final SymptomEncyclopediaFragmentNew fragment;
    OfficeItemClickListener(final SymptomEncyclopediaFragmentNew symptomEncyclopediaFragment) {
        this.fragment = symptomEncyclopediaFragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View viewclicked,
                            int position, long id) {
        // 二级科室
        Intent intent = new Intent(
                fragment.context,
                SymptomEncyclopediaActivityNew.class
        );
        // The position indexes smallOffices directly with no offset. This holds because
        // OfficeListAdapter is built over this same list, so row n and smallOffices.get(n) are the
        // same office.
        intent.putExtra(
                "officeId",
                fragment.smallOffices.get(position).smallOfficeId
        );
        intent.putExtra(
                "title",
                fragment.smallOffices.get(position).smallOfficeName
        );
        fragment.startActivity(intent);
    }

}
