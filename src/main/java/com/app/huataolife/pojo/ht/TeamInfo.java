/*
 * Groups nine team head counts, all as Integer. Each is stored and returned unchanged through its
 * getter and setter, and nothing is computed, checked or related across fields.
 */
package com.app.huataolife.pojo.ht;

import java.io.Serializable;

public class TeamInfo implements Serializable {
    /**
     * The month, today and total counts are independent fields. Nothing here keeps today no larger
     * than month, or month no larger than total, so readers must not assume that order holds.
     */
    private Integer monthDirectPushNumber;

    private Integer monthIndirectPushNumber;

    /**
     * registerNumber and verifiedNumber are separate counts, and no link between them is enforced.
     */
    private Integer registerNumber;

    private Integer todayDirectPushNumber;

    private Integer todayIndirectPushNumber;

    private Integer totalDirectPushNumber;

    private Integer totalIndirectPushNumber;

    /**
     * Every count is a boxed Integer and may be null, so sums need a null check before unboxing.
     * For example, totalDirectPushNumber 3 plus a null totalIndirectPushNumber throws
     * NullPointerException.
     */
    private Integer totalTeamNumber;

    private Integer verifiedNumber;

    public Integer getMonthDirectPushNumber() {
        return monthDirectPushNumber;
    }

    public Integer getMonthIndirectPushNumber() {
        return monthIndirectPushNumber;
    }

    public Integer getRegisterNumber() {
        return registerNumber;
    }

    public Integer getTodayDirectPushNumber() {
        return todayDirectPushNumber;
    }

    public Integer getTodayIndirectPushNumber() {
        return todayIndirectPushNumber;
    }

    public Integer getTotalDirectPushNumber() {
        return totalDirectPushNumber;
    }

    public Integer getTotalIndirectPushNumber() {
        return totalIndirectPushNumber;
    }

    public Integer getTotalTeamNumber() {
        return totalTeamNumber;
    }

    public Integer getVerifiedNumber() {
        return verifiedNumber;
    }

    public void setMonthDirectPushNumber(Integer monthDirectPushNumber) {
        this.monthDirectPushNumber = monthDirectPushNumber;
    }

    public void setMonthIndirectPushNumber(Integer monthIndirectPushNumber) {
        this.monthIndirectPushNumber = monthIndirectPushNumber;
    }

    public void setRegisterNumber(Integer registerNumber) {
        this.registerNumber = registerNumber;
    }

    public void setTodayDirectPushNumber(Integer todayDirectPushNumber) {
        this.todayDirectPushNumber = todayDirectPushNumber;
    }

    public void setTodayIndirectPushNumber(Integer todayIndirectPushNumber) {
        this.todayIndirectPushNumber = todayIndirectPushNumber;
    }

    public void setTotalDirectPushNumber(Integer totalDirectPushNumber) {
        this.totalDirectPushNumber = totalDirectPushNumber;
    }

    public void setTotalIndirectPushNumber(Integer totalIndirectPushNumber) {
        this.totalIndirectPushNumber = totalIndirectPushNumber;
    }

    public void setTotalTeamNumber(Integer totalTeamNumber) {
        this.totalTeamNumber = totalTeamNumber;
    }

    public void setVerifiedNumber(Integer verifiedNumber) {
        this.verifiedNumber = verifiedNumber;
    }
}
