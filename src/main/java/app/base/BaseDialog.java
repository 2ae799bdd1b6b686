/*
 * Base dialog that, from either constructor, records the creating Context and the runtime class
 * name for subclasses, and implements the Logger contract.
 */
package app.base;

import android.app.Dialog;
import android.content.Context;

public abstract class BaseDialog extends Dialog implements Logger {
	protected Context mContext;
	/**
	 * Filled from getClass().getName(), so it names the concrete subclass rather than BaseDialog.
	 */
	protected String className;
	
	public BaseDialog(Context context, int theme) {
		super(context, theme);
		init(context);
	}

	public BaseDialog(Context context) {
		super(context);
		init(context);
	}
	
	private void init(Context context) {
		className = getClass().getName();
		mContext = context;
	}

	@Override
	public void log(String msg) {
		
	}
	
	@Override
	public void log(String msg, Throwable e) {
		
	}

	@Override
	public void logError(String msg) {
		
	}

	@Override
	public void logError(String msg, Throwable e) {
		
	}

	@Override
	public void logError(Throwable e) {
		
	}
}
