package app.browser;

import android.view.View;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

class RefreshHandler implements PtrHandler {
    final MainActivity mainActivity;
    final PtrClassicFrameLayout ptrFrame;

    RefreshHandler(MainActivity mainActivity, PtrClassicFrameLayout ptrFrame) {
        this.mainActivity = mainActivity;
        this.ptrFrame = ptrFrame;
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        return mainActivity.webView != null && mainActivity.webView.getWebScrollY() == 0;
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        mainActivity.webView.reload();
        ptrFrame.refreshComplete();
    }
}
