package ads.nativeexpress.util;

import android.os.Message;

public interface MessageListener {
    void handleMsg(Message msg);
}
