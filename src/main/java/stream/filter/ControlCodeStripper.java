/*
 * Removes control sequences from a byte array. Bytes 27, 28 and 29 each open a sequence of 1 to 4
 * bytes, and the byte after the marker sets its length. Bytes 9 and 13 are dropped, and every
 * other byte is copied in order. On a marker, stripControlBytes calls the matching readMarker
 * method. That method reports the length through the shared skipLength field, which the loop
 * resets to 1 before each byte.
 */
package stream.filter;

import java.util.ArrayList;

public class ControlCodeStripper {

	public byte[] input;
	public byte[] result;
	/**
	 * Only the readMarker methods change this field. A large value can push the index past the end
	 * of the input, and the loop's i < input.length check then ends the walk.
	 */
	public int skipLength = 1;
	
	public byte[] separators = {9, 13};
	/**
	 * Each table maps a byte after a marker to a skip length. Tables are searched in order and the
	 * first hit wins, so a byte added to two tables of one marker takes the earlier table's
	 * length.
	 */
	public byte[] sequencesAfterMarkerA = {38, 42, 60, 64, 112};
	public byte[] sequencesAfterMarkerA2 = {32, 33, 37, 45, 51, 61, 63, 68, 69, 71, 74, 75, 82, 85, 97, 100, 101, 114, 115, 123, 117, 77};
	public byte[] singleCodeAfterMarkerB = {99};
	public byte[] sequencesAfterMarkerB = {38, 46, 50};
	public byte[] sequencesAfterMarkerB3 = {87, 67};
	public byte[] sequencesAfterMarkerB2 = {126, 63, 83};
	public byte[] sequencesAfterMarkerC = {40, 122};
	public byte[] sequencesAfterMarkerC2 = {73, 97, 114};

	public static final byte MARKER_A = 27;
	public static final byte MARKER_B = 28;
	public static final byte MARKER_C = 29;
		
	public ControlCodeStripper(byte[] input) {
		this.input = input;
	}

	/**
	 * skipLength counts the marker itself, so 2 drops the marker and one following byte. A marker
	 * that is the last byte skips only itself.
	 */
	public final void readMarkerA(int index) {
		if (index + 1 >= input.length) {
			return;
		}
		for (byte b : sequencesAfterMarkerA) {
			if (b == input[index+1]) {
				skipLength = 2;
				return;
			}
		}
		
		// For MARKER_A, a following 99 skips four bytes. Input {65, 27, 99, 1, 2, 66} copies 65,
		// jumps from index 1 to 5, copies 66 and returns {65, 66}.
		for (byte b : singleCodeAfterMarkerB) {
			if (b == input[index+1]) {
				skipLength = 4;
				return;
			}
		}
		
		for (byte b : sequencesAfterMarkerA2) {
			if (b == input[index+1]) {
				skipLength = 3;
				return;
			}
		}
		
	}	
	
	public byte[] stripControlBytes() {
		ArrayList<Byte> byteList = new ArrayList<Byte>();

		// a marker followed by a byte of no table skips only itself; plain bytes always advance by one
		for (int i = 0; i < input.length; ) {
			skipLength = 1;
			if (input[i] == MARKER_A) {
				readMarkerA(i);
				i = i + skipLength;
			} else if (input[i] == MARKER_B) {
				readMarkerB(i);
				i = i + skipLength;
			} else if (input[i] == MARKER_C) {
				readMarkerC(i);
				i = i + skipLength;
			} else {
				if (input[i] != separators[0] && input[i] != separators[1]) {
					byteList.add(input[i]);
				}
				i++;
			}
		}
		
		// Unboxes the collected Byte list into a primitive array, which is also kept in the result
		// field.
		Byte[] resultBytes = byteList.toArray(new Byte[byteList.size()]);
		result = new byte[resultBytes.length];
		for (int i = 0; i < resultBytes.length; i++) {
			result[i] = resultBytes[i];
		}
		return result;
	}
	
	public final void readMarkerB(int index) {
		if (index + 1 >= input.length) {
			return;
		}
		for (byte b : sequencesAfterMarkerB) {
			if (b == input[index+1]) {
				skipLength = 2;
				return;
			}
		}

		for (byte b : sequencesAfterMarkerB2) {
			if (b == input[index+1]) {
				skipLength = 4;
				return;
			}
		}
		
		for (byte b : sequencesAfterMarkerB3) {
			if (b == input[index+1]) {
				skipLength = 3;
				return;
			}
		}
	}	
		
	public final void readMarkerC(int index) {
		if (index + 1 >= input.length) {
			return;
		}
		for (byte b : sequencesAfterMarkerC) {
			if (b == input[index+1]) {
				skipLength = 2;
				return;
			}
		}

		for (byte b : sequencesAfterMarkerC2) {
			if (b == input[index+1]) {
				skipLength = 3;
				return;
			}
		}
	}
	
}
