/*
 * Keeps a run of bytes as a length and an offset that have no setters, so a range can't change
 * once constructed.
 */
package app.core.data.ranges.model;

/**
 * A run of bytes given by its length and its offset. The float passed in is kept but not read back.
 */
public class ByteRange {
	private int length;
	private int offset;
	private float scale;

	public ByteRange(int length, int offset, float scale) {
		super();
		this.length = length;
		this.offset = offset;
		this.scale = scale;
	}

	public int getLength() {
		return length;
	}

	public int getOffset() {
		return offset;
	}

}
