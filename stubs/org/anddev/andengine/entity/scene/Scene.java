// Stand-in for AndEngine (org.anddev.andengine, GLES1): written from this project's callers, no rendering.
package org.anddev.andengine.entity.scene;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.scene.background.IBackground;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.util.SmartList;

/**
 * Touch delivery: an area that consumed a pointer's DOWN gets the rest of that pointer's events.
 * Otherwise the event is offered, each area at most once, to the registered areas that are not in
 * this scene's tree (last registered first), then to the touch areas of the child tree, topmost
 * first (reverse drawing order; child scenes skipped; a registered area handles its own subtree;
 * a hidden entity is not offered it, its children still are).
 * Only areas containing the point are offered it; the first that returns true (itself or through
 * the IOnAreaTouchListener) wins.
 */
public class Scene extends Entity {
	private final List<ITouchArea> mTouchAreas = new SmartList<ITouchArea>();
	private final Map<Integer, ITouchArea> mBoundAreas = new HashMap<Integer, ITouchArea>();
	private IOnAreaTouchListener mOnAreaTouchListener;
	private IBackground mBackground;

	public Scene() {
		super(0, 0);
	}

	public void setBackground(final IBackground pBackground) { this.mBackground = pBackground; }
	public IBackground getBackground() { return this.mBackground; }
	public void setOnAreaTouchListener(final IOnAreaTouchListener pListener) { this.mOnAreaTouchListener = pListener; }
	public IOnAreaTouchListener getOnAreaTouchListener() { return this.mOnAreaTouchListener; }
	public List<ITouchArea> getTouchAreas() { return this.mTouchAreas; }

	public void registerTouchArea(final ITouchArea pTouchArea) {
		if (!this.mTouchAreas.contains(pTouchArea)) {
			this.mTouchAreas.add(pTouchArea);
		}
	}

	public boolean unregisterTouchArea(final ITouchArea pTouchArea) {
		return this.mTouchAreas.remove(pTouchArea);
	}

	public void clearTouchAreas() { this.mTouchAreas.clear(); }

	public boolean onSceneTouchEvent(final TouchEvent pSceneTouchEvent) {
		final Integer pointer = pSceneTouchEvent.getPointerID();
		final boolean last = pSceneTouchEvent.isActionUp() || pSceneTouchEvent.isActionCancel();
		final ITouchArea bound;
		synchronized (this.mBoundAreas) {
			bound = pSceneTouchEvent.isActionDown() ? null : (last ? this.mBoundAreas.remove(pointer) : this.mBoundAreas.get(pointer));
		}
		if (bound != null) {
			this.offerTouch(bound, pSceneTouchEvent);
			return true;
		}
		final float x = pSceneTouchEvent.getX(), y = pSceneTouchEvent.getY();
		ITouchArea consumer = null;
		for (int i = this.mTouchAreas.size() - 1; i >= 0 && consumer == null; i--) {
			final ITouchArea area = this.getOrNull(this.mTouchAreas, i);
			if (area != null && !this.isInTree(area) && area.contains(x, y) && this.offerTouch(area, pSceneTouchEvent)) {
				consumer = area;
			}
		}
		if (consumer == null) {
			consumer = this.offerToChildren(this, pSceneTouchEvent, x, y);
		}
		if (consumer != null && pSceneTouchEvent.isActionDown()) {
			synchronized (this.mBoundAreas) {
				this.mBoundAreas.put(pointer, consumer);
			}
		}
		return consumer != null;
	}

	private ITouchArea offerToChildren(final IEntity pParent, final TouchEvent pEvent, final float pX, final float pY) {
		for (int i = pParent.getChildCount() - 1; i >= 0; i--) {
			final IEntity child;
			try {
				child = pParent.getChild(i);
			} catch (final IndexOutOfBoundsException e) {
				continue;
			}
			if (child instanceof Scene) {
				continue;
			}
			if (!this.mTouchAreas.contains(child)) {
				final ITouchArea consumer = this.offerToChildren(child, pEvent, pX, pY);
				if (consumer != null) {
					return consumer;
				}
			}
			if (child instanceof ITouchArea && child.isVisible()) {
				final ITouchArea area = (ITouchArea) child;
				if (area.contains(pX, pY) && this.offerTouch(area, pEvent)) {
					return area;
				}
			}
		}
		return null;
	}

	private boolean isInTree(final ITouchArea pTouchArea) {
		if (pTouchArea instanceof IEntity) {
			for (IEntity e = ((IEntity) pTouchArea).getParent(); e != null; e = e.getParent()) {
				if (e instanceof Scene) {
					return e == this;
				}
			}
		}
		return false;
	}

	private <T> T getOrNull(final List<T> pList, final int pIndex) {
		try {
			return pList.get(pIndex);
		} catch (final IndexOutOfBoundsException e) {
			return null;
		}
	}

	/**
	 * Offers the event to the area unless it already had it, in the area's local coordinates, then
	 * to this scene's IOnAreaTouchListener if the area did not take it. Groups that forward events
	 * to their children can use this to keep the once-per-area rule.
	 */
	public boolean offerTouch(final ITouchArea pTouchArea, final TouchEvent pEvent) {
		if (!pEvent.markOffered(pTouchArea)) {
			return false;
		}
		final float[] local = pTouchArea instanceof IEntity
				? ((IEntity) pTouchArea).convertSceneToLocalCoordinates(pEvent.getX(), pEvent.getY())
				: new float[] { pEvent.getX(), pEvent.getY() };
		if (pTouchArea.onAreaTouched(pEvent, local[0], local[1])) {
			return true;
		}
		final IOnAreaTouchListener listener = this.mOnAreaTouchListener;
		return listener != null && listener.onAreaTouched(pEvent, pTouchArea, local[0], local[1]);
	}

	public interface ITouchArea {
		boolean contains(float pX, float pY);

		boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY);
	}

	public interface IOnAreaTouchListener {
		boolean onAreaTouched(TouchEvent pSceneTouchEvent, ITouchArea pTouchArea, float pTouchAreaLocalX, float pTouchAreaLocalY);
	}
}
