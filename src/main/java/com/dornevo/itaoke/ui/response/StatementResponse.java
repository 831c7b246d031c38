/*
 * Read-only result for one earnings statement. It holds balance and income, monthly amounts,
 * today's and yesterday's pay money, fan counts and other counts, and own versus fans' payment
 * counts and amounts, all as strings with getters only.
 */
package com.dornevo.itaoke.ui.response;

/**
 * 收益报表，金额和笔数都是文本。
 */
public class StatementResponse {

    /**
     * No field is parsed or checked here, so every getter returns the text exactly as stored, or
     * null when the field was never set.
     */
    private String user_money;
    private String user_income;
    private String last_month_yamout;
    /**
     * The names last_month_yamout and last_month_amout differ by one letter and are separate
     * fields.
     */
    private String last_month_amout;
    private String this_month_yamout;
    private String today_pay_money;
    private String today_fans_count;
    private String today_ycount;
    private String yesterday_pay_money;
    private String yesterday_fans_count;
    private String yesterday_ycount;
    private String self_payment_count;
    private String self_yamout;
    private String fans_payment_count;
    private String fans_yamout;

    public String getUser_money() {
        return user_money;
    }

    public String getUser_income() {
        return user_income;
    }

    public String getLast_month_yamout() {
        return last_month_yamout;
    }

    public String getLast_month_amout() {
        return last_month_amout;
    }

    public String getThis_month_yamout() {
        return this_month_yamout;
    }

    public String getToday_pay_money() {
        return today_pay_money;
    }

    public String getToday_fans_count() {
        return today_fans_count;
    }

    public String getToday_ycount() {
        return today_ycount;
    }

    public String getYesterday_pay_money() {
        return yesterday_pay_money;
    }

    public String getYesterday_fans_count() {
        return yesterday_fans_count;
    }

    public String getYesterday_ycount() {
        return yesterday_ycount;
    }

    public String getSelf_payment_count() {
        return self_payment_count;
    }

    public String getSelf_yamout() {
        return self_yamout;
    }

    public String getFans_payment_count() {
        return fans_payment_count;
    }

    public String getFans_yamout() {
        return fans_yamout;
    }
}
