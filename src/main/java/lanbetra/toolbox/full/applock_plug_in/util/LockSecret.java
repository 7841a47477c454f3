/*
 * Stores both secrets as strings, under one key for each style, in the preference file named after
 * the package, so lock windows and settings share them through a Context alone. Patterns are
 * stored in the string form that ofPattern builds, and matches compares against that same form.
 * bindKeypad wires every pad key to one listener, and typeKey turns each press into an edit of the
 * typed code, so both number screens handle keys the same way.
 */
package lanbetra.toolbox.full.applock_plug_in.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.topcleaner.booster.R;

import lanbetra.toolbox.full.applock_plug_in.view.PatternCell;

import java.util.List;

/**
 * The number code and the pattern that open app lock, kept in the app's own preferences, and the
 * number pad that both number screens share.
 */
public final class LockSecret {

    /** Wrong tries after which a lock screen waits WAIT_MS before it takes more. */
    public static final int MAX_TRIES = 5;

    /**
     * Milliseconds, so the lock-out lasts 30 seconds.
     */
    public static final long WAIT_MS = 30000;

    private LockSecret() {
    }

    public static SharedPreferences prefs(Context context) {
        // The same file holds the monitor's settings, such as screenoff_outtime_position and
        // password_stytle_position.
        return context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
    }

    /** Style 0 is the number code and 1 the pattern, as password_stytle_position counts them. */
    private static String key(int style) {
        // Any style other than 0 maps to the pattern key.
        return style == 0 ? "number_password" : "pattern_password";
    }

    public static boolean isSet(Context context, int style) {
        return prefs(context).contains(key(style));
    }

    public static boolean matches(Context context, int style, String secret) {
        // A style with no saved secret reads null, which never equals the given string, so matches
        // stays false until save runs.
        return secret.equals(prefs(context).getString(key(style), null));
    }

    public static void save(Context context, int style, String secret) {
        // commit writes synchronously, so a matches or isSet call right after sees the new value.
        prefs(context).edit().putString(key(style), secret).commit();
    }

    public static void clear(Context context, int style) {
        prefs(context).edit().remove(key(style)).commit();
    }

    /** The dots in drawing order, each as its place 0-8 in the grid. */
    public static String ofPattern(List<PatternCell> cells) {
        StringBuilder secret = new StringBuilder();
        for (PatternCell cell : cells) {
            // Example: the dots (0,0), (1,1), (2,2) give "048". Each place is one digit and
            // LockPatternView never repeats a dot, so every pattern gets its own string.
            secret.append(cell.row * 3 + cell.column);
        }
        return secret.toString();
    }

    public static void bindKeypad(View root, View.OnClickListener listener) {
        ViewGroup pad = (ViewGroup) root.findViewById(R.id.applock_keypad);
        // Every child of the pad gets the listener, so the pad must hold only key views; typeKey
        // casts each one to TextView.
        for (int i = 0; i < pad.getChildCount(); i++) {
            pad.getChildAt(i).setOnClickListener(listener);
        }
    }

    /**
     * Applies a pad key to the code and shows one dot a digit in entry; true when the key is OK,
     * which leaves the code to be checked.
     */
    public static boolean typeKey(StringBuilder code, TextView entry, View key) {
        String text = ((TextView) key).getText().toString();
        // A single digit appends and ⌫ removes the last digit (nothing happens on an empty code);
        // any other label counts as OK.
        if (text.length() == 1 && Character.isDigit(text.charAt(0))) {
            code.append(text);
        } else if ("⌫".equals(text)) {
            if (code.length() > 0) {
                code.setLength(code.length() - 1);
            }
        } else {
            return true;
        }
        // Shows one bullet for each digit; for example, a code of "123" makes three NUL chars that
        // become "•••".
        entry.setText(new String(new char[code.length()]).replace('\0', '•'));
        return false;
    }
}
