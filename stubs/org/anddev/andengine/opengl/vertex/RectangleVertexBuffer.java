// Stand-in for AndEngine (org.anddev.andengine, GLES1): written from this project's callers, no rendering.
package org.anddev.andengine.opengl.vertex;

/** The four corners of a rectangle. */
public class RectangleVertexBuffer extends VertexBuffer {
	public RectangleVertexBuffer(final int pDrawType, final boolean pManaged) {
		super(8, pDrawType, pManaged);
	}
}
