/*
 * Caches a symptom row's name view so a recycled row skips the lookup.
 */
package cn.teltanex.chemist.message.activity;

import android.widget.TextView;

class SymptomViewHolder
{
  TextView nameView;
  final SymptomListAdapter adapter;

  SymptomViewHolder(SymptomListAdapter adapter)
  {
    this.adapter = adapter;
  }
}
