/*
 * Copies input to out, dropping each marker 29, 86 plus one or two further bytes chosen by the
 * byte after it. filter repeats skipMarker until it stops advancing, so adjacent markers are all
 * removed.
 */
package stream.filter;

import java.io.ByteArrayOutputStream;

public class MarkerStripper {

	public ByteArrayOutputStream out = new ByteArrayOutputStream();
	public byte[] input;
	public byte[] marker = new byte[]{29, 86};
	
	public MarkerStripper(byte[] input) {
		this.input = input;	
	}
	
	public byte[] filter() {
		int i = 0;
		while (true) {
			for (int next = skipMarker(i); next != i; next = skipMarker(i))
				i = next;
			if (i >= input.length)
				break;
			out.write(input[i]);
			i++;
		}
		return out.toByteArray();
	}

	public int skipMarker(int i) {
		for (int j = i; j < i + marker.length && j < input.length; j++) {
			if (input[j] != marker[j - i]) {
				return i;
			}
		}
		if (i >= input.length - 2)
			return i;
		
		// A third byte outside 66, 0, 1, 48 and 49 returns i unchanged, so that marker is copied
		// like ordinary bytes.
		if (input[i+2] == 66) {
			i = i + 4;
		} else if (input[i+2] == 0 || input[i+2] == 1 || input[i+2] == 48 || input[i+2] == 49) {
			i = i + 3;
		}
		
		return i;
	}	
}
