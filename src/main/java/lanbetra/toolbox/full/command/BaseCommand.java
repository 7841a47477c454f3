/*
 * Base for background commands: it holds the context, listener, name and the finished and
 * cancelled flags. It implements CommandListener with empty callbacks, so subclasses override only
 * what they need. Subclasses report to the UI through getListener(), and notifyStart and
 * notifyFinish forward only when a listener is set. run, processPaths and deleteFiles do nothing
 * here, and cancellation is just a flag that running code must poll through isCancelled.
 */
package lanbetra.toolbox.full.command;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

// 与界面运行操作交互的命令基类
public abstract class BaseCommand implements CommandListener {
	/**
	 * May be null, and both notify methods check for that before forwarding.
	 */
	private CommandListener listener;
	private Context context;
	private String name;
	private boolean finished = false;
	private boolean cancelled = false;

	public BaseCommand(Context ctx) {
		setContext(ctx);
	}

	/**
	 * 执行命令
	 */
	public void run() {
	}

	protected void notifyStart(Context context, long id, long dir) {
		if (getListener() != null) {
			getListener().onStart(context, this, id, dir);
		}
	}

	@Override
	public void onStart(Context context, BaseCommand command, long id, long extra) {
	}

	/**
	 * 命令执行时，后台线程通知界面更新时的数据
	 */
	@Override
	public void onUpdate(CommandEvent event) {
	}

	/**
	 * 设置任务监听器
	 * 
	 * @param listener
	 */
	public void setListener(CommandListener listener) {
		this.listener = listener;
	}

	/**
	 * 设置命令的名称
	 * 
	 * @param name
	 */
	public void setName(String name) {
		this.name = name;
	}

	/**
	 * 根据参数需求，选择指定的传入参数
	 * 
	 * @param paths
	 */
	public void processPaths(ArrayList<String> paths) {
	}

	/**
	 * Only stores the flag. Subclasses override this to also stop their own scanners, calling this
	 * first.
	 */
	public void setCancelled(boolean cancelled) {
		this.cancelled = cancelled;
	}

	public void deleteFiles(List... params) {
	}

	public Context getContext() {
		return context;
	}

	public void setContext(Context context) {
		this.context = context;
	}

	protected void notifyFinish(Context context, long id, long extra) {
		if (getListener() != null) {
			getListener().onFinish(context, this, id, extra);
		}
	}

	@Override
	public void onFinish(Context context, BaseCommand command, long id, long extra) {
	}

	/**
	 * 命令执行完毕之后返回界面的时候
	 */
	@Override
	public void onComplete(CommandEvent event) {
	}

	public void setFinished(boolean finished) {
		this.finished = finished;
	}

	public CommandListener getListener() {
		return listener;
	}

	public boolean isCancelled() {
		return cancelled;
	}

	public String getName() {
		return name;
	}

	public boolean isFinished() {
		return finished;
	}
}
