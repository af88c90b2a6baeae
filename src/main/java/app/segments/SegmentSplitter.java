/*
 * Splits an ordered list of byte ranges at a logical position, and uses those splits to keep only
 * the pieces that fall inside requested ranges. splitAt walks the segments while adding up their
 * lengths. It cuts the one segment that straddles the point into two and rewrites the caller's
 * list in place through its iterator. trimSegments calls splitAt twice for each desired range, in
 * list order, and carries the leftover list and its logical start from one range to the next.
 */
package app.segments;

import app.core.convert.offsets.OffsetConverter;
import app.core.data.ranges.model.ByteRange;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

public class SegmentSplitter {

	public static Pair splitAt(final List<ByteRange> originalSegments, final OffsetConverter converter,
			final long splitPoint) {
		final List<ByteRange> currentSegments = new ArrayList<ByteRange>();
		final List<ByteRange> newSegments = new ArrayList<ByteRange>();
		final ListIterator<ByteRange> it = originalSegments.listIterator();
		long currentStart = 0;

		while (it.hasNext()) {
			final ByteRange seg = it.next();
			// The whole segment ends at or before the split point. Example: for lengths 4 and 6
			// and split point 7, the first segment goes left and currentStart becomes 4.
			if (seg.getLength() + currentStart <= splitPoint) {
				currentSegments.add(seg);

				currentStart += seg.getLength();
			} else {
				// This is where the split falls inside the segment; in the example, 7 - 4 = 3. The
				// first piece keeps that logical length, while the converter maps it to the byte
				// offset at which the second piece starts.
				final int splitOffset = (int) (splitPoint - currentStart);
				final int convertedOffset = converter.toBytes(splitOffset);
				final ByteRange segStartToSplitPoint = new ByteRange(splitOffset, seg.getOffset(), 1.0F);

				final ByteRange splitPointToSegEnd = new ByteRange(seg.getLength() - splitOffset,
						convertedOffset + seg.getOffset(), 1.0F);

				// Replaces the straddling segment in originalSegments with its non-empty halves,
				// so the caller's list is modified.
				it.remove();
				if (segStartToSplitPoint.getLength() > 0) {
					it.add(segStartToSplitPoint);
					currentSegments.add(segStartToSplitPoint);
				}
				if (splitPointToSegEnd.getLength() > 0) {
					it.add(splitPointToSegEnd);
					newSegments.add(splitPointToSegEnd);
				}
				// Only the first segment that crosses the point is cut; everything after it goes
				// to the right side below.
				break;
			}
		}
		while (it.hasNext()) {
			final ByteRange seg = it.next();

			newSegments.add(seg);
		}
		return new Pair(currentSegments, newSegments);
	}

	/**
	 * Collects the segments that fall inside each of the desired ranges
	 */
	public static List<ByteRange> trimSegments(final OffsetConverter converter,
			final List<ByteRange> availableRanges, final List<ByteRange> desiredRanges) {
		final List<ByteRange> newAvailableRanges = new ArrayList<ByteRange>();
		List<ByteRange> rest = new ArrayList<ByteRange>(availableRanges);
		long restStart = 0;
		for (final ByteRange desired : desiredRanges) {
			final long rangeStart = converter.toBytes(desired.getOffset());
			// rangeStart is measured from the start of the whole input, so the logical start of
			// rest is subtracted to split relative to the remaining list.
			final Pair split1 = splitAt(rest, converter.getSegmentConverter(), rangeStart - restStart);
			// Cuts the desired length off the front of what follows the range start; the front
			// part is the piece kept.
			final Pair split2 = splitAt((List<ByteRange>) split1.getSecond(), converter.getSegmentConverter(),
					desired.getLength());
			final List<ByteRange> segmentsInRange = (List<ByteRange>) split2.getFirst();
			newAvailableRanges.addAll(segmentsInRange);
			rest = (List<ByteRange>) split2.getSecond();
			// The next desired range is measured from the end of this one.
			restStart = rangeStart + desired.getLength();
		}

		return newAvailableRanges;
	}

}
