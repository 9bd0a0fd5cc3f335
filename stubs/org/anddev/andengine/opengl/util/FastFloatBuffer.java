// Stand-in for AndEngine (org.anddev.andengine, GLES1): written from this project's callers, no rendering.
package org.anddev.andengine.opengl.util;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.IntBuffer;

/** A native-order float buffer that can also be filled with raw float bits from an int array. */
public class FastFloatBuffer {
	private final FloatBuffer mFloatBuffer;
	private final IntBuffer mIntBuffer;

	public FastFloatBuffer(final int pCapacity) {
		final ByteBuffer bytes = ByteBuffer.allocateDirect(pCapacity * 4).order(ByteOrder.nativeOrder());
		this.mFloatBuffer = bytes.asFloatBuffer();
		this.mIntBuffer = bytes.asIntBuffer();
	}

	public int capacity() { return this.mFloatBuffer.capacity(); }
	public int position() { return this.mFloatBuffer.position(); }
	public float get(final int pIndex) { return this.mFloatBuffer.get(pIndex); }

	public void position(final int pPosition) {
		this.mFloatBuffer.position(pPosition);
		this.mIntBuffer.position(pPosition);
	}

	public void put(final int[] pRawFloatBits) {
		this.mIntBuffer.put(pRawFloatBits);
		this.mFloatBuffer.position(this.mIntBuffer.position());
	}

	public void put(final float[] pValues) {
		this.mFloatBuffer.put(pValues);
		this.mIntBuffer.position(this.mFloatBuffer.position());
	}
}
