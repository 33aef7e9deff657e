package app.core.common.update;

/**
 * Keys of values kept in LocalStore.
 */
public class AppConfig {

    public static class Keys {
        public static final String OAID = "qutao_oaid";
    }
}
