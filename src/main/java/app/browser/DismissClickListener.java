/*
 * Cancel-button listener for NetworkPromptTask's download prompts. Pressing it dismisses the
 * dialog without starting a download.
 */
package app.browser;

import android.content.DialogInterface;

class DismissClickListener implements DialogInterface.OnClickListener {

    final  NetworkPromptTask networkPromptTask;
    DismissClickListener(NetworkPromptTask networkPromptTask) {
        this.networkPromptTask = networkPromptTask;
    }

    @Override
    public void onClick(DialogInterface dialog, int i) {
        dialog.dismiss();
    }
}
