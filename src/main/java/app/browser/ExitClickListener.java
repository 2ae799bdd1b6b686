/*
 * Forwards every view click to the held activity's exit method; the activity is fixed at
 * construction.
 */
package app.browser;

import android.view.View;

class ExitClickListener implements View.OnClickListener {
    final MainActivity mainActivity;

    ExitClickListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void onClick(View view) {
        mainActivity.exit();
    }

}
