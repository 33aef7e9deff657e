package app.common.core.util;

import com.app.huataolife.HuaTaoApplication;
import com.umeng.commonsdk.UMConfigure;

public class AgreementState {

    /**
     * Tells Umeng (pre-initialised in HuaTaoApplication) that the user accepted the privacy
     * agreement, and starts the ad SDK, which the application starts only once the flag is stored.
     */
    public static void markAgreed() {
        UMConfigure.submitPolicyGrantResult(HuaTaoApplication.getContext(), true);
        HuaTaoApplication.getInstance().initReaperAd();
    }
}
