package app.base;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import app.common.lib.util.LogUtil;

public abstract class BaseService extends Service implements Logger {
	protected Context mContext;
	private String className = getClass().getName();

	@Override
	public void onCreate() {
		super.onCreate();
		mContext = getApplicationContext();
	}
	
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void log(String msg) {
		LogUtil.log(className, msg);
	}
	
	@Override
	public void log(String msg, Throwable e) {
		LogUtil.log(className, msg, e);
	}

	@Override
	public void logError(String msg) {
		LogUtil.errorLog(className, msg);
	}

	@Override
	public void logError(String msg, Throwable e) {
		LogUtil.errorLog(className, msg, e);
	}

	@Override
	public void logError(Throwable e) {
		LogUtil.errorLog(className, e);
	}
}
