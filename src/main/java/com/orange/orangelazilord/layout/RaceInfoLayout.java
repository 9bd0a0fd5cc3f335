/*
 * Builds the race information panel on a game scene and switches its text between a reward summary
 * and a waiting-for-players view. The constructor lays out a background, header sprites and five
 * text fields once, all hidden. updateReward then fills in and shows the reward lines, and
 * updateRaceWait shows a player count instead. The layout depends on the data manager's next type,
 * which is read from the scene at construction and again at every update, so the two reads must
 * agree for positions to match the background. updateReward keeps its arguments so that
 * setExitRace can later redraw the same reward view.
 */
package com.orange.orangelazilord.layout;

import com.orange.orangelazilord.scene.GameScene;
import com.orange.orangelazilord.tool.TextManager;
import com.obdeto.engine.entity.sprite.PackerSprite;
import com.obdeto.engine.entity.view.ViewGroupEntity;
import com.obdeto.lazilord.bean.Reward;

import java.util.List;

import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.opengl.font.Font;

public class RaceInfoLayout extends ViewGroupEntity {

    private ChangeableText timeText;
    private ChangeableText firstText;
    private ChangeableText secondText;
    private ChangeableText thirdText;
    private ChangeableText playCountText;
    /**
     * Last arguments given to updateReward, kept only so setExitRace can replay them; rewardList
     * stays null until the first updateReward call.
     */
    private List<Reward> rewardList;
    private int time;
    private int reward;
    private String payId;
    private short payType;
    private PackerSprite bgSprite;
    private PackerSprite gameType;
    private PackerSprite stone;

    /**
     * Header region per area, indexed by the last digit of the area id minus one, so the area id
     * must end in 1 to 4; for example, area id 23 gives index 2.
     */
    private String[] regions = {"T_finishNovice", "T_finishelite",
            "T_finishdashi", "T_finishProfession"};

    /**
     * Charge amount regions for the type 2 layout, indexed the same way as regions; area id 14
     * selects the last entry.
     */
    private String[] moneyRegions = {"N_charge10", "N_charge20",
            "N_charge50", "N_charge100"};

    private GameScene scene;

    public RaceInfoLayout(float pX, float pY, GameScene scene) {
        super(pX, pY);
        this.scene = scene;
        initView();
    }

    private void initView() {
        Font pFont = TextManager.getTextManager().getFont30();
        System.out.println("比赛场类型: " + scene.getDataManager().getNextType());
        // Type 2 uses the charge background with an amount, a unit and a field sprite chained left
        // to right; any other type uses the result background with a centred header above it.
        if (scene.getDataManager().getNextType() == 2) {
            bgSprite = new PackerSprite(0, 0, "charge_bg"
            );
            attachChild(bgSprite);
            bgSprite.setCentrePosition(scene.getCentreX(),
                    (scene.getCentreY() - 42));

            final PackerSprite moneySprite = new PackerSprite(0, 0,
                    moneyRegions[(scene.getDataManager().getAreaId() % 10) - 1]
            );
            attachChild(moneySprite);
            // Anchored to this group's centre rather than the background's; the unit and field
            // sprites each start at the previous sprite's right edge.
            moneySprite.setLeftPositionX(getCentreX() - 17);
            moneySprite.setTopPositionY(bgSprite.getTopY() - 2);

            final PackerSprite unitSprite = new PackerSprite(0, 0,
                    "T_chargeUnit"
            );
            attachChild(unitSprite);
            unitSprite.setLeftPositionX(moneySprite.getRightX());
            unitSprite.setTopPositionY(moneySprite.getTopY()
                    - 12);

            final PackerSprite raceSprite = new PackerSprite(0, 0,
                    "T_match_field"
            );
            attachChild(raceSprite);
            raceSprite.setLeftPositionX(unitSprite.getRightX());
            raceSprite.setTopPositionY(unitSprite.getTopY() + 1);
        } else {
            bgSprite = new PackerSprite(0, 0, "finish_ResultBg"
            );
            attachChild(bgSprite);
            bgSprite.setCentrePosition(scene.getCentreX(),
                    (scene.getCentreY() - 30));

            gameType = new PackerSprite(0, 0,
                    regions[(scene.getDataManager().getAreaId() % 10) - 1]
            );
            attachChild(gameType);
            gameType.setCentrePositionX(scene.getCentreX());
            gameType.setBottomPositionY(bgSprite.getTopY() + 18);
        }

        // The long initial strings reserve character capacity, because AndEngine's ChangeableText
        // sizes its buffer from the initial text; later setText values have to fit within that
        // capacity.
        timeText = new ChangeableText(0, 0, pFont, "时长: 10000分钟");
        attachChild(timeText);
        timeText.setCentrePositionX(bgSprite.getCentreX() - 50);
        timeText.setBottomPositionY(bgSprite.getTopY() + 59);
        timeText.setColor(0.41568627450980392f, 0.20392156862745098f,
                0.10980392156862745f);

        firstText = new ChangeableText(0, 0, pFont, "第一名: 200000金币");
        attachChild(firstText);
        firstText.setCentrePositionX(bgSprite.getCentreX());
        // Each text line sits 5 pixels below the bottom of the previous one, so the lines must be
        // placed top to bottom.
        firstText.setTopPositionY(timeText.getBottomY() + 5);
        firstText.setColor(0.41568627450980392f, 0.20392156862745098f,
                0.10980392156862745f);

        secondText = new ChangeableText(0, 0, pFont, "第二名: " + "300000金币");
        attachChild(secondText);
        secondText.setLeftPositionX(firstText.getLeftX());
        secondText.setTopPositionY(firstText.getBottomY() + 5);
        secondText.setColor(0.41568627450980392f, 0.20392156862745098f,
                0.10980392156862745f);

        thirdText = new ChangeableText(0, 0, pFont, "第三名: " + "400000金币");
        attachChild(thirdText);
        thirdText.setLeftPositionX(firstText.getLeftX());
        thirdText.setTopPositionY(secondText.getBottomY() + 5);
        thirdText.setColor(0.41568627450980392f, 0.20392156862745098f,
                0.10980392156862745f);

        // Starts empty, with an explicit capacity of 30 characters for the player count message.
        playCountText = new ChangeableText(0, 0, pFont, "", 30);
        attachChild(playCountText);
        playCountText.setCentrePositionX(bgSprite.getCentreX());
        playCountText.setCentrePositionY(scene.getCentreY() + 15);
        playCountText.setColor(0.41568627450980392f, 0.20392156862745098f,
                0.10980392156862745f);

        stone = new PackerSprite(0, 0, "baoxiang"
        );
        attachChild(stone);
        // Placed against the background's right and bottom edges; the type 2 reward layout aligns
        // the fee line to this sprite's left edge.
        stone.setRightPositionX(bgSprite.getRightX() - 10);
        stone.setBottomPositionY(bgSprite.getBottomY() + 25);
        stone.setScale(0.8f);

        final PackerSprite farmerLayout = new PackerSprite(0, 0, "matchLandlord"
        );
        attachChild(farmerLayout);
        farmerLayout.setRightPositionX(bgSprite.getRightX() + 83);
        farmerLayout.setBottomPositionY(bgSprite.getBottomY() + 40);
        farmerLayout.setScale(0.80f);

        //初始时全部不可见
        timeText.setVisible(false);
        firstText.setVisible(false);
        secondText.setVisible(false);
        thirdText.setVisible(false);
        playCountText.setVisible(false);
    }

    /**
     * For type 1, rewardList needs at least three entries, and for type 2 at least one. For any
     * other type, only the fields are stored and nothing changes on screen.
     */
    public void updateReward(int time, int reward, List<Reward> rewardList,
                             String payId, short payType) {
        this.rewardList = rewardList;
        this.time = time;
        this.reward = reward;
        this.payId = payId;
        this.payType = payType;

        if (scene.getDataManager().getNextType() == 1) {
            // Integer division shows whole minutes, so 150 becomes 2.
            timeText.setText("时长: " + time / 60 + "分钟");

            firstText.setText("第一名: " + rewardList.get(0).getRewardGold() + "金币");

            secondText.setText("第二名: " + rewardList.get(1).getRewardGold() + "金币");

            thirdText.setText("第三名: " + rewardList.get(2).getRewardGold() + "金币");

            // Hides everything, including the player count, before showing the four reward lines.
            setAllVisible(false);
            timeText.setVisible(true);
            firstText.setVisible(true);
            secondText.setVisible(true);
            thirdText.setVisible(true);


            // Positions are applied again because setText changes text widths, and because the
            // type 2 branch or updateRaceWait may have moved these texts. The scale reset undoes
            // the 1.4 enlargement applied in type 2.
            timeText.setCentrePositionX(bgSprite.getCentreX() - 50);
            timeText.setBottomPositionY(bgSprite.getTopY() + 59);
            firstText.setCentrePositionX(bgSprite.getCentreX());
            firstText.setTopPositionY(timeText.getBottomY() + 5);
            firstText.setScale(1.0f);
            secondText.setLeftPositionX(firstText.getLeftX());
            secondText.setTopPositionY(firstText.getBottomY() + 5);
            thirdText.setLeftPositionX(firstText.getLeftX());
            thirdText.setTopPositionY(secondText.getBottomY() + 5);
        } else if (scene.getDataManager().getNextType() == 2) {
            timeText.setText("时长: " + time / 60 + "分钟");

            firstText.setText("第一名: "
                    + rewardList.get(0).getRewardGold() + "话费");

            secondText.setText("报名费: " + reward + "话费");

            // Leaves the third-place and player count texts hidden, because this layout shows only
            // three lines.
            setAllVisible(false);

            timeText.setBottomPositionY(bgSprite.getTopY() + 105);
            timeText.setLeftPositionX(bgSprite.getLeftX() + 85);
            timeText.setColor(0.41568627450980392f, 0.20392156862745098f,
                    0.10980392156862745f);

            firstText.setCentrePositionX(bgSprite.getCentreX());
            firstText.setTopPositionY(timeText.getBottomY() + 5);
            firstText.setColor(0.41568627450980392f, 0.20392156862745098f,
                    0.10980392156862745f);
            firstText.setScale(1.4f);

            // Right-aligned just left of the stone sprite, so the fee line grows leftward as its
            // text gets longer.
            secondText.setRightPositionX(stone.getLeftX() - 3);
            secondText.setTopPositionY(firstText.getBottomY() + 7);
            secondText.setColor(0.41568627450980392f, 0.20392156862745098f,
                    0.10980392156862745f);

            timeText.setVisible(true);
            firstText.setVisible(true);
            secondText.setVisible(true);
        }
    }

    /**
     * Replaces the reward view with a label and a count line such as 3 / 6. getGameNextType
     * chooses the label text and getNextType chooses the placement. If getGameNextType is neither
     * 1 nor 2, timeText keeps whatever text it last had.
     */
    public void updateRaceWait(int playCount, int totalCount) {
        setAllVisible(false);
        if (scene.getDataManager().getGameNextType() == 1) {
            timeText.setText("单癞比赛");
        } else if (scene.getDataManager().getGameNextType() == 2) {
            timeText.setText("双癞比赛");
        }
        timeText.setVisible(true);

        playCountText.setVisible(true);
        playCountText.setText("已有" + playCount + " / " + totalCount
                + "名选手参加比赛");

        if (scene.getDataManager().getNextType() == 2) {
            timeText.setBottomPositionY(bgSprite.getTopY() + 125);
            timeText.setCentrePositionX(bgSprite.getCentreX());
            playCountText.setCentrePosition(bgSprite.getCentreX() - 5, bgSprite.getCentreY() + 35);
        } else {
            timeText.setBottomPositionY(bgSprite.getTopY() + 85);
            timeText.setCentrePositionX(bgSprite.getCentreX());
            playCountText.setCentrePositionX(bgSprite.getCentreX());
            playCountText.setCentrePositionY(bgSprite.getCentreY() + 15);
        }
    }

    //设置所有内容是否可见
    public void setAllVisible(boolean isVisible) {
        timeText.setVisible(isVisible);
        firstText.setVisible(isVisible);
        secondText.setVisible(isVisible);
        thirdText.setVisible(isVisible);
        playCountText.setVisible(isVisible);
    }

    //设置退赛信息
    public void setExitRace() {
        // Does nothing until updateReward has stored a reward list. Otherwise it redraws the
        // reward view from the saved arguments, which also hides the waiting view shown by
        // updateRaceWait.
        if (rewardList != null) {
            setAllVisible(false);
            updateReward(time, reward, rewardList, payId, payType);
        }
    }
}
