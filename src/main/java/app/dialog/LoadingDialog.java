/*
 * A progress dialog with no title and a transparent window background. The constructors only store
 * the context and the message. onCreate inflates the loading layout, dims its container and then
 * copies the message into the text view, so the message must be given through the constructor
 * before the dialog is first shown.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.app.huataolife.R;

public class LoadingDialog extends Dialog implements View.OnClickListener {
	private ProgressBar progressBar;
	private Context context;
	private String message;
	private TextView messageView;

	private void initViews() {
		progressBar = (ProgressBar) findViewById(R.id.progressBar1);
		messageView = (TextView) findViewById(R.id.tv);
		// A null or empty message keeps the text from the layout, and the null check tolerates a
		// layout without the tv id.
		if (messageView != null && !TextUtils.isEmpty(message)) {
			messageView.setText(message);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setCanceledOnTouchOutside(false);
		// Android requires window features to be requested before content is set, which is why
		// this call comes before setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setBackgroundDrawableResource(android.R.color.transparent);
		setContentView(R.layout.dialog_netloading);
		LinearLayout linearLayout = (LinearLayout) findViewById(R.id.LinearLayout);
		// An alpha of 210 out of 255 leaves the container background about 82 percent opaque.
		linearLayout.getBackground().setAlpha(210);
		initViews();

	}

	public LoadingDialog(Context context) {
		super(context);
		this.context = context;
	}

	public LoadingDialog(Context context, int theme, String message) {
		super(context, theme);
		this.context = context;
		this.message = message;
	}

	@Override
	public void onClick(View v) {
	}

}
