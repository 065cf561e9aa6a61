package com.a.a.b.a;

/**
 * Stand-in for Universal Image Loader's QueueProcessingType (shrunk name).
 */
public enum g {
	/**
	 * FIFO, the library's other order, is left out.
	 */
	LIFO
}
