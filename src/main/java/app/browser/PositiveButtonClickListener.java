/*
 * Click handler for MessageDialog's positive button. It forwards to the registered positive
 * listener, if one is set, passing the dialog and which = 0, then dismisses the dialog.
 */
package app.browser;

import android.view.View;

class PositiveButtonClickListener implements View.OnClickListener {
    final MessageDialog messageDialog;
    PositiveButtonClickListener(MessageDialog messageDialog) {
        this.messageDialog = messageDialog;
    }
    @Override
    public void onClick(View view) {
        try {
            if (messageDialog.positiveListener != null) {
                messageDialog.positiveListener.onClick(messageDialog, 0);
            }
            messageDialog.dismiss();
        } catch (Exception e) {
        }
    }
}
