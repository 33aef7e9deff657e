/*
 * Builds an AlertDialog whose message mixes plain text with two tappable spans. Each span opens a
 * bundled HTML page in ShowWebActivity. The two buttons report the choice only through the
 * listener set with setListener. The caller has to record agreement under agreementPrefKey itself,
 * because this class never writes it.
 */
package app.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.app.huataolife.activity.ShowWebActivity;

/**
 * First-start dialog asking the user to accept the service agreement and privacy policy, both
 * linked from the text. It cannot be dismissed without choosing.
 */
public class AgreementDialog extends AlertDialog {
    /**
     * LocalStore key, true once the user has agreed.
     */
    public static String agreementPrefKey = "qutao_isAgreeAgreement";

    /**
     * This may still be null when a button is tapped; the tap is then ignored, and the dialog
     * still closes the way AlertDialog buttons normally do.
     */
    private AgreementListener listener;

    public interface AgreementListener {
        void onConfirm();

        void onCancel();
    }

    public AgreementDialog(final Activity activity) {
        super(activity);
        // Together with the next line, this blocks the back key and outside taps, so the only way
        // out is one of the two buttons.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        setTitle("服务协议和隐私政策");
        // The message is built up piece by piece in order, so each link span lands right after the
        // text that comes before it.
        SpannableStringBuilder text = new SpannableStringBuilder("欢迎使用本应用！请你在使用前仔细阅读");
        appendLink(text, "《服务协议》", activity, "file:///android_asset/privacy/userRules.html", "示例应用服务协议");
        text.append("和");
        appendLink(text, "《隐私政策》", activity, "file:///android_asset/privacy/rules.html", "隐私政策");
        text.append("，点击“同意”即表示你已阅读并同意上述条款。");
        setMessage(text);
        setButton(BUTTON_NEGATIVE, "不同意", new OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (listener != null) {
                    listener.onCancel();
                }
            }
        });
        setButton(BUTTON_POSITIVE, "同意", new OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (listener != null) {
                    listener.onConfirm();
                }
            }
        });
    }

    public void setListener(AgreementListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The links in the message only react to taps with a movement method.
        ((TextView) findViewById(android.R.id.message)).setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * The span covers exactly the label just added. For example, the intro text is 18 characters
     * long, so "《服务协议》" (6 characters) gets the span 18..24. SPAN_EXCLUSIVE_EXCLUSIVE keeps text
     * added later, such as "和", out of the link.
     */
    private static void appendLink(SpannableStringBuilder text, String label, final Activity activity, final String url, final String title) {
        int start = text.length();
        text.append(label);
        text.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                ShowWebActivity.launch(activity, url, title);
            }
        }, start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
}
