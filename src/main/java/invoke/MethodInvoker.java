/*
 * Calls a reflective invoker with arguments built from its declared parameter types. buildArgs
 * fills each slot in order: a Context slot gets the context, an InvokeCallback slot gets the
 * callback, and every other slot gets the same single payload converted by convertArg.
 * invokeMethod then either calls the invoker directly and returns its result, or posts the call to
 * the main looper and returns null at once.
 */
package invoke;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import callback.InvokeCallback;
import logging.Logger;
import app.module.BackgroundThread;
import util.json.FastJsonUtils;
import util.json.GsonHelper;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class MethodInvoker {

    public static Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * On the UI-thread path any exception is only printed and logged and the result is dropped; on
     * the direct path exceptions reach the caller.
     */
    public static Object invokeMethod(final Context context, final Object target, final bridge.MethodInvoker invoker, final Object arg, final InvokeCallback callback) throws Exception {
        final List args = buildArgs(context, invoker.getParameterTypes(), arg, callback);
        if (invoker.isRunOnUIThread()) {
            postOnMainThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        invoker.invoke(target, args.toArray());
                    } catch (Exception e) {
                        e.printStackTrace();
                        Logger.d("[WSModuleManager]  Invoker " + invoker.toString() + " exception:" + e);
                    }
                }
            }, 0);

            return null;
        } else {
            return invoker.invoke(target, args.toArray());
        }
    }
    static public Object convertArg(Type type, Object arg) {
        if (arg != null) {
            // An exact class match or an assignable class returns the payload unchanged, so no
            // conversion or JSON round trip happens.
            if (arg.getClass() == type) {
                return arg;
            }
            if (type instanceof Class) {
                if (((Class<?>) type).isAssignableFrom(arg.getClass())) {
                    return arg;
                }
            }
        }
        if (type == String.class) {
            return arg instanceof String ? (String) arg : GsonHelper.toJson(arg);
        } else if (type == int.class || type == Integer.class) {
            // A payload that is not a Number, including null or a numeric String such as "5",
            // becomes zero; a Double 3.7 becomes 3 through intValue truncation.
            return arg instanceof Number ? ((Number) arg).intValue() : 0;
        } else if (type == long.class || type == Long.class) {
            return arg instanceof Number ? ((Number) arg).longValue() : 0L;
        } else if (type == double.class || type == Double.class) {
            return arg instanceof Number ? ((Number) arg).doubleValue() : 0.0d;
        } else if (type == float.class || type == Float.class) {
            return arg instanceof Number ? ((Number) arg).floatValue() : 0.0f;
        } else {
            // For any other type the payload is serialized to JSON with FastJson and parsed back
            // into the target type; a String payload is taken as JSON text as it is.
            String argString = arg instanceof String ? (String) arg : FastJsonUtils.toJson(arg);
            return FastJsonUtils.parseObjectType(argString, type);
        }
    }

    public static void postOnMainThread(Runnable runnable, long delay) {
        // The runnable goes through BackgroundThread.wrap before posting, and the delay is in
        // milliseconds.
        mainHandler.postDelayed(BackgroundThread.wrap(runnable), delay);
    }

    static public List<Object> buildArgs(Context context, Type[] parameterTypes, Object arg, InvokeCallback callback) throws Exception {
        List<Object> args = new ArrayList<Object>(parameterTypes.length);
        for (int i = 0; i < parameterTypes.length; i++) {
            Type type = parameterTypes[i];
            // The check uses ==, so only a parameter declared exactly as Context or InvokeCallback
            // is injected; for (Context, String, InvokeCallback) with payload 42 the list is
            // [context, GsonHelper.toJson(42), callback].
            if (Context.class == type) {
                args.add(context);
            } else if (InvokeCallback.class == type) {
                args.add(callback);
            } else {
                Object convertedArg = convertArg(type, arg);
                args.add(convertedArg);
            }

        }
        return args;
    }
}
