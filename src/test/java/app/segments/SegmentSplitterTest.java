/*
 * Checks SegmentSplitter on segments with lengths 10, 20 and 30 at offsets 0, 100 and 200. A
 * position counts bytes through the segments in list order, and results are compared as
 * length@offset text built by show.
 */
package app.segments;

import static org.junit.Assert.assertEquals;

import app.core.convert.offsets.OffsetConverter;
import app.core.data.ranges.model.ByteRange;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

/**
 * Tests for SegmentSplitter.
 */
public class SegmentSplitterTest {

	/**
	 * Multiplies offsets by a fixed factor; a factor of 1 leaves them as they are.
	 */
	private static class ScaleConverter implements OffsetConverter {
		/**
		 * Applied to every offset passed to toBytes, both across segments and inside them.
		 */
		private final int factor;

		ScaleConverter(int factor) {
			this.factor = factor;
		}

		public int toBytes(int offset) {
			return offset * factor;
		}

		/**
		 * Returning itself makes the same factor apply inside a segment as well.
		 */
		public OffsetConverter getSegmentConverter() {
			return this;
		}
	}

	private static final OffsetConverter IDENTITY = new ScaleConverter(1);

	/**
	 * Writes each range as length@offset, so lists compare as one string.
	 */
	private static String show(Object ranges) {
		final StringBuilder sb = new StringBuilder();
		for (final Object o : (List<?>) ranges) {
			final ByteRange r = (ByteRange) o;
			sb.append(r.getLength()).append('@').append(r.getOffset()).append(' ');
		}
		// trim removes the space left after the last range, and an empty list gives an empty
		// string.
		return sb.toString().trim();
	}

	private static List<ByteRange> segments() {
		return new ArrayList<ByteRange>(Arrays.asList(new ByteRange(10, 0, 1.0F), new ByteRange(20, 100, 1.0F),
				new ByteRange(30, 200, 1.0F)));
	}

	@Test
	public void splitAtReturnsSegmentsBeforeAndFromPoint() {
		// Position 15 is 5 bytes past the first segment's end at 10, so the second segment splits
		// into 5@100 and 15@105.
		final Pair p = SegmentSplitter.splitAt(segments(), IDENTITY, 15);
		assertEquals("10@0 5@100", show(p.getFirst()));
		assertEquals("15@105 30@200", show(p.getSecond()));
	}

	@Test
	public void trimSegmentsKeepsOnlyPiecesInsideEachRange() {
		final List<ByteRange> desired = Arrays.asList(new ByteRange(5, 5, 1.0F), new ByteRange(20, 25, 1.0F));
		// Range 5..10 lies in the first segment. Range 25..45 takes positions 25..30 from the
		// second segment (offset 100 + 15 = 115) and 30..45 from the start of the third.
		assertEquals("5@5 5@115 15@200", show(SegmentSplitter.trimSegments(IDENTITY, segments(), desired)));
	}

	@Test
	public void splitAtReplacesStraddlingSegmentInCallersList() {
		final List<ByteRange> segs = segments();
		// The returned pair is ignored; only the change to segs is checked.
		SegmentSplitter.splitAt(segs, IDENTITY, 15);
		assertEquals("10@0 5@100 15@105 30@200", show(segs));
	}

	@Test
	public void splitAtOnBoundaryDropsZeroLengthHalf() {
		final List<ByteRange> segs = segments();
		// Position 10 ends the first segment exactly, so nothing is split and segs keeps its three
		// entries.
		final Pair p = SegmentSplitter.splitAt(segs, IDENTITY, 10);
		assertEquals("10@0", show(p.getFirst()));
		assertEquals("20@100 30@200", show(p.getSecond()));
		assertEquals("10@0 20@100 30@200", show(segs));
	}

	@Test
	public void splitAtSendsBackHalfOffsetThroughConverter() {
		// The back half's offset is 100 + 4 × 5 = 120, while its length stays 15.
		final Pair p = SegmentSplitter.splitAt(segments(), new ScaleConverter(4), 15);
		assertEquals("15@120 30@200", show(p.getSecond()));
	}

	@Test
	public void trimSegmentsLeavesAvailableRangesAsPassed() {
		final List<ByteRange> segs = segments();
		// The caller's list must come back unchanged even though a range was trimmed from it.
		SegmentSplitter.trimSegments(IDENTITY, segs, Arrays.asList(new ByteRange(5, 5, 1.0F)));
		assertEquals("10@0 20@100 30@200", show(segs));
	}

}
