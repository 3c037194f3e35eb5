/*
 * A Gson wrapper with a lazily created shared instance. deserialize comes in Class, Type and
 * TypeToken forms, and the TypeToken form delegates to the Type form. Null text or a
 * JsonParseException gives null.
 */
package json;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

/** Objects to JSON and back with Gson; text that does not parse gives null. */
public class JsonSerializer {
    public static JsonSerializer instance;

    public final Gson gson = new Gson();

    public static JsonSerializer getInstance() {
        if (instance == null) {
            instance = new JsonSerializer();
        }
        return instance;
    }

    public String serialize(Object value) {
        return gson.toJson(value);
    }

    public <T> T deserialize(Class<T> type, String json) {
        try {
            // Only JsonParseException (and subclasses such as syntax errors) becomes null; any
            // other runtime exception reaches the caller.
            return json == null ? null : gson.fromJson(json, type);
        } catch (JsonParseException e) {
            return null;
        }
    }

    public <T> T deserialize(Type type, String json) {
        try {
            return json == null ? null : gson.<T>fromJson(json, type);
        } catch (JsonParseException e) {
            return null;
        }
    }

    public <T> T deserialize(TypeToken<T> token, String json) {
        // A TypeToken carries generic arguments, such as List of some type, that a Class cannot.
        return deserialize(token.getType(), json);
    }
}
