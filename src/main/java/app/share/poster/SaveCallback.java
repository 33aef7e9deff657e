/*
 * Holds the DecodeObserver that showed the dialog and ignores progress reports from the confirm
 * dialog.
 */
package app.share.poster;

import app.dialog.ConfirmDialog;

public class SaveCallback implements ConfirmDialog.ConfirmCallback {
    public final DecodeObserver decodeObserver;

    public SaveCallback(DecodeObserver decodeObserver) {
        this.decodeObserver = decodeObserver;
    }

    @Override
    public void onProgress(int p) {

    }
}
