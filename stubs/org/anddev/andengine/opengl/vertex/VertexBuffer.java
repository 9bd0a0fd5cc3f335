// Stand-in for AndEngine (org.anddev.andengine, GLES1): written from this project's callers, no rendering.
package org.anddev.andengine.opengl.vertex;

import org.anddev.andengine.opengl.util.FastFloatBuffer;

/** Vertex data kept in memory; nothing is uploaded. */
public abstract class VertexBuffer {
	protected final int[] mBufferData;
	protected final FastFloatBuffer mFloatBuffer;
	private final int mDrawType;
	private final boolean mManaged;
	private boolean mHardwareBufferNeedsUpdate = true;

	public VertexBuffer(final int pCapacity, final int pDrawType, final boolean pManaged) {
		this.mBufferData = new int[pCapacity];
		this.mFloatBuffer = new FastFloatBuffer(pCapacity);
		this.mDrawType = pDrawType;
		this.mManaged = pManaged;
	}

	public int getDrawType() { return this.mDrawType; }
	public boolean isManaged() { return this.mManaged; }
	public FastFloatBuffer getFloatBuffer() { return this.mFloatBuffer; }
	public boolean isHardwareBufferNeedsUpdate() { return this.mHardwareBufferNeedsUpdate; }
	public void setHardwareBufferNeedsUpdate() { this.mHardwareBufferNeedsUpdate = true; }
}
