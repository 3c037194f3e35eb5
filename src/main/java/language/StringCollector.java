package language;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * The texts that were shown without a translation (collected by i18n.TextLocalizer), which
 * MainActivity uploads to the translation service in batches.
 */
public class StringCollector {
    private static final StringCollector INSTANCE = new StringCollector();

    private final Set<String> strings = new LinkedHashSet<>();

    public static StringCollector getInstance() {
        return INSTANCE;
    }

    public synchronized void add(String text) {
        strings.add(text);
    }

    public synchronized List<String> getStrings() {
        return new ArrayList<>(strings);
    }

    public synchronized void clear() {
        strings.clear();
    }
}
