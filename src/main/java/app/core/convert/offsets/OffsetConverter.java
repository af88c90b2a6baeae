package app.core.convert.offsets;

/**
 * Turns offsets into byte offsets; the caller supplies the rule.
 */
public interface OffsetConverter {

	/**
	 * Returns the byte offset for the given offset.
	 */
	int toBytes(int offset);

	/**
	 * Returns the converter that splitAt uses for offsets inside a segment.
	 */
	OffsetConverter getSegmentConverter();

}
