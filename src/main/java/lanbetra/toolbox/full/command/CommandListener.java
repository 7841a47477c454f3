package lanbetra.toolbox.full.command;

import android.content.Context;

// 命令接口
public interface CommandListener {
	// 命令开始
	public void onStart(Context context, BaseCommand command, long id, long extra);

	// 命令执行中，后台线程返回结果时
	public void onUpdate(CommandEvent event);

	// 命令执行完毕
	public void onFinish(Context context, BaseCommand command, long id, long extra);

	// 命令执行完毕之后返回界面的时候
	public void onComplete(CommandEvent event);
}
