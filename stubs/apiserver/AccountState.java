// Stands in for the app's HTTP API server: what the account routes received (feedback, reset mails).
package apiserver;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Reach it as {@code store.area(AccountState.class)}. */
public final class AccountState {
    /** Feedback as submitted, oldest first. */
    public final List<Feedback> feedback = new CopyOnWriteArrayList<>();
    /** The addresses a password-reset mail went to. */
    public final List<String> resetMails = new CopyOnWriteArrayList<>();

    public static final class Feedback {
        public final String uid;
        public final String content;
        /** Comma list of picture URLs, "" when none. */
        public final String imageUrl;

        Feedback(String uid, String content, String imageUrl) {
            this.uid = uid;
            this.content = content;
            this.imageUrl = imageUrl;
        }
    }
}
