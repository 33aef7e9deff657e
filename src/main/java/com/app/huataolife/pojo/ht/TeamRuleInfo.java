/*
 * Holds member level data for the current level alongside the next one. Each of the nine current
 * fields, from activity to memberLevelName, has a next-prefixed twin of the same type, giving
 * eighteen fields in all. Every accessor only stores or returns its field, so the two halves are
 * filled independently. Nothing here checks that the next values differ from, or exceed, the
 * current ones.
 */
package com.app.huataolife.pojo.ht;

import java.io.Serializable;

public class TeamRuleInfo implements Serializable {
    /**
     * Integer counts here may be null, while the matching silver bean values are text that needs
     * parsing before any arithmetic.
     */
    private Integer activity;

    private Integer apvNumber;

    /**
     * apvSilverBean pairs with apvNumber, and bpvSilverBean with bpvNumber, by name only. No
     * per-unit value is derived from them in this class.
     */
    private String apvSilverBean;

    private Integer bpvNumber;

    private String bpvSilverBean;

    /**
     * cardPackageName and cardPackageNumber are set separately, so they agree only if the caller
     * sets them together.
     */
    private String cardPackageName;

    private Integer cardPackageNumber;

    private Integer memberLevel;

    private String memberLevelName;

    /**
     * Start of the next-prefixed half, which repeats the nine fields above in the same order and
     * with the same types.
     */
    private Integer nextActivity;

    private Integer nextApvNumber;

    private String nextApvSilverBean;

    private Integer nextBpvNumber;

    private String nextBpvSilverBean;

    private String nextCardPackageName;

    private Integer nextCardPackageNumber;

    /**
     * nextMemberLevel is not derived from memberLevel, for example by adding 1. An object with
     * memberLevel 2 keeps whatever next value its setter receives.
     */
    private Integer nextMemberLevel;

    private String nextMemberLevelName;

    /**
     * Getters and setters are grouped alphabetically rather than in current and next pairs, so a
     * new field's accessors go by name.
     */
    public Integer getActivity() {
        return activity;
    }

    public Integer getApvNumber() {
        return apvNumber;
    }

    public String getApvSilverBean() {
        return apvSilverBean;
    }

    public Integer getBpvNumber() {
        return bpvNumber;
    }

    public String getBpvSilverBean() {
        return bpvSilverBean;
    }

    public String getCardPackageName() {
        return cardPackageName;
    }

    public Integer getCardPackageNumber() {
        return cardPackageNumber;
    }

    public Integer getMemberLevel() {
        return memberLevel;
    }

    public String getMemberLevelName() {
        return memberLevelName;
    }

    public Integer getNextActivity() {
        return nextActivity;
    }

    public Integer getNextApvNumber() {
        return nextApvNumber;
    }

    public String getNextApvSilverBean() {
        return nextApvSilverBean;
    }

    public Integer getNextBpvNumber() {
        return nextBpvNumber;
    }

    public String getNextBpvSilverBean() {
        return nextBpvSilverBean;
    }

    public String getNextCardPackageName() {
        return nextCardPackageName;
    }

    public Integer getNextCardPackageNumber() {
        return nextCardPackageNumber;
    }

    public Integer getNextMemberLevel() {
        return nextMemberLevel;
    }

    public String getNextMemberLevelName() {
        return nextMemberLevelName;
    }

    public void setActivity(Integer activity) {
        this.activity = activity;
    }

    public void setApvNumber(Integer apvNumber) {
        this.apvNumber = apvNumber;
    }

    public void setApvSilverBean(String apvSilverBean) {
        this.apvSilverBean = apvSilverBean;
    }

    public void setBpvNumber(Integer bpvNumber) {
        this.bpvNumber = bpvNumber;
    }

    public void setBpvSilverBean(String bpvSilverBean) {
        this.bpvSilverBean = bpvSilverBean;
    }

    public void setCardPackageName(String cardPackageName) {
        this.cardPackageName = cardPackageName;
    }

    public void setCardPackageNumber(Integer cardPackageNumber) {
        this.cardPackageNumber = cardPackageNumber;
    }

    public void setMemberLevel(Integer memberLevel) {
        this.memberLevel = memberLevel;
    }

    public void setMemberLevelName(String memberLevelName) {
        this.memberLevelName = memberLevelName;
    }

    public void setNextActivity(Integer nextActivity) {
        this.nextActivity = nextActivity;
    }

    public void setNextApvNumber(Integer nextApvNumber) {
        this.nextApvNumber = nextApvNumber;
    }

    public void setNextApvSilverBean(String nextApvSilverBean) {
        this.nextApvSilverBean = nextApvSilverBean;
    }

    public void setNextBpvNumber(Integer nextBpvNumber) {
        this.nextBpvNumber = nextBpvNumber;
    }

    public void setNextBpvSilverBean(String nextBpvSilverBean) {
        this.nextBpvSilverBean = nextBpvSilverBean;
    }

    public void setNextCardPackageName(String nextCardPackageName) {
        this.nextCardPackageName = nextCardPackageName;
    }

    public void setNextCardPackageNumber(Integer nextCardPackageNumber) {
        this.nextCardPackageNumber = nextCardPackageNumber;
    }

    public void setNextMemberLevel(Integer nextMemberLevel) {
        this.nextMemberLevel = nextMemberLevel;
    }

    public void setNextMemberLevelName(String nextMemberLevelName) {
        this.nextMemberLevelName = nextMemberLevelName;
    }
}
