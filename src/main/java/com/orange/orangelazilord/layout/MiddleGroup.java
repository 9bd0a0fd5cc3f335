/*
 * Lays out the hall's row of area items, one AreaTypeItem per Area. The first constructor picks
 * sprite regions by each area's game type and spreads the items evenly over 800 px. The second
 * uses the given region arrays by position, places items 320 px apart and passes the index plus 3
 * to each item. updateAreaType rebinds existing items to fresh data instead of rebuilding them,
 * and setVisible cascades to every child.
 */
package com.orange.orangelazilord.layout;

import com.orange.orangelazilord.entity.AreaTypeItem;
import com.orange.orangelazilord.net.LaZiLordClient;
import com.orange.orangelazilord.scene.HallScene;
import com.obdeto.engine.entity.view.ViewGroupEntity;
import com.obdeto.lazilord.bean.Area;

import java.util.List;

/**
 * 游戏界面中间界面,底注选择界面
 * 
 **/
public class MiddleGroup extends ViewGroupEntity {

	// area 所对应的资源集合（按游戏类型）
	private String[] areaRegions = new String[] { "hallFarmer", "hallWoman",
			"hallLandlord" };
	// name 所对应的资源集合（按游戏类型）
	private String[] nameRegions = new String[] { "hallSingle", "hallDouble",
			"hallMatch2" };

	/**
	 * Fixed at construction from the list size; sizes the item array and every loop over it.
	 */
	private int itemNum;

	private AreaTypeItem[] areaTypeItems;

	private List<Area> areaList;
	private List<Area> nextList;
	private LaZiLordClient laZiLordClient;
	private HallScene scene;

	public MiddleGroup(float pX, float pY, List<Area> areaList,
			LaZiLordClient laZiLordClient, HallScene scene) {
		super(pX, pY);

		this.areaList = areaList;
		this.laZiLordClient = laZiLordClient;
		this.itemNum = areaList.size();
		this.scene = scene;

		initSprite();
	}

	public MiddleGroup(float pX, float pY, List<Area> areaList,
			LaZiLordClient laZiLordClient, HallScene scene,
			String[] areaRegions, String[] nameRegions) {
		super(pX, pY);

		// This constructor fills nextList only; areaList stays null until updateAreaType.
		this.nextList = areaList;
		this.laZiLordClient = laZiLordClient;
		this.itemNum = areaList.size();
		this.scene = scene;

		this.areaRegions = areaRegions;
		this.nameRegions = nameRegions;

		initSpriteNext();
	}

	public void setAreaNext(Area area) {
		for (int i = 0; i < this.areaTypeItems.length; i++) {
			this.areaTypeItems[i].setAreaNext(area);
		}
	}

	private void initSprite() {
		// Divides 800 px into equal slots and centres one item in each. For example, 2 items give
		// a span of 200 and centres at 200 and 600; 3 items give centres near 133, 400 and 667.
		float centreSpan = 800.0f / (itemNum * 2);
		areaTypeItems = new AreaTypeItem[itemNum];
		for (int i = 0; i < itemNum; i++) {
			// Game type is used as a 1-based index into the three default region arrays, so it
			// must be 1 to 3.
			areaTypeItems[i] = new AreaTypeItem(0, 0,
					areaRegions[areaList.get(i).getGameType() - 1],
					nameRegions[areaList.get(i).getGameType() - 1],
					areaList.get(i), 0, laZiLordClient, scene);

			attachChild(areaTypeItems[i]);
			areaTypeItems[i].setCentrePositionX(centreSpan * (i * 2 + 1));
		}
	}

	private void initSpriteNext() {
		// Centres fall at 256 + 320·i, that is 256, 576 and 896 for three items. Both region
		// arrays must hold at least itemNum entries.
		float centreSpan = 320;
		areaTypeItems = new AreaTypeItem[itemNum];
		for (int i = 0; i < itemNum; i++) {
			areaTypeItems[i] = new AreaTypeItem(0, 0, areaRegions[i],
					nameRegions[i], nextList.get(i), i + 3, laZiLordClient,
					scene);

			attachChild(areaTypeItems[i]);
			areaTypeItems[i].setCentrePositionX(4 * centreSpan / 5
					+ centreSpan * (i));
		}
	}

	/** 更新房间数据 */
	public void updateAreaType(List<Area> list) {
		areaList = list;
		// The new list must have at least one entry per item; extra entries are ignored. Each item
		// is rebound and shown again.
		if (itemNum == areaTypeItems.length) {
			for (int i = 0; i < areaTypeItems.length; i++) {
				areaTypeItems[i].setArea(list.get(i));
				areaTypeItems[i].setVisible(true);
			}
		}
	}

	/**
	 * Hides the items but keeps their bound areas, so updateAreaType or setVisible(true) can show
	 * them again.
	 */
	public void unregisterArea() {
		for (int i = 0; i < itemNum; i++) {
			areaTypeItems[i].setVisible(false);
		}
	}

	@Override
	public void setVisible(boolean pVisible) {
		super.setVisible(pVisible);
		// Visibility is pushed to every child, so showing the group also brings back items hidden
		// by unregisterArea.
		for (int i = 0; i < mChildren.size(); i++) {
			mChildren.get(i).setVisible(pVisible);
		}
	}
}
