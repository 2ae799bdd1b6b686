package ads.nativeexpress.util;

// Posts app events to the subscribers that app.browser.util.EventBusUtil registers
public class EventBus {
    public static void sendEvent(Object event) {
        org.greenrobot.eventbus.EventBus.getDefault().post(event);
    }
}
