/*
 * Reads fields, calls methods and writes fields by name through reflection, making each declared
 * member accessible first. Any exception is caught and logged as a warning. On failure getField
 * and invokeMethod return null and setField simply returns, so callers can't tell a failure from a
 * real null.
 */
package lanbetra.toolbox.full.quietnotification_plugin.view;

import android.util.Log;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class ReflectionUtils {
    private static final String TAG = ReflectionUtils.class.getName();

    public static Object getField(Class<?> cls, String fieldName, Object obj) {
        Object result = null;
        try {
            // getDeclaredField sees only members declared on cls itself, not inherited ones, so
            // callers must pass the declaring class.
            Field f = cls.getDeclaredField(fieldName);
            f.setAccessible(true);
            result = f.get(obj);
        } catch (Exception e) {
            Log.w(TAG, Log.getStackTraceString(e));
        }
        return result;
    }

    public static Object invokeMethod(Class<?> cls, String methodName, Class<?>[] args, Object obj, Object... params) {
        Object result = null;
        try {
            Method m = cls.getDeclaredMethod(methodName, args);
            m.setAccessible(true);
            // Arguments are passed through as varargs; for a static method obj is ignored.
            result = m.invoke(obj, params);
        } catch (Exception e) {
            Log.w(TAG, Log.getStackTraceString(e));
        }
        return result;
    }

    public static void setField(Class<?> cls, String fieldName, Object obj, Object val) {
        try {
            Field f = cls.getDeclaredField(fieldName);
            f.setAccessible(true);
            f.set(obj, val);
        } catch (Exception e) {
            Log.w(TAG, Log.getStackTraceString(e));
        }
    }
}
