package cn.teltanex.chemist.message.activity;

/**
 * Started when the contact is online: once the idle timeout has passed, IdleCheckHandler checks
 * whether the user's last message still waits for a reply.
 */
class OnlineTask implements Runnable {
    final ChatActivityCommon activity;

    OnlineTask(ChatActivityCommon activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.uiHandler.sendEmptyMessageDelayed(1, ChatActivityCommon.idleTimeoutMillis);
    }
}
