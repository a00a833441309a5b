/*
 * Callback receiving a post's feed id plus an action type and its data.
 */
package cn.teltanex.chemist.community.adapter;

public interface CommunityFilterActionListener {
    void onActionSelected(String postFid, String type, String data);
}
