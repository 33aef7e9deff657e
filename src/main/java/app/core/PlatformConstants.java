/*
 * Integer codes for shopping platforms, several rate values, and a mapping from a platform code to
 * a short platform name.
 */
package app.core;

public class PlatformConstants {

    public static Integer CODE_0 = 0;
    public static Integer TAOBAO = 1;
    public static Integer CODE_2 = 2;
    //唯品会
    public static Integer VIPSHOP = 3;
    //拼多多
    public static Integer PINDUODUO = 4;
    public static Integer CODE_5 = 5;
    public static Integer CODE_6 = 6;
    //抖音
    public static Integer DOUYIN = 7;
    //快手
    public static Integer KUAISHOU = 8;


    public static Integer OTHER = 99;
    public static Double RATE_LOW = 0.6;
    public static Double RATE_MID = 0.7;

    public static Double RATE_HIGH = 0.9;

    public static Double RATE_88 = 0.88;

    public static Double RATE_TOP = 0.9;

    public static Double RATE_MAX = 0.9;

    public static Double RATE_ALT = 0.88;

    /**
     * 根据平台类型获取平台名称
     */
    public static String getPlatformName(Integer platform) {
        // Uses equals, so any Integer with the same value matches; a null platform throws
        // NullPointerException. Codes with no name here, such as CODE_0, CODE_2, CODE_5, CODE_6
        // and OTHER, fall back to "tb".
        if (platform.equals(TAOBAO)) {
            return "tb";
        } else if (platform.equals(PINDUODUO)) {
            return "pdd";
        } else if (platform.equals(VIPSHOP)) {
            return "vph";
        } else if (platform.equals(DOUYIN)) {
            return "dy";
        } else if (platform.equals(KUAISHOU)) {
            return "ks";
        } else {
            return "tb";
        }
    }
}
