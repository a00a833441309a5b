/*
 * On click, opens OperationIndexActivity, clears the red-point mark "1" through RedPointManager
 * and hides fragment.onlineToggleView.
 */
package cn.teltanex.chemist.message.fragment;

import android.content.Intent;
import android.view.View;

import cn.teltanex.chemist.message.activity.OperationIndexActivity;
import cn.teltanex.chemist.pubblico.common.RedPointManager;

class OperationIndexClickListener implements android.view.View.OnClickListener
{
    final MessageFragment fragment;

    OperationIndexClickListener(MessageFragment messageFragment)
    {
        super();
        fragment = messageFragment;
    }

    @Override
    public void onClick(View v)
    {

        fragment.startActivity(new Intent(fragment.getActivity(), OperationIndexActivity.class));
        // The mark is cleared as the activity is opened, so the red point does not stay after the
        // user has visited the page.
        RedPointManager.getInstance().clearMark("1");
        fragment.onlineToggleView.setVisibility(View.GONE);
    }
}
