package collector;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import track.TrackListener;

/**
 * The analytics backends (TrackListener) that TrackStartTask sets up once the user has agreed to
 * the privacy policy.
 */
public class TrackCollector {
    private static final TrackCollector INSTANCE = new TrackCollector();

    private final List<TrackListener> trackers = new CopyOnWriteArrayList<>();

    public static TrackCollector getInstance() {
        return INSTANCE;
    }

    public void addTracker(TrackListener tracker) {
        if (!trackers.contains(tracker)) {
            trackers.add(tracker);
        }
    }

    public List<TrackListener> getTrackers() {
        return trackers;
    }
}
