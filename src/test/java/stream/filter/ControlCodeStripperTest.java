package stream.filter;

import static org.junit.Assert.assertArrayEquals;

import org.junit.Test;

/**
 * Print data with control sequences: each marker drops its own sequence, and a marker followed by
 * a byte of no table drops only itself, whatever sequence came before it, as does a marker that
 * ends the data.
 */
public class ControlCodeStripperTest {

    @Test
    public void unknownSequenceAfterALongOneDropsOnlyItsMarker() {
        // 27 99 1 2 is a four-byte sequence; 50 after the second 27 is in no table
        byte[] input = {27, 99, 1, 2, 65, 27, 50, 66, 67, 68};
        assertArrayEquals(new byte[]{65, 50, 66, 67, 68}, new ControlCodeStripper(input).stripControlBytes());
    }

    @Test
    public void markerEndingTheDataDropsOnlyItself() {
        assertArrayEquals(new byte[]{65, 66}, new ControlCodeStripper(new byte[]{65, 66, 27}).stripControlBytes());
    }
}
