// Stands in for the app's HTTP API server: the income, consultation and withdrawal records it keeps.
package apiserver;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

/**
 * Income entries and consultations per uid and date, withdrawals with their status, and the
 * accounts a uid has bound for withdrawing (bank card, ID card, Alipay). The balance is all
 * income less what was withdrawn or is being withdrawn; a failed withdrawal gives its money back.
 * Reach it as {@code store.area(IncomeState.class)}.
 */
public final class IncomeState {
    /** Income kinds as the statements name them. */
    public static final String EFFECT = "effect", ENTER = "enter", FANS = "fans", ACTIVE = "active", WIN = "win";
    /** Why a consultation did not count: no tag set, one side only, too few words. */
    public static final String NOT_SET_TAG = "notSetTag", ONE_CHAT = "oneChat", WORD_COUNT = "wordCount";
    /** Withdrawal status: paid, being processed, failed. */
    public static final String PAID = "0", PROCESSING = "1", FAILED = "2";
    /** Fewest words both sides must write for a consultation to count. */
    static final int WORD_NUM = 10;

    private final List<Income> incomes = new ArrayList<>();
    private final List<Consult> consults = new ArrayList<>();
    private final List<Withdrawal> withdrawals = new ArrayList<>();
    private final Map<String, BankCard> bankCards = new HashMap<>();
    private final Map<String, String[]> idCards = new HashMap<>();
    private final Map<String, String> alipays = new HashMap<>();
    private BigDecimal minimum = new BigDecimal("100");
    private String notice = "";
    private int lastWithdrawId = 100;

    static final class Income {
        final String uid, kind, grade;
        final LocalDate date;
        final BigDecimal money;

        Income(String uid, LocalDate date, String kind, BigDecimal money, String grade) {
            this.uid = uid;
            this.date = date;
            this.kind = kind;
            this.money = money;
            this.grade = grade;
        }
    }

    static final class Consult {
        final String uid, nickname, invalidReason, comment;
        final LocalDateTime time;
        final int stars, responseSeconds;

        Consult(String uid, LocalDateTime time, String nickname, String invalidReason, int stars, String comment, int responseSeconds) {
            this.uid = uid;
            this.time = time;
            this.nickname = nickname;
            this.invalidReason = invalidReason;
            this.stars = stars;
            this.comment = comment;
            this.responseSeconds = responseSeconds;
        }

        boolean valid() {
            return invalidReason == null;
        }

        /** Day consultations run from 8:00 to 22:00. */
        boolean daytime() {
            return time.getHour() >= 8 && time.getHour() < 22;
        }
    }

    static final class Withdrawal {
        final String id, uid, account, bankName;
        final LocalDateTime date;
        final BigDecimal money;
        volatile String status, reason = "";

        Withdrawal(String id, String uid, LocalDateTime date, BigDecimal money, String account, String bankName) {
            this.id = id;
            this.uid = uid;
            this.date = date;
            this.money = money;
            this.account = account;
            this.bankName = bankName;
            this.status = PROCESSING;
        }

        /** Tax withheld on labour income: 20% of what is above 800, or of 80% above 4000. */
        BigDecimal tax() {
            BigDecimal taxed = money.compareTo(new BigDecimal("4000")) > 0
                    ? money.multiply(new BigDecimal("0.8")) : money.subtract(new BigDecimal("800")).max(BigDecimal.ZERO);
            return taxed.multiply(new BigDecimal("0.2")).setScale(2, RoundingMode.HALF_UP);
        }
    }

    static final class BankCard {
        final String province, city, bankName, subbranch, account;

        BankCard(String province, String city, String bankName, String subbranch, String account) {
            this.province = province;
            this.city = city;
            this.bankName = bankName;
            this.subbranch = subbranch;
            this.account = account;
        }
    }

    /** Income of a kind (EFFECT, ENTER, FANS) earned on a date, e.g. "12.50". */
    public synchronized void addIncome(String uid, LocalDate date, String kind, String money) {
        addAward(uid, date, kind, money, "");
    }

    /** An award (ACTIVE or WIN) of grade "1" to "3". */
    public synchronized void addAward(String uid, LocalDate date, String kind, String money, String grade) {
        incomes.add(new Income(uid, date, kind, new BigDecimal(money), grade));
    }

    /**
     * A consultation with a user. invalidReason null for a valid one, else NOT_SET_TAG, ONE_CHAT
     * or WORD_COUNT; stars 0 to 5 given in the user's comment, or -1 when not commented.
     */
    public synchronized void addConsult(String uid, LocalDateTime time, String nickname, String invalidReason,
                                        int stars, String comment, int responseSeconds) {
        consults.add(new Consult(uid, time, nickname, invalidReason, stars, comment, responseSeconds));
    }

    /** The notice shown on the income screen. */
    public synchronized void setNotice(String notice) {
        this.notice = notice;
    }

    synchronized String notice() {
        return notice;
    }

    public synchronized void setMinimum(String minimum) {
        this.minimum = new BigDecimal(minimum);
    }

    synchronized BigDecimal minimum() {
        return minimum;
    }

    synchronized BigDecimal income(String uid, LocalDate from, LocalDate to, String kind) {
        BigDecimal sum = BigDecimal.ZERO;
        for (Income income : incomes) {
            if (income.uid.equals(uid) && !income.date.isBefore(from) && !income.date.isAfter(to)
                    && (kind == null || kind.equals(income.kind))) {
                sum = sum.add(income.money);
            }
        }
        return sum;
    }

    /** The grade of the latest award of that kind in the period, or "". */
    synchronized String grade(String uid, LocalDate from, LocalDate to, String kind) {
        String grade = "";
        for (Income income : incomes) {
            if (income.uid.equals(uid) && kind.equals(income.kind) && !income.date.isBefore(from) && !income.date.isAfter(to)) {
                grade = income.grade;
            }
        }
        return grade;
    }

    /** Every uid with income in the period, the highest first. */
    synchronized List<Map.Entry<String, BigDecimal>> ranking(LocalDate from, LocalDate to) {
        Map<String, BigDecimal> sums = new HashMap<>();
        for (Income income : incomes) {
            if (!income.date.isBefore(from) && !income.date.isAfter(to)) {
                sums.merge(income.uid, income.money, BigDecimal::add);
            }
        }
        List<Map.Entry<String, BigDecimal>> ranking = new ArrayList<>(sums.entrySet());
        ranking.sort((a, b) -> b.getValue().compareTo(a.getValue()) != 0
                ? b.getValue().compareTo(a.getValue()) : a.getKey().compareTo(b.getKey()));
        return ranking;
    }

    synchronized List<Consult> consults(String uid, LocalDate from, LocalDate to, Predicate<Consult> which) {
        List<Consult> found = new ArrayList<>();
        for (Consult consult : consults) {
            LocalDate day = consult.time.toLocalDate();
            if (consult.uid.equals(uid) && !day.isBefore(from) && !day.isAfter(to) && which.test(consult)) {
                found.add(consult);
            }
        }
        return found;
    }

    /** Money that can be withdrawn: all income less paid and processing withdrawals. */
    synchronized BigDecimal balance(String uid) {
        BigDecimal balance = income(uid, LocalDate.MIN, LocalDate.MAX, null);
        for (Withdrawal withdrawal : withdrawals) {
            if (withdrawal.uid.equals(uid) && !FAILED.equals(withdrawal.status)) {
                balance = balance.subtract(withdrawal.money);
            }
        }
        return balance;
    }

    synchronized BigDecimal frozen(String uid) {
        BigDecimal frozen = BigDecimal.ZERO;
        for (Withdrawal withdrawal : withdrawals) {
            if (withdrawal.uid.equals(uid) && PROCESSING.equals(withdrawal.status)) {
                frozen = frozen.add(withdrawal.money);
            }
        }
        return frozen;
    }

    /** A withdrawal being processed, as the withdraw screen submits it; returns its id. */
    public synchronized String withdraw(String uid, LocalDateTime date, String money, String account, String bankName) {
        Withdrawal withdrawal = new Withdrawal(String.valueOf(++lastWithdrawId), uid, date, new BigDecimal(money), account, bankName);
        withdrawals.add(withdrawal);
        return withdrawal.id;
    }

    /** The back office settles a withdrawal: PAID, or FAILED with the reason. */
    public synchronized void settle(String withdrawId, String status, String reason) {
        Withdrawal withdrawal = withdrawal(withdrawId);
        withdrawal.status = status;
        withdrawal.reason = reason;
    }

    synchronized Withdrawal withdrawal(String withdrawId) {
        for (Withdrawal withdrawal : withdrawals) {
            if (withdrawal.id.equals(withdrawId)) {
                return withdrawal;
            }
        }
        return null;
    }

    /** The uid's withdrawals, the newest first. */
    synchronized List<Withdrawal> withdrawals(String uid) {
        List<Withdrawal> found = new ArrayList<>();
        for (Withdrawal withdrawal : withdrawals) {
            if (withdrawal.uid.equals(uid)) {
                found.add(0, withdrawal);
            }
        }
        return found;
    }

    /** True when a withdrawal of the month was paid or is being processed. */
    synchronized boolean withdrewInMonth(String uid, LocalDate day) {
        for (Withdrawal withdrawal : withdrawals) {
            if (withdrawal.uid.equals(uid) && !FAILED.equals(withdrawal.status)
                    && withdrawal.date.getYear() == day.getYear() && withdrawal.date.getMonth() == day.getMonth()) {
                return true;
            }
        }
        return false;
    }

    /** Binds a bank card: region and bank by name, the branch as typed, the card number. */
    public synchronized void bindBankCard(String uid, String province, String city, String bankName, String subbranch, String account) {
        bankCards.put(uid, new BankCard(province, city, bankName, subbranch, account));
    }

    synchronized BankCard bankCard(String uid) {
        return bankCards.get(uid);
    }

    /** Binds an ID card number and its photo's URL. */
    public synchronized void bindIdCard(String uid, String idCode, String url) {
        idCards.put(uid, new String[] {idCode, url});
    }

    /** {idCode, url}, or null. */
    synchronized String[] idCard(String uid) {
        return idCards.get(uid);
    }

    public synchronized void bindAlipay(String uid, String account) {
        alipays.put(uid, account);
    }

    synchronized String alipay(String uid) {
        return alipays.get(uid);
    }
}
