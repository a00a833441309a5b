// Stands in for the app's HTTP API server: the accounts every area reads.
package apiserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Accounts, looked up by uid or phone. The password is kept as the app sends it (login sends
 * its md5). Each area keeps the account fields it answers with in {@link Account#profile},
 * so that no area needs to change this class. Reach it as {@code store.area(Users.class)}.
 */
public final class Users {
    private final List<Account> accounts = new ArrayList<>();
    private final Map<String, String> codes = new LinkedHashMap<>();
    private int lastUid = 10000;

    public static final class Account {
        public final String uid;
        public volatile String phone;
        public volatile String password;
        /** Area fields answered as they are, e.g. "userType", "realName", "avatar". */
        public final Map<String, Object> profile = new LinkedHashMap<>();

        Account(String uid, String phone, String password) {
            this.uid = uid;
            this.phone = phone;
            this.password = password;
        }
    }

    /** A new account; null when the phone is already registered. */
    public synchronized Account add(String phone, String password) {
        if (byPhone(phone) != null) {
            return null;
        }
        Account account = new Account(String.valueOf(++lastUid), phone, password);
        accounts.add(account);
        return account;
    }

    public synchronized Account byPhone(String phone) {
        for (Account account : accounts) {
            if (account.phone != null && account.phone.equals(phone)) {
                return account;
            }
        }
        return null;
    }

    public synchronized Account byUid(String uid) {
        for (Account account : accounts) {
            if (account.uid.equals(uid)) {
                return account;
            }
        }
        return null;
    }

    /** The SMS code sent to a phone (tests read it as a user reads the text message). */
    public synchronized String sendCode(String phone) {
        String code = String.valueOf(100000 + (phone.hashCode() & 0x7fffffff) % 900000);
        codes.put(phone, code);
        return code;
    }

    /** True once for the code last sent to that phone. */
    public synchronized boolean takeCode(String phone, String code) {
        if (code != null && code.equals(codes.get(phone))) {
            codes.remove(phone);
            return true;
        }
        return false;
    }

    public synchronized String codeFor(String phone) {
        return codes.get(phone);
    }
}
