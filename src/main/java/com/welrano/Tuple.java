/*
 * Pairs two values in final fields that the constructor sets once.
 */
package com.welrano;

public class Tuple<X, Y> {
	public final X x;
	public final Y y;

	public Tuple(X x, Y y) {
		this.x = x;
		this.y = y;
	}
}
