/*
 * Base Service that keeps the application Context once onCreate runs and forwards each Logger call
 * to ads.nativeexpress.util.Logger, using the concrete class name as the tag.
 */
package app.base;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;


public abstract class BaseService extends Service implements Logger {
	protected Context mContext;
	/**
	 * Set from the runtime class during construction, so logs from a subclass carry the subclass
	 * name.
	 */
	private String className = getClass().getName();

	@Override
	public void onCreate() {
		super.onCreate();
		// mContext is null until this runs, so subclasses can rely on it only after
		// super.onCreate().
		mContext = getApplicationContext();
	}
	
	@Override
	public IBinder onBind(Intent intent) {
		// Returning null means clients cannot bind unless a subclass overrides this.
		return null;
	}

	@Override
	public void log(String msg) {
		ads.nativeexpress.util.Logger.log(className, msg);
	}
	
	@Override
	public void log(String msg, Throwable e) {
		ads.nativeexpress.util.Logger.log(className, msg, e);
	}

	@Override
	public void logError(String msg) {
		ads.nativeexpress.util.Logger.errorLog(className, msg);
	}

	@Override
	public void logError(String msg, Throwable e) {
		ads.nativeexpress.util.Logger.errorLog(className, msg, e);
	}

	@Override
	public void logError(Throwable e) {
		ads.nativeexpress.util.Logger.errorLog(className, e);
	}
}
