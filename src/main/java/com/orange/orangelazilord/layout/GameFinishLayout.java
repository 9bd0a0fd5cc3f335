/*
 * Builds and runs the end-of-round result dialog. onCreate calls initView, which lays out the
 * local player's head, the win or lose animation, six multiplier labels and one row per player,
 * all placed relative to bgSprite. The local player is found in playerList by matching player id,
 * and that match picks the banner region, the face animation, the money figure and the share flag.
 * A Timer closes the dialog after 6000 ms, or 3000 ms in arena mode, unless isAutoClose has been
 * cleared. onClose clears the scene's four side layouts, then either opens the share dialog or
 * restores the bottom start buttons.
 */
package com.orange.orangelazilord.layout;

import android.util.Log;

import com.orange.orangelazilord.dialog.GameShareDilaog;
import com.orange.orangelazilord.entity.FaceSprite;
import com.orange.orangelazilord.entity.NumberSprite;
import com.orange.orangelazilord.scene.GameScene;
import com.orange.orangelazilord.tool.TextManager;
import com.obdeto.engine.entity.scene.DialogScene;
import com.obdeto.engine.entity.scene.tool.SceneBundle;
import com.obdeto.engine.entity.sprite.PackerSprite;
import com.obdeto.lazilord.bean.Player;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.opengl.font.Font;

public class GameFinishLayout extends DialogScene {

    /**
     * Each of these six values is only handed to a NumberSprite in initView for display; none of
     * them is combined with another here.
     */
    private int initPoint;      // 初始分数
    private int lastCardMultiple;  // 底牌倍数
    private int bombMultiple;  // 炸弹倍数
    private int springMultiple;  // 春天倍数
    private int showCardMultiple;  // 明牌倍数
    private int robMultiple;   // 抢地主倍数

    private List<Player> playerList;

    /**
     * Set from the local player's race money in the first loop of initView and passed to
     * GameShareDilaog in onClose; it stays 0 if no entry in playerList matches the local player's
     * id.
     */
    private int money; //显示金币

    private PackerSprite bgSprite;
    private PackerSprite winSprite;
    private PackerSprite loseSprite;
    private GameHeadLayout gameHeadEnd;
    private PackerSprite initPointSprite;
    private NumberSprite initPointText;
    private PackerSprite lastCardMultipleSprite;
    private NumberSprite lastCardMultipleText;
    private PackerSprite bombMultipleSprite;
    private NumberSprite bombMultipleText;
    private PackerSprite springMultipleSprite;
    private NumberSprite springMultipleText;
    private PackerSprite showCardMultipleSprite;
    private NumberSprite showCardMultipleSpriteText;
    private PackerSprite robMultipleSprite;
    private NumberSprite robMultipleSpriteText;

    private PackerSprite[] bgSprites;
    private PackerSprite[] loseAllSprite;
    private ChangeableText[] admins;
    private ChangeableText[] nickNames;
    private ChangeableText[] scoreSprite;

    /**
     * Read by the timer task while holding this object's lock; onClose sets it to false, so after
     * a manual close the pending timer does nothing, and other code can set it to false to keep
     * the dialog open.
     */
    public boolean isAutoClose = true;
    /**
     * Banner regions indexed by outcome: 0 lord lost, 1 lord won, 2 farmer lost, 3 farmer won.
     */
    private String[] regions = new String[]{"T_finishLandlordfail", "T_finishLandlordWin", "T_finishpeasantFail", "T_finishpeasantWin"};

    /**
     * Stays regions[0] when the local player is not found in playerList.
     */
    private String res = "T_finishLandlordfail";

    private boolean isShare;//是否显示分享

    private GameScene scene;

    private ChangeableText Pumped_Text;
    private PackerSprite Pumped_bg;
    /**
     * showPumped appends scene.pumpedIntoMoney and the coin word to this prefix.
     */
    private String Pumped_str = "本场次门票";

    private Font mFont;

    /**
     * Only stores the inputs and picks the font; no sprites exist until onCreate runs initView.
     */
    public GameFinishLayout(int initPoint, int lastCardMultiple, int bombMultiple, int springMultiple,
                            int showCardMultiple, int robMultiple, List<Player> playerList, GameScene scene) {
        this.initPoint = initPoint;
        this.lastCardMultiple = lastCardMultiple;
        this.bombMultiple = bombMultiple;
        this.springMultiple = springMultiple;
        this.showCardMultiple = showCardMultiple;
        this.robMultiple = robMultiple;
        this.playerList = playerList;
        mFont = TextManager.getTextManager().getFont24();
        this.scene = scene;
    }

    @Override
    public void onCreate(SceneBundle bundle) {
        super.onCreate(bundle);
        initView();
    }

    /**
     * Order matters here: bgSprite must be positioned before everything that is placed from its
     * edges, and gameHeadEnd before the banner that starts at its right edge.
     */
    private void initView() {
        gameHeadEnd = new GameHeadLayout(0.0f, 0.0f,
                GameHeadLayout.PLARE_DATA_BOTTOM, scene.getDataManager().getPlayer().isSex(), scene);
        attachChild(gameHeadEnd);
        gameHeadEnd.setRightPositionX(this.getCentreX() - 80.0f);
        gameHeadEnd.setCentrePositionY(this.getCentreY() - 60.0f);

        bgSprite = new PackerSprite(0.0f, 0.0f, "finish_diaBg");
        bgSprite.setBottomPositionY(this.getBottomY() - 55.0F);
        bgSprite.setCentrePositionX(this.getCentreX());
        attachChild(bgSprite);

        // Both animations are attached and started; the outcome loop below hides the one that does
        // not apply, so if the local player is missing from the list both stay visible.
        winSprite = new PackerSprite(0f, 0f, "finish_winAnimation");
        attachChild(winSprite);
        winSprite.animate(200l);
        winSprite.setCentrePositionX(bgSprite.getCentreX());
        winSprite.setBottomPositionY(bgSprite.getTopY() + 15);
        winSprite.setScale(1.67f);

        loseSprite = new PackerSprite(0f, 0f, "finish_failAnimation");

        attachChild(loseSprite);
        loseSprite.animate(200l);
        loseSprite.setCentrePositionX(bgSprite.getCentreX());
        loseSprite.setBottomPositionY(bgSprite.getTopY() + 15);

        // Any isWin value other than 1 counts as a loss. If several entries share the local id,
        // the last one decides res and money.
        for (int i = 0; i < playerList.size(); i++) {
            if (playerList.get(i).getPlayerId() == scene.getDataManager().getPlayer().getPlayerId()) {

                gameHeadEnd.setSex(scene.getDataManager().getPlayer().isSex());
                money = playerList.get(i).getRacemoney();
                // 如果是地主
                if (playerList.get(i).getIsLord() == 1) {
                    //地主输了
                    if (playerList.get(i).getIsWin() != 1) {
                        gameHeadEnd.setPeasant(true, GameHeadLayout.PEASANT_LORD);
                        gameHeadEnd.setAnimate(FaceSprite.ANIMATE_KU);
                        res = regions[0];
                        winSprite.setVisible(false);
                    } else { //地主赢了
                        gameHeadEnd.setPeasant(true, GameHeadLayout.PEASANT_LORD);
                        gameHeadEnd.setAnimate(FaceSprite.ANIMATE_XIAO);
                        res = regions[1];
                        loseSprite.setVisible(false);
                    }
                } else { //如果是农民
                    //农民输了
                    if (playerList.get(i).getIsWin() != 1) {
                        gameHeadEnd.setPeasant(true, GameHeadLayout.PEASANT_FARMER);
                        gameHeadEnd.setAnimate(FaceSprite.ANIMATE_KU);
                        res = regions[2];
                        winSprite.setVisible(false);

                    } else { //农民赢了
                        gameHeadEnd.setPeasant(true, GameHeadLayout.PEASANT_FARMER);
                        gameHeadEnd.setAnimate(FaceSprite.ANIMATE_XIAO);
                        res = regions[3];
                        loseSprite.setVisible(false);

                    }
                }
            }
        }

        // The outcome banner starts at the head's right edge and sits 5 px below the background's
        // top edge.
        PackerSprite packerSprite = new PackerSprite(0, 0, res);
        attachChild(packerSprite);
        packerSprite.setLeftPositionX(gameHeadEnd.getRightX());
        packerSprite.setBottomPositionY(bgSprite.getTopY() + 5);

        // The labels form a grid of two rows and three columns at bgSprite left +45, +185 and
        // +305. The first row's top is at background top +18, and the second row's top is 10 px
        // below the bottom of the first row's third label.
        initPointSprite = new PackerSprite(0.0f, 0.0f, "result");
        attachChild(initPointSprite);
        initPointSprite.setLeftPositionX(bgSprite.getLeftX() + 45.0f);
        initPointSprite.setTopPositionY(bgSprite.getTopY() + 18.0f);

        initPointText = new NumberSprite(0.0f, 0.0f, "N_resultG", this.initPoint, 1);
        attachChild(initPointText);
        initPointText.setLeftPositionX(initPointSprite.getRightX());
        initPointText.setCentrePositionY(initPointSprite.getCentreY());

        showCardMultipleSprite = new PackerSprite(0.0f, 0.0f, "ruselt_mingpai");
        attachChild(showCardMultipleSprite);
        showCardMultipleSprite.setLeftPositionX(bgSprite.getLeftX() + 185);
        showCardMultipleSprite.setCentrePositionY(initPointSprite.getCentreY());
        showCardMultipleSpriteText = new NumberSprite(0.0f, 0.0f, "N_resultG", this.showCardMultiple, 1);
        attachChild(showCardMultipleSpriteText);
        showCardMultipleSpriteText.setLeftPositionX(showCardMultipleSprite.getRightX());
        showCardMultipleSpriteText.setCentrePositionY(initPointSprite.getCentreY());

        lastCardMultipleSprite = new PackerSprite(0.0f, 0.0f, "result_multiple");
        attachChild(lastCardMultipleSprite);
        lastCardMultipleSprite.setLeftPositionX(bgSprite.getLeftX() + 305.0f);
        lastCardMultipleSprite.setCentrePositionY(initPointSprite.getCentreY());

        lastCardMultipleText = new NumberSprite(0.0f, 0.0f, "N_resultG", this.lastCardMultiple, 1);
        attachChild(lastCardMultipleText);
        lastCardMultipleText.setLeftPositionX(lastCardMultipleSprite.getRightX());
        lastCardMultipleText.setCentrePositionY(initPointSprite.getCentreY());

        robMultipleSprite = new PackerSprite(0.0f, 0.0f, "ruselt_lord");
        attachChild(robMultipleSprite);
        robMultipleSprite.setLeftPositionX(bgSprite.getLeftX() + 45.0f);
        robMultipleSprite.setTopPositionY(lastCardMultipleSprite.getBottomY() + 10.0f);

        robMultipleSpriteText = new NumberSprite(0.0f, 0.0f, "N_resultG", this.robMultiple, 1);
        attachChild(robMultipleSpriteText);
        robMultipleSpriteText.setLeftPositionX(robMultipleSprite.getRightX());
        robMultipleSpriteText.setCentrePositionY(robMultipleSprite.getCentreY());

        springMultipleSprite = new PackerSprite(0.0f, 0.0f, "result_spring");
        attachChild(springMultipleSprite);
        springMultipleSprite.setLeftPositionX(bgSprite.getLeftX() + 185.0f);
        springMultipleSprite.setCentrePositionY(robMultipleSprite.getCentreY());

        springMultipleText = new NumberSprite(0.0f, 0.0f, "N_resultG", this.springMultiple, 1);
        attachChild(springMultipleText);
        springMultipleText.setLeftPositionX(springMultipleSprite.getRightX());
        springMultipleText.setCentrePositionY(robMultipleSprite.getCentreY());

        bombMultipleSprite = new PackerSprite(0.0f, 0.0f, "ruselt_zhadan");
        attachChild(bombMultipleSprite);
        bombMultipleSprite.setLeftPositionX(bgSprite.getLeftX() + 305.0f);
        bombMultipleSprite.setCentrePositionY(springMultipleSprite.getCentreY());

        bombMultipleText = new NumberSprite(0.0f, 0.0f, "N_resultG", this.bombMultiple, 1);
        attachChild(bombMultipleText);
        bombMultipleText.setLeftPositionX(bombMultipleSprite.getRightX());
        bombMultipleText.setCentrePositionY(robMultipleSprite.getCentreY());

        // Parallel arrays indexed like playerList, so row i of every array belongs to player i.
        nickNames = new ChangeableText[playerList.size()];
        scoreSprite = new ChangeableText[playerList.size()];
        bgSprites = new PackerSprite[playerList.size()];
        admins = new ChangeableText[playerList.size()];
        loseAllSprite = new PackerSprite[playerList.size()];

        for (int i = 0; i < playerList.size(); i++) {
            // The nickname text is built with room for at least 8 characters, or the full name if
            // longer. The real name is only set in the next loop.
            nickNames[i] = new ChangeableText(0, 0, mFont, "XXXXXXXX", Math.max(8, playerList.get(i).getPlayerName().length()));
            attachChild(nickNames[i]);

            nickNames[i].setLeftPositionX(bgSprite.getLeftX() + 140);
            // Row i's top is bgSprite centre Y − 15 + 35·i; for three players the rows start at
            // centre −15, +20 and +55.
            nickNames[i].setTopPositionY(bgSprite.getCentreY() - 15 + (i * 35));

        }

        // Second pass over the players: it builds the role label, the score text, the row
        // highlight and the bankrupt marker for each row, and fills in the nickname created in the
        // first loop.
        for (int i = 0; i < playerList.size(); i++) {
            bgSprites[i] = new PackerSprite(0, 0, "result_self_bg");
            attachChild(bgSprites[i]);

            admins[i] = new ChangeableText(0, 0, mFont, (playerList.get(i).getIsLord() == 1 ? "地主" : "农民"));
            attachChild(admins[i]);

            admins[i].setLeftPositionX(bgSprite.getLeftX() + 50);
            admins[i].setTopPositionY(bgSprite.getCentreY() - 15 + (i * 35));

            nickNames[i].setText(playerList.get(i).getPlayerName());

            // Arena rounds label the same racemoney value as arena coins instead of gold coins.
            if (scene.IsArena) {
                scoreSprite[i] = new ChangeableText(0, 0, mFont, "竞技币: " + playerList.get(i).getRacemoney());
            } else {
                scoreSprite[i] = new ChangeableText(0, 0, mFont, "金币: " + playerList.get(i).getRacemoney());
            }

            attachChild(scoreSprite[i]);
            scoreSprite[i].setLeftPositionX(bgSprite.getLeftX() + 280);
            scoreSprite[i].setTopPositionY(bgSprite.getCentreY() - 15 + (i * 35));

            // The row highlight is centred on the background horizontally and on this row's role
            // label vertically.
            bgSprites[i].setCentrePositionX(bgSprite.getCentreX());
            bgSprites[i].setCentrePositionY(admins[i].getCentreY());

            loseAllSprite[i] = new PackerSprite(0, 0, "gambleAway");
            attachChild(loseAllSprite[i]);

            loseAllSprite[i].setRightPositionX(bgSprite.getRightX() - 5);
            loseAllSprite[i].setCentrePositionY(admins[i].getCentreY());
            // Other players' rows turn dark brown and lose the highlight; only the local player's
            // row keeps it, and only that row sets isShare.
            if (scene.getDataManager().getPlayer().getPlayerId() != playerList.get(i).getPlayerId()) {
                admins[i].setColor(0.18431373F, 0.06666667F, 0); //深棕
                nickNames[i].setColor(0.18431373F, 0.06666667F, 0); //深棕
                scoreSprite[i].setColor(0.18431373F, 0.06666667F, 0); //深棕
                bgSprites[i].setVisible(false);
            } else {
                isShare = playerList.get(i).isShare();
            }

            // The bankrupt marker appears when the player's money is zero or less, and never in
            // arena mode.
            if (playerList.get(i).getMoney() <= 0 && !scene.IsArena) {
                loseAllSprite[i].setVisible(true);
            } else {
                loseAllSprite[i].setVisible(false);
            }
        }

        int time = 6000;

        if (scene.IsArena) {
            time = 3000;
        }
        // The task runs once on the Timer's own thread and cancels the timer to end that thread.
        // It synchronises on this object, the same monitor used by the synchronized onClose, so
        // the isAutoClose check and the close cannot interleave with a manual onClose call.
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            public void run() {
                timer.cancel();
                synchronized (GameFinishLayout.this) {
                    if (isAutoClose) {
                        onClose();
                    }
                }
            }
        }, time);


        // The entrance-fee panel exists only outside arena mode.
        if (!scene.IsArena)
            initPumpedLayout();
    }


    /**
     * The panel background is forced to 376×71 and centred on the scene. The text is a child of
     * the background, so its centre position is given in the background's local coordinates, and
     * it has room for 30 characters.
     */
    private void initPumpedLayout() {
        Pumped_bg = new PackerSprite(0, bgSprite.getBottomY() - 20, "Toast_bottom");
        Pumped_bg.setSize(376, 71);
        Pumped_bg.setCentrePositionX(scene.getCentreX());

        Pumped_Text = new ChangeableText(0, 0, mFont, Pumped_str, 30);
        Pumped_Text.setColor(0.29411766F, 0.09411765F, 0.003921569F); //棕

        attachChild(Pumped_bg);
        Pumped_bg.attachChild(Pumped_Text);
        Pumped_Text.setCentrePosition(Pumped_bg.getWidth() / 2, Pumped_bg.getHeight() / 2);
        showPumped();
    }

    /**
     * Needs initPumpedLayout to have run, because Pumped_Text is only created there. The text is
     * re-centred after each change because its width changes with the amount.
     */
    public void showPumped() {
        Pumped_Text.setText(Pumped_str + scene.pumpedIntoMoney + "金币");
        Pumped_Text.setCentrePosition(Pumped_bg.getWidth() / 2, Pumped_bg.getHeight() / 2);
    }


    /**
     * Clears isAutoClose first, so the pending timer will not close the dialog a second time. The
     * share dialog opens only when the local player's row was marked for sharing and the round is
     * not arena.
     */
    public synchronized void onClose() {
        isAutoClose = false;
        Log.v("GameScene", "普通场结束");
        scene.leftLayout.clearDisplay();

        scene.rightLayout.clearDisplay();

        scene.topLayout.clearDisplay();

        scene.bottomLayout.clearDisplay();

        finish();

        if (isShare && !scene.IsArena) {
            // The dialog registers for the share text (4036) before it is asked for.
            startScene(new GameShareDilaog(scene, scene.curMultiple, money));
            scene.laZiLordClient.requestShareMsg(scene.getDataManager().getPlayer().getPlayerId());
        } else {
            // When not changing desk, outside arena, this brings back both start buttons and the
            // per-round entrance-fee text on the bottom layout.
            if (!scene.isChangeDesk && !scene.IsArena) {
                scene.bottomLayout.btn_startGame.setVisible(true);
                scene.bottomLayout.btn_startGame.setEnabled(true);
                scene.bottomLayout.btn_MingPaiStart.setEnabled(true);
                scene.bottomLayout.btn_MingPaiStart.setVisible(true);

                scene.bottomLayout.pumpedIntoMoneyText.setText("本场次每局收取门票" + scene.pumpedIntoMoney + "金币");
                scene.bottomLayout.pumpedIntoMoneyText.setVisible(true);
            }
        }
    }
}
