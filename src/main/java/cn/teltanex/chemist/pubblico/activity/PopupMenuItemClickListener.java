/*
 * Maps taps in the page's popup menu to actions: the first item calls onEmptyAction, the second
 * toggles the like state, and any tap dismisses the menu, including positions with no action.
 */
package cn.teltanex.chemist.pubblico.activity;

import android.view.View;
import android.widget.AdapterView;

  class PopupMenuItemClickListener implements AdapterView.OnItemClickListener {

      final CommonWebActivity activity;

      PopupMenuItemClickListener(CommonWebActivity activity) {
          this.activity = activity;
      }

      @Override
      public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
          if (position == 0) {
              activity.onEmptyAction();
          } else if (position == 1) {
              activity.toggleLike();
          }
          activity.popupMenu.dismiss();
      }
  }
