/*
 * Becomes the process-wide uncaught exception handler once install is called. If crash logging is
 * enabled in preferences, it writes device info, a timestamp, the tracked event log and the stack
 * trace to crash.txt, then waits five seconds and kills the process. Otherwise it swallows crashes
 * whose message or top stack frame matches a fixed set of patterns. Every other crash goes to the
 * handler given at construction.
 */
package lanbetra.toolbox.full.crash;

import android.content.Context;

import base.util.AppPrefs;
import base.util.FileUtil;
import base.util.ui.track.EventTracker;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;

import util.FeedbackHelper;

public class CrashHandler implements Thread.UncaughtExceptionHandler {

	private static final String TAG = CrashHandler.class.getSimpleName();

	private Context context = null;


	/**
	 * This is the handler passed in by the caller, and it receives every crash that is not
	 * filtered out.
	 */
	private final Thread.UncaughtExceptionHandler defaultHandler;


	public CrashHandler(Context ctx ,Thread.UncaughtExceptionHandler defaultHandler) {
		super();
		this.context = ctx;
		this.defaultHandler = defaultHandler;
	}

	/**
	 * simply sleep miliseconds
	 */
	private void sleepQuietly(final long millis)
	{
		try {
			// An interrupt just ends the sleep early.
			java.lang.Thread.sleep(millis);
		}catch (InterruptedException e){}
	}

	private void killProcess()
	{
		android.os.Process.killProcess(android.os.Process.myPid());
	}

	/**
	 * Until this is called, crashes never reach this handler.
	 */
	public void install(){
		Thread.setDefaultUncaughtExceptionHandler(this);
	}

	/**
	 * 导出异常信息
	 * */
	public void writeCrashLog(final Throwable ex) {
		PrintWriter printWriter = null;
		try{

			// The log path is the storage path plus /Toolbox/crash.txt. FileWriter overwrites the
			// file, so only the latest crash is kept.
			String dirName = AppPrefs.getStoragePath(context) + "/Toolbox/";
			File file = new File(dirName + "crash.txt");
			FileUtil.createDirectory(dirName);
			printWriter = new PrintWriter(new BufferedWriter( new FileWriter(file)));
			printWriter.println(FeedbackHelper.buildDeviceInfo(context));
			printWriter.println();
			SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			printWriter.println(f.format(new Date()).toString());
			printWriter.println();
			printWriter.println(EventTracker.getInstance(context).getEventLog());
			printWriter.println();
			// The stack trace is written last. Errors while writing are swallowed, and the writer
			// is closed in finally, so whatever was written before the error is still flushed.
			ex.printStackTrace(printWriter);
		}
		catch(Exception x){}
		finally{
			if(printWriter != null)
				printWriter.close();
		}
	}

	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		if(AppPrefs.isCrashLogEnabled(context)) {
			writeCrashLog(ex);
			// The process waits 5000 ms and is then killed; on this path the previous handler is
			// never called.
			sleepQuietly(1000*5);
			killProcess();
		}else{
			String exceptionName = null;
			if(ex != null && ex.getStackTrace().length > 0){
				// Only the topmost stack frame is matched, in StackTraceElement's text form, which
				// includes the class and method name.
				exceptionName = ex.getStackTrace()[0].toString();
			}
			// Known crashes that are not passed to the default handler
			if(exceptionName != null && ex.getMessage() != null
					&& ex.getMessage().contains("Results have already been set")
					&& exceptionName.contains("com.google.android.gms")){
				return;
			}


			if(exceptionName != null &&
					exceptionName.contains("com.google.android.gms")){
				return;
			}

			// Here only the message decides. The non-null check on exceptionName just requires at
			// least one stack frame.
			if(exceptionName != null && ex.getMessage() != null &&
					ex.getMessage().contains("timed out after 10 seconds")){
				return;
			}

			if(exceptionName != null &&
					exceptionName.contains("java.lang.Daemons")){
				return;
			}
			if(exceptionName != null &&
					exceptionName.contains("org.chromium")){
				return;
			}
			if(exceptionName != null &&
					exceptionName.contains("android.support.v4.content.FileProvider")){
				return;
			}
			// A null exception or an empty stack trace skips every filter and comes straight here.
			defaultHandler.uncaughtException(thread, ex);
		}

	}


}
