/*
 * Opens a web page for the tapped search result, titled with its disease name and pointing at the
 * disease info page URL signed by ApiUrls.signUrl with the disease id.
 */
package cn.teltanex.chemist.message.fragment;

import android.view.View;
import android.widget.AdapterView;

import cn.teltanex.chemist.message.entity.DeseaseInfo;
import cn.teltanex.chemist.pubblico.common.ApiUrls;
import cn.teltanex.chemist.pubblico.util.PhoneUtils;

class DeseaseItemClickListener implements android.widget.AdapterView.OnItemClickListener
{
    final DiseaseEncyclopediaFragmentNew fragment;

    DeseaseItemClickListener(DiseaseEncyclopediaFragmentNew diseaseFragment)
    {
        super();
        fragment = diseaseFragment;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id)
    {
        // position indexes fragment.searchResults directly, so that list must hold the rows in the
        // order they are shown.
        PhoneUtils.openWebPage(fragment.getActivity(), fragment.searchResults.get(position).diseaseName,
                ApiUrls.signUrl(ApiUrls.diseaseInfoPageUrl, fragment.searchResults
                        .get(position).diseaseId, ""));
    }
}
