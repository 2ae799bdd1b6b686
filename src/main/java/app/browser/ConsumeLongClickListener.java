/*
 * Long-click listener that returns true, which marks every long press as handled and suppresses
 * the view's default long-press behaviour.
 */
package app.browser;

import android.view.View;

class ConsumeLongClickListener implements View.OnLongClickListener {
    final MainActivity mainActivity;

    ConsumeLongClickListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public boolean onLongClick(View view) {
        return true;
    }
}
