package lanbetra.toolbox.full.command;

// 命令事件，后台命令与界面交互时传输的数据
public class CommandEvent {
	private BaseCommand command;
	private Object data;
	private String message;
	/**
	 * progress and max are stored as given, and nothing checks that progress stays within max.
	 */
	private int progress;
	private int max;

	/**
	 * owner is the command that created the event, and command is the one it reports on. Every
	 * caller here passes the same command for both.
	 */
	final BaseCommand owner;

	public CommandEvent(BaseCommand baseCommand, BaseCommand command) {
		this.owner = baseCommand;
		setCommand(command);
	}

	/**
	 * 获取命令的操作数据
	 * 
	 * @return {@link BaseCommand}
	 */
	public BaseCommand getCommand() {
		return command;
	}

	/**
	 * 设置当前的进度值
	 * 
	 * @param progress 当前进度
	 */
	public void setProgress(int progress) {
		this.progress = progress;
	}

	/**
	 * 设置最大的进度值
	 * 
	 * @param max 最大进度
	 */
	public void setMax(int max) {
		this.max = max;
	}

	/**
	 * 获取当前的进度值
	 * 
	 * @return 当前进度
	 */
	public int getProgress() {
		return progress;
	}

	/**
	 * 获取最大的进度值
	 * 
	 * @return 最大进度值
	 */
	public int getMax() {
		return max;
	}

	/**
	 * 获取正在操作的项
	 * 
	 * @return message
	 */
	public String getMessage() {
		return message;
	}

	/**
	 * 获取在后台操作的信息
	 * 
	 * @return object 后台操作的信息
	 */
	public Object getData() {
		return data;
	}

	/**
	 * 设置命令参数
	 * 
	 */
	public void setCommand(BaseCommand command) {
		this.command = command;
	}

	/**
	 * 设置命令的后台操作数据信息
	 * 
	 * @param data
	 */
	public void setData(Object data) {
		this.data = data;
	}

	/**
	 * 用于设置正在操作的项
	 * 
	 * @param message
	 */
	public void setMessage(String message) {
		this.message = message;
	}
}
