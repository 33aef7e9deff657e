/*
 * Shows a message dialog with confirm, optional cancel and close controls, built in onCreate from
 * the title, content and confirm text given to the constructor. setCancelVisible takes effect only
 * if it is called before onCreate. The listener fields are read at click time, so they can be set
 * at any point before a click. The callbackDone flag links the click, cancel and dismiss listeners
 * so that each dismissal reports at most once. A dismissal that no button or cancel caused still
 * reaches the cancel listener.
 */
package app.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.huataolife.R;

public class MessageDialog extends Dialog {
	private TextView confirmView;
	private TextView cancelView;
	private TextView titleView, contentView;
	private ImageView closeView;
	private OnCancelClickListener cancelListener;
	private OnConfirmClickListener confirmListener;
	/**
	 * Read only in initViews, so it is applied once, when the views are built.
	 */
	private boolean cancelVisible = false;
	/**
	 * Set by every button and by onCancel before the dismissal runs, and cleared by the dismiss
	 * listener. This lets the dismiss listener tell a handled close from one that still needs
	 * reporting.
	 */
	private boolean callbackDone = false;
	private String confirmText, title, content;

	public interface OnCancelClickListener {
		void onClick(View view);
	}

	public interface OnConfirmClickListener {
		void onClick(View view);
	}

	public MessageDialog(Activity context, String title, String content, String confirmText) {
		super(context, R.style.dialog);
		this.title = title;
		this.content = content;
		this.confirmText = confirmText;
	}

	private void initViews() {
		confirmView = (TextView) findViewById(R.id.tv_confirm);
		cancelView = (TextView) findViewById(R.id.tv_cancel);
		titleView = (TextView) findViewById(R.id.tv_title);
		contentView = (TextView) findViewById(R.id.tv_content);
		closeView = (ImageView) findViewById(R.id.iv_cancel);
		titleView.setText(title);
		contentView.setText(content);
		// An empty confirmText keeps the button label from the layout.
		if (!TextUtils.isEmpty(confirmText)) {
			confirmView.setText(confirmText);
		}
		if (cancelVisible) {
			cancelView.setVisibility(View.VISIBLE);
		} else {
			cancelView.setVisibility(View.GONE);
		}
		confirmView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				// The flag is raised before dismiss so the dismiss listener skips its fallback
				// cancel report; the confirm listener then runs after dismissal.
				callbackDone = true;
				MessageDialog.this.dismiss();
				if (confirmListener != null) {
					confirmListener.onClick(view);
				}
			}
		});

		closeView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				callbackDone = true;
				MessageDialog.this.dismiss();
				if (cancelListener != null) {
					cancelListener.onClick(view);
				}
			}
		});

		cancelView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				callbackDone = true;
				MessageDialog.this.dismiss();
				if (cancelListener != null) {
					cancelListener.onClick(view);
				}
			}
		});

		// A back-key or outside-touch cancel reports through the cancel listener with cancelView
		// as the source. It raises the flag so the dismissal that follows does not report a second
		// time.
		setOnCancelListener(new OnCancelListener() {

			@Override
			public void onCancel(DialogInterface dialog) {
				callbackDone = true;
				if (cancelListener != null) {
					cancelListener.onClick(cancelView);
				}
			}
		});

		setOnDismissListener(new OnDismissListener() {

			@Override
			public void onDismiss(DialogInterface dialog) {
				// Fallback for a dismiss() call from outside the dialog: the cancel listener is
				// told once, with cancelView as the view. Clearing the flag afterwards lets a
				// shown-again dialog report normally.
				if (!callbackDone && cancelListener != null) {
					cancelListener.onClick(cancelView);
				}
				callbackDone = false;
			}
		});

	}

	/**
	 * Works only after onCreate has run, since contentView is assigned in initViews.
	 */
	public void setContent(String contentStr) {
		contentView.setText(contentStr);
	}

	public void setCancelListener(OnCancelClickListener cancelListener) {
		this.cancelListener = cancelListener;
	}

	public void setConfirmListener(OnConfirmClickListener confirmListener) {
		this.confirmListener = confirmListener;
	}

	public void setCancelVisible(boolean visible) {
		this.cancelVisible = visible;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_xiaomi_share);
		setCanceledOnTouchOutside(true);
		initViews();
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		final Window win = getWindow();
		// Runs only once the window has gained focus.
		if (hasFocus && win != null) {
			final View decor = win.getDecorView();
			if (decor.getHeight() == 0 || decor.getWidth() == 0) {
				// the decor view has no size yet, ask for another layout pass
				decor.requestLayout();
			}
		}
	}
}
