/*
 * Resolves colors, color state lists and drawables for a light or a dark theme through one lazily
 * created singleton. init must run first: it stores the application context, its Resources and its
 * package name, which every lookup uses. In dark mode each lookup appends "_dark" to a resource
 * name and searches the app package for that entry. It uses the original resource if no such entry
 * exists or if a lookup throws. Three variants share this pattern: one takes the dark name from a
 * resource ID's entry name, one from a given fallback name, and one resolves both the dark and the
 * light resource by name.
 */
package ui.theme;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import androidx.annotation.ColorInt;
import androidx.core.content.ContextCompat;

import app.push.actions.FileUtils;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Theme资源管理器，便于清晰的获取相关资源
 */
public class ThemeResources {
    /**
     * Created on the first getInstance call and left unset until then.
     */
    public static ThemeResources instance;

    public Context context;
    public Resources resources;
    public String packageName;

    public ThemeResources() {

    }

    public static ThemeResources getInstance() {
        if (instance == null) {
            instance = new ThemeResources();
        }
        return instance;
    }

    /**
     * Returns whatever getDarkColorResId gives unless it is -1, in which case the input is
     * returned as it is.
     */
    public int resolveColor(boolean isDark, @ColorInt int resource) {
        int colorId = getDarkColorResId(isDark, String.valueOf(resource));
        if (colorId != -1) {
            return colorId;
        }
        return resource;
    }

    /**
     * For example, a resource whose entry name is "text_primary" becomes "text_primary_dark" in
     * dark mode. getIdentifier returns 0 when that name is absent, and the method then returns the
     * light color.
     */
    public int getColor(boolean isDark, int resource) {
        if (isDark) {
            try {
                String resourceName = resources.getResourceEntryName(resource);
                int colorId = resources.getIdentifier(toDarkName(resourceName),
                        "color", packageName);
                if (colorId != 0) {
                    return ContextCompat.getColor(context, colorId);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return ContextCompat.getColor(context, resource);
    }

    /**
     * The dark name comes from the fallback string, not from the resource, which lets a light
     * resource map to a dark entry with an unrelated name.
     */
    public int getColorWithFallback(boolean isDark, int resource, String fallback) {
        if (isDark) {
            try {
                int colorId = resources.getIdentifier(toDarkName(fallback),
                        "color", packageName);
                if (colorId != 0) {
                    return ContextCompat.getColor(context, colorId);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return ContextCompat.getColor(context, resource);
    }

    /**
     * Both the dark and the light color are found by name. The light lookup runs outside the try
     * block, so its failures reach the caller.
     */
    public int getColorByName(boolean isDark, String name) {
        if (isDark) {
            try {
                int colorId = resources.getIdentifier(toDarkName(name),
                        "color", packageName);
                if (colorId != 0) {
                    return ContextCompat.getColor(context, colorId);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        int colorId = resources.getIdentifier(name,
                "color", packageName);
        return ContextCompat.getColor(context, colorId);
    }

    /**
     * Returns -1 for every input, which resolveColor treats as meaning no dark variant.
     */
    public int getDarkColorResId(boolean isDark, String name) {
        return -1;
    }

    /**
     * Follows the same dark-name rule as getColor, but returns the ColorStateList.
     */
    public ColorStateList getColorStateList(boolean isDark,  int resource) {
        if (isDark) {
            try {
                String resourceName = resources.getResourceEntryName(resource);
                int colorId = resources.getIdentifier(toDarkName(resourceName),
                        "color", packageName);
                if (colorId != 0) {
                    return ContextCompat.getColorStateList(context, colorId);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return ContextCompat.getColorStateList(context, resource);
    }

    public ColorStateList getColorStateListWithFallback(boolean isDark, int resource, String fallback) {
        if (isDark) {
            try {
                int colorId = resources.getIdentifier(toDarkName(fallback),
                        "color", packageName);
                if (colorId != 0) {
                    return ContextCompat.getColorStateList(context, colorId);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return ContextCompat.getColorStateList(context, resource);
    }

    /**
     * Uses the by-name pattern of getColorByName. As there, the light lookup is not caught.
     */
    public ColorStateList getColorStateListByName(boolean isDark, String name) {
        if (isDark) {
            try {
                int colorId = resources.getIdentifier(toDarkName(name),
                         "color", packageName);
                if (colorId != 0) {
                    return ContextCompat.getColorStateList(context, colorId);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        int colorId = resources.getIdentifier(name,
                "color", packageName);
        return ContextCompat.getColorStateList(context, colorId);
    }

    /**
     * Dark drawables are looked up first as drawable and then as mipmap, because image resources
     * can be in either type.
     */
    public Drawable getDrawable(boolean isDark, int resource) {
        if (isDark) {
            try {
                String resourceName = resources.getResourceEntryName(resource);
                int imageId = resources.getIdentifier(toDarkName(resourceName),
                        "drawable", packageName);
                if (imageId == 0) {
                    imageId = resources.getIdentifier(toDarkName(resourceName),
                            "mipmap", packageName);
                }
                if (imageId != 0) {
                    return ContextCompat.getDrawable(context, imageId);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return ContextCompat.getDrawable(context, resource);
    }

    public Drawable getDrawableWithFallback(boolean isDark, int resource, String fallback) {
        if (isDark) {
            try {
                int imageId = resources.getIdentifier(toDarkName(fallback),
                        "drawable", packageName);
                if (imageId == 0) {
                    imageId = resources.getIdentifier(toDarkName(fallback),
                            "mipmap", packageName);
                }
                if (imageId != 0) {
                    return ContextCompat.getDrawable(context, imageId);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return ContextCompat.getDrawable(context, resource);
    }

    /**
     * Resolves both the dark and the light drawable by name, searching drawable before mipmap each
     * time.
     */
    public Drawable getDrawableByName(boolean isDark, String name) {
        if (isDark) {
            try {
                int imageId = resources.getIdentifier(toDarkName(name),
                        "drawable", packageName);
                if (imageId == 0) {
                    imageId = resources.getIdentifier(toDarkName(name),
                            "mipmap", packageName);
                }
                if (imageId != 0) {
                    return ContextCompat.getDrawable(context, imageId);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        int imageId = resources.getIdentifier(name,
                "drawable", packageName);
        if (imageId == 0) {
            imageId = resources.getIdentifier(name,
                    "mipmap", packageName);
        }
        return ContextCompat.getDrawable(context, imageId);
    }

    public final String toDarkName(String name) {
        return name + "_dark";
    }

    /**
     * Keeps the application context rather than the one passed in, because the static singleton
     * outlives any single activity.
     */
    public void init(Context context) {
        this.context = context.getApplicationContext();
        resources = this.context.getResources();
        packageName = this.context.getPackageName();
    }

    /**
     * An empty path returns null. A read failure or invalid JSON returns an empty JSONObject
     * instead of throwing.
     */
    public final JSONObject readJsonAsset(Context context, String assetPath) {
        if (TextUtils.isEmpty(assetPath)) {
            return null;
        }
        String json = null;
        try {
            json = FileUtils.readText(context, assetPath);
        } catch (IOException e) {
            e.printStackTrace();
        }
        JSONObject jsonObject;
        try {
            jsonObject = (json != null) ? new JSONObject(json) : new JSONObject();
        } catch (JSONException e) {
            jsonObject = new JSONObject();
        }
        return jsonObject;
    }
}
