// Stand-in for AndEngine (org.anddev.andengine, GLES1): written from this project's callers, no rendering.
package org.anddev.andengine.util;

import java.util.concurrent.CopyOnWriteArrayList;

/** A list that can be changed while it is iterated (also from other threads). */
public class SmartList<T> extends CopyOnWriteArrayList<T> {
	private static final long serialVersionUID = 1L;
}
