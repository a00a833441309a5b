/*
 * Runs a search from a tapped suggestion: the word is put into the box, saved to history, the
 * keyboard hidden and the cursor moved to the end before the search starts.
 */
package cn.teltanex.chemist.message.activity;

import android.text.Selection;
import android.view.View;
import android.widget.AdapterView;

import cn.teltanex.chemist.message.entity.LenovoWordList;

class SearchEmployeeSuggestionClickListener
  implements AdapterView.OnItemClickListener
{
  final SearchEmployeeActivity activity;

  SearchEmployeeSuggestionClickListener(SearchEmployeeActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id)
  {
    // The word is read from the activity's historyItems at the tapped position, so that list must
    // be in the same order as the rows the suggestion list shows.
    String str = this.activity.historyItems.get(position).assoc_word;
    this.activity.setKeyword(str);
    this.activity.saveSearchKeyword(str);
    this.activity.hideKeyboard();
    Selection.setSelection(this.activity.searchEdit.getText(), this.activity.searchEdit.getText().toString().length());
    if (this.activity.historyItems.get(position).group_s != null)
    {
      String group = this.activity.historyItems.get(position).group_s;
    }
    this.activity.doSearch(str);
  }
}
