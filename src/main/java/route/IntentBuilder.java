package route;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.io.Serializable;
import java.util.Map;

/** The intents that open a page of the app with its parameters as extras. */
public interface IntentBuilder {

    /** An intent for the activity class with each parameter as an extra (String, number, boolean or Serializable). */
    static Intent buildIntent(Context context, Class<?> target, Map<String, Object> params) {
        Intent intent = new Intent(context, target);
        if (params == null) {
            return intent;
        }
        Bundle extras = new Bundle();
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            Object value = entry.getValue();
            if (value instanceof String) {
                extras.putString(entry.getKey(), (String) value);
            } else if (value instanceof Integer) {
                extras.putInt(entry.getKey(), (Integer) value);
            } else if (value instanceof Long) {
                extras.putLong(entry.getKey(), (Long) value);
            } else if (value instanceof Boolean) {
                extras.putBoolean(entry.getKey(), (Boolean) value);
            } else if (value instanceof Double) {
                extras.putDouble(entry.getKey(), (Double) value);
            } else if (value instanceof Serializable) {
                extras.putSerializable(entry.getKey(), (Serializable) value);
            } else if (value != null) {
                extras.putString(entry.getKey(), String.valueOf(value));
            }
        }
        intent.putExtras(extras);
        return intent;
    }
}
