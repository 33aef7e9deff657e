/*
 * Compile-time constants for the release build: application id, build type, flavor, version name
 * and code, distribution channel, debug flag, and the base addresses for API calls, web pages and
 * short links.
 */
package app.core;

public final class AppConfig {

    public static final String APPLICATION_ID = "com.app.huataolife";

    public static final String BUILD_TYPE = "release";

    public static final String FLAVOR = "prod";

    public static final String VERSION_NAME = "1.0.0";

    public static final int VERSION_CODE = 1000000;

    public static final String CHANNEL = "yingyongbao";

    public static final boolean DEBUG = false;

    public static final String API_BASE_URL = "https://203.0.113.10:8088";

    public static final String WEB_BASE_URL = "https://app.example";

    public static final String SHORT_LINK_BASE_URL = "http://d.example";
}
