/*
 * Builds and shows one-off modal dialogs. Each public show method inflates a layout into a Dialog
 * with MyDialogTheme, looks up its views by id and fills them from the arguments. It then wires
 * click handlers that report a numeric result to an optional callback or listener and dismiss the
 * dialog. Finally it makes the dialog cancelable, shows it and returns it so the caller can
 * dismiss it later. No state is kept between calls, and confirm actions report 1 while close
 * actions report 0. Cancelling with the back key never reaches a callback, because none of the
 * methods sets a cancel or dismiss listener.
 */
package app.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.huataolife.R;
import com.app.huataolife.pojo.ht.TeamInfo;
import com.app.huataolife.pojo.ht.TeamUserInfo;
import com.app.huataolife.view.inputview.VerificationCodeInputView;
import com.makeramen.roundedimageview.RoundedImageView;

import app.core.MainHandler;
import app.update.ImageLoader;

public class DialogFactory {
    /**
     * Walks down the ContextWrapper chain through getBaseContext, one level per recursive call,
     * until it finds an Activity. It returns null for a null context or when the chain ends at a
     * context that is not a ContextWrapper. Only showPasswordDialog uses it.
     */
    private Activity getActivity(Context context) {
        if (context == null) {
            return null;
        } else {
            if (context instanceof ContextWrapper) {
                if (context instanceof Activity) {
                    return (Activity) context;
                }
                // A wrapper that is not itself an Activity may wrap one, so the search continues
                // with its base context.
                Context baseContext = ((ContextWrapper) context).getBaseContext();
                return getActivity(baseContext);
            }
        }
        return null;
    }

    /**
     * Single-button tip dialog. A null or empty title leaves the title text from the layout in
     * place. An empty content hides the content view entirely, so the dialog shrinks to the title
     * and the button. Confirm reports 1 and then dismisses.
     */
    public Dialog showCommonTipsDialog(Context context, String title, String content, final DialogHelper.ConfirmCallback callback) {
        final Dialog dialog = new Dialog(context, R.style.MyDialogTheme);
        dialog.setContentView(R.layout.dialog_common_tips_ht);
        TextView titleTv = dialog.findViewById(R.id.tv_title);
        TextView contentTv = dialog.findViewById(R.id.tv_content);
        TextView confirmTv = dialog.findViewById(R.id.tv_confirm);

        if (!TextUtils.isEmpty(title)) {
            titleTv.setText(title);
        }
        if (!TextUtils.isEmpty(content)) {
            contentTv.setText(content);
            contentTv.setVisibility(View.VISIBLE);
        } else {
            contentTv.setVisibility(View.GONE);
        }
        confirmTv.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                if (callback != null) {
                    callback.onResult(1);
                }
                dialog.dismiss();
            }
        });
        dialog.setCancelable(true);
        dialog.show();
        return dialog;
    }

    /**
     * Same as showCommonTipsDialog plus a close icon. Confirm reports 1 and the close icon reports
     * 0, and each then dismisses the dialog.
     */
    public Dialog showCommonTipsWithClose(Context context, String title, String content, final DialogHelper.ConfirmCallback callback) {
        final Dialog dialog = new Dialog(context, R.style.MyDialogTheme);
        dialog.setContentView(R.layout.dialog_common_tips_with_close);
        TextView titleTv = dialog.findViewById(R.id.tv_title);
        TextView contentTv = dialog.findViewById(R.id.tv_content);
        TextView confirmTv = dialog.findViewById(R.id.tv_confirm);
        ImageView cancelIv = dialog.findViewById(R.id.tv_cancel);

        if (!TextUtils.isEmpty(title)) {
            titleTv.setText(title);
        }
        if (!TextUtils.isEmpty(content)) {
            contentTv.setText(content);
            contentTv.setVisibility(View.VISIBLE);
        } else {
            contentTv.setVisibility(View.GONE);
        }
        confirmTv.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                if (callback != null) {
                    callback.onResult(1);
                }
                dialog.dismiss();
            }
        });
        cancelIv.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                if (callback != null) {
                    callback.onResult(0);
                }
                dialog.dismiss();
            }
        });
        dialog.setCancelable(true);
        dialog.show();
        return dialog;
    }

    /**
     * Profile card for one team member; teamUserInfo is dereferenced directly, so it must not be
     * null. The real name is shown unless it is null or empty, in which case the nickname is used.
     * The two counters are printed with String.valueOf, and the close icon is the only handler,
     * reporting 0.
     */
    public Dialog showTeamUserDialog(Context context, TeamUserInfo teamUserInfo, final OnChoiceListener listener) {
        final Dialog dialog = new Dialog(context, R.style.MyDialogTheme);
        dialog.setContentView(R.layout.dialog_team_with_head_and_close);
        RoundedImageView userIcon = dialog.findViewById(R.id.userIcon);
        TextView nameTv = dialog.findViewById(R.id.tv_name);
        TextView inviteTv = dialog.findViewById(R.id.tv_invite);
        TextView douTv = dialog.findViewById(R.id.tv_dou);
        TextView totalTv = dialog.findViewById(R.id.tv_total);
        ImageView cancelIv = dialog.findViewById(R.id.iv_cancel);

        ImageLoader.loadImage(context, userIcon, teamUserInfo.getHeadImage());
        if (!TextUtils.isEmpty(teamUserInfo.getRealName())) {
            nameTv.setText(teamUserInfo.getRealName());
        } else {
            nameTv.setText(teamUserInfo.getNickname());
        }
        // The invite code is appended after a fixed label prefix rather than given its own view.
        inviteTv.setText("邀请码: " + teamUserInfo.getInviteCode());
        douTv.setText(String.valueOf(teamUserInfo.getLastWeekDirectPushNumber()));
        totalTv.setText(String.valueOf(teamUserInfo.getTotalTeamNumber()));

        cancelIv.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                if (listener != null) {
                    listener.onChoice(0);
                }
                dialog.dismiss();
            }
        });
        dialog.setCancelable(true);
        dialog.show();
        return dialog;
    }

    /**
     * Like showCommonTipsDialog but without a content view; an empty title keeps the layout's own
     * text and confirm reports 1.
     */
    public Dialog showCardSuccessDialog(Context context, String title, final DialogHelper.ConfirmCallback callback) {
        final Dialog dialog = new Dialog(context, R.style.MyDialogTheme);
        dialog.setContentView(R.layout.dialog_dui_card_success);
        TextView titleTv = dialog.findViewById(R.id.tv_title);
        TextView confirmTv = dialog.findViewById(R.id.tv_confirm);

        if (!TextUtils.isEmpty(title)) {
            titleTv.setText(title);
        }
        confirmTv.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                if (callback != null) {
                    callback.onResult(1);
                }
                dialog.dismiss();
            }
        });
        dialog.setCancelable(true);
        dialog.show();
        return dialog;
    }

    /**
     * Builds the dialog on the Activity found by getActivity rather than on the given context,
     * which may be a wrapper around it. If no Activity is found, null is passed to the Dialog
     * constructor.
     */
    public Dialog showPasswordDialog(Context context, final DialogHelper.PasswordCallback callback) {
        final Dialog dialog = new Dialog(getActivity(context), R.style.MyDialogTheme);
        dialog.setContentView(R.layout.dialog_input_password);
        VerificationCodeInputView inputView = dialog.findViewById(R.id.splitEditText);
        ImageView cancelIv = dialog.findViewById(R.id.tv_cancel);

        inputView.setOnInputListener(new VerificationCodeInputView.OnInputListener() {
            @Override
            public void onComplete(String text) {
                if (callback != null) {
                    callback.onPassword(text);
                }
                MainHandler.getInstance().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        dialog.dismiss();
                    }
                }, 1000);
            }

            @Override
            public void onInput() {

            }
        });
        cancelIv.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                // Closing reports an empty string instead of a separate cancel signal, so the
                // callback receives the same method for both outcomes.
                if (callback != null) {
                    callback.onPassword("");
                }
                dialog.dismiss();
            }
        });
        dialog.setCancelable(true);
        dialog.show();
        return dialog;
    }

    /**
     * Period statistics for a team. type 1 fills the period rows with today's direct and indirect
     * counts and the day labels. Any other value, for example 2, uses the month getters and the
     * month labels. The total rows are filled the same way in both cases, and only the close icon
     * reports, with 0.
     */
    public Dialog showTeamStatsDialog(Context context, TeamInfo info, int type/*1:日，其他:月*/, final OnChoiceListener listener) {
        final Dialog dialog = new Dialog(context, R.style.MyDialogTheme);
        dialog.setContentView(R.layout.dialog_team_no_head_and_close);
        TextView monthOrDayAddTv = dialog.findViewById(R.id.tv_zt_num);
        TextView monthOrDayTv = dialog.findViewById(R.id.tv_add_zt);
        TextView monthOrDayIndirectTv = dialog.findViewById(R.id.tv_jt_num);
        TextView monthOrDayIndirectLabelTv = dialog.findViewById(R.id.tv_add_jt);
        TextView totalDirectTv = dialog.findViewById(R.id.tv_zt_total);
        TextView totalDirectLabelTv = dialog.findViewById(R.id.zt_total);
        TextView totalIndirectTv = dialog.findViewById(R.id.tv_jt_total);
        TextView totalIndirectLabelTv = dialog.findViewById(R.id.jt_total);
        ImageView cancelIv = dialog.findViewById(R.id.iv_cancel);

        if (type == 1) {
            monthOrDayTv.setText("今日新增直推数");
            monthOrDayIndirectLabelTv.setText("今日新增间推数");
            monthOrDayAddTv.setText(String.valueOf(info.getTodayDirectPushNumber()));
            monthOrDayIndirectTv.setText(String.valueOf(info.getTodayIndirectPushNumber()));
        } else {
            monthOrDayTv.setText("本月新增直推数");
            monthOrDayIndirectLabelTv.setText("本月新增间推数");
            monthOrDayAddTv.setText(String.valueOf(info.getMonthDirectPushNumber()));
            monthOrDayIndirectTv.setText(String.valueOf(info.getMonthIndirectPushNumber()));
        }
        totalDirectTv.setText(String.valueOf(info.getTotalDirectPushNumber()));
        totalIndirectTv.setText(String.valueOf(info.getTotalIndirectPushNumber()));
        cancelIv.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                if (listener != null) {
                    listener.onChoice(0);
                }
                dialog.dismiss();
            }
        });
        dialog.setCancelable(true);
        dialog.show();
        return dialog;
    }

    /**
     * Reduced form of showTeamStatsDialog that shows only the all-time direct and indirect totals.
     * info must not be null, and the close icon reports 0.
     */
    public Dialog showTeamTotalDialog(Context context, TeamInfo info, final OnChoiceListener listener) {
        final Dialog dialog = new Dialog(context, R.style.MyDialogTheme);
        dialog.setContentView(R.layout.dialog_team_no_head_and_close2);
        TextView totalDirectTv = dialog.findViewById(R.id.tv_zt_total);
        TextView totalDirectLabelTv = dialog.findViewById(R.id.zt_total);
        TextView totalIndirectTv = dialog.findViewById(R.id.tv_jt_total);
        TextView totalIndirectLabelTv = dialog.findViewById(R.id.jt_total);
        ImageView cancelIv = dialog.findViewById(R.id.iv_cancel);

        totalDirectTv.setText(String.valueOf(info.getTotalDirectPushNumber()));
        totalIndirectTv.setText(String.valueOf(info.getTotalIndirectPushNumber()));

        cancelIv.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                if (listener != null) {
                    listener.onChoice(0);
                }
                dialog.dismiss();
            }
        });
        dialog.setCancelable(true);
        dialog.show();
        return dialog;
    }

    /**
     * The icon, title, body and button text are all chosen by isAuth, so one layout serves both
     * the verified and the unverified state. Confirm reports 1 in both states, so the callback
     * cannot tell them apart from the result and must rely on isAuth itself.
     */
    public Dialog showAuthDialog(Context context, boolean isAuth, final DialogHelper.ConfirmCallback callback) {
        final Dialog dialog = new Dialog(context, R.style.MyDialogTheme);
        dialog.setContentView(R.layout.dialog_common_tips_with_head);
        TextView titleTv = dialog.findViewById(R.id.tv_title);
        TextView contentTv = dialog.findViewById(R.id.tv_content);
        TextView confirmTv = dialog.findViewById(R.id.tv_confirm);
        ImageView headIv = dialog.findViewById(R.id.userIcon);

        if (isAuth) {
            headIv.setImageResource(R.mipmap.icon_ht_dialog_yrz);
            titleTv.setText("已认证完成");
            contentTv.setText("真实信息认证完成，此功能已开放。");
            confirmTv.setText("确认");
        } else {
            headIv.setImageResource(R.mipmap.icon_ht_dialog_wrz);
            titleTv.setText("你还未认证");
            contentTv.setText("为创造真实安全优质的平台。完成认证通过后，才可使用此功能！");
            confirmTv.setText("立即认证");
        }
        confirmTv.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                if (callback != null) {
                    callback.onResult(1);
                }
                dialog.dismiss();
            }
        });
        dialog.setCancelable(true);
        dialog.show();
        return dialog;
    }

    /**
     * Share sheet stretched to full width and centered horizontally by setting gravity and width
     * on the window's attribute object. The result is 0 for the weixinFriend row, 1 for
     * weixinCircle and 2 for savePicture. Unlike the other dialogs, every handler here dismisses
     * first and calls back afterwards.
     */
    public Dialog showShareDialog(Context context, boolean isWx, boolean isSavePic, final DialogHelper.ConfirmCallback callback) {
        final Dialog dialog = new Dialog(context, R.style.MyDialogTheme);
        dialog.setContentView(R.layout.dialog_pt_share);
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.gravity = Gravity.CENTER_HORIZONTAL;
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        LinearLayout closeLl = dialog.findViewById(R.id.weixinFriend);
        LinearLayout wxLl = dialog.findViewById(R.id.weixinCircle);
        LinearLayout picLl = dialog.findViewById(R.id.savePicture);
        View rootLl = dialog.findViewById(R.id.ll_root);

        // isWx toggles only the weixinFriend row (closeLl); the weixinCircle row (wxLl) is always
        // visible.
        if (isWx) {
            closeLl.setVisibility(View.VISIBLE);
        } else {
            closeLl.setVisibility(View.GONE);
        }

        if (isSavePic) {
            picLl.setVisibility(View.VISIBLE);
        } else {
            picLl.setVisibility(View.GONE);
        }

        // A tap on the root view outside the option rows dismisses the dialog without any
        // callback.
        rootLl.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                dialog.dismiss();
            }
        });

        closeLl.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                dialog.dismiss();
                if (callback != null) {
                    callback.onResult(0);
                }
            }
        });
        wxLl.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                dialog.dismiss();
                if (callback != null) {
                    callback.onResult(1);
                }
            }
        });
        picLl.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                dialog.dismiss();
                if (callback != null) {
                    callback.onResult(2);
                }
            }
        });
        dialog.setCancelable(true);
        // This is the only dialog in this class that explicitly enables closing on an outside
        // touch; such a close also reports nothing.
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        return dialog;
    }


    /**
     * Receives the result code from the team dialogs; in this class they only ever pass 0, from
     * their close icon.
     */
    public interface OnChoiceListener {
        void onChoice(int which);
    }

    public interface OnTextListener {
        void onText(String content);
    }
}
