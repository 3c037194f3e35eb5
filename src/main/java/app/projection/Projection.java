package app.projection;

/**
 * The mesh that a 360-degree video is drawn on: a sphere around the viewer, as triangles
 * (x, y, z per vertex) with the video's texture coordinates (u, v per vertex), and the video's
 * stereo mode (0 mono, 1 top-bottom, 2 left-right).
 */
public final class Projection {

    public static final int POSITION_COORDS_PER_VERTEX = 3;
    public static final int TEXTURE_COORDS_PER_VERTEX = 2;

    private static final float RADIUS = 50f;
    private static final int LATITUDES = 36;
    private static final int LONGITUDES = 72;

    public final float[] vertices;
    public final float[] textureCoords;
    public final int vertexCount;
    public final int stereoMode;

    public Projection(float[] vertices, float[] textureCoords, int stereoMode) {
        this.vertices = vertices;
        this.textureCoords = textureCoords;
        this.vertexCount = vertices.length / POSITION_COORDS_PER_VERTEX;
        this.stereoMode = stereoMode;
    }

    /** The whole frame on the whole sphere. */
    public static Projection createDefault(int stereoMode) {
        return createEquirectangular(0f, 1f, 0f, 1f, stereoMode);
    }

    /**
     * The part of the frame between left and right, top and bottom (fractions of its width and
     * height) on the whole sphere.
     */
    public static Projection createEquirectangular(float left, float right, float top, float bottom, int stereoMode) {
        int count = LATITUDES * LONGITUDES * 6;
        float[] vertices = new float[count * POSITION_COORDS_PER_VERTEX];
        float[] textureCoords = new float[count * TEXTURE_COORDS_PER_VERTEX];
        int v = 0;
        int t = 0;
        for (int lat = 0; lat < LATITUDES; lat++) {
            for (int lon = 0; lon < LONGITUDES; lon++) {
                // two triangles per cell: corners (lat, lon), (lat + 1, lon), (lat, lon + 1), (lat + 1, lon + 1)
                int[][] corners = {{lat, lon}, {lat + 1, lon}, {lat, lon + 1}, {lat, lon + 1}, {lat + 1, lon}, {lat + 1, lon + 1}};
                for (int[] corner : corners) {
                    double phi = Math.PI * corner[0] / LATITUDES - Math.PI / 2;
                    double theta = 2 * Math.PI * corner[1] / LONGITUDES - Math.PI;
                    vertices[v++] = (float) (-RADIUS * Math.sin(theta) * Math.cos(phi));
                    vertices[v++] = (float) (RADIUS * Math.sin(phi));
                    vertices[v++] = (float) (RADIUS * Math.cos(theta) * Math.cos(phi));
                    textureCoords[t++] = left + (right - left) * corner[1] / LONGITUDES;
                    textureCoords[t++] = bottom - (bottom - top) * corner[0] / LATITUDES;
                }
            }
        }
        return new Projection(vertices, textureCoords, stereoMode);
    }
}
