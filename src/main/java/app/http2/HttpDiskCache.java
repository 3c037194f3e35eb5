/*
 * Caches successful JSON responses on disk, keyed by request, for an opt-in set of URL paths.
 * cacheKey turns a request into its URL (plus the body for POST), and md5 hashes that into a
 * DiskLruCache key. write stores a response only if recordCode earlier tagged that same response
 * object with the success code. writeEntry saves two lines, the Gson JSON and the class name, and
 * read rebuilds the object through readEntry, Class.forName and Gson. allowedPaths is static, so
 * paths allowed through one instance apply to every instance.
 */
package app.http2;

import android.content.Context;
import android.net.Uri;
import android.util.LruCache;
import android.util.Pair;

import com.brisatix.service.http.exception.ReturnCode;

import java.io.File;
import java.io.IOException;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

import okio.Buffer;
import okio.BufferedSink;
import okio.BufferedSource;
import okio.ByteString;
import okio.Okio;
import okio.Source;

import utils.IntentUtils;

import javax.annotation.Nullable;

import okhttp3.Request;
import okhttp3.RequestBody;

import okhttp3.internal.cache.DiskLruCache;

import okhttp3.internal.io.FileSystem;

import logging.Logger;

import util.json.GsonHelper;

public class HttpDiskCache {

    /**
     * Passed to DiskLruCache as its app version; a journal written under a different version is
     * discarded when the cache opens, so changing it empties the on-disk cache.
     */
    public static final int APP_VERSION = 118083110;
    /**
     * The cache is created with one value per entry, so index 0 is the only valid slot for newSink
     * and getSource.
     */
    public static final int VALUE_INDEX = 0;
    /**
     * Holds URL paths, without query, that read and write accept; CopyOnWriteArraySet lets
     * allowPath add while other threads check membership.
     */
    public static final Set<String> allowedPaths = new CopyOnWriteArraySet<>();

    public final DiskLruCache diskCache;
    /**
     * Counts entries, not bytes: LruCache's default size of one per entry caps it at 65536 keys.
     * write fills it, and remove and clear empty it.
     */
    public final LruCache<String, Boolean> memoryIndex;
    /**
     * Maps response.hashCode() to the code given to recordCode. write looks it up with the same
     * hash, so recordCode must run on the same object first. It holds up to 1024 codes.
     */
    public final LruCache<Integer, String> codeCache = new LruCache<>(1024);

    public HttpDiskCache(Context appContext, long maxByteSize) {
        this(cacheDir(appContext), maxByteSize);
    }

    public HttpDiskCache(File directory, long maxByteSize) {
        this(directory, maxByteSize, FileSystem.SYSTEM);
    }

    public HttpDiskCache(File directory, long maxByteSize, FileSystem fileSystem) {
        // valueCount 1 matches VALUE_INDEX; maxByteSize bounds total disk use, and DiskLruCache
        // evicts least recently used entries past it.
        this.diskCache = DiskLruCache.create(fileSystem, directory, APP_VERSION, 1, maxByteSize);
        this.memoryIndex = new LruCache<>(64 * 1024);
    }

    public static File cacheDir(Context context) {
        return new File(IntentUtils.getCachePath(context) + File.separator + "http");
    }

    public static String md5(String key) {
        // Yields a 32-character lowercase hex name, which fits DiskLruCache's key rule
        // [a-z0-9_-]{1,120} whatever characters the URL or body hold.
        return ByteString.encodeUtf8(key).md5().hex();
    }

    /**
     * Aborting releases the editor's hold on the entry and drops the unfinished write.
     */
    public final void closeQuietly(@Nullable DiskLruCache.Editor snapshot) {
        try {
            if (snapshot != null) {
                snapshot.abort();
            }
        } catch (IOException ignored) {
        }
    }

    /**
     * Returns null both when diskCache.edit gives null and when it throws. Callers must treat null as
     * "do not write".
     */
    public final DiskLruCache.Editor edit(String key) {
        DiskLruCache.Editor edit = null;
        try {
            edit = diskCache.edit(key);
            if (edit == null) {
                Logger.log("the entry spcified key:" + key + " is editing by other . ");
            }
        } catch (Exception e) {

        }
        return edit;
    }

    public void clear() {
        try {
            // Exceptions from evictAll are swallowed, so the memory index below is cleared even if
            // the disk wipe fails.
            diskCache.evictAll();
        } catch (Exception e) {
        }
        memoryIndex.evictAll();
    }

    public Object read(Request request) {
        String key = cacheKey(request);
        String path = Uri.parse(key).getPath();
        if (!allowedPaths.contains(path)) {
            return null;
        }
        String md5 = md5(key);
        Object saved = null;
        if (saved == null) {
            try {
                Pair<String, String> keyedJsonClass = readEntry(md5);
                if (keyedJsonClass != null) {
                    String jsonValue = keyedJsonClass.first;
                    String className = keyedJsonClass.second;
                    // The stored class name picks the target type. If readEntry returned a Pair
                    // with null lines, Class.forName throws, and the catch logs failure and
                    // returns null.
                    saved = GsonHelper.getInstance().getGson().fromJson(jsonValue, Class.forName(className));
                    Logger.log("read from disk success,url=" + key);
                } else {
                    Logger.log("read from disk fail,url=" + key);
                }
            } catch (Exception e) {
                Logger.log("read from disk fail,url=" + key);
            }
            return saved;
        } else {
            return null;
        }
    }

    /**
     * Gives array types a readable name: int[][] becomes "int[][]" where getName would give "[[I".
     * Non-array classes return getName unchanged.
     */
    public final String typeName(Class<?> cls) {
        if (!cls.isArray()) return cls.getName();
        int dimensions = 0;
        String className;
        try {
            while (cls.isArray()) {
                dimensions++;
                cls = cls.getComponentType();
            }
            StringBuilder result = new StringBuilder();
            result.append(cls.getName());
            for (int i = 0; i < dimensions; i++)
                result.append("[]");
            className = result.toString();
        } catch (Throwable e) {
            className = cls.getName();
        }
        return className;
    }

    public final String cacheKey(Request request) {
        String method = request.method();
        String key = request.url().toString();
        // Other methods key on the URL string alone. A POST with a body appends "?" and the body's
        // UTF-8 text, so different bodies to one URL get separate entries.
        if ("POST".equals(method)) {
            RequestBody requestBody = request.body();
            if (requestBody != null) {
                Buffer buffer = new Buffer();
                try {
                    requestBody.writeTo(buffer);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                key += "?" + buffer.readUtf8();
                buffer.close();
            }
        }
        return key;
    }

    public void recordCode(Object response, String code) {
        codeCache.put(response.hashCode(), code);
    }

    public void write(Request request, Object response) {
        String key = cacheKey(request);
        String md5 = md5(key);
        String path = Uri.parse(key).getPath();
        if (!allowedPaths.contains(path)) {
            return;
        }
        String code = codeCache.get(response.hashCode());
        // A missing code (null) also fails this check, so responses never passed to recordCode are
        // not cached.
        if (!ReturnCode.SUCCESS.getCode().equals(code)) {
            return;
        }
        // The index is updated before the disk write, and writeEntry failures are swallowed, so
        // the key stays here even when nothing reached disk.
        memoryIndex.put(key, Boolean.TRUE);
        try {
            writeEntry(md5, response);
            Logger.log("write to disk success,url=" + key);
        } catch (Exception e) {

        }
    }

    /**
     * key must already be the md5 hash. The method returns without writing when edit gives null.
     */
    public final void writeEntry(String key, Object value) throws IOException {
        DiskLruCache.Editor edit = edit(key);
        if (edit == null) {
            return;
        }
        BufferedSink sink = Okio.buffer(edit.newSink(VALUE_INDEX));
        try {
            // first line holds the JSON value, second line its class name
            sink.writeUtf8(GsonHelper.getInstance().getGson().toJson(value)).writeByte('\n');
            sink.writeUtf8(value.getClass().getName()).writeByte('\n');
            // Closing flushes the buffered bytes before edit.commit() runs.
            sink.close();
        } catch (IOException e) {
            // Aborting on error keeps a partial entry from being committed; the error is then
            // rethrown.
            closeQuietly(edit);
            throw e;
        }
        edit.commit();
    }

    public void remove(Request response) throws IOException {
        // Unlike read and write, remove does not check allowedPaths. The hashed disk key and the
        // raw memory key both come from cacheKey, so they match what write stored for the same
        // request.
        String rawKey = cacheKey(response);
        String key = md5(rawKey);
        diskCache.remove(key);
        memoryIndex.remove(rawKey);
    }

    /**
     * key is the md5 hash. Returns null when there is no entry or diskCache.get throws. Otherwise
     * it returns a Pair of the first and second lines, either of which is null if reading stopped
     * early.
     */
    public final Pair<String, String> readEntry(String key) throws IOException {
        DiskLruCache.Snapshot snapshot;
        String jsonValue = null;
        String classStr = null;
        try {
            snapshot = diskCache.get(key);
        } catch (Exception e) {
            return null;
        }
        if (snapshot == null) return null;
        Source source = snapshot.getSource(VALUE_INDEX);
        BufferedSource bufferedSource = Okio.buffer(source);
        try {
            try {
                // readUtf8LineStrict throws when a line has no trailing newline. The error is
                // printed, and the lines read so far are returned.
                jsonValue = bufferedSource.readUtf8LineStrict();
                classStr = bufferedSource.readUtf8LineStrict();
            } catch (IOException e) {
                e.printStackTrace();
            }
        } finally {
            source.close();
        }
        return new Pair<>(jsonValue, classStr);
    }

    public void allowPath(String path) {
        allowedPaths.add(path);
    }
}
