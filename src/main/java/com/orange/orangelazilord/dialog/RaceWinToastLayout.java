/*
 * Builds a match-result panel from packed sprites and one phone number input, all placed as soon
 * as the constructor runs. The constructor stores the amount and the scene, then initView attaches
 * each piece in order, because each position is read from the edges of sprites placed before it.
 * The amount picks one of four image regions and is also drawn as a number. The scene supplies the
 * next game type and the activity the input needs. getText and setText only pass through to that
 * input.
 */
package com.orange.orangelazilord.dialog;

import com.orange.orangelazilord.entity.NumberSprite;
import com.orange.orangelazilord.entity.edittext.BaseEdittext;
import com.orange.orangelazilord.scene.HallScene;
import com.obdeto.engine.entity.sprite.PackerSprite;
import com.obdeto.engine.entity.view.ViewGroupEntity;

/**
 * 斗地主比赛成绩提示
 */
public class RaceWinToastLayout extends ViewGroupEntity {
	private PackerSprite bgSprite;
	private PackerSprite racefinish_first;
	private PackerSprite racefinish_get;
	private PackerSprite racefinish_areaType;
	private PackerSprite rankingSprite;
	private PackerSprite indexSprite;
	private PackerSprite awardSprite;
	private PackerSprite moneySprite;
	private PackerSprite expenseSprite;
	private PackerSprite unitSprite;
	private NumberSprite expenseNumber;


	private BaseEdittext phoneEditText;// 手机号码输入框
	private HallScene scene;

	/**
	 * Image region names for the amounts 10, 20, 50 and 100, in that order; initView picks one
	 * only on an exact match.
	 */
	private String expenseRes[] = { "N_2charge10", "N_2charge20",
			"N_2charge50", "N_2charge100" };
	/**
	 * Indexed by the data manager's next game type minus one, so only types 1 and 2 select an
	 * entry.
	 */
	private String typeRegions[] = { "T_charge_single", "T_charge_double" };

	/**
	 * The gold value given to the constructor; it chooses the expenseRes entry and is the number
	 * drawn by expenseNumber.
	 */
	private int expenseCount;

	/**
	 * 斗地主比赛成绩提示
	 * 
	 * @param pX
	 * @param pY
	 * @param rankIndex
	 * @param gold
	 *            显示的金额数字
	 * @param time
	 * @param gameType
	 *            场次类型
	 * @param scene
	 */
	public RaceWinToastLayout(float pX, float pY, int rankIndex, int gold,
			long time, int gameType, HallScene scene) {
		super(pX, pY);
		expenseCount = gold;
		this.scene = scene;
		// Must follow the scene assignment, since initView reads the data manager and the activity
		// from the scene.
		initView();
	}

	private void initView() {
		bgSprite = new PackerSprite(0, 0, "finishAward_bg");
		attachChild(bgSprite);

		PackerSprite jiang = new PackerSprite(0, 0, "finishAward_top");
		attachChild(jiang);

		// Centred horizontally on the background and aligned with its top edge.
		jiang.setCentrePositionX(bgSprite.getCentreX());
		jiang.setTopPositionY(bgSprite.getTopY());


		racefinish_first = new PackerSprite(0, 0, "charge_bg_first");
		attachChild(racefinish_first);
		// Anchors the first row 60 right of and 90 below the background's top-left corner; the
		// rest of that row chains from this sprite.
		racefinish_first.setLeftPositionX(bgSprite.getLeftX() + 60);
		racefinish_first.setTopPositionY(bgSprite.getTopY() + 90);

		// Any amount other than the four listed keeps this initial name.
		String expenseResion = "";
		if (expenseCount == 10) {
			expenseResion = expenseRes[0];
		} else if (expenseCount == 20) {
			expenseResion = expenseRes[1];
		} else if (expenseCount == 50) {
			expenseResion = expenseRes[2];
		} else if (expenseCount == 100) {
			expenseResion = expenseRes[3];
		}

		expenseSprite = new PackerSprite(0, 0, expenseResion);
		attachChild(expenseSprite);
		// Each sprite in this row starts at the right edge of the one before and shares the first
		// sprite's vertical centre, giving the order first, amount, unit, type, get.
		expenseSprite.setLeftPositionX(racefinish_first.getRightX());
		expenseSprite.setCentrePositionY(racefinish_first.getCentreY());

		unitSprite = new PackerSprite(0, 0, "T_2chargeUnit");
		attachChild(unitSprite);
		unitSprite.setLeftPositionX(expenseSprite.getRightX());
		unitSprite.setCentrePositionY(racefinish_first.getCentreY());

		// A next type outside 1..2 makes this index throw ArrayIndexOutOfBoundsException.
		racefinish_areaType = new PackerSprite(0, 0,
				typeRegions[scene.getDataManager().getGameNextType() - 1]);
		attachChild(racefinish_areaType);
		racefinish_areaType.setLeftPositionX(unitSprite.getRightX());
		racefinish_areaType.setCentrePositionY(racefinish_first.getCentreY());

		racefinish_get = new PackerSprite(0, 0, "charge_bg_get");
		attachChild(racefinish_get);
		racefinish_get.setLeftPositionX(racefinish_areaType.getRightX());
		racefinish_get.setCentrePositionY(racefinish_first.getCentreY());

		rankingSprite = new PackerSprite(0, 0, "T_finishRanking");
		attachChild(rankingSprite);
		// Ranking and index sprites are both centred on the background, so they overlap; the award
		// row below takes its offsets from them.
		rankingSprite.setCentrePosition(bgSprite.getCentreX(),
				bgSprite.getCentreY());

		indexSprite = new PackerSprite(0, 0, "T_finishFirst");
		attachChild(indexSprite);
		indexSprite.setCentrePosition(bgSprite.getCentreX(),
				bgSprite.getCentreY());

		awardSprite = new PackerSprite(0, 0, "charge_bg_win"); 
		attachChild(awardSprite);
		awardSprite.setLeftPositionX(rankingSprite.getLeftX() - 15);
		// The award row sits 20 below the index sprite and starts 15 left of the ranking sprite;
		// the number and the money sprite follow on its right.
		awardSprite.setTopPositionY(indexSprite.getBottomY() + 20);

		expenseNumber = new NumberSprite(0, 0, "N_finishMoney", expenseCount,
				0);
		attachChild(expenseNumber);
		expenseNumber.setLeftPositionX(awardSprite.getRightX());
		expenseNumber.setCentrePositionY(awardSprite.getCentreY());

		moneySprite = new PackerSprite(0, 0, "charge_bg_expense");
		attachChild(moneySprite);
		moneySprite.setLeftPositionX(expenseNumber.getRightX());
		moneySprite.setCentrePositionY(awardSprite.getCentreY());

		// 输入手机号码
		phoneEditText = new BaseEdittext(0f, 0f, "charge_editBg",
				scene.getActivity());
		attachChild(phoneEditText);
		// The input sits 15 below the money sprite and 3 right of the background centre, and
		// accepts at most 11 characters.
		phoneEditText.setTopPositionY(moneySprite.getBottomY() + 15);
		phoneEditText.setCentrePositionX(bgSprite.getCentreX()+3);
		phoneEditText.setMaxTextLength(11);
		phoneEditText.setHint("请输入11位手机号码");
		phoneEditText.setPassword(true, false, false);

	}

	public String getText() {
		return phoneEditText.getText();
	}
	
	/**
	 * Replaces the input's hint with the given text; it does not set the typed value.
	 */
	public void setText(String toast)
	{
		phoneEditText.setHint(toast);
	}

}
