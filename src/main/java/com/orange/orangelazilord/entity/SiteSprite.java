/*
 * Builds one room-selection tile in the hall from an Area: a name image, the entry gold range, the
 * multiple or sign-up fee, the online count and, for nextType 2, the opening hours, stacked upward
 * from the tile's bottom edge. The full constructor attaches a hidden boardSelect highlight, lays
 * out the content through initSprite2, then adds a translucent boardback overlay whose alpha
 * setAlpha inverts. setState toggles the highlight on touch, and isCanin checks a gold amount
 * against the stored limits. A click calls inputRoom, which sends the enter-room request through
 * the client and records the area in the scene's data manager.
 */
package com.orange.orangelazilord.entity;

import android.util.Log;

import com.orange.orangelazilord.entity.button.BaseButton;
import com.orange.orangelazilord.net.LaZiLordClient;
import com.orange.orangelazilord.scene.HallScene;
import com.orange.orangelazilord.tool.Mypay;
import com.obdeto.engine.entity.sprite.PackerSprite;
import com.obdeto.engine.entity.view.ViewGroupEntity;
import com.obdeto.engine.entity.view.widget.ButtonEntity;
import com.obdeto.lazilord.bean.Area;

import org.anddev.andengine.engine.handler.runnable.RunnableHandler;

public class SiteSprite extends BaseButton{
	private PackerSprite rectangle;//矩形
	/**
	 * Name images for normal rooms, indexed by roomType - 1, so roomType 1 to 4 are valid.
	 */
	private String[] areaRegions = { "T_primaryField", "T_middleField",
			"T_seniorField", "T_competitiveField", };
	/**
	 * Name images for gameType 3 rooms, indexed by roomType - 5, so roomType 5 to 8 map to indexes
	 * 0 to 3.
	 */
	private String[] raceRegions = { "T_noviceField", "T_eliteField",
			"T_expertField", "T_profession" };
	/**
	 * Used instead of raceRegions for gameType 3 rooms whose nextType is 2, with the same roomType
	 * - 5 index.
	 */
	private String[] chargeRegions = { "T_chargeTitle10", "T_chargeTitle20",
			"T_chargeTitle50", "T_chargeTitle100", };
	RunnableHandler handler = new RunnableHandler();
	private ButtonEntity name;
	private PackerSprite boardselect;
	private NumberSprite onlineNumT;
	private NumberSprite miniGoldT;
	/**
	 * Raw minimum entry gold from the Area, stored before the display scaling; isCanin compares
	 * against this value.
	 */
	public int minGold;
	private NumberSprite maxGoldT;
	/**
	 * Raw maximum entry gold, stored before the display scaling in the same way as minGold.
	 */
	public int maxGold;
	private NumberSprite multipleT;
	private Area area;
	private LaZiLordClient laZiLordClient;
	private HallScene scene;

	/**
	 * Builds only the base button; no highlight, overlay, site content or click handler is
	 * created.
	 */
	public SiteSprite(float pX, float pY, String pPackerTiledTextureRegion) {
		super(pX, pY, pPackerTiledTextureRegion);
	}

	public SiteSprite(float pX, float pY, Area area,
			String pPackerTiledTextureRegion, LaZiLordClient laZiLordClient,
			HallScene scene) {
		super(pX, pY, pPackerTiledTextureRegion);
		// Highlight that setState shows while the tile is touched; it is attached first and starts
		// hidden.
		boardselect = new PackerSprite(0, 0, "boardSelect");
		attachChild(boardselect);
		boardselect.setVisible(false);
		this.area = area;
		this.scene = scene;
		this.laZiLordClient = laZiLordClient;
		initSprite2();
		 // Overlay created after initSprite2 has attached the content; its starting alpha of 0.4
		 // is later replaced by setAlpha with 1 - alpha.
		 rectangle = new PackerSprite(0, 0, "boardback");
		 rectangle.setAlpha(0.4f);
		 attachChild(rectangle);
	}

	/**
	 * Lays out the same tile as initSprite2, but keeps the number sprites in fields and builds
	 * each opening hour from an hour number followed by two N_multipleH sprites.
	 */
	private void initSprite() {
		String truxe;
		if (area.getGameType() == 3) {
			// 比赛场以roomType来做级别区分
			truxe = raceRegions[area.getRoomType() - 5];
			if (area.getNextType() == 2) {
				truxe = chargeRegions[area.getRoomType() - 5];
			}
			name = new ButtonEntity(0, 48, truxe);
			name.setCentrePositionX(mWidth / 2);
		} else {
			truxe = areaRegions[area.getRoomType() - 1];
			name = new ButtonEntity(0, 48, truxe);
			name.setCentrePositionX(mWidth / 2);
		}

		onlineNumT = new NumberSprite(0, 0, "N_moneyH", area.getOnlineCount(),
				1);
		PackerSprite onlineUnit = new PackerSprite(0, 0, "T_onlineNum");
		onlineNumT.setUnit(onlineUnit, false);

		ViewGroupEntity gold = new ViewGroupEntity(0, 0);
		int minGold = area.getMinMoney();
		this.minGold = minGold;
		miniGoldT = new NumberSprite(0, 0, "N_moneyH", minGold, 1);
		String minUnit;
		if (minGold < 10000) {
			minUnit = "T_moneyThousand";
			minGold = minGold / 1000;
		} else {
			minUnit = "T_moneyThousandten";
			minGold = minGold / 10000;
		}
		miniGoldT.update(minGold);
		PackerSprite mingoldUnit = new PackerSprite(0, 0, minUnit);
		miniGoldT.setUnit(mingoldUnit, false);

		PackerSprite pointUnit = new PackerSprite(miniGoldT.getRightX(),
				miniGoldT.getHeight() / 2, "T_moneyPoint");

		int maxGold = area.getMaxMoney();
		this.maxGold = maxGold;
		maxGoldT = new NumberSprite(pointUnit.getRightX() + 5, 0, "N_moneyH",
				maxGold, 1);
		String maxUnit;
		if (maxGold < 10000) {
			maxUnit = "T_moneyThousand";
			maxGold = maxGold / 1000;
		} else {
			maxUnit = "T_moneyThousandten";
			maxGold = maxGold / 10000;
		}
		maxGoldT.update(maxGold);
		PackerSprite maxgoldUnit = new PackerSprite(0, 0, maxUnit);
		maxGoldT.setUnit(maxgoldUnit, false);

		if (area.getNextType() == 1) {
			multipleT = new NumberSprite(0, 0, "N_multipleH",
					area.getInitMultiple(), 1);
			PackerSprite multipleUnit = new PackerSprite(0, 0, "T_multiple");
			multipleT.setUnit(multipleUnit, true);
		} else {
			multipleT = new NumberSprite(0, 0, "N_moneyH",
					area.getSignUpMoney(), 1);
			PackerSprite multipleUnit = new PackerSprite(0, 0, "T_applyFee");
			multipleT.setUnit(multipleUnit, true);
			PackerSprite chargeUnit = new PackerSprite(multipleT.getWidth(), 0,
					"T_charge");
			multipleT.attachChild(chargeUnit);
		}

		onlineNumT.setCentrePositionX(mWidth / 2);
		onlineNumT.setBottomPositionY(mHeight - 15);
		if (minGold == maxGold) {
			gold.attachChild(miniGoldT);
			PackerSprite yishang = new PackerSprite(miniGoldT.getRightX(), 0,
					"yishang2");
			gold.attachChild(yishang);
			yishang.setCentrePositionY(miniGoldT.getHeight() / 2);

		} else {
			gold.attachChild(miniGoldT);
			gold.attachChild(pointUnit);
			gold.attachChild(maxGoldT);
		}
		PackerSprite goldUnit = new PackerSprite(gold.getWidth(), 0, "T_moneyH");
		gold.attachChild(goldUnit);

		gold.setCentrePositionX(mWidth / 2);
		gold.setBottomPositionY(onlineNumT.getY() - 3);

		multipleT.setCentrePositionX(mWidth / 2);
		multipleT.setBottomPositionY(gold.getY() - 3);
		name.setBottomPositionY(multipleT.getY() - 3);
		ViewGroupEntity timeGroup = new ViewGroupEntity(20, 0);
		NumberSprite startTime = new NumberSprite(0, 0, "N_multipleH",
				area.getStartHourtime(), -2);
		PackerSprite timeUnit = new PackerSprite(startTime.getRightX(), 0,
				"countdown2Point");
		PackerSprite zero = new PackerSprite(timeUnit.getRightX() - 2, 0,
				"N_multipleH");
		PackerSprite zero2 = new PackerSprite(zero.getRightX() - 2, 0,
				"N_multipleH");
		startTime.setUnit(timeUnit, false);
		startTime.attachChild(zero);
		startTime.attachChild(zero2);
		PackerSprite yigang = new PackerSprite(zero2.getRightX(),
				zero2.getHeight() / 2 - 2, "T_timePoint");
		NumberSprite endTime = new NumberSprite(yigang.getRightX(), 0,
				"N_multipleH", area.getEndHourtime(), -2);
		PackerSprite timeUnit2 = new PackerSprite(0, 0, "countdown2Point");
		endTime.setUnit(timeUnit2, false);
		PackerSprite zeroEnd = new PackerSprite(timeUnit2.getRightX() - 2,
				0, "N_multipleH");
		PackerSprite zero2End = new PackerSprite(zeroEnd.getRightX() - 2,
				0, "N_multipleH");
		endTime.attachChild(zeroEnd);
		endTime.attachChild(zero2End);
		timeGroup.attachChild(startTime);
		timeGroup.attachChild(yigang);
		timeGroup.attachChild(endTime);
		timeGroup.setCentrePositionX(mWidth / 2);
		timeGroup.setBottomPositionY(multipleT.getY());
		PackerSprite noOpen = new PackerSprite(0, 0, "chargeNoOpen");
		noOpen.setCentrePositionX(mWidth / 2);
		noOpen.setBottomPositionY(gold.getBottomY());

		attachChild(name);
		if (!area.isRoomOpen()) {
			attachChild(multipleT);
			attachChild(gold);
			attachChild(onlineNumT);
			setEnabled(true);
		} else {
			attachChild(noOpen);
			setEnabled(false);
		}
		if (area.getNextType() == 2) {
			attachChild(timeGroup);
			name.setBottomPositionY(timeGroup.getY() + 5);
		}
		setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(BaseButton pButtonSprite,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				System.out.println("点击area.getId() == " + area.getId());
				inputRoom();
			}
		});
	}
	
	
	
	/**
	 * Lays out the tile content from area. mWidth and mHeight must already hold the tile size,
	 * because every element is centred on mWidth / 2 and the stack starts at mHeight - 15.
	 */
	private void initSprite2() {
		String truxe;
		// gameType 3 names come from raceRegions, or from chargeRegions when nextType is 2; a
		// roomType outside an array's range throws ArrayIndexOutOfBoundsException.
		if (area.getGameType() == 3) {
			// 比赛场以roomType来做级别区分
			truxe = raceRegions[area.getRoomType() - 5];
			if (area.getNextType() == 2) {
				truxe = chargeRegions[area.getRoomType() - 5];
			}
			name = new ButtonEntity(0, 48, truxe);
			name.setCentrePositionX(mWidth / 2);
		} else {
			truxe = areaRegions[area.getRoomType() - 1];
			name = new ButtonEntity(0, 48, truxe);
			name.setCentrePositionX(mWidth / 2);
		}

		NumberSprite2 onlineNumT = new NumberSprite2(0, 0, "N_moneyH", area.getOnlineCount(),
				1);
		PackerSprite onlineUnit = new PackerSprite(0, 0, "T_onlineNum");
		onlineNumT.setUnit(onlineUnit, false);

		ViewGroupEntity gold = new ViewGroupEntity(0, 0);
		// The local starts raw, is copied to the field, then scaled for display: below 10000 it is
		// divided by 1000 and given the thousand unit, otherwise by 10000 with the ten-thousand
		// unit, so 3000 shows 3, 20000 shows 2, and integer division turns 1500 into 1.
		int minGold = area.getMinMoney();
		this.minGold = minGold;
		NumberSprite2 miniGoldT = new NumberSprite2(0, 0, "N_moneyH", minGold, 1);
		String minUnit;
		if (minGold < 10000) {
			minUnit = "T_moneyThousand";
			minGold = minGold / 1000;
		} else {
			minUnit = "T_moneyThousandten";
			minGold = minGold / 10000;
		}
		miniGoldT.update(minGold);
		PackerSprite mingoldUnit = new PackerSprite(0, 0, minUnit);
		miniGoldT.setUnit(mingoldUnit, false);

		// The range separator sits at the right edge of the already scaled and unit-suffixed
		// minimum, halfway down its height, and maxGoldT is placed 5 past the separator.
		PackerSprite pointUnit = new PackerSprite(miniGoldT.getRightX(),
				miniGoldT.getHeight() / 2, "T_moneyPoint");

		int maxGold = area.getMaxMoney();
		this.maxGold = maxGold;
		NumberSprite2 maxGoldT = new NumberSprite2(pointUnit.getRightX() + 5, 0, "N_moneyH",
				maxGold, 1);
		String maxUnit;
		if (maxGold < 10000) {
			maxUnit = "T_moneyThousand";
			maxGold = maxGold / 1000;
		} else {
			maxUnit = "T_moneyThousandten";
			maxGold = maxGold / 10000;
		}
		maxGoldT.update(maxGold);
		PackerSprite maxgoldUnit = new PackerSprite(0, 0, maxUnit);
		maxGoldT.setUnit(maxgoldUnit, false);

		NumberSprite2 multipleT;
		// nextType 1 shows the starting multiple; any other nextType shows the sign-up fee with an
		// applyFee unit and a T_charge image appended at the fee's current width.
		if (area.getNextType() == 1) {
			multipleT = new NumberSprite2(0, 0, "N_multipleH",
					area.getInitMultiple(), 1);
			PackerSprite multipleUnit = new PackerSprite(0, 0, "T_multiple");
			multipleT.setUnit(multipleUnit, true);
		} else {
			multipleT = new NumberSprite2(0, 0, "N_moneyH",
					area.getSignUpMoney(), 1);
			PackerSprite multipleUnit = new PackerSprite(0, 0, "T_applyFee");
			multipleT.setUnit(multipleUnit, true);
			PackerSprite chargeUnit = new PackerSprite(multipleT.getWidth(), 0,
					"T_charge");
			multipleT.attachChild(chargeUnit);
		}

		// Elements are stacked from the bottom up, each bottom edge 3 above the top of the one
		// below: online count, then gold range, then multiple or fee, then the name.
		onlineNumT.setCentrePositionX(mWidth / 2);
		onlineNumT.setBottomPositionY(mHeight - 15);
		// Compares the scaled display values and their units, not the raw limits, so 5000 and
		// 5500 both show a single 5 followed by yishang2.
		if (minGold == maxGold && minUnit.equals(maxUnit)) {
			gold.attachChild(miniGoldT);
			PackerSprite yishang = new PackerSprite(miniGoldT.getRightX(), 0,
					"yishang2");
			gold.attachChild(yishang);
			yishang.setCentrePositionY(miniGoldT.getHeight() / 2);

		} else {
			gold.attachChild(miniGoldT);
			gold.attachChild(pointUnit);
			gold.attachChild(maxGoldT);
		}
		// The unit image is placed at the group's width after the number parts are attached, so it
		// follows whichever gold form was chosen.
		PackerSprite goldUnit = new PackerSprite(gold.getWidth(), 0, "T_moneyH");
		gold.attachChild(goldUnit);

		gold.setCentrePositionX(mWidth / 2);
		gold.setBottomPositionY(onlineNumT.getY() - 3);

		multipleT.setCentrePositionX(mWidth / 2);
		multipleT.setBottomPositionY(gold.getY() - 3);
		name.setBottomPositionY(multipleT.getY() - 3);
		ViewGroupEntity timeGroup = new ViewGroupEntity(20, 0);
		
		// opening hours shown as "h:mm-h:mm"
		byte startMinute = area.getStartMinutetime();
		byte endMinute = area.getEndMinutetime();
		// Minutes below 10 get a leading zero while hours do not, so a start of 9 h 5 min and an
		// end of 21 h 30 min give 9:05-21:30.
		String startMinuteStr = startMinute+"";
		String endMinuteStr = endMinute+"";
		if(startMinute<10)startMinuteStr="0"+startMinuteStr;
		if(endMinute<10)endMinuteStr="0"+endMinuteStr;
		String openTime = area.getStartHourtime()+":"+startMinuteStr+"-"+area.getEndHourtime()+":"+endMinuteStr;
		// The initial value 0 is replaced with the openTime string through updateNum, and the
		// sprite is then scaled to 90 percent.
		NumberSprite2 startTime = new NumberSprite2(0, 0, "N_multipleH",
				0, -5);
		startTime.updateNum(openTime);
		startTime.setScale(0.9f);
		timeGroup.attachChild(startTime);
		timeGroup.setCentrePositionX(mWidth / 2 + 5);
		timeGroup.setBottomPositionY(multipleT.getY());
		PackerSprite noOpen = new PackerSprite(0, 0, "chargeNoOpen");
		noOpen.setCentrePositionX(mWidth / 2);
		noOpen.setBottomPositionY(gold.getBottomY());

		attachChild(name);
		// When isRoomOpen() returns false, the stake details are attached and the tile is enabled;
		// when it returns true, only the name and the chargeNoOpen image show and the tile is
		// disabled.
		if (!area.isRoomOpen()) {
			attachChild(multipleT);
			attachChild(gold);
			attachChild(onlineNumT);
			setEnabled(true);
		} else {
			attachChild(noOpen);
			setEnabled(false);
		}
		
		// Opening hours are attached only for nextType 2, and the name's bottom edge is then set 5
		// below the time group's top.
		if (area.getNextType() == 2) {
			attachChild(timeGroup);
			name.setBottomPositionY(timeGroup.getY() + 5);
		}
		
		
		setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(BaseButton pButtonSprite,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				System.out.println("点击area.getId() == " + area.getId());
				inputRoom();
			}
		});
	}

	/**
	 * Decides against the raw limits: when the two limits are equal only the lower bound applies,
	 * otherwise the range is inclusive, so with limits 1000 and 5000 a gold of 5000 passes and
	 * 6000 fails.
	 */
	public boolean isCanin(int gold) {
		if (minGold == maxGold) {
			if (gold < minGold)
				return false;
		} else {
			if ((gold < minGold || gold > maxGold))
				return false;
		}
		return true;
	}
	
	@Override
	public void setAlpha(float alpha) {
		// Applies the inverse alpha to the overlay only, so 1 leaves it transparent and 0 makes it
		// opaque; the value is not passed on to the tile itself.
		rectangle.setAlpha(1-alpha);
	}

	@Override
	public void setState(boolean isTouch) {
		// The parent call updates isTouch, which is then read to show or hide the highlight.
		super.setState(isTouch);
		if (this.isTouch) {
			boardselect.setVisible(true);
		} else {
			boardselect.setVisible(false);
		}
	}

	@Override
	public void setEnabled(boolean enabled) {
		super.setEnabled(enabled);
		Log.d("tag-SiteSprite", "msg:"+enabled);
	}

	/**
	 * Puts the scene into its loading state and sends the enter-room request with the player id,
	 * area id and phone type, the last two narrowed to short. It then records the area id, game
	 * type and reward gold in the data manager and disables the tile.
	 */
	public void inputRoom() {
		scene.loading();
		android.util.Log.d("inputRoom",
				"phoneType:" + Mypay.getInstance().getPhoneType());
		laZiLordClient.requestIntoRoom(scene.getDataManager().getPlayer()
				.getPlayerId(), (short) area.getId(), (short) Mypay
				.getInstance().getPhoneType());
		scene.getDataManager().setAreaId(area.getId());
		scene.getDataManager().setGameType(area.getGameType());
		scene.getDataManager().setRewardGold(area.getRewardGold());
		setEnabled(false);
	}
}
