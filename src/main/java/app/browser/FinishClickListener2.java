package app.browser;

import android.content.DialogInterface;

class FinishClickListener2 implements DialogInterface.OnClickListener {
    final MainActivity mainActivity;
    FinishClickListener2(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        mainActivity.finish();
    }
}
