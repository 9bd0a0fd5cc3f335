// Stand-in for AndEngine (org.anddev.andengine, GLES1): written from this project's callers, no rendering.
package org.anddev.andengine.util.constants;

public interface Constants {
	int VERTEX_INDEX_X = 0;
	int VERTEX_INDEX_Y = 1;
}
