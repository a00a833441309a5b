// Stands in for the app's HTTP API server: income, statements and withdrawals.
package apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.DateTimeException;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

/** Routes of income, statements and withdrawals; the state is {@link IncomeState}. */
final class IncomeRoutes implements Routes {
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");

    @Override
    public void register(Map<String, Route> table) {
        table.put("employee/myMoney", IncomeRoutes::myMoney);
        table.put("employee/thisMonthMoney", IncomeRoutes::monthMoney);
        table.put("employee/thisDayMoney", IncomeRoutes::dayMoney);
        table.put("employee/yesterdayEffectNum", IncomeRoutes::yesterdayEffectNum);
        table.put("employee/yesterdayInvalidNum", IncomeRoutes::yesterdayInvalidNum);
        table.put("employee/yesterdayAvgRank", IncomeRoutes::yesterdayAvgRank);
        table.put("employee/withdrawIndex", IncomeRoutes::withdrawIndex);
        table.put("employee/newChemistPay", IncomeRoutes::chemistPay);
        table.put("employee/newPayCheck", IncomeRoutes::payCheck);
        table.put("employee/newWithdrawLog", IncomeRoutes::withdrawLog);
        table.put("employee/withdrawDetail", IncomeRoutes::withdrawDetail);
        table.put("employee/chemistAccountDetail", IncomeRoutes::bankAccountDetail);
        table.put("employee/accountDetail", IncomeRoutes::accountDetail);
        table.put("employee/bingAccount", IncomeRoutes::bindAccount);
        table.put("employee/bindBankAccount", IncomeRoutes::bindBankAccount);
        table.put("employee/cityList", IncomeRoutes::cityList);
        table.put("employee/bankList", IncomeRoutes::bankList);
    }

    private static IncomeState state(Request r) {
        return r.store.area(IncomeState.class);
    }

    private static String money(BigDecimal amount) {
        return amount.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /** The money, or "" when nothing was earned, so the screens hide that row. */
    private static String moneyOrBlank(BigDecimal amount) {
        return amount.signum() == 0 ? "" : money(amount);
    }

    /** Overview of the income screens: sums, yesterday's figures, the two rankings. */
    static Reply myMoney(Request r) {
        Users.Account account = r.store.area(Users.class).byUid(r.param("uid", ""));
        if (account == null) {
            return Reply.code("1", "用户不存在");
        }
        String uid = account.uid;
        IncomeState state = state(r);
        LocalDate today = LocalDate.now();
        LocalDate monthStart = today.withDayOfMonth(1);
        LocalDate lastStart = monthStart.minusMonths(1);
        LocalDate yesterday = today.minusDays(1);
        List<Map.Entry<String, BigDecimal>> thisRanking = state.ranking(monthStart, today);
        int place = 0;
        for (int i = 0; i < thisRanking.size(); i++) {
            if (thisRanking.get(i).getKey().equals(uid)) {
                place = i + 1;
            }
        }
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("tongzhi", state.notice());
        info.put("tongzhiurl", state.notice().isEmpty() ? "" : r.baseUrl + "/ydzx/business/apppage/notice.html");
        info.put("thisMonth", money(state.income(uid, monthStart, today, null)));
        info.put("lastMonth", money(state.income(uid, lastStart, monthStart.minusDays(1), null)));
        info.put("places", String.valueOf(place));
        info.put("avatar", profile(account, "avatar", ""));
        info.put("yesterdayMoney", money(state.income(uid, yesterday, yesterday, null)));
        info.put("effectNum", String.valueOf(state.consults(uid, yesterday, yesterday, IncomeState.Consult::valid).size()));
        info.put("avgRank", averageStars(state.consults(uid, yesterday, yesterday, c -> c.stars >= 0)));
        info.put("invalidNum", String.valueOf(state.consults(uid, yesterday, yesterday, c -> !c.valid()).size()));
        info.put("url", r.baseUrl + "/ydzx/business/apppage/incomeRules.html");
        info.put("isStarChemist", Map.of("levelName", profile(account, "levelName", "普通药师")));
        return Reply.ok().put("indexInfo", info)
                .put("thisMonthMoney", ranking(r, thisRanking))
                .put("lastMonthMoney", ranking(r, state.ranking(lastStart, monthStart.minusDays(1))));
    }

    /** The average of the stars given, e.g. "4.5"; "0" when nobody commented. */
    private static String averageStars(List<IncomeState.Consult> commented) {
        double stars = 0;
        for (IncomeState.Consult consult : commented) {
            stars += consult.stars;
        }
        return commented.isEmpty() ? "0" : String.format("%.1f", stars / commented.size());
    }

    /**
     * The statistics page (数据统计) of the uid: valid and invalid consultations, the average
     * rating and the income, this month and yesterday; all zero for a uid without records.
     */
    static String statsPage(Request r) {
        String uid = r.param("uid", "");
        IncomeState state = state(r);
        LocalDate today = LocalDate.now();
        String[] month = figures(state, uid, today.withDayOfMonth(1), today);
        String[] yesterday = figures(state, uid, today.minusDays(1), today.minusDays(1));
        String[] names = {"有效咨询", "无效咨询", "平均评分", "收入"};
        StringBuilder html = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>咨询统计数据</title>"
                + "</head><body><h1>咨询统计数据</h1><table><tr><th></th><th>本月</th><th>昨日</th></tr>");
        for (int i = 0; i < names.length; i++) {
            html.append("<tr><th>").append(names[i]).append("</th><td>").append(month[i]).append("</td><td>").append(yesterday[i]).append("</td></tr>");
        }
        return html.append("</table></body></html>").toString();
    }

    /** The period's valid and invalid consultations, average rating and income, in that order. */
    private static String[] figures(IncomeState state, String uid, LocalDate from, LocalDate to) {
        return new String[] {
                String.valueOf(state.consults(uid, from, to, IncomeState.Consult::valid).size()),
                String.valueOf(state.consults(uid, from, to, c -> !c.valid()).size()),
                averageStars(state.consults(uid, from, to, c -> c.stars >= 0)),
                money(state.income(uid, from, to, null))};
    }

    private static String profile(Users.Account account, String key, String fallback) {
        Object value = account == null ? null : account.profile.get(key);
        return value == null ? fallback : String.valueOf(value);
    }

    private static JsonArray ranking(Request r, List<Map.Entry<String, BigDecimal>> ranking) {
        JsonArray rows = new JsonArray();
        for (Map.Entry<String, BigDecimal> entry : ranking) {
            Users.Account account = r.store.area(Users.class).byUid(entry.getKey());
            JsonObject row = new JsonObject();
            row.addProperty("uid", entry.getKey());
            row.addProperty("userName", profile(account, "realName", account == null ? entry.getKey() : account.phone));
            row.addProperty("avatar", profile(account, "avatar", ""));
            row.addProperty("store", profile(account, "storeName", ""));
            row.addProperty("money", money(entry.getValue()));
            rows.add(row);
        }
        return rows;
    }

    /** The statement of a month: year and month as the app sends them, unpadded. */
    static Reply monthMoney(Request r) {
        Integer year = r.intParam("year"), month = r.intParam("month");
        try {
            LocalDate from = LocalDate.of(year, month, 1);
            return statement(r, from, from.plusMonths(1).minusDays(1));
        } catch (NullPointerException | DateTimeException e) {
            return Reply.code("1", "参数错误");
        }
    }

    static Reply dayMoney(Request r) {
        Integer year = r.intParam("year"), month = r.intParam("month"), day = r.intParam("day");
        try {
            LocalDate date = LocalDate.of(year, month, day);
            return statement(r, date, date);
        } catch (NullPointerException | DateTimeException e) {
            return Reply.code("1", "参数错误");
        }
    }

    static Reply yesterdayEffectNum(Request r) {
        LocalDate yesterday = LocalDate.now().minusDays(1);
        return statement(r, yesterday, yesterday);
    }

    /** Income and consultations of the days from..to, in the shape of the monthly statement. */
    private static Reply statement(Request r, LocalDate from, LocalDate to) {
        String uid = r.param("uid");
        if (uid == null || uid.isEmpty()) {
            return Reply.code("1", "参数错误");
        }
        IncomeState state = state(r);
        List<IncomeState.Consult> all = state.consults(uid, from, to, c -> true);
        List<IncomeState.Consult> valid = state.consults(uid, from, to, IncomeState.Consult::valid);
        HashSet<String> users = new HashSet<>();
        int pleased = 0;
        long seconds = 0;
        for (IncomeState.Consult consult : all) {
            users.add(consult.nickname);
            seconds += consult.responseSeconds;
            if (consult.stars >= 4) {
                pleased++;
            }
        }
        Map<String, String> thisMonth = new LinkedHashMap<>();
        thisMonth.put("allMoney", money(state.income(uid, from, to, null)));
        thisMonth.put("serviceNum", String.valueOf(all.size()));
        thisMonth.put("imNum", String.valueOf(users.size()));
        thisMonth.put("pleased", String.valueOf(pleased));
        thisMonth.put("avgTime", all.isEmpty() ? "0" : String.valueOf(seconds / all.size()));
        thisMonth.put("effectNum", String.valueOf(valid.size()));
        Map<String, String> monthDetail = new LinkedHashMap<>();
        monthDetail.put("effectMoney", money(state.income(uid, from, to, IncomeState.EFFECT)));
        monthDetail.put("enterMoney", moneyOrBlank(state.income(uid, from, to, IncomeState.ENTER)));
        monthDetail.put("fansMoney", moneyOrBlank(state.income(uid, from, to, IncomeState.FANS)));
        monthDetail.put("activeMoney", moneyOrBlank(state.income(uid, from, to, IncomeState.ACTIVE)));
        monthDetail.put("activeGrade", state.grade(uid, from, to, IncomeState.ACTIVE));
        monthDetail.put("winMoney", moneyOrBlank(state.income(uid, from, to, IncomeState.WIN)));
        monthDetail.put("winGrade", state.grade(uid, from, to, IncomeState.WIN));
        Map<String, String> invalid = new LinkedHashMap<>();
        invalid.put("invalidNum", String.valueOf(all.size() - valid.size()));
        invalid.put("notSetTag", count(all, c -> IncomeState.NOT_SET_TAG.equals(c.invalidReason)));
        invalid.put("oneChat", count(all, c -> IncomeState.ONE_CHAT.equals(c.invalidReason)));
        invalid.put("wordCount", count(all, c -> IncomeState.WORD_COUNT.equals(c.invalidReason)));
        invalid.put("wordNum", String.valueOf(IncomeState.WORD_NUM));
        return Reply.ok().put("thisMonth", thisMonth).put("monthDetail", monthDetail)
                .put("dayDetail", partOfDay(valid, true)).put("nightDetail", partOfDay(valid, false))
                .put("invalidDetail", invalid);
    }

    private static String count(List<IncomeState.Consult> consults, Predicate<IncomeState.Consult> which) {
        return String.valueOf(consults.stream().filter(which).count());
    }

    /** Valid consultations by day or by night, and how many got 0 to 5 stars. */
    private static Map<String, String> partOfDay(List<IncomeState.Consult> valid, boolean day) {
        String[] ranks = {"zeroRank", "oneRank", "twoRank", "threeRank", "fourRank", "fiveRank"};
        Map<String, String> detail = new LinkedHashMap<>();
        detail.put("effectNum", count(valid, c -> c.daytime() == day));
        for (int stars = 0; stars < ranks.length; stars++) {
            int given = stars;
            detail.put(ranks[stars], count(valid, c -> c.daytime() == day && c.stars == given));
        }
        return detail;
    }

    static Reply yesterdayInvalidNum(Request r) {
        LocalDate yesterday = LocalDate.now().minusDays(1);
        JsonArray rows = new JsonArray();
        for (IncomeState.Consult consult : state(r).consults(r.param("uid", ""), yesterday, yesterday, c -> !c.valid())) {
            JsonObject row = new JsonObject();
            row.addProperty("nickname", consult.nickname);
            row.addProperty("date", consult.time.format(TIME));
            row.addProperty("reason", IncomeState.NOT_SET_TAG.equals(consult.invalidReason) ? "未设置标签"
                    : IncomeState.ONE_CHAT.equals(consult.invalidReason) ? "单方会话"
                    : "双方会话字数不足" + IncomeState.WORD_NUM + "字");
            rows.add(row);
        }
        return Reply.ok().put("yesterdayInvalid", rows);
    }

    /** Yesterday's comments; rank counts half stars (0 to 10). */
    static Reply yesterdayAvgRank(Request r) {
        LocalDate yesterday = LocalDate.now().minusDays(1);
        JsonArray rows = new JsonArray();
        for (IncomeState.Consult consult : state(r).consults(r.param("uid", ""), yesterday, yesterday, c -> c.stars >= 0)) {
            JsonObject row = new JsonObject();
            row.addProperty("userName", consult.nickname);
            row.addProperty("rank", String.valueOf(consult.stars * 2));
            row.addProperty("content", consult.comment);
            row.addProperty("addTime", consult.time.format(TIME));
            rows.add(row);
        }
        return Reply.ok().put("yesterdayAvgRank", rows);
    }

    /** The withdraw screen: balance, frozen money and the bound accounts. */
    static Reply withdrawIndex(Request r) {
        String uid = r.param("uid", "");
        IncomeState state = state(r);
        IncomeState.BankCard card = state.bankCard(uid);
        String[] idCard = state.idCard(uid);
        Map<String, String> index = new LinkedHashMap<>();
        index.put("withdrawMoney", money(state.balance(uid)));
        index.put("freezeMoney", money(state.frozen(uid)));
        index.put("account", card == null ? "" : card.account);
        index.put("idCode", idCard == null ? "" : idCard[0]);
        index.put("url", idCard == null ? "" : idCard[1]);
        index.put("alipay", state.alipay(uid) == null ? "" : state.alipay(uid));
        return Reply.ok().put("moneyIndex", index);
    }

    /** The amount screen: the account paid to, the minimum amount and the notice. */
    static Reply chemistPay(Request r) {
        String uid = r.param("uid", "");
        IncomeState state = state(r);
        IncomeState.BankCard card = state.bankCard(uid);
        if (card == null) {
            return Reply.code("1", "请先绑定银行卡");
        }
        LocalDateTime now = LocalDateTime.now();
        Map<String, String> pay = new LinkedHashMap<>();
        pay.put("account", card.account);
        pay.put("alipay", state.alipay(uid) == null ? "" : state.alipay(uid));
        pay.put("bankName", card.bankName);
        pay.put("withdrawDate", now.toLocalDate().toString());
        pay.put("withdrawTime", now.format(DateTimeFormatter.ofPattern("HH:mm")));
        pay.put("withdrawMoney", money(state.minimum()));
        pay.put("withdrawAllow", state.withdrewInMonth(uid, now.toLocalDate()) ? "0" : "1");
        pay.put("withdrawNotice", "每月仅可提现一次，最小提现金额为" + money(state.minimum()) + "元，提现将扣除代扣个人所得税。");
        return Reply.ok().put("pay", pay);
    }

    /**
     * A withdrawal: "8" with a message when the amount or account is not usable, "9" above the
     * balance, "10" under the minimum, "11" when the month already has one.
     */
    static Reply payCheck(Request r) {
        String uid = r.param("uid", "");
        IncomeState state = state(r);
        IncomeState.BankCard card = state.bankCard(uid);
        String account = r.param("account", "");
        BigDecimal amount;
        try {
            amount = new BigDecimal(r.param("money", "").trim());
        } catch (NumberFormatException e) {
            return Reply.code("8", "提现金额格式有误，请重新输入");
        }
        if (state.idCard(uid) == null) {
            return Reply.code("8", "请先绑定身份证再进行提现操作");
        }
        boolean toAlipay = account.equals(state.alipay(uid));
        if (!toAlipay && (card == null || !card.account.equals(account))) {
            return Reply.code("8", "提现账户有误，请重新绑定");
        }
        if (amount.compareTo(state.balance(uid)) > 0) {
            return Reply.code("9", "提现金额大于可提现金额");
        }
        if (amount.compareTo(state.minimum()) < 0) {
            return Reply.code("10", "提现金额小于最小提现金额");
        }
        LocalDateTime now = LocalDateTime.now();
        if (state.withdrewInMonth(uid, now.toLocalDate())) {
            return Reply.code("11", "本月已提现");
        }
        String id = state.withdraw(uid, now, money(amount), account, toAlipay ? "支付宝" : card.bankName);
        return Reply.ok().put("withdrawId", id);
    }

    /** A page of withdrawals, the newest first; "7" when the page is empty. */
    static Reply withdrawLog(Request r) {
        List<IncomeState.Withdrawal> all = state(r).withdrawals(r.param("uid", ""));
        Integer rows = r.intParam("rows"), start = r.intParam("start");
        if (rows == null || start == null || rows <= 0 || start < 0) {
            return Reply.code("1", "参数错误");
        }
        JsonArray page = new JsonArray();
        for (int i = start; i < Math.min(all.size(), start + rows); i++) {
            IncomeState.Withdrawal withdrawal = all.get(i);
            JsonObject row = new JsonObject();
            row.addProperty("withdrawId", withdrawal.id);
            row.addProperty("money", money(withdrawal.money));
            row.addProperty("date", withdrawal.date.format(TIME));
            row.addProperty("status", withdrawal.status);
            page.add(row);
        }
        return page.size() == 0 ? Reply.code("7", "暂无数据") : Reply.ok().put("RecordList", page);
    }

    static Reply withdrawDetail(Request r) {
        IncomeState.Withdrawal withdrawal = state(r).withdrawal(r.param("withdrawId", ""));
        if (withdrawal == null) {
            return Reply.code("1", "参数错误");
        }
        BigDecimal tax = withdrawal.tax();
        Map<String, String> record = new LinkedHashMap<>();
        record.put("status", withdrawal.status);
        record.put("reason", withdrawal.reason);
        record.put("money", money(withdrawal.money));
        record.put("lastMoney", money(withdrawal.money.subtract(tax)));
        record.put("taxMoney", money(tax));
        record.put("date", withdrawal.date.format(TIME));
        record.put("account", withdrawal.account);
        record.put("bankName", withdrawal.bankName);
        record.put("url", r.baseUrl + "/ydzx/business/apppage/taxNotice.html");
        return Reply.ok().put("record", record);
    }

    static Reply bankAccountDetail(Request r) {
        IncomeState.BankCard card = state(r).bankCard(r.param("uid", ""));
        if (card == null) {
            return Reply.code("7", "未绑定银行卡");
        }
        Map<String, String> account = new LinkedHashMap<>();
        account.put("province", card.province);
        account.put("city", card.city);
        account.put("bankName", card.bankName);
        account.put("subbranchName", card.subbranch);
        account.put("account", card.account);
        return Reply.ok().put("account", account);
    }

    /** type "3": the ID card {idCode, url}; type "2": the Alipay account. */
    static Reply accountDetail(Request r) {
        String uid = r.param("uid", "");
        IncomeState state = state(r);
        if ("3".equals(r.param("type"))) {
            String[] idCard = state.idCard(uid);
            return idCard == null ? Reply.code("7", "未绑定身份证")
                    : Reply.ok().put("account", Map.of("idCode", idCard[0], "url", idCard[1]));
        }
        if ("2".equals(r.param("type"))) {
            String alipay = state.alipay(uid);
            return alipay == null ? Reply.code("7", "未绑定支付宝") : Reply.ok().put("account", Map.of("account", alipay));
        }
        return Reply.code("1", "参数错误");
    }

    /** Binds the ID card (type "3": idCode, url) or Alipay (type "2": account) once. */
    static Reply bindAccount(Request r) {
        String uid = r.param("uid", "");
        IncomeState state = state(r);
        if ("3".equals(r.param("type"))) {
            String idCode = r.param("idCode", "");
            String url = r.param("url", "");
            if (!idCode.matches("\\d{15}|\\d{17}[\\dXx]") || url.isEmpty()) {
                return Reply.code("1", "参数错误");
            }
            if (state.idCard(uid) != null) {
                return Reply.code("8", "身份证已绑定，不可更改");
            }
            state.bindIdCard(uid, idCode, url);
            return Reply.ok();
        }
        if ("2".equals(r.param("type"))) {
            String account = r.param("account", "");
            if (account.length() < 7) {
                return Reply.code("1", "参数错误");
            }
            if (state.alipay(uid) != null) {
                return Reply.code("8", "支付宝已绑定，不可更改");
            }
            state.bindAlipay(uid, account);
            return Reply.ok();
        }
        return Reply.code("1", "参数错误");
    }

    /** Binds a bank card once: region and bank by their catalogue ids. */
    static Reply bindBankAccount(Request r) {
        String uid = r.param("uid", "");
        String account = r.param("account", "");
        JsonObject province = byId(r.store.catalogue("bankRegions"), "provinceId", r.param("provinceId"));
        JsonObject city = province == null ? null : byId(province.getAsJsonArray("cityList"), "cityId", r.param("cityId"));
        JsonObject bank = byId(r.store.catalogue("banks"), "bankId", r.param("bankId"));
        if (uid.isEmpty() || city == null || bank == null || !account.matches("\\d{12,21}")) {
            return Reply.code("1", "参数错误");
        }
        IncomeState state = state(r);
        if (state.bankCard(uid) != null) {
            return Reply.code("8", "银行卡已绑定，不可更改");
        }
        state.bindBankCard(uid, province.get("provinceName").getAsString(), city.get("cityName").getAsString(),
                bank.get("bankName").getAsString(), r.param("subbranch", ""), account);
        return Reply.ok();
    }

    private static JsonObject byId(JsonArray list, String key, String id) {
        for (JsonElement element : list) {
            if (element.getAsJsonObject().get(key).getAsString().equals(id)) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    static Reply cityList(Request r) {
        JsonArray regions = r.store.catalogue("bankRegions");
        return regions.size() == 0 ? Reply.code("7", "暂无数据") : Reply.ok().put("provinceList", regions);
    }

    static Reply bankList(Request r) {
        JsonArray banks = r.store.catalogue("banks");
        return banks.size() == 0 ? Reply.code("7", "暂无数据") : Reply.ok().put("bankList", banks);
    }
}
