package app.core.base.util;

/**
 * Keys of device values kept in LocalStore.
 */
public class UpdateConfig {

    public static class DeviceKeys {
        public static final String UNIQUE_ID = "qutao_device_unique_id";
    }
}
