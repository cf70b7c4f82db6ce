// Stand-in for AndEngine: the root entity; a touch goes to the topmost
// registered touch area that holds it, or to the area bound on DOWN (or MOVE) until UP.
package org.andengine.entity.scene;

import java.util.ArrayList;
import java.util.List;

import org.andengine.entity.Entity;
import org.andengine.entity.scene.background.Background;
import org.andengine.input.touch.TouchEvent;

public class Scene extends Entity {
	private final List<ITouchArea> touchAreas = new ArrayList<ITouchArea>();
	private boolean bindingOnActionDown, bindingOnActionMove;
	private ITouchArea boundTouchArea;

	/** Nothing is drawn, so the background is not kept. */
	public void setBackground(Background pBackground) {
	}

	public void registerTouchArea(ITouchArea pTouchArea) { touchAreas.add(pTouchArea); }

	public boolean unregisterTouchArea(ITouchArea pTouchArea) { return touchAreas.remove(pTouchArea); }

	public void setTouchAreaBindingOnActionDownEnabled(boolean pEnabled) { bindingOnActionDown = pEnabled; }

	public void setTouchAreaBindingOnActionMoveEnabled(boolean pEnabled) { bindingOnActionMove = pEnabled; }

	public boolean onSceneTouchEvent(TouchEvent pSceneTouchEvent) {
		int action = pSceneTouchEvent.getAction();
		ITouchArea bound = boundTouchArea;
		// Unlike AndEngine, ACTION_CANCEL does not clear the binding here.
		if (action == TouchEvent.ACTION_UP || action == TouchEvent.ACTION_DOWN) {
			boundTouchArea = null;
		}
		if (bound != null && action != TouchEvent.ACTION_DOWN) {
			return onAreaTouched(bound, pSceneTouchEvent);
		}
		for (int i = touchAreas.size() - 1; i >= 0; i--) {
			ITouchArea touchArea = touchAreas.get(i);
			if (touchArea.contains(pSceneTouchEvent.getX(), pSceneTouchEvent.getY())
					&& onAreaTouched(touchArea, pSceneTouchEvent)) {
				if ((action == TouchEvent.ACTION_DOWN && bindingOnActionDown)
						|| (action == TouchEvent.ACTION_MOVE && bindingOnActionMove)) {
					boundTouchArea = touchArea;
				}
				return true;
			}
		}
		// Unlike AndEngine, an unclaimed touch goes to no scene touch listener or child scene
		// here.
		return false;
	}

	private static boolean onAreaTouched(ITouchArea pTouchArea, TouchEvent pSceneTouchEvent) {
		float[] local = pTouchArea.convertSceneCoordinatesToLocalCoordinates(pSceneTouchEvent.getX(), pSceneTouchEvent.getY());
		return pTouchArea.onAreaTouched(pSceneTouchEvent, local[0], local[1]);
	}
}
