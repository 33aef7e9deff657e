// Part of the stand-in for the app's backend (which can't be had): the plain data a fresh server holds,
// i.e. only what a new install meets (poster plates, copy texts, complaint types, card package kinds,
// gift bags, gold bean market settings and price history, version info, page titles, level rules).
// Paths starting with "/static/" or "/page/" are made absolute with the server's own address when sent.
package stubserver;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

/** Seed data of the replacement backend, as one JSON document. */
final class SeedData {

    private SeedData() {
    }

    static JsonObject load() {
        return JsonParser.parseString(JSON).getAsJsonObject();
    }

    private static final String JSON = """
        {
          "plates": [
            {"type": 0, "title": "合伙人计划", "image": "/static/banner_home_1.png", "url": "/page/partnerUrl", "open": 1},
            {"type": 0, "title": "每日任务", "image": "/static/banner_home_2.png", "url": "/page/dailyTaskUrl", "open": 7},
            {"type": 1, "title": "卡包规则", "image": "/static/banner_mine_1.png", "url": "/page/cardPackRuleUrl", "open": 1},
            {"type": 2, "title": "邀请海报一", "image": "/static/poster_1.png", "url": "/page/registerUrl", "open": 0},
            {"type": 2, "title": "邀请海报二", "image": "/static/poster_2.png", "url": "/page/registerUrl", "open": 0},
            {"type": 2, "title": "邀请海报三", "image": "/static/poster_3.png", "url": "/page/registerUrl", "open": 0}
          ],
          "posterTitles": [
            {"title": "每天看看视频，轻松领取银豆"},
            {"title": "邀请好友一起来，团队越大收益越多"},
            {"title": "华淘生活，边玩边赚"}
          ],
          "complaintTypes": [
            {"type": 1, "content": "色情低俗"},
            {"type": 2, "content": "广告营销"},
            {"type": 3, "content": "诈骗信息"},
            {"type": 4, "content": "人身攻击"},
            {"type": 5, "content": "违法违规"},
            {"type": 6, "content": "其他"}
          ],
          "cardKinds": [
            {"id": 1, "cardPackageType": 0, "cardName": "新手卡包", "silverBean": "0", "pv": "0", "totalSilverBean": "10", "contributionValue": "0", "minPeriodDay": 10, "maxPeriodDay": 10, "incrementalDays": 0, "maxNum": 1},
            {"id": 2, "cardPackageType": 1, "cardName": "铜牌卡包", "silverBean": "100", "pv": "10", "totalSilverBean": "120", "contributionValue": "10", "minPeriodDay": 30, "maxPeriodDay": 30, "incrementalDays": 0, "maxNum": 5},
            {"id": 3, "cardPackageType": 2, "cardName": "银牌卡包", "silverBean": "500", "pv": "60", "totalSilverBean": "620", "contributionValue": "60", "minPeriodDay": 30, "maxPeriodDay": 30, "incrementalDays": 0, "maxNum": 5},
            {"id": 4, "cardPackageType": 3, "cardName": "金牌卡包", "silverBean": "1000", "pv": "150", "totalSilverBean": "1300", "contributionValue": "130", "minPeriodDay": 30, "maxPeriodDay": 30, "incrementalDays": 0, "maxNum": 5},
            {"id": 5, "cardPackageType": 4, "cardName": "铂金卡包", "silverBean": "5000", "pv": "800", "totalSilverBean": "6600", "contributionValue": "700", "minPeriodDay": 30, "maxPeriodDay": 30, "incrementalDays": 0, "maxNum": 5},
            {"id": 6, "cardPackageType": 5, "cardName": "皇钻卡包", "silverBean": "10000", "pv": "1800", "totalSilverBean": "13500", "contributionValue": "1500", "minPeriodDay": 30, "maxPeriodDay": 30, "incrementalDays": 0, "maxNum": 5}
          ],
          "openCardTypes": 4,
          "giftBags": [
            {"id": 1, "type": 1, "price": "399", "giftPackGoodsVOList": [
              {"name": "铜牌合伙人礼包：茶具套装", "imageList": ["/static/gift_bronze_1.png", "/static/gift_bronze_2.png"]}]},
            {"id": 2, "type": 2, "price": "999", "giftPackGoodsVOList": [
              {"name": "银牌合伙人礼包：养生礼盒", "imageList": ["/static/gift_silver_1.png"]},
              {"name": "银牌合伙人礼包：精选茶叶", "imageList": ["/static/gift_silver_2.png"]}]},
            {"id": 3, "type": 3, "price": "2999", "giftPackGoodsVOList": [
              {"name": "金牌合伙人礼包：家电套装", "imageList": ["/static/gift_gold_1.png"]},
              {"name": "金牌合伙人礼包：名酒礼盒", "imageList": ["/static/gift_gold_2.png"]}]}
          ],
          "giftCommissionPercent": 10,
          "wechatPay": {"appid": "wx0000000000000000", "partnerId": "1900000109"},
          "market": {
            "basePrice": "1.00", "dailyStep": "0.01", "historyDays": 90,
            "minTradeFactor": "0.90", "maxTradeFactor": "1.10",
            "contributionRate": "10", "saleContributionRate": "10",
            "exchangeGoldenBean": "20", "exchangeSilverBean": "0"
          },
          "levels": [
            {"memberLevel": 0, "memberLevelName": "普通合伙人", "apvSilverBean": "0", "bpvSilverBean": "0", "activity": 0, "cardPackageType": 0},
            {"memberLevel": 1, "memberLevelName": "铜牌合伙人", "apvSilverBean": "1000", "bpvSilverBean": "500", "activity": 50, "cardPackageType": 1},
            {"memberLevel": 2, "memberLevelName": "银牌合伙人", "apvSilverBean": "5000", "bpvSilverBean": "2500", "activity": 200, "cardPackageType": 2},
            {"memberLevel": 3, "memberLevelName": "金牌合伙人", "apvSilverBean": "20000", "bpvSilverBean": "10000", "activity": 500, "cardPackageType": 3}
          ],
          "version": {"newVersionCode": 0, "details": "当前已是最新版本", "url": "/static/huatao.apk", "forciblyUpdate": false},
          "versionReview": {"androidVersionReviewStatus": false, "iosVersionReviewStatus": false},
          "appData": {
            "officialWx": "huataolife", "copyUrl": "华淘生活，看视频领银豆，邀请好友一起赚！",
            "androidVersionReviewStatus": false, "iosVersionReviewStatus": false, "androidCheck": 0,
            "trialOrderStopTime": 0, "newTaskStatus": 1, "dailyVideoTaskStatus": 1, "additionalVideoTaskStatus": 1,
            "pintuanSharePosterText": "好物拼团，一起更划算",
            "firstPaymentImageUrl": "/static/payment_first.png", "secondPaymentImageUrl": "/static/payment_second.png"
          },
          "pages": {
            "appShareUrl": "下载华淘生活", "partnerUrl": "合伙人计划", "serviceAgreementUrl": "用户服务协议",
            "privacyAgreementUrl": "隐私政策", "registerUrl": "注册华淘生活", "dailyTaskUrl": "每日任务说明",
            "productUrl": "产品介绍", "paymentMethodUrl": "支付方式", "rateUrl": "费率说明",
            "partnerProfileUrl": "合伙人简介", "contributionValueUrl": "贡献值说明", "feeWeightedDividendUrl": "手续费加权分红",
            "myTeamUrl": "我的团队说明", "silverBeanRecordUrl": "银豆规则", "goldenBeanHallUrl": "金豆大厅说明",
            "goldenBeanRecordUrl": "金豆规则", "idPhotoInformationUrl": "身份证照片说明", "activePointsTodayUrl": "今日活跃点介绍",
            "bronzePartnerUrl": "铜牌合伙人介绍", "silverPartnerUrl": "银牌合伙人介绍", "goldPartnerUrl": "金牌合伙人介绍",
            "medalUrl": "勋章说明", "sharePintuanItemUrl": "拼团分享", "mallItemShareUrl": "商品分享", "cardPackRuleUrl": "卡包使用规则"
          },
          "certificateAuthority": "华淘生活合伙人委员会",
          "newbieTaskSilverBean": "1",
          "dailyTaskActivity": 1
        }
        """;
}
