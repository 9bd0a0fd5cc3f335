// Stand-in for AndEngine (org.anddev.andengine, GLES1): written from this project's callers, no rendering.
package org.anddev.andengine.collision;

import org.anddev.andengine.entity.primitive.Line;
import org.anddev.andengine.entity.shape.RectangularShape;

/** Segment against (possibly rotated or scaled) rectangle, in scene coordinates. */
public class RectangularShapeCollisionChecker {
	public static boolean checkCollision(final RectangularShape pRectangularShape, final Line pLine) {
		final float w = pRectangularShape.getWidth(), h = pRectangularShape.getHeight();
		final float[][] corners = {
				pRectangularShape.convertLocalToSceneCoordinates(0, 0), pRectangularShape.convertLocalToSceneCoordinates(w, 0),
				pRectangularShape.convertLocalToSceneCoordinates(w, h), pRectangularShape.convertLocalToSceneCoordinates(0, h) };
		final float[] a = pLine.convertLocalToSceneCoordinates(0, 0);
		final float[] b = pLine.convertLocalToSceneCoordinates(pLine.getX2() - pLine.getX1(), pLine.getY2() - pLine.getY1());
		if (pRectangularShape.contains(a[0], a[1]) || pRectangularShape.contains(b[0], b[1])) {
			return true;
		}
		for (int i = 0; i < 4; i++) {
			if (segmentsIntersect(a, b, corners[i], corners[(i + 1) % 4])) {
				return true;
			}
		}
		return false;
	}

	private static boolean segmentsIntersect(final float[] p1, final float[] p2, final float[] p3, final float[] p4) {
		final float d1 = cross(p3, p4, p1), d2 = cross(p3, p4, p2), d3 = cross(p1, p2, p3), d4 = cross(p1, p2, p4);
		if (((d1 > 0 && d2 < 0) || (d1 < 0 && d2 > 0)) && ((d3 > 0 && d4 < 0) || (d3 < 0 && d4 > 0))) {
			return true;
		}
		return (d1 == 0 && onSegment(p3, p4, p1)) || (d2 == 0 && onSegment(p3, p4, p2))
				|| (d3 == 0 && onSegment(p1, p2, p3)) || (d4 == 0 && onSegment(p1, p2, p4));
	}

	private static float cross(final float[] a, final float[] b, final float[] c) {
		return (b[0] - a[0]) * (c[1] - a[1]) - (b[1] - a[1]) * (c[0] - a[0]);
	}

	private static boolean onSegment(final float[] a, final float[] b, final float[] p) {
		return Math.min(a[0], b[0]) <= p[0] && p[0] <= Math.max(a[0], b[0]) && Math.min(a[1], b[1]) <= p[1] && p[1] <= Math.max(a[1], b[1]);
	}
}
