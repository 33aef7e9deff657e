package app.common.core.util;

import android.app.Activity;
import android.net.Uri;

import com.app.huataolife.pojo.ht.UserInfo;

import app.core.UserSession;

public class UpdateHelper {

    /**
     * The share link carrying the signed-in user's invite code as the inviteCode parameter; the
     * link as is when no user is stored.
     */
    public static String buildShareUrl(Activity activity, String url) {
        UserInfo userInfo = UserSession.getUserInfo(activity);
        if (userInfo == null || userInfo.getInviteCode() == null) {
            return url;
        }
        return Uri.parse(url).buildUpon().appendQueryParameter("inviteCode", userInfo.getInviteCode()).build().toString();
    }
}
