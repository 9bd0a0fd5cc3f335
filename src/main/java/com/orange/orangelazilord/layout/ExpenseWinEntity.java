/*
 * Builds a win panel: a header graphic, one row of sprites chained left to right, a centred
 * ranking block, an award line with the gold amount, and a phone-number input box. The row's
 * denomination sprite is chosen from areaId and its match-type sprite from the scene's data
 * manager. The constructor stores areaId, gold and scene before initView, which reads them.
 * Afterwards callers read the typed number with getText, and setText only changes the input's
 * hint.
 */
package com.orange.orangelazilord.layout;

import com.orange.orangelazilord.entity.NumberSprite;
import com.orange.orangelazilord.entity.edittext.BaseEdittext;
import com.orange.orangelazilord.scene.GameScene;
import com.obdeto.engine.entity.sprite.PackerSprite;
import com.obdeto.engine.entity.view.ViewGroupEntity;

/**
 * 
 * @ClassName: ExpenseWinEntity
 * @Description: 比赛胜利页面
 */
public class ExpenseWinEntity extends ViewGroupEntity {
	private PackerSprite bgSprite;
	private PackerSprite awardSprite;
	private PackerSprite expenseSprite;
	private PackerSprite unitSprite;
	private PackerSprite indexSprite,moneySprite;
	private PackerSprite rankingSprite, racefinish_first, racefinish_get,
			racefinish_areaType;
	private BaseEdittext phoneEditText;
	private NumberSprite expenseNumber;
	private int expenseCount;
	private int areaId;
	private GameScene scene;
	/**
	 * This array is indexed by areaId % 10 - 1, so the last digit of areaId must be 1 to 4. For
	 * example, areaId 23 gives index 2, which is "N_2charge50". A last digit of 0 or 5 to 9 falls
	 * outside the array.
	 */
	private String[] expenseRes = { "N_2charge10", "N_2charge20", "N_2charge50",
			"N_2charge100" };
	/**
	 * This array is indexed by getGameNextType() - 1, so that value must be 1 or 2.
	 */
	private String[] typeRegions = { "T_charge_single", "T_charge_double" };

	public ExpenseWinEntity(float pX, float pY, int rankIndex,
			int gold,long time, int gameType, int areaId, GameScene scene) {
		super(pX, pY);
		// The gold argument is the amount later drawn by the number sprite.
		this.expenseCount = gold;
		this.areaId = areaId;
		this.scene = scene;
		initView();
	}

	private void initView() {
		// 初始化背景
		bgSprite = new PackerSprite(0, 0, "finishAward_bg");
		this.attachChild(bgSprite);
		// 创建冠军
		PackerSprite jiang = new PackerSprite(0, 0, "finishAward_top");
		this.attachChild(jiang);
		jiang.setCentrePositionX(bgSprite.getCentreX());
		// The header is centred horizontally on the background and flush with its top.
		jiang.setTopPositionY(bgSprite.getTopY());
		// 您已经成功晋级
		racefinish_first = new PackerSprite(0, 0, "charge_bg_first");
		this.attachChild(racefinish_first);
		racefinish_first.setLeftPositionX(bgSprite.getLeftX() + 60);
		racefinish_first.setTopPositionY(bgSprite.getTopY() + 90);
		// 话费面额
		expenseSprite = new PackerSprite(0, 0,
				expenseRes[(areaId % 10) - 1]);
		this.attachChild(expenseSprite);
		// Each sprite in this row starts at the previous sprite's right edge and is vertically
		// centred on racefinish_first. Together they read as one line, so any width change shifts
		// every sprite after it.
		expenseSprite.setLeftPositionX(racefinish_first.getRightX());
		expenseSprite.setCentrePositionY(racefinish_first.getCentreY());
		// 元
		unitSprite = new PackerSprite(0, 0, "T_2chargeUnit");
		this.attachChild(unitSprite);
		unitSprite.setLeftPositionX(expenseSprite.getRightX());
		unitSprite.setCentrePositionY(racefinish_first.getCentreY());
		// 场次类型
		racefinish_areaType = new PackerSprite(0, 0,
				typeRegions[scene.getDataManager().getGameNextType() - 1]);
		this.attachChild(racefinish_areaType);
		racefinish_areaType.setLeftPositionX(unitSprite.getRightX());
		racefinish_areaType.setCentrePositionY(racefinish_first.getCentreY());
		// 获得了
		racefinish_get = new PackerSprite(0, 0, "charge_bg_get");
		this.attachChild(racefinish_get);
		racefinish_get.setLeftPositionX(racefinish_areaType.getRightX());
		racefinish_get.setCentrePositionY(racefinish_first.getCentreY());
		// 创建“排名”
		rankingSprite = new PackerSprite(0, 0, "T_finishRanking");
		this.attachChild(rankingSprite);
		// The ranking and index sprites are both centred on the background's centre, so they are
		// drawn on the same spot.
		rankingSprite.setCentrePosition(bgSprite.getCentreX(),
				bgSprite.getCentreY());
		indexSprite = new PackerSprite(0, 0, "T_finishFirst");
		this.attachChild(indexSprite);
		indexSprite.setCentrePosition(bgSprite.getCentreX(),
				bgSprite.getCentreY());
		// 创建“获得”
		awardSprite = new PackerSprite(0, 0, "charge_bg_win");
		this.attachChild(awardSprite);
		// The award line starts 15 units left of the ranking sprite's left edge and sits 20 units
		// below the index sprite.
		awardSprite.setLeftPositionX(rankingSprite.getLeftX() - 15);
		awardSprite.setTopPositionY(indexSprite.getBottomY() + 20);
		// 创建数量返现
		expenseNumber = new NumberSprite(0, 0, "N_finishMoney", expenseCount, 0);
		this.attachChild(expenseNumber);
		// The amount and the unit sprite after it chain rightward from the award sprite, all
		// centred on its vertical middle.
		expenseNumber.setLeftPositionX(awardSprite.getRightX());
		expenseNumber.setCentrePositionY(awardSprite.getCentreY());
		//创建元
		moneySprite = new PackerSprite(0, 0, "charge_bg_expense");
		this.attachChild(moneySprite);
		moneySprite.setLeftPositionX(expenseNumber.getRightX());
		moneySprite.setCentrePositionY(awardSprite.getCentreY());
		// 创建一个手机号码输入框
		phoneEditText = new BaseEdittext(0, 0, "charge_editBg",
				scene.getActivity());
		this.attachChild(phoneEditText);
		// The input box sits 15 units below the unit sprite and is centred 3 units right of the
		// background's centre.
		phoneEditText.setTopPositionY(moneySprite.getBottomY() + 15);
		phoneEditText.setCentrePositionX(bgSprite.getCentreX() + 3);
		// The length limit of 11 matches the 11-digit phone number the hint asks for.
		phoneEditText.setMaxTextLength(11);
		phoneEditText.setHint("请输入11位手机号码");
		phoneEditText.setPassword(true, false, false);

	}

	/**
	 * Returns whatever the user has typed into the phone box.
	 */
	public String getText() {
		return phoneEditText.getText();
	}

	/**
	 * The message goes into the hint, not into the typed text.
	 */
	public void setText(String toast) {
		phoneEditText.setHint(toast);
	}

}
