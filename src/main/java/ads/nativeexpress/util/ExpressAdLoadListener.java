/*
 * Handles load results for native express ads. On failure it shows a short toast with the SDK
 * message and error code. On success it renders every returned ad and stores the first one in the
 * shared holder.
 */
package ads.nativeexpress.util;

import android.content.Context;
import android.widget.Toast;

import app.codec.StringDecoder;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.util.Iterator;
import java.util.List;

class ExpressAdLoadListener implements TTAdNative.NativeExpressAdListener {
    final NativeExpressHolder holder;
    final Context context;

    ExpressAdLoadListener(NativeExpressHolder holder, Context context) {
        this.holder = holder;
        this.context = context;
    }

    public void onError(int error, String message) {
        Toast.makeText(this.context, StringDecoder.decodeText("") + message + StringDecoder.decodeText("") + error, Toast.LENGTH_SHORT).show();
    }

    public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
        // A null or empty list leaves holder.ad as it was.
        if (ads != null && !ads.isEmpty()) {
            Iterator<TTNativeExpressAd> iterator = ads.iterator();

            while (iterator.hasNext()) {
                TTNativeExpressAd ad = iterator.next();
                ad.render();
            }

            // Only the first ad is kept, although all of them were rendered above.
            holder.ad = ads.get(0);
        }

    }
}
