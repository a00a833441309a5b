/*
 * Writes the activity's unread count, wrapped in parentheses, into its status text view; for
 * example, a count of 3 shows "(3)".
 */
package cn.teltanex.chemist.message.activity;

/**
 * 消息未读数量显示
 * 
 */
class ChatCountUpdater implements Runnable {
    final ChatActivityCommon activity;

    ChatCountUpdater(ChatActivityCommon activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.statusText.setText("(" + activity.unreadCount + ")");
    }
}
