/*
 * Retry handler for a failed symptom search: a tap calls searchSymptoms with the keyword and flag
 * stored in the failed callback, not the current search-box text.
 */
package cn.teltanex.chemist.message.fragment;

import android.view.View;

class SymptomSearchRetryListener implements View.OnClickListener {
    final SymptomSearchRequestCallback requestCallback;
    SymptomSearchRetryListener(final SymptomSearchRequestCallback symptomSearchRequestCallback) {
        this.requestCallback = symptomSearchRequestCallback;
    }

    @Override
    public void onClick(View v)
    {
        requestCallback.fragment.searchSymptoms(requestCallback.keyword, requestCallback.position);
    }
}
