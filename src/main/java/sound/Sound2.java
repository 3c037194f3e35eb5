package sound;

/**
 * One playable clip of the voice broadcast. The source type says what the source holds:
 * 0 a raw resource id (Integer), 1 an asset path, 2 a file path, 3 a URI string.
 * A duration of 0 or less means "not known yet".
 */
public class Sound2 {
    public static final int TYPE_RAW = 0;
    public static final int TYPE_ASSET = 1;
    public static final int TYPE_FILE = 2;
    public static final int TYPE_URI = 3;

    private String name;
    private final Object source;
    private long duration;
    private final int sourceType;
    /** What a player plays: the source, or the sample id that a SoundPool gave the loaded clip. */
    private Object id;

    public Sound2(Object source, long duration, int sourceType) {
        this.source = source;
        this.duration = duration;
        this.sourceType = sourceType;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Object getSource() {
        return source;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public int getSourceType() {
        return sourceType;
    }

    public Object getId() {
        return id != null ? id : source;
    }

    public void setId(Object id) {
        this.id = id;
    }

    public int getType() {
        return sourceType;
    }

    // the play tasks read a clip as a record: id(), type(), duration()
    public Object id() {
        return getId();
    }

    public int type() {
        return sourceType;
    }

    public long duration() {
        return duration;
    }

    @Override
    public String toString() {
        return name != null ? name : String.valueOf(source);
    }
}
