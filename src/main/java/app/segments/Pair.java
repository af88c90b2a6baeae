package app.segments;

/**
 * Untyped holder of two values; callers cast what the getters return.
 */
public class Pair {
	private Object first;
	private Object second;

	public Pair(Object first, Object second) {
		super();
		this.first = first;
		this.second = second;
	}

	public Object getFirst() {
		return first;
	}

	public Object getSecond() {
		return second;
	}

}
