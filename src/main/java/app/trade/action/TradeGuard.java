/*
 * Guards trading actions using the cached user from UserSession: whether a trade password is set,
 * whether identity and face verification are done, and which screen a trade record opens for its
 * type and trade status. A missing user counts as having no password and not being verified, and
 * makes checkVerification do nothing. Screens start with the context from ContextProvider. The
 * verification paths either open a screen directly or first show DialogFactory's auth dialog.
 */
package app.trade.action;

import com.app.huataolife.HuaTaoApplication;
import com.app.huataolife.mine.activity.SetPasswordActivity;
import com.app.huataolife.pojo.ht.RecordDetailInfo;
import com.app.huataolife.pojo.ht.UserInfo;
import com.app.huataolife.trade.activity.FaceRecognizeTipActivity;
import com.app.huataolife.trade.activity.PayQrCodeActivity;
import com.app.huataolife.trade.activity.PayVoucherActivity;
import com.app.huataolife.trade.activity.RealNameActivity;
import com.app.huataolife.trade.activity.UploadPayCodeActivity;

import app.core.UserSession;
import app.dialog.ConfirmDialog;
import app.dialog.DialogFactory;
import app.update.ContextProvider;

public class TradeGuard {

    private static TradeGuard instance;

    /**
     * Creates one shared instance on the first call and returns it afterwards.
     */
    public static TradeGuard getInstance() {
        if(instance == null) {
            instance = new TradeGuard();
        }
        return instance;
    }

    /**
     * Returns true when a password is set. Otherwise it shows a closable tip and returns false at
     * once, without waiting for the dialog. Only callback type 1 opens SetPasswordActivity,
     * passing 1.
     */
    public boolean ensureTradePassword() {
        if (!hasTradePassword()) {
            new DialogFactory().showCommonTipsWithClose(ContextProvider.getContext(), "请设置交易密码", "请设置悦购交易密码，用于支付验证", new ConfirmDialog.ConfirmCallback() {
                @Override
                public void onClick(int type) {
                    if (type == 1) {
                        SetPasswordActivity.start(ContextProvider.getContext(), 1);
                    }
                }
            });
            return false;
        }
        return true;
    }

    /**
     * Any nonzero trade password status counts as set.
     */
    public boolean hasTradePassword() {
        if (UserSession.getUserInfo(HuaTaoApplication.getInstance()) != null) {
            return UserSession.getUserInfo(HuaTaoApplication.getInstance()).getTradePasswordStatus() != 0;
        }
        return false;
    }

    /**
     * Both the identity status and the verified flag must be nonzero. An identity status of 0
     * returns false without reading the verified flag.
     */
    public boolean isIdentityVerified() {
        if (UserSession.getUserInfo(HuaTaoApplication.getInstance()) != null) {
            UserInfo userInfo = UserSession.getUserInfo(HuaTaoApplication.getInstance());
            if (userInfo.getIdentityStatus() == 0) {
                return false;
            } else {
                return userInfo.getVerified() != 0;
            }
        }
        return false;
    }

    /**
     * Routes by record type and trade status. Type 1: on the trade side any status except 1 and 2
     * opens the pay QR code; otherwise statuses 3 and 4 open the voucher. Type 2 with a nonzero
     * status: on the trade side 3 or 4 opens the QR code; otherwise 3 opens the pay-code upload
     * and 4 opens the voucher. Other combinations, such as type 2 with status 0, open nothing.
     */
    public void openRecordDetail(RecordDetailInfo record, boolean isTrade) {
        if (record.getType() == 1) {
            if (isTrade) {
                if (record.getTradeStatus() != 1 && record.getTradeStatus() != 2) {
                    PayQrCodeActivity.start(ContextProvider.getContext(), record);
                }
            } else if (record.getTradeStatus() == 3 || record.getTradeStatus() == 4) {
                PayVoucherActivity.start(ContextProvider.getContext(), record);
            }
        } else if (record.getType() == 2 && record.getTradeStatus() != 0) {
            if (isTrade) {
                if (record.getTradeStatus() == 3 || record.getTradeStatus() == 4) {
                    PayQrCodeActivity.start(ContextProvider.getContext(), record);
                }
            } else if (record.getTradeStatus() == 3) {
                UploadPayCodeActivity.start(ContextProvider.getContext(), record.getId());
            } else if (record.getTradeStatus() == 4) {
                PayVoucherActivity.start(ContextProvider.getContext(), record);
            }
        }
    }

    /**
     * Any button of the auth dialog continues only when isAuth is false: step 1 opens
     * RealNameActivity and any other step opens FaceRecognizeTipActivity.
     */
    public void startVerification(final boolean isAuth, final int step) {
        new DialogFactory().showAuthDialog(ContextProvider.getContext(), isAuth, new ConfirmDialog.ConfirmCallback() {
            @Override
            public void onClick(int type) {
                if (!isAuth) {
                    if (step == 1) {
                        RealNameActivity.start(ContextProvider.getContext());
                    } else {
                        FaceRecognizeTipActivity.start(ContextProvider.getContext());
                    }
                }
            }
        });
    }

    /**
     * Picks the first missing step: identity status 0 means the real-name step, and verified 0
     * means the face step. With isIdCard the screen opens directly; otherwise the auth dialog
     * comes first. A fully verified user gets the dialog with isAuth true, and its click starts
     * nothing.
     */
    public void checkVerification(boolean isIdCard) {
        if (UserSession.getUserInfo(HuaTaoApplication.getInstance()) != null) {
            UserInfo userInfo = UserSession.getUserInfo(HuaTaoApplication.getInstance());
            if (userInfo.getIdentityStatus() == 0) {
                if (isIdCard) {
                    RealNameActivity.start(ContextProvider.getContext());
                } else {
                    startVerification(false, 1);
                }
            } else if (userInfo.getVerified() == 0) {
                if (isIdCard) {
                    FaceRecognizeTipActivity.start(ContextProvider.getContext());
                } else {
                    startVerification(false, 2);
                }
            } else {
                startVerification(true, 3);
            }
        }
    }
}
