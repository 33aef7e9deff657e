package app.channel.reader.util;

import android.content.Context;

import app.core.AppConfig;

public class ChannelUtils {

    /**
     * The install channel this build was made for.
     */
    public static String getChannel(Context context) {
        return AppConfig.CHANNEL;
    }
}
