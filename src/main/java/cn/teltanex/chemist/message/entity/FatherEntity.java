/*
 * Bundles several unrelated payloads in one object: withdrawal totals and account, payment detail,
 * yesterday's invalid consults and ratings, chemist details, a prompt entity, a word list and
 * withdrawal records. Each field is independent and has plain get/set accessors with no checks.
 * Any field nobody assigned reads as null, and each list comes back as the same reference that was
 * stored.
 */
package cn.teltanex.chemist.message.entity;

import java.util.List;

public class FatherEntity {
    private WithdrawCashEntity moneyIndex;

    private BankAlipayIdInfoEntity account;

    private WithdrawCashDetailEntity pay;

    private List<YesterdayInvalidConsultEntity> yesterdayInvalid;

    private List<YesterdayCommentEntity> yesterdayAvgRank;

    private EmployeeInfoEntity chemistInformation;

    /**
     * isPrompt holds an AlarmUpdateEmployeeInfoEntity object, not a boolean, despite its name.
     */
    private AlarmUpdateEmployeeInfoEntity isPrompt;

    private List<CommonLanguageEntity> wordList;

    /**
     * This field name starts with a capital letter, unlike the others, so a mapper that goes by
     * field names sees RecordList, while the accessors are getRecordList and setRecordList.
     */
    private List<WithdrawCashRecordEntity> RecordList;

    public WithdrawCashEntity getMoneyIndex() {
        return moneyIndex;
    }

    public void setMoneyIndex(WithdrawCashEntity moneyIndex) {
        this.moneyIndex = moneyIndex;
    }

    public BankAlipayIdInfoEntity getAccount() {
        return account;
    }

    public void setAccount(BankAlipayIdInfoEntity account) {
        this.account = account;
    }

    public WithdrawCashDetailEntity getPay() {
        return pay;
    }

    public void setPay(WithdrawCashDetailEntity pay) {
        this.pay = pay;
    }

    public List<YesterdayInvalidConsultEntity> getYesterdayInvalid() {
        return yesterdayInvalid;
    }

    public void setYesterdayInvalid(List<YesterdayInvalidConsultEntity> yesterdayInvalid) {
        this.yesterdayInvalid = yesterdayInvalid;
    }

    public List<YesterdayCommentEntity> getYesterdayAvgRank() {
        return yesterdayAvgRank;
    }

    public void setYesterdayAvgRank(List<YesterdayCommentEntity> yesterdayAvgRank) {
        this.yesterdayAvgRank = yesterdayAvgRank;
    }

    public EmployeeInfoEntity getChemistInformation() {
        return chemistInformation;
    }

    public void setChemistInformation(EmployeeInfoEntity chemistInformation) {
        this.chemistInformation = chemistInformation;
    }

    public AlarmUpdateEmployeeInfoEntity getIsPrompt() {
        return isPrompt;
    }

    public void setIsPrompt(AlarmUpdateEmployeeInfoEntity isPrompt) {
        this.isPrompt = isPrompt;
    }

    public List<CommonLanguageEntity> getWordList() {
        return wordList;
    }

    public void setWordList(List<CommonLanguageEntity> wordList) {
        this.wordList = wordList;
    }

    public List<WithdrawCashRecordEntity> getRecordList() {
        return RecordList;
    }

    public void setRecordList(List<WithdrawCashRecordEntity> recordList) {
        RecordList = recordList;
    }
}
