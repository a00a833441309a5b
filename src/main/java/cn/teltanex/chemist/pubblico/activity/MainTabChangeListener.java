/*
 * Reacts to a change in the tab radio group. For the chosen tab it records a tracking event,
 * styles that tab's button as selected and the other two as unselected, and makes sure
 * activity.fragments holds a fragment at the tab's index. It then asks the activity to show that
 * index. Slots 0, 1 and 2 hold the message, community and me fragments.
 */
package cn.teltanex.chemist.pubblico.activity;

import android.widget.RadioGroup;

import cn.teltanex.chemist.R;
import cn.teltanex.chemist.community.fragment.CommunityFragment;
import cn.teltanex.chemist.me.fragment.MeFragment;
import cn.teltanex.chemist.message.fragment.MessageFragment;
import cn.teltanex.chemist.pubblico.util.PageTracker;

import com.lidroid.xutils.util.LogUtils;

class MainTabChangeListener implements RadioGroup.OnCheckedChangeListener {
    final MainActivity activity;

    MainTabChangeListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // index picks both the slot in activity.fragments and the fragment tag, which is the index
        // as a string. For example, the community tab uses slot 1 and tag "1".
        int index = 0;// 序号
        switch (checkedId) {
            case R.id.tab_rb_message:
                // statistics
                PageTracker.trackEvent(activity.context, "药店tab的访问量", "");
                // setTabStyle goes to the selected button and setTabStyleFinal to the other two,
                // each with that button's tab position.
                activity.setTabStyle(activity.messageRadio, 0);
                activity.setTabStyleFinal(activity.communityRadio, 1);
                activity.setTabStyleFinal(activity.meRadio, 2);
                index = 0;
                // A new fragment replaces the slot when either the manager holds no fragment with
                // this tag or the slot is empty. A missing tag alone therefore also replaces a
                // fragment the array still holds.
                if (activity.getSupportFragmentManager().findFragmentByTag(
                        String.valueOf(index)) == null || activity.fragments[index] == null) {
                    LogUtils.w("药店null");
                    activity.fragments[index] = new MessageFragment();
                }
                break;
            case R.id.tab_rb_community:
                PageTracker.trackEvent(activity.context, "健康咨询tab访问量", "");
                activity.setTabStyleFinal(activity.messageRadio, 0);
                activity.setTabStyle(activity.communityRadio, 1);
                activity.setTabStyleFinal(activity.meRadio, 2);
                index = 1;
                if (activity.getSupportFragmentManager().findFragmentByTag(
                        String.valueOf(index)) == null || activity.fragments[index] == null) {
                    LogUtils.w("健康工具null");
                    activity.fragments[index] = new CommunityFragment();
                }
                break;
            case R.id.tab_rb_me:
                PageTracker.trackEvent(activity.context, "圈子tab点击量", "");
                activity.setTabStyleFinal(activity.messageRadio, 0);
                activity.setTabStyleFinal(activity.communityRadio, 1);
                activity.setTabStyle(activity.meRadio, 2);
                index = 2;
                if (activity.getSupportFragmentManager().findFragmentByTag(
                        String.valueOf(index)) == null || activity.fragments[index] == null) {
                    LogUtils.w("圈子null");
                    activity.fragments[index] = new MeFragment();
                }
                break;
            // Any other id falls back to the message fragment at index 0, without tracking an
            // event or restyling the buttons.
            default:
                index = 0;// 序号
                if (activity.getSupportFragmentManager().findFragmentByTag(
                        String.valueOf(index)) == null || activity.fragments[index] == null) {
                    LogUtils.w("药店null");
                    activity.fragments[index] = new MessageFragment();
                }
                break;
        }
        // Runs for every id, after the slot for index has been filled.
        activity.showFragment(index);
    }

}
