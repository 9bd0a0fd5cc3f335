/*
 * Runs a lazi-card pick animation. Either bottom button rebuilds a row of ten hidden card sprites
 * and starts a repeating 0.15-second timer. The card list holds the special id at index 0,
 * followed by nine shuffled ids from 1 to 12. The timer fades and slides the sprites from index 9
 * down to 1, one per tick, then moves sprite 0 toward the top-left. When each animation ends, a
 * shared listener hides the slid sprites and swaps sprite 0 for the matching small poker. A run
 * needs initLaZiPokers, then count reset to 9, then registerHandler, because the timer reads both
 * the sprite array and count.
 */
package com.orange.orangelazilord.scene;

import com.orange.orangelazilord.entity.LittlePoker;
import com.orange.orangelazilord.entity.PlayerPokerSprite;
import com.orange.orangelazilord.entity.button.GameButtonEntity;
import com.obdeto.engine.entity.scene.tool.SceneBundle;
import com.obdeto.engine.entity.view.widget.ButtonEntity;
import com.obdeto.lazilord.bean.Card;
import com.tencent.mm.sdk.platformtools.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

import org.anddev.andengine.engine.handler.timer.ITimerCallback;
import org.anddev.andengine.engine.handler.timer.TimerHandler;
import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.AlphaModifier;
import org.anddev.andengine.entity.modifier.IEntityModifier;
import org.anddev.andengine.entity.modifier.MoveModifier;
import org.anddev.andengine.entity.modifier.MoveXModifier;
import org.anddev.andengine.entity.modifier.ParallelEntityModifier;
import org.anddev.andengine.entity.modifier.ScaleModifier;
import org.anddev.andengine.entity.modifier.SequenceEntityModifier;
import org.anddev.andengine.util.modifier.IModifier;

/**
 * 场景界面
 */
public class TestScene extends BaseLaZiLordScene {

    private GameButtonEntity btn_jiaodizhu;
    private GameButtonEntity btn_bujiao;
    /**
     * Small pokers showing each special id. initLaZiPokers creates them hidden, and the listener
     * shows one in sprite 0's place once its move finishes.
     */
    private LittlePoker firstLaZiPoker;
    private LittlePoker secondLaZiPoker;

    @Override
    public void onCreate(SceneBundle bundle) {
        super.onCreate(bundle);
        laziCards = new ArrayList<Integer>();
        // Each id is drawn once per scene creation: the first from 0 to 14, the second from 0 to
        // 12.
        firstLaZiId = new Random().nextInt(15);
        secondLaZiId = new Random().nextInt(13);
        Log.v("GameScene", firstLaZiId + " === " + secondLaZiId);
        initView();
    }

    private void initView() {
        btn_jiaodizhu = new GameButtonEntity(0, 0, "BT_yellowBg1",
                "BT_jiaodizhu");
        btn_jiaodizhu.setOnClickListener(onClickListener);
        btn_jiaodizhu.setLeftPositionX(getLeftX() + 20);
        btn_jiaodizhu.setBottomPositionY(getBottomY());
        attachChild(btn_jiaodizhu);

        btn_bujiao = new GameButtonEntity(0, 0, "BT_yellowBg1", "BT_bujiao");
        attachChild(btn_bujiao);
        // Placed from the first button's right edge with a 2-unit gap, so the first button must
        // already be laid out.
        btn_bujiao.setLeftPositionX(btn_jiaodizhu.getRightX() + 2);
        btn_bujiao.setBottomPositionY(getBottomY());
        btn_bujiao.setOnClickListener(onClickListener);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * 按钮监听事件
     */
    private GameButtonEntity.ClickListener onClickListener = new GameButtonEntity.ClickListener() {
        @Override
        public void onClick(ButtonEntity pButtonSprite, float pTouchAreaLocalX,
                float pTouchAreaLocalY) {

            // Both buttons start the same reveal with the second special id. count goes back to 9
            // so the timer starts again from index 9, the last of the ten sprites.
            if (pButtonSprite == btn_bujiao) {
                Log.v("GameScene", firstLaZiId + " 222=== "
                        + secondLaZiId);
                initLaZiPokers(secondLaZiId);
                count = 9;
                registerHandler();
            } else if (pButtonSprite == btn_jiaodizhu) {
                Log.v("GameScene", firstLaZiId + " 111=== "
                        + secondLaZiId);
                initLaZiPokers(secondLaZiId);
                count = 9;
                registerHandler();
            }

        }
    };
    private SequenceEntityModifier.ISubSequenceShapeModifierListener iSequenceShapeModifierListener;
    /**
     * Every modifier the timer registers shares this listener, so it tells sprites apart by
     * identity. Sprite 0 is revealed and swapped; every other sprite is hidden once its
     * fade-and-slide ends.
     */
    private IEntityModifier.IEntityModifierListener iEntityModifierListener = new IEntityModifier.IEntityModifierListener() {
        @Override
        public void onModifierStarted(IModifier<IEntity> pModifier,
                IEntity pItem) {

        }

        @Override
        public void onModifierFinished(IModifier<IEntity> pModifier,
                IEntity pItem) {
            if (pItem == laziSprites[0]) {
                pItem.setVisible(true);
                laziSprites[0].changePoker(laziSprites[0].getPoker()
                        .getGrade(), true);
                // The second id is tested first, and only when secondLaZiPoker exists. The chosen
                // small poker takes sprite 0's left and top edges while sprite 0 is hidden.
                if (laziSprites[0].getPoker().getGrade() == getSecondSpecialCard()
                        && secondLaZiPoker != null) {
                    laziSprites[0].setVisible(false);
                    secondLaZiPoker.setVisible(true);
                    secondLaZiPoker.setLeftPositionX(laziSprites[0].getLeftX());
                    secondLaZiPoker.setTopPositionY(laziSprites[0].getTopY());
                } else if (laziSprites[0].getPoker().getGrade() == getFirstSpecialCard()) {
                    laziSprites[0].setVisible(false);
                    firstLaZiPoker.setVisible(true);
                    firstLaZiPoker
                            .setLeftPositionX(laziSprites[0].getLeftX());
                    firstLaZiPoker.setTopPositionY(laziSprites[0].getTopY());
                }
            } else {
                pItem.setVisible(false);
            }
        }
    };

    /**
     * Index of the next sprite to animate; it counts from 9 down to 0, so the ten-card array is
     * walked last to first.
     */
    private int count = 9;
    /**
     * Ten ticks per run: nine for indices 9 to 1 and a final one for index 0, about 1.5 seconds in
     * all.
     */
    private TimerHandler timerHandler = new TimerHandler(0.15f, true,
            new ITimerCallback() {
                @Override
                public void onTimePassed(TimerHandler pTimerHandler) {
                    if (count > 0) {
                     
                        // The 0.15 s duration matches the tick period, so each slide ends as the
                        // next begins. The alpha goes from 1 to 0.3 and x moves from the scene
                        // centre to 103 units past it.
                        laziSprites[count]
                                .registerEntityModifier(new ParallelEntityModifier(
                                        iEntityModifierListener,
                                        new AlphaModifier(0.15f, 1f, 0.3f),
                                        new MoveXModifier(0.15f,
                                                getCentreX(),
                                                getCentreX() + 103)));
                        count--;
                    } else {
                        // On the last tick count is 0, so sprite 0 travels for 0.5 s to 2 units
                        // below the scene top. For the first id it goes to left + 124 at scale
                        // 0.43; for the second, to left + 165 at scale 0.35. If its grade matches
                        // neither id, no modifier is added.
                        if (laziSprites[count].getPoker().getGrade() == getFirstSpecialCard()) {

                            laziSprites[count]
                                    .registerEntityModifier(new ParallelEntityModifier(
                                            iEntityModifierListener,
                                            new ScaleModifier(0.5f, 0.8f,
                                                    0.43f),
                                            new MoveModifier(
                                                    0.5f,
                                                    laziSprites[count]
                                                            .getLeftX(),
                                                    getLeftX()+124,
                                                    laziSprites[count]
                                                            .getTopY(),
                                                    getTopY()+2)));
                        } else if (laziSprites[count].getPoker().getGrade() == getSecondSpecialCard()) {
                            laziSprites[count]
                                    .registerEntityModifier(new ParallelEntityModifier(
                                            iEntityModifierListener,
                                            new ScaleModifier(0.5f, 0.8f,
                                                    0.35f),
                                            new MoveModifier(
                                                    0.5f,
                                                    laziSprites[count]
                                                            .getLeftX(),
                                                    getLeftX()+165,
                                                    laziSprites[count]
                                                            .getTopY(),
                                                    getTopY()+2)));
                        }
                        // Stops the repeat, so count stays 0 until the next click resets it.
                        unregisterUpdateHandler(pTimerHandler);
                    }
                }
            });

    /**
     * 初始化赖子牌
     * 
     * @param specialCard
     */
    public void initLaZiPokers(int specialCard) {
        // Only the small poker whose id equals specialCard is rebuilt; the first id is tested
        // first, so equal ids replace only firstLaZiPoker. The old instance is detached first, so
        // repeated clicks keep one of each on the scene.
        if (specialCard == getFirstSpecialCard()) {
            if (firstLaZiPoker != null) {
                detachChild(firstLaZiPoker);
            }
            firstLaZiPoker = new LittlePoker(new Card(1));
            attachChild(firstLaZiPoker);
            firstLaZiPoker.changePoker(specialCard, true);
            firstLaZiPoker.setVisible(false);
        } else if (specialCard == getSecondSpecialCard()) {
            if (secondLaZiPoker != null) {
                detachChild(secondLaZiPoker);
            }
            secondLaZiPoker = new LittlePoker(new Card(1));
            attachChild(secondLaZiPoker);
            secondLaZiPoker.changePoker(specialCard, true);
            secondLaZiPoker.setVisible(false);
        }
        // On the first call the array is still null; later calls detach the old sprites before
        // replacing them.
        if (laziSprites != null) {
            for (PlayerPokerSprite sprite : laziSprites) {
                detachChild(sprite);
            }
        }
        // getLaZiCards refills the shared laziCards list and returns it, so the array length and
        // the loop bound below both equal 10.
        laziSprites = new PlayerPokerSprite[getLaZiCards(specialCard).size()];
        for (int i = 0; i < laziCards.size(); i++) {
            // Each sprite is created at y 800 and then repositioned: centred horizontally, scale
            // 0.8, and hidden until registerHandler shows it.
            laziSprites[i] = new PlayerPokerSprite(getCentreX()
                    - PlayerPokerSprite.BG_WIDHT / 2.0f, 800, new Card(
                    laziCards.get(i)));
            attachChild(laziSprites[i]);
            laziSprites[i].changePoker(laziCards.get(i), true);
            // When specialCard is 14 or 15, the first sprite's bottom goes to centreY + 10 instead
            // of centreY; otherwise all ten share one position.
            if (i == 0 && (14 == specialCard || 15 == specialCard)) {
                laziSprites[i].setBottomPositionY(getCentreY() + 10);
                laziSprites[i].setCentrePositionX(getCentreX());
                laziSprites[i].setVisible(false);
                laziSprites[i].setScale(0.8f);

            } else {
                laziSprites[i].setBottomPositionY(getCentreY());
                laziSprites[i].setCentrePositionX(getCentreX());
                laziSprites[i].setVisible(false);
                laziSprites[i].setScale(0.8f);

            }

        }

        iSequenceShapeModifierListener = new SequenceEntityModifier.ISubSequenceShapeModifierListener() {

            @Override
            public void onSubSequenceStarted(IModifier<IEntity> pModifier,
                    IEntity pItem, int pSubSequenceIndex) {

            }

            @Override
            public void onSubSequenceFinished(IModifier<IEntity> pModifier,
                    IEntity pItem, int pSubSequenceIndex) {
                pItem.clearEntityModifiers();
            }
        };
    }

    /**
     * Removing the timer before adding it means repeated clicks never leave two registrations
     * ticking the shared count.
     */
    public void registerHandler() {
        for (int i = 0; i < laziCards.size(); i++) {
            laziSprites[i].setVisible(true);
        }
        unregisterUpdateHandler(timerHandler);
        registerUpdateHandler(timerHandler);

    }

    /**
     * 第一个赖子牌id
     */
    private int firstLaZiId;

    private int secondLaZiId;

    /**
     * 选择赖子的list
     */
    private List<Integer> laziCards;
    /**
     * Filled by initLaZiPokers index for index with laziCards; the timer and the listener read it.
     */
    private PlayerPokerSprite[] laziSprites;

    /**
     * @param selectedId
     *            此次被选中的赖子牌的id
     */
    public void onChooseLaZiCard(int selectedId) {
        // Rebuilds the pokers and the card row without starting the timer, so registerHandler must
        // follow for anything to move.
        initLaZiPokers(selectedId);
    }

    /**
     * 获取随机的赖子牌列表
     * 
     * @return
     */
    public List<Integer> getLaZiCards(int SpecialCardId) {

        // The field list is cleared and reused, not replaced, so holders of laziCards see the new
        // contents.
        laziCards.clear();
        List<Integer> cardsList = new ArrayList<Integer>();
        // The nine extra ids are distinct from each other but may equal SpecialCardId. Example:
        // SpecialCardId 5 and a shuffle starting 5, 2, 9 gives 5, 5, 2, 9, and so on.
        for (int i = 1; i < 13; i++) {
            cardsList.add(i);
        }
        Collections.shuffle(cardsList);
        laziCards.add(SpecialCardId);
        for (int i = 0; i < 9; i++) {
            laziCards.add(cardsList.get(i));
        }
        return laziCards;
    }

    public int getFirstSpecialCard() {
        return firstLaZiId;
    }

    public int getSecondSpecialCard() {
        return secondLaZiId;
    }
}
