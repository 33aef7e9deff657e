/*
 * Serializable response of app-wide settings, made of public URL and text strings, review flags
 * and task status values. Fields are read and written directly, with no accessors or logic.
 */
package com.app.huataolife.pojo.old;

import java.io.Serializable;

public class AppDataResponse implements Serializable {

    /**
     * Only officialWx and appShareUrl start as empty strings, so every other String field here is
     * null until filled.
     */
    public String officialWx = "";//官方微信公众号
    public String appShareUrl = "";//APP下载链接
    public String partnerUrl;//合伙人下载链接
    public String copyUrl;//复制文字
    /**
     * androidVersionReviewStatus and iosVersionReviewStatus are primitive booleans, so an absent
     * value reads as false.
     */
    public boolean androidVersionReviewStatus;//android审核状态
    public String serviceAgreementUrl;
    public String privacyAgreementUrl;
    public String registerUrl;
    public String dailyTaskUrl;

    /**
     * These Integer task fields are boxed with no initializer and stay null until set, unlike
     * androidCheck, which starts at 0.
     */
    public Integer trialOrderStopTime;

    public Integer newTaskStatus;

    public Integer dailyVideoTaskStatus;

    public Integer additionalVideoTaskStatus;

    public Integer androidCheck = 0;

    public boolean iosVersionReviewStatus;

    public String productUrl;
    public String paymentMethodUrl;
    public String rateUrl;
    public String partnerProfileUrl;
    public String contributionValueUrl;
    public String feeWeightedDividendUrl;

    public String myTeamUrl;//我的团队
    public String silverBeanRecordUrl;//银豆记录
    public String goldenBeanHallUrl;//金豆大厅
    public String goldenBeanRecordUrl;//金豆记录
    public String idPhotoInformationUrl;//身份照信息
    public String pintuanSharePosterText;
    public String firstPaymentImageUrl;//首次支付引言图片
    public String secondPaymentImageUrl;//二次支付引言图片
    public String activePointsTodayUrl;//今日活跃点介绍

    public String bronzePartnerUrl;//青铜合伙人介绍
    public String silverPartnerUrl; //白银合伙人介绍
    public String goldPartnerUrl; //黄金合伙人介绍
    public String medalUrl;
    public String sharePintuanItemUrl;//拼团分销界面分享地址
    public String mallItemShareUrl;//购物界面分享地址

    public String cardPackRuleUrl; //卡券包使用规则


}
