/*
 * Shows a modal dialog that counts down whole seconds, starting from trialOrderStopTime in
 * AppDataModel's data. onCreateView shows the start value and queues the first tick. Each tick
 * lowers the count, updates tvTime and queues the next tick while the count is above zero. At zero
 * it clears pending ticks and notifies the finish listener. The back key and outside touches
 * cannot close the dialog, and onDestroy removes any queued tick.
 */
package com.app.huataolife.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.huataolife.R;

import app.core.AppDataModel;

import java.util.Objects;

public class CountDownTimerDialogFragment extends DialogFragment {

    /**
     * 剩余时间
     */
    @BindView(R.id.tv_time)
    public TextView tvTime;

    /**
     * Stays 0 and no countdown starts when AppDataModel has no data.
     */
    private Integer remainingSeconds = 0;

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @SuppressLint("SetTextI18n")
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Starting at 3, the text shows 3, then 2, 1 and 0 at one-second intervals, and the
            // finish step runs on the tick that reaches 0.
            if (msg.what == 0) {
                //每次倒数一秒
                remainingSeconds--;
                // When tvTime has been cleared, no further tick is queued, so the countdown stops.
                if (tvTime != null) {
                    tvTime.setText(remainingSeconds + "");
                    if (handler != null) {
                        if (remainingSeconds > 0) {
                            handler.sendEmptyMessageDelayed(0, 1000);
                        } else {//倒数结束后，停止倒数
                            handler.removeCallbacksAndMessages(null);
                            if (finishListener != null) {
                                finishListener.onFinish();
                                dismiss();
                            }
                        }
                    }
                }
            }
        }
    };

    private OnCountDownFinishListener finishListener;

    /**
     * 开始倒计时
     */
    private void startCountDown() {
        // The first tick waits one second, so the start value stays on screen for a full second.
        handler.sendEmptyMessageDelayed(0, 1000);
    }

    /**
     * 设置倒计时结束监听
     *
     * @param listener finishListener
     */
    public void setFinishListener(OnCountDownFinishListener listener) {
        this.finishListener = listener;
    }


    public interface OnCountDownFinishListener {
        void onFinish();
    }

    public CountDownTimerDialogFragment() {

    }

    /**
     * The listener is kept only in a field, not in the arguments.
     */
    public CountDownTimerDialogFragment(OnCountDownFinishListener listener) {
        this.finishListener = listener;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (this.handler != null) {
            // Passing null removes every queued message, so no tick runs against a destroyed
            // fragment.
            this.handler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, android.R.style.Theme_Holo_Light_Dialog_MinWidth);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The window background is made transparent, so only the layout's own background is drawn.
        Objects.requireNonNull(Objects.requireNonNull(getDialog()).getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View v = inflater.inflate(R.layout.dialog_fragment_count_down_timer, container, false);
        ButterKnife.bind(this, v);
        getDialog().setCanceledOnTouchOutside(false);

        // Together with the outside-touch setting and the key listener below, the user cannot
        // close the dialog during the countdown.
        getDialog().setCancelable(false);

        if (AppDataModel.getAppData() != null) {
            remainingSeconds = AppDataModel.getAppData().trialOrderStopTime;
            tvTime.setText(remainingSeconds + "");
            startCountDown();
        }

        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                //监听返回键
                return keyCode == KeyEvent.KEYCODE_BACK;
            }
        });
        return v;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            DisplayMetrics dm = new DisplayMetrics();
            requireActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
            // Width is three quarters of the screen, for example 810 px on a 1080 px display, and
            // height wraps the content.
            Objects.requireNonNull(dialog.getWindow()).setLayout((int) (0.75 * dm.widthPixels), ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }
}
