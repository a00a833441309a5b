/*
 * Retry handler for a failed disease search; it repeats searchDisease with the keyword and office
 * id stored on the failed DiseaseListCallBack.
 */
package cn.teltanex.chemist.message.fragment;

import android.view.View;

class DiseaseListRetryClickListener implements android.view.View.OnClickListener
{
    final DiseaseListCallBack listCallBack;

    DiseaseListRetryClickListener(DiseaseListCallBack callback)
    {
        super();
        listCallBack = callback;
    }

    @Override
    public void onClick(View v)
    {
        listCallBack.fragment.searchDisease(listCallBack.keyword, listCallBack.officeId);
    }
}
