/*
 * Click handler for MessageDialog's negative button. It forwards to the registered negative
 * listener, if one is set, passing the dialog and which = 0, then dismisses the dialog.
 */
package app.browser;

import android.view.View;

class NegativeButtonClickListener implements View.OnClickListener {
    final MessageDialog messageDialog;
    NegativeButtonClickListener(MessageDialog messageDialog) {
        this.messageDialog = messageDialog;
    }
    @Override
    public void onClick(View view) {
        try {
            if (messageDialog.negativeListener != null) {
                messageDialog.negativeListener.onClick(messageDialog, 0);
            }
            messageDialog.dismiss();
        } catch (Exception e) {
        }
    }
}
