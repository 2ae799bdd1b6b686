/*
 * Logging contract for plain and error messages, each optionally with a Throwable.
 */
package app.base;

public interface Logger {
	public void log(String msg);
	
	public void log(String msg, Throwable e);
	
	public void logError(String msg);
	
	public void logError(String msg, Throwable e);
	
	public void logError(Throwable e);
}
