// Stands in for the app's HTTP API server: register, passwords, account, settings and feedback.
package apiserver;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Routes of register, passwords, account, settings and feedback. Accounts are the
 * shared {@link Users}; the account screen's own fields sit in {@link Users.Account#profile}:
 * "accountGrade" ("1"-"3", default "1"), "isPassword" (withdraw password set, "0"/"1"),
 * "scanNum" (card scans), "email" (e-mail reset), "online" (set by quit). What the routes receive is kept in {@link AccountState}.
 */
final class AccountRoutes implements Routes {

    @Override
    public void register(Map<String, Route> table) {
        table.put("user/getcellphonecode", AccountRoutes::sendCode);
        table.put("user/reg", AccountRoutes::register);
        table.put("user/resetpasswordphone", AccountRoutes::resetByPhone);
        table.put("user/resetpasswordemail", AccountRoutes::resetByEmail);
        table.put("user/updatepassword", AccountRoutes::updatePassword);
        table.put("user/accounts", AccountRoutes::accounts);
        table.put("webChemistApi/chemistMp/GetChemistMpScanNum", AccountRoutes::scanNum);
        table.put("user/bindingphone", AccountRoutes::bindPhone);
        table.put("user/changePhone", AccountRoutes::bindPhone);
        table.put("employee/quit", AccountRoutes::quit);
        table.put("health/submitFeedback", AccountRoutes::feedback);
    }

    static boolean isPhone(String phone) {
        return phone != null && phone.matches("1\\d{10}");
    }

    /**
     * type "0" register, "1" reset (code "2" when the phone has no account), "2" bind: with
     * useType "" a registered phone answers "12" and a free one "17" (the app asks the user to
     * confirm), with useType "1" the code is sent. "13" for a malformed phone.
     */
    static Reply sendCode(Request r) {
        String phone = r.param("cellphone");
        if (!isPhone(phone)) {
            return Reply.code("13", "手机号格式错误");
        }
        Users users = r.store.area(Users.class);
        String type = r.param("type", "0");
        if ("1".equals(type) && users.byPhone(phone) == null) {
            return Reply.code("2", "该手机号未注册");
        }
        if ("2".equals(type) && !"1".equals(r.param("useType"))) {
            return users.byPhone(phone) != null ? Reply.code("12", "该手机号已注册") : Reply.code("17", "请确认绑定");
        }
        users.sendCode(phone);
        return Reply.ok();
    }

    /** isAgree must be "1". A phone already registered gets the new password and "8". */
    static Reply register(Request r) {
        String phone = r.param("cellphone");
        String password = r.param("password");
        if (!isPhone(phone)) {
            return Reply.code("13", "手机号格式错误");
        }
        if (!"1".equals(r.param("isAgree")) || password == null || password.isEmpty()) {
            return Reply.code("1", "参数错误");
        }
        Users users = r.store.area(Users.class);
        if (!users.takeCode(phone, r.param("code"))) {
            return Reply.code("15", "验证码错误");
        }
        Users.Account account = users.add(phone, password);
        if (account == null) {
            users.byPhone(phone).password = password;
            return Reply.code("8", "已注册，密码已更新");
        }
        return Reply.ok().put("uid", account.uid);
    }

    static Reply resetByPhone(Request r) {
        String phone = r.param("cellphone");
        if (!isPhone(phone)) {
            return Reply.code("13", "手机号格式错误");
        }
        Users users = r.store.area(Users.class);
        Users.Account account = users.byPhone(phone);
        if (account == null || r.param("passWord", "").isEmpty()) {
            return Reply.code("1", "参数错误");
        }
        if (!users.takeCode(phone, r.param("code"))) {
            return Reply.code("15", "验证码错误");
        }
        account.password = r.param("passWord");
        return Reply.ok();
    }

    /** The account whose user name (its phone, as login takes it) is userName must have that e-mail; the mail is recorded. */
    static Reply resetByEmail(Request r) {
        String email = r.param("email", "");
        Users.Account account = r.store.area(Users.class).byPhone(r.param("userName", ""));
        if (account == null || email.isEmpty() || !email.equals(account.profile.get("email"))) {
            return Reply.code("1", "用户名和邮箱不匹配");
        }
        r.store.area(AccountState.class).resetMails.add(email);
        return Reply.ok();
    }

    static Reply updatePassword(Request r) {
        Users.Account account = r.store.area(Users.class).byUid(r.param("uid", ""));
        if (account == null || r.param("passWord", "").isEmpty()) {
            return Reply.code("1", "参数错误");
        }
        account.password = r.param("passWord");
        return Reply.ok();
    }

    static Reply accounts(Request r) {
        Users.Account account = r.store.area(Users.class).byUid(r.param("uid", ""));
        if (account == null) {
            return Reply.code("1", "参数错误");
        }
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("accountGrade", account.profile.getOrDefault("accountGrade", "1"));
        info.put("mobile", account.phone == null ? "" : account.phone);
        info.put("isPassword", account.profile.getOrDefault("isPassword", "0"));
        return Reply.ok().put("accountInfo", info);
    }

    static Reply scanNum(Request r) {
        Users.Account account = r.store.area(Users.class).byUid(r.param("uid", ""));
        if (account == null) {
            return Reply.code("1", "参数错误");
        }
        return Reply.ok().put("ScanNum", String.valueOf(account.profile.getOrDefault("scanNum", "0")));
    }

    /** bindingphone and changePhone: a code sent to the new phone, which no other account holds. */
    static Reply bindPhone(Request r) {
        String phone = r.param("cellphone");
        Users users = r.store.area(Users.class);
        Users.Account account = users.byUid(r.param("uid", ""));
        if (!isPhone(phone) || account == null || r.param("passWord", "").isEmpty()) {
            return Reply.code("1", "参数错误");
        }
        Users.Account holder = users.byPhone(phone);
        if (holder != null && holder != account) {
            return Reply.code("1", "该手机号已被绑定");
        }
        if (!users.takeCode(phone, r.param("code"))) {
            return Reply.code("15", "验证码错误");
        }
        account.phone = phone;
        account.password = r.param("passWord");
        return Reply.ok();
    }

    /** The pharmacist leaves: status "2" is recorded as the account's online state. */
    static Reply quit(Request r) {
        Users.Account account = r.store.area(Users.class).byUid(r.param("uid", ""));
        if (account == null) {
            return Reply.code("1", "参数错误");
        }
        account.profile.put("online", r.param("status", ""));
        return Reply.ok();
    }

    /** Review of the pharmacist profile: "0" pending, "1" passed, "2" rejected (with reason), "3" editable. */
    /** content must not be empty; imageUrl is a comma list of uploaded pictures. */
    static Reply feedback(Request r) {
        Users.Account account = r.store.area(Users.class).byUid(r.param("uid", ""));
        String content = r.param("content", "").trim();
        if (account == null || content.isEmpty()) {
            return Reply.code("1", "参数错误");
        }
        r.store.area(AccountState.class).feedback.add(new AccountState.Feedback(account.uid, content, r.param("imageUrl", "")));
        return Reply.ok();
    }
}
