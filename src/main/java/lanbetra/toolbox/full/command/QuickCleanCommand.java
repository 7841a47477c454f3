/*
 * Finds history and clipboard entries that can be cleared, and clears them by category. run builds
 * up to five CleanItem2 entries in a fixed order, checking cancellation before each one. Each
 * qualifying entry goes to the listener through onUpdate with a fixed progress value out of 10.
 * Each item's position equals the cleanCategory index for the same category, and deleteFiles maps
 * the values it receives back to cleanCategory calls.
 */
package lanbetra.toolbox.full.command;

import android.content.Context;

import com.topcleaner.booster.R;

import lanbetra.toolbox.full.clean.CleanItem2;
import lanbetra.toolbox.full.clean.HistoryEnum;
import lanbetra.toolbox.full.clean.SearchHistoryHelper;

import java.util.List;

/**
 * 搜索历史清理
 */
public class QuickCleanCommand extends BaseCommand {
	public static final String TAG = QuickCleanCommand.class.getSimpleName();

	public QuickCleanCommand(Context context) {
		super(context);
	}

	/**
	 * Indices 0 to 5 select clearClipboard, clearNothing, clearPlayStoreHistory,
	 * clearGmailSuggestions, clearEarthHistory and clearMapsHistory, in that order; any other
	 * value does nothing.
	 */
	public static void cleanCategory(Context context, int which) {
		switch (which) {
		case 0:
			SearchHistoryHelper.clearClipboard(context);
			break;
		case 1:
			SearchHistoryHelper.clearNothing(context);
			break;
		case 2:
			SearchHistoryHelper.clearPlayStoreHistory(context);
			break;
		case 3:
			SearchHistoryHelper.clearGmailSuggestions(context);
			break;
		case 4:
			SearchHistoryHelper.clearEarthHistory(context);
			break;
		case 5:
			SearchHistoryHelper.clearMapsHistory(context);
			break;
		}
	}

	/**
	 * Reported only when resolveInstalled finds a supporting package. No children are loaded, and
	 * progress 6 of 10 marks it as the last step.
	 */
	private void addMapsItem() {
		CleanItem2 item = new CleanItem2(HistoryEnum.MAPS.id + "");
		item.query = getContext().getString(HistoryEnum.MAPS.nameId);
		item.packageNames = HistoryEnum.MAPS.supportPackages;
		item.imageUri = "drawable://" + HistoryEnum.MAPS.iconId;
		item.position = 5;
		item.marked = true;
		item.expanded = false;
		if (item.resolveInstalled(getContext())) {
			CommandEvent event = new CommandEvent(this, this);
			event.setProgress(6);
			event.setMax(10);
			event.setMessage(item.query);
			event.setData(item);
			if (getListener() != null) {
				getListener().onUpdate(event);
			}
		}
	}

	/**
	 * Same pattern as addMapsItem, with position 4 and progress 5.
	 */
	private void addEarthItem() {
		CleanItem2 item = new CleanItem2(HistoryEnum.EARTH.id + "");
		item.query = getContext().getString(HistoryEnum.EARTH.nameId);
		item.packageNames = HistoryEnum.EARTH.supportPackages;
		item.position = 4;
		item.imageUri = "drawable://" + HistoryEnum.EARTH.iconId;
		item.marked = true;
		item.expanded = false;
		if (item.resolveInstalled(getContext())) {
			CommandEvent event = new CommandEvent(this, this);
			event.setProgress(5);
			event.setMax(10);
			event.setMessage(item.query);
			event.setData(item);
			if (getListener() != null) {
				getListener().onUpdate(event);
			}
		}
	}

	/**
	 * Same pattern, with position 3 and progress 4; it is sent whenever a supporting package is
	 * installed.
	 */
	private void addGmailItem() {
		CleanItem2 item = new CleanItem2(HistoryEnum.GMAIL.id + "");
		item.query = getContext().getString(HistoryEnum.GMAIL.nameId);
		item.packageNames = HistoryEnum.GMAIL.supportPackages;
		item.position = 3;
		item.imageUri = "drawable://" + HistoryEnum.GMAIL.iconId;
		item.marked = true;
		item.expanded = false;
		if (item.resolveInstalled(getContext())) {
			CommandEvent event = new CommandEvent(this, this);
			event.setProgress(4);
			event.setMax(10);
			event.setMessage(item.query);
			event.setData(item);
			if (getListener() != null) {
				getListener().onUpdate(event);
			}
		}
	}

	/**
	 * Sent only when a supporting package is installed and queryPlayStoreSuggestions returns at
	 * least one entry; otherwise the listener hears nothing.
	 */
	private void addMarketItem() {
		CleanItem2 item = new CleanItem2(HistoryEnum.MARKET.id + "");
		item.query = getContext().getString(HistoryEnum.MARKET.nameId);
		item.packageNames = HistoryEnum.MARKET.supportPackages;
		item.position = 2;
		item.imageUri = "drawable://" + HistoryEnum.MARKET.iconId;
		item.marked = true;
		item.expanded = false;
		if (item.resolveInstalled(getContext())) {
			item.children = SearchHistoryHelper.queryPlayStoreSuggestions(getContext());
			CommandEvent event = new CommandEvent(this, this);
			event.setProgress(3);
			event.setMax(10);
			event.setMessage(item.query);
			if (item.children != null && item.children.size() > 0) {
				event.setData(item);
				if (getListener() != null) {
					getListener().onUpdate(event);
				}
			}
		}
	}

	/**
	 * Does not check installed packages: setFound(true) is applied directly, and the item is sent
	 * only when readClipboardItems returns a non-empty list. It uses a title taken from iconFontId
	 * rather than an imageUri.
	 */
	private void addClipboardItem() {
		CleanItem2 item = new CleanItem2(HistoryEnum.CLIPBOARD.id + "");
		item.query = getContext().getString(R.string.kq);
		item.packageNames = HistoryEnum.CLIPBOARD.supportPackages;

		item.marked = HistoryEnum.CLIPBOARD.isAutomatic;
		item.position = 0;
		item.title = HistoryEnum.CLIPBOARD.iconFontId;
		item.marked = true;
		item.expanded = false;
		item.children = SearchHistoryHelper.readClipboardItems(getContext());
		item.setFound(true);

		CommandEvent event = new CommandEvent(this, this);
		event.setProgress(1);
		event.setMax(10);
		event.setMessage(item.query);
		if (item.children != null && item.children.size() > 0) {
			event.setData(item);
			if (getListener() != null) {
				getListener().onUpdate(event);
			}
		}
	}

	/**
	 * Steps run in the order of their progress values 1, 3, 4, 5 and 6. Cancelling stops the later
	 * steps but not a step that is already running.
	 */
	@Override
	public void run() {
		if (!isCancelled())
			addClipboardItem();

		if (!isCancelled())
			addMarketItem();

		if (!isCancelled())
			addGmailItem();

		if (!isCancelled())
			addEarthItem();

		if (!isCancelled())
			addMapsItem();

	}

	@Override
	public void deleteFiles(List... params) {

		// With a list, each element's toString must parse as an int, or parseInt throws
		// NumberFormatException. For example, ["2", "5"] clears categories 2 and 5. With no
		// arguments, all six categories 0 to 5 are cleared.
		if (params.length > 0) {
			for (int i = 0; i < params[0].size(); i++) {
				int which = Integer.parseInt(params[0].get(i).toString());
				cleanCategory(getContext(), which);
			}
		} else {
			for (int i = 0; i < 6; i++) {
				cleanCategory(getContext(), i);
			}
		}
	}

}
