// Example of app.segments: splits a list of three segments with SegmentSplitter.splitAt and keeps
// the pieces inside two ranges with SegmentSplitter.trimSegments. Run from the repo root after
// `mvn -q compile`: java -cp target/classes examples/SegmentsExample.java

import app.core.convert.offsets.OffsetConverter;
import app.core.data.ranges.model.ByteRange;
import app.segments.Pair;
import app.segments.SegmentSplitter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Prints what splitAt and trimSegments make of three segments with lengths 10, 20 and 30 at byte
 * offsets 0, 100 and 200.
 */
public class SegmentsExample {

	/**
	 * Leaves offsets as they are.
	 */
	static class Identity implements OffsetConverter {
		/**
		 * Returns the offset unchanged, so positions passed to splitAt and trimSegments equal byte
		 * counts inside each segment.
		 */
		public int toBytes(int offset) {
			return offset;
		}

		/**
		 * Returns itself, so offsets inside a segment are converted the same way.
		 */
		public OffsetConverter getSegmentConverter() {
			return this;
		}
	}

	/**
	 * Builds a new mutable list on every call, because splitAt replaces a straddling segment in
	 * the list it is given.
	 */
	static List<ByteRange> segments() {
		return new ArrayList<ByteRange>(Arrays.asList(new ByteRange(10, 0, 1.0F), new ByteRange(20, 100, 1.0F),
				new ByteRange(30, 200, 1.0F)));
	}

	/**
	 * Casts the argument to a list and each element to ByteRange, so any other element type throws
	 * ClassCastException.
	 */
	static void print(String label, Object ranges) {
		final StringBuilder sb = new StringBuilder(label);
		for (final Object o : (List<?>) ranges) {
			final ByteRange r = (ByteRange) o;
			sb.append(" [length ").append(r.getLength()).append(" at ").append(r.getOffset()).append(']');
		}
		System.out.println(sb);
	}

	public static void main(String[] args) {
		final OffsetConverter converter = new Identity();
		print("segments:", segments());

		// Position 15 lies 5 bytes into the second segment, so before is 10 at 0 and 5 at 100, and
		// from is 15 at 105 and 30 at 200.
		Pair p = SegmentSplitter.splitAt(segments(), converter, 15);
		print("splitAt 15 (inside a segment), before:", p.getFirst());
		print("splitAt 15 (inside a segment), from:  ", p.getSecond());

		// Position 10 ends the first segment exactly, so no zero-length piece appears and before
		// holds only 10 at 0.
		p = SegmentSplitter.splitAt(segments(), converter, 10);
		print("splitAt 10 (on a boundary), before:", p.getFirst());
		print("splitAt 10 (on a boundary), from:  ", p.getSecond());

		final List<ByteRange> available = segments();
		final List<ByteRange> desired = Arrays.asList(new ByteRange(5, 5, 1.0F), new ByteRange(20, 25, 1.0F));
		// Expected result: 5 at 5, then 5 at 115 and 15 at 200, because the second range crosses
		// from the second segment into the third.
		print("trimSegments to 5..10 and 25..45:", SegmentSplitter.trimSegments(converter, available, desired));
		// The passed list still holds its three original segments.
		print("availableRanges afterwards:", available);
	}

}
