/*
 * Clears recent-search history kept by content providers under fixed authorities, and reads or
 * clears the clipboard, turning found text into CleanItem2 rows. Each clear method asks
 * SearchRecentSuggestions to clear a suggestion provider, and some also delete the provider's
 * history URI through the ContentResolver. All methods but the empty clearNothing catch and log
 * exceptions. A missing provider or denied access therefore leaves a call with no effect, and the
 * read methods return an empty or partial list.
 */
package lanbetra.toolbox.full.clean;

import android.content.Context;
import android.content.SearchRecentSuggestionsProvider;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.SearchRecentSuggestions;
import android.text.ClipboardManager;

import base.util.IoUtil;
import base.util.Logger;

import java.util.ArrayList;
import java.util.List;

public class SearchHistoryHelper {

    public static final String tag = SearchHistoryHelper.class.getSimpleName();

    /**
     * The suggestion provider is cleared first, then the history URI under the same authority is
     * deleted with no selection, asking for every row.
     */
    public static void clearEarthHistory(Context context) {
        try {
            //Google Earth
            clearSuggestionProvider(context, "com.google.android.earth.SearchHistoryProvider");
            context.getContentResolver().delete(Uri.parse("content://com.google.android.earth.SearchHistoryProvider/history"), null, null);
        } catch (Exception e) {
            Logger.error(tag, e);
        }
    }

    /**
     * Errors are logged here as well, so a failure in this step does not stop the caller's second
     * delete.
     */
    private static void clearSuggestionProvider(Context context, String authority) {
        try {
            new SearchRecentSuggestions(context, authority, SearchRecentSuggestionsProvider.DATABASE_MODE_QUERIES).clearHistory();
        } catch (Exception e) {
            Logger.error(tag, e);
        }
    }

    public static void clearMapsHistory(Context context) {
        try {
            //Maps
            clearSuggestionProvider(context, "com.google.android.maps.SearchHistoryProvider");
            context.getContentResolver().delete(Uri.parse("content://com.google.android.maps.SearchHistoryProvider/history"), null, null);
        } catch (Exception e) {
            Logger.error(tag, e);
        }
    }

    public static void clearGmailSuggestions(Context context) {
        try {
            //"Mail"
            clearSuggestionProvider(context, "com.google.android.gmail.SuggestionProvider");
        } catch (Exception e) {
            Logger.error(tag, e);
        }
    }

    public static List<CleanItem2> readClipboardItems(Context context) {
        List<CleanItem2> items = new ArrayList();
        try {
            // Looper.prepare throws if the thread already has a Looper, hence the check. A thread
            // without one gets a Looper before the clipboard service is fetched.
            if (Looper.myLooper() == null) {
                Looper.prepare();
            }
            ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            CharSequence charSequence = clipboard.getText();
            // Only non-empty text produces an item, keyed by the text itself, so the list holds at
            // most one entry.
            if (charSequence != null && charSequence.toString().length() > 0) {
                CleanItem2 clipItem = new CleanItem2(charSequence.toString());
                clipItem.imageUri = "drawable://2130837753"; //TODO 剪切板图标选用
                items.add(clipItem);
            }
        } catch (Exception e) {
            Logger.error(tag, e);
        }
        return items;
    }

    public static void clearClipboard(Context context) {
        try {
            //剪贴板
            ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            // Setting null text empties the clipboard through the older text-only clipboard API.
            clipboard.setText(null);
        } catch (Exception e) {
            Logger.error(tag, e);
        }
    }

    public static void clearNothing(Context context) {
    }

    //TODO 待确认
    public static void clearPlayStoreHistory(Context context) {
        // Both authorities are cleared inside one try, so a failure on the first skips the second.
        try {
            new SearchRecentSuggestions(context, "com.google.android.finsky.RecentSuggestionsProvider",
                    SearchRecentSuggestionsProvider.DATABASE_MODE_QUERIES).clearHistory();
            new SearchRecentSuggestions(context, "com.android.vending.SuggestionsProvider",
                    SearchRecentSuggestionsProvider.DATABASE_MODE_QUERIES).clearHistory();
        } catch (Exception e) {
            Logger.error(tag, e);
        }
    }

    /**
     * Queries the provider's search_suggest_query path and returns one CleanItem2 for each
     * non-null query, with key and title both set to the query text.
     */
    public static List<CleanItem2> queryPlayStoreSuggestions(Context context) {
        List<CleanItem2> items = new ArrayList<>();
        Cursor cursor = null;
        try {
            //Google Play Store
            String path = "com.google.android.finsky.RecentSuggestionsProvider";
            Uri uri = Uri.parse("content://" + path + "/search_suggest_query");
            // The alias lets the column be read by the name suggest_intent_query below.
            String[] projection = new String[]{"_id", "query AS suggest_intent_query"};
            String[] selectionArgs = new String[]{""};
            cursor = context.getContentResolver().query(uri, projection, null, selectionArgs, null);
            if (cursor != null && cursor.getCount() > 0) {
                // The loop stops after getCount rows or when moveToNext fails, whichever comes
                // first.
                for (int i = 0; i < cursor.getCount() && cursor.moveToNext(); i++) {
                    int index = cursor.getColumnIndex("suggest_intent_query");
                    String query = cursor.getString(index);
                    if (query != null) {
                        CleanItem2 item = new CleanItem2(query);
                        item.title = query;
                        items.add(item);
                    }
                }
            }
        } catch (Exception e) {
            Logger.error(tag, e);
        } finally {
            IoUtil.close(cursor);
        }
        return items;
    }
}
