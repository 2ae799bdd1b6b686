package ads.nativeexpress.util;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.EditText;

class CopyIdClickListener implements View.OnClickListener {
    final Activity activity;
    final EditText idText;

    CopyIdClickListener(Activity activity, EditText idText) {
        this.activity = activity;
        this.idText = idText;
    }

    @Override
    public void onClick(View v) {
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText(null, idText.getText()));
    }
}
