/*
 * Opens a web page for a tapped search result, titled with its symptomName and loaded from
 * symptomInfoPageUrl signed with its symptomId. The position indexes searchResults directly, the
 * same list the result adapter shows.
 */
package cn.teltanex.chemist.message.fragment;

import android.view.View;
import android.widget.AdapterView;

import cn.teltanex.chemist.pubblico.common.ApiUrls;
import cn.teltanex.chemist.pubblico.util.PhoneUtils;

class SymptomItemClickListener implements AdapterView.OnItemClickListener {
    final SymptomEncyclopediaFragmentNew fragment;

    SymptomItemClickListener(final SymptomEncyclopediaFragmentNew symptomEncyclopediaFragment) {
        this.fragment = symptomEncyclopediaFragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, final int position, long id)
    {
        PhoneUtils.openWebPage(fragment.getActivity(), fragment.searchResults.get(position).symptomName,
                ApiUrls.signUrl(ApiUrls.symptomInfoPageUrl, fragment.searchResults.get(position).symptomId));
    }
}
