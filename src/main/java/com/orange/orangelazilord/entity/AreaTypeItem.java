/*
 * A hall-scene button for one game area, drawn as a figure sprite above a name sprite. Clicking
 * stores the area as the scene's current area, shows loading, and asks the server for hall data.
 * If the area has a next level and the scene is not already in its group-next state, it sends a
 * charge hall request. Otherwise it sends the plain hall request with the area's next type, which
 * is also saved in the data manager. setAreaNext adapts the same item for a second-level entry.
 */
package com.orange.orangelazilord.entity;

import android.util.Log;

import com.orange.orangelazilord.entity.button.BaseButton;
import com.orange.orangelazilord.entity.button.ScaleButton;
import com.orange.orangelazilord.net.LaZiLordClient;
import com.orange.orangelazilord.scene.HallScene;
import com.obdeto.engine.entity.sprite.PackerSprite;
import com.obdeto.lazilord.bean.Area;

public class AreaTypeItem extends ScaleButton {
	private Area area;
	private PackerSprite man;

	/**
	 * The listener reads the area field when clicked, so a later setArea changes what the next
	 * click requests.
	 */
	private OnClickListener onClickListener = new OnClickListener() {

		@Override
		public void onClick(BaseButton arg0, float arg1, float arg2) {

			System.out.println("getGameType = " + area.getGameType());
			System.out.println("nextType = " + (int) area.getNextType());
			scene.setCurrentArea(area);
			scene.loading();
			if (area.isHaveNext() && !scene.isInGroupNext()) {
				laZiLordClient.requestHallInfoCharge(
						scene.getDataManager().getPlayer().getPlayerId(),
						(short) area.getGameType());
			} else {
				laZiLordClient.requestHallInfo(scene.getDataManager().getPlayer().getPlayerId(), (short) area.getGameType(), area.getNextType());
				Log.d("tag", "第一层时间："+System.currentTimeMillis());
				scene.getDataManager().setNextType(area.getNextType());

			}
		}
	};
	private LaZiLordClient laZiLordClient;
	private HallScene scene;

	public AreaTypeItem(float pX, float pY, String pTextureRegionMan,
			String pTextureRegionName, Area area, int layoutId,
			LaZiLordClient laZiLordClient, HallScene scene) {
		// "hallProjection" is the button's own texture region.
		super(pX, pY, "hallProjection");
		this.area = area;
		this.scene = scene;
		this.laZiLordClient = laZiLordClient;

		man = new PackerSprite(0, 0, pTextureRegionMan);
		PackerSprite name = new PackerSprite(0, 0, pTextureRegionName);

		// The figure's bottom sits on the button's vertical centre and the name sprite's bottom on
		// the button's bottom edge.
		man.setBottomPositionY(this.getCentreY());
		man.setCentrePositionX(this.getCentreX());
		name.setBottomPositionY(this.getBottomY());
		name.setCentrePositionX(this.getCentreX());

		this.attachChild(man);
		this.attachChild(name);
		this.setOnClickListener(onClickListener);

		// The size fields inherited from ScaleButton are set from the figure sprite's size, and mY
		// grows by the name's height.
		mBaseHeight = -man.getHeight() + 60;
		mBaseWidth = man.getWidth();

		mHeight = mBaseHeight;
		mWidth = mBaseWidth;

		mY += name.getHeight();

	}

	public void setArea(Area area) {

		this.area = area;
	}

	/**
	 * Only the game type is copied into the current Area object, which is changed in place. Each
	 * call moves the figure another 50 down, lowers mY by 30 and attaches one more badge.
	 */
	public void setAreaNext(Area area) {
		this.area.setGameType(area.getGameType());

		man.setPosition(man.getX(), man.getY() + 50);

		mY -= 30;
		String openStr = "T_matchOpen";
		// The badge texture depends on the current area's open flag, not on the passed area.
		if (this.area.isOpen()) {
			openStr = "T_matchOpenAll";
		}
		PackerSprite isopen = new PackerSprite(-70, 0, openStr);
		isopen.setCentrePositionX(man.getCentreX());
		// The badge's bottom sits 70 above the figure's bottom.
		isopen.setBottomPositionY(man.getBottomY() - 70);
		this.attachChild(isopen);
		Log.d("setAreaNext", "二级类型:"+this.area.getGameType());

	}

}
