/*
 * Lays out one player's hand of card sprites in a centred, overlapping row, and turns swipes
 * across it into selection changes or into a drag of the selected cards. changePokerPosition sorts
 * the hand with PokerSortUtil, derives the shared `space` step, and gives each card its x and
 * z-order; the same `space` later sets the width of the hit strips in checkPlayerPokerSpriteTouch.
 * During a gesture, onAreaTouched keeps a line from the down point to the latest point, highlights
 * each card that line crosses, and on release toggles those cards in the selection list, whose
 * size goes to the listener after each change. Dragging above the row hands the selected values to
 * BottomLayout.pokerRectSprite, coordinated through the static touching and moveTouhing flags.
 */
package com.orange.orangelazilord.entity;

import android.util.Log;

import com.orange.orangelazilord.entity.event.OnSelectedPlayerPokerListener;
import com.orange.orangelazilord.layout.BottomLayout;
import com.orange.orangelazilord.tool.PokerSortUtil;
import com.obdeto.lazilord.bean.Card;

import java.util.ArrayList;
import java.util.List;

import org.anddev.andengine.collision.RectangularShapeCollisionChecker;
import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.primitive.BaseRectangle;
import org.anddev.andengine.entity.primitive.Line;
import org.anddev.andengine.input.touch.TouchEvent;

public class PlayerPokerSprites extends BaseEntity {
    /**
     * Static, so every instance shares it. It is set on ACTION_DOWN and again when a drag returns
     * into the row, and cleared on release, on cancel and when a drag starts. A drag can only
     * start while it is true, so each exit above the row starts at most one drag.
     */
    public static Boolean touching = false;// 判断是否长按了某一个牌
    /**
     * Static drag flag. True while the selected cards are being dragged above the hand into
     * BottomLayout.pokerRectSprite; ACTION_UP, ACTION_CANCEL or a move back into the hand clears it.
     */
    public static Boolean moveTouhing = false; // 判断是否长按住牌并且移动的操作
    // 正常的所有玩家的牌
    private List<PlayerPokerSprite> playerPokerSprites = new ArrayList<PlayerPokerSprite>();
    // 被选中的牌
    private List<PlayerPokerSprite> selectedPlayerPokerSprites = new ArrayList<PlayerPokerSprite>();
    /**
     * Set from PokerSprite.BG_WIDHT in the constructor; layout uses it as the full width of the
     * last, uncovered card.
     */
    private float pPokerWidth = 0.0F;// 牌的宽
    /**
     * Cap on the step between card left edges, 0.45 of a card width, so a small hand stays bunched
     * instead of spreading across the row.
     */
    private float maxSpace = 0.0F;// 牌的最大间距
    /**
     * Current step between left edges. It is recomputed on each layout and reused as the width of
     * each covered card's hit strip.
     */
    private float space = 0.0F;// 牌的间距
    /**
     * Row width available to the hand; the constructor replaces it with its argument and sets
     * pCentreX to half of it.
     */
    private float maxWidth = 800.0F;
    private float pCentreX = 400.0F;
    /**
     * While false, onAreaTouched passes every touch to the superclass unchanged.
     */
    private boolean isCanTouch = false;// 判断自己是否可以拖动手上的牌
    /**
     * Gesture start and latest point, relative to this entity's position; they are the two ends of
     * the swipe line.
     */
    private float downX = 0.0F;
    private float downY = 0.0F;
    private float moveX = 0.0F;
    private float moveY = 0.0F;

    /**
     * One swipe segment is reused by every hit test and repositioned before each check.
     */
    Line line = new Line(downX, downY, moveX, moveY);

    private BottomLayout bottomLayout;

    private OnSelectedPlayerPokerListener onSelectedPlayerPokerListener;

    public PlayerPokerSprites(float pY, float maxWidth,
                              OnSelectedPlayerPokerListener onSelectedPlayerPokerListener, BottomLayout bottomLayout) {
        super(PokerSprite.BG_WIDHT / 10.0F, pY, maxWidth - PokerSprite.BG_WIDHT / 4.0F, PokerSprite.BG_HIGHT * 0.8F + pY);
        this.maxWidth = maxWidth;
        pCentreX = maxWidth / 2.0F;
        this.bottomLayout = bottomLayout;
        this.onSelectedPlayerPokerListener = onSelectedPlayerPokerListener;
        pPokerWidth = PokerSprite.BG_WIDHT;
        // space starts at the cap and keeps it until a layout with two or more cards recomputes
        // it.
        maxSpace = pPokerWidth * 0.45F;
        space = maxSpace;

    }

    /**
     * 添加被选中的牌
     *
     * @param cards
     */
    public void addSelectedCards(List<Integer> cards) {
        // Every hand card whose value equals an id is selected, duplicates included, because the
        // inner loop does not stop at the first match. An id with no match is ignored.
        for (Integer id : cards) {
            for (PlayerPokerSprite p : playerPokerSprites) {
                if (p.getPoker().getCardValue() == id) {
                    addSelectedCards(p);
                }
            }
        }
    }

    /**
     * 移除被选中的牌
     *
     * @param cards
     */
    public void removeSelectedCards(List<Integer> cards) {
        // Each id takes the first hand card with that value out of the hand through removePoker,
        // which detaches it and lays out the row again. The selection list is not changed here.
        for (Integer id : cards) {
            for (PlayerPokerSprite p : playerPokerSprites) {
                if (p.getPoker().getCardValue() == id) {
                    removePoker(p);
                    break;
                }
            }
        }
    }

    /**
     * 添加被选中的牌
     *
     * @param pokerSprite
     */
    public void addSelectedCards(PlayerPokerSprite pokerSprite) {
        // A card that is already selected is ignored, so reselecting it neither re-sorts the list
        // nor calls the listener. Otherwise the list is kept in PokerSortUtil order and the
        // listener gets the new count.
        if (!selectedPlayerPokerSprites.contains(pokerSprite)) {
            pokerSprite.setSelected(true);
            selectedPlayerPokerSprites.add(pokerSprite);
            PokerSortUtil.sortPlayerPoker(selectedPlayerPokerSprites);
            if (onSelectedPlayerPokerListener != null) {
                onSelectedPlayerPokerListener.onSelectedPlayerPoker(selectedPlayerPokerSprites.size());
            }
        }
    }

    /**
     * 移除被选中的牌
     *
     * @param pokerSprite
     */
    public void removeSelectedCards(PlayerPokerSprite pokerSprite) {
        // Only a selected card is unmarked; the listener then gets the reduced count.
        if (selectedPlayerPokerSprites.contains(pokerSprite)) {
            pokerSprite.setSelected(false);
            selectedPlayerPokerSprites.remove(pokerSprite);
            PokerSortUtil.sortPlayerPoker(selectedPlayerPokerSprites);
            if (onSelectedPlayerPokerListener != null) {
                onSelectedPlayerPokerListener.onSelectedPlayerPoker(selectedPlayerPokerSprites.size());
            }
        }
    }

    /**
     * 获取被选中的牌的值
     *
     * @return
     */
    public List<Integer> getSelectedCards() {
        // Values come out in selection-list order, which is PokerSortUtil order; null entries are
        // skipped.
        List<Integer> selectedCards = new ArrayList<Integer>();
        for (PlayerPokerSprite pokerSprite : selectedPlayerPokerSprites) {
            if (pokerSprite != null) {
                selectedCards.add(pokerSprite.getPoker().getCardValue());
            }
        }
        return selectedCards;
    }

    /**
     * 给该用户添加一张牌
     *
     * @param playerPokerSprite
     */

    public void addPoker(PlayerPokerSprite playerPokerSprite) {
        if (playerPokerSprite != null) {
            // A sprite already in the hand is neither added nor laid out again, but sortChildren
            // still runs.
            if (!playerPokerSprites.contains(playerPokerSprite)) {
                // 将牌加入到整体牌中
                playerPokerSprites.add(playerPokerSprite);
                // 设置该牌的大小
                playerPokerSprite.setScale(0.8F);// 设置该POKER的大小
                // Layout runs before attaching, so the card gets its x and z-index from its sorted
                // slot. sortChildren afterwards applies that z-order, so each later card draws
                // over the one before it.
                changePokerPosition();
                // 显示该牌
                attachChild(playerPokerSprite);
            }
        }
        sortChildren();
    }

    /**
     * 改变手里牌的位置
     */
    private void changePokerPosition() {
        // 将所有牌按照顺序排列
        PokerSortUtil.sortPlayerPoker(playerPokerSprites);
        if (playerPokerSprites.size() > 1) {
            // The step first spreads the cards to fill maxWidth exactly and is then capped; with
            // one card or none, the previous space is kept. Example with a card width of 100 and
            // maxWidth 800: 17 cards give (800-100)/16 = 43.75, under the cap of 45, so the row is
            // 43.75*16+100 = 800 wide and starts at 400-400 = 0. Five cards give 175, capped to
            // 45, so the row is 280 wide and starts at 260.
            space = (maxWidth - pPokerWidth) / (playerPokerSprites.size() - 1);
        }
        if (space > maxSpace) {
            space = maxSpace;
        }
        // 手里排的总宽度
        float pokersWidth = space * (playerPokerSprites.size() - 1) + pPokerWidth;
        // 起始坐标点
        float startX = pCentreX - pokersWidth / 2;
        for (int i = 0; i < playerPokerSprites.size(); i++) {
            PlayerPokerSprite newPlayerPokerSprite = playerPokerSprites.get(i);
            newPlayerPokerSprite.setZIndex(i + 1);
            // Only x changes here; each card keeps its current y.
            newPlayerPokerSprite.setPosition(startX + i * space, newPlayerPokerSprite.getY());
        }
    }

    /**
     * 改变手里牌的位置
     */
    public void changePokerPositionAtAll() {
        // 将所有牌按照顺序排列
        PokerSortUtil.sortPlayerPoker(playerPokerSprites);
        if (playerPokerSprites.size() > 1) {
            space = (maxWidth - pPokerWidth) / (playerPokerSprites.size() - 1);
        }
        if (space > maxSpace) {
            space = maxSpace;
        }
        // 手里排的总宽度
        float pokersWidth = space * (playerPokerSprites.size() - 1) + pPokerWidth;
        // 起始坐标点
        float startX = pCentreX - pokersWidth / 2;
        for (int i = 0; i < playerPokerSprites.size(); i++) {
            PlayerPokerSprite newPlayerPokerSprite = playerPokerSprites.get(i);
            newPlayerPokerSprite.setZIndex(i + 1);
            // Same layout as changePokerPosition, except that every card's y is reset to 10 and
            // children are re-sorted right away.
            newPlayerPokerSprite.setPosition(startX + i * space, 10);
        }
        sortChildren();
    }

    /**
     * 给该用户添加多张牌
     *
     * @param resourceIDList
     */
    public void addPokers(List<Integer> resourceIDList) {
        // Each value becomes a new sprite at scale 0.8. Layout and child sorting run once after
        // the whole batch, and a null list still lays out the current hand again.
        if (resourceIDList != null) {
            for (Integer id : resourceIDList) {
                PlayerPokerSprite newPlayerPokerSprite = new PlayerPokerSprite(new Card(id));
                newPlayerPokerSprite.setScale(0.8F);
                if (!playerPokerSprites.contains(newPlayerPokerSprite)) {
                    playerPokerSprites.add(newPlayerPokerSprite);
                    attachChild(newPlayerPokerSprite);
                }
            }
        }
        changePokerPosition();
        sortChildren();
    }

    /**
     * 给该用户移除已经显示的牌
     *
     * @param playerPokerSprite
     */
    public void removePoker(PlayerPokerSprite playerPokerSprite) {
        if (playerPokerSprite != null) {
            if (playerPokerSprites.contains(playerPokerSprite)) {
                playerPokerSprites.remove(playerPokerSprite);
                detachChild(playerPokerSprite);
            }
        }
        // Runs even when nothing was removed, so the row is always laid out again.
        changePokerPosition();
    }

    public void removeSelectedPokers() {
        // Each selected card still in the hand is detached; the selection is then emptied and the
        // remaining cards close up.
        for (PlayerPokerSprite removePokerSprite : selectedPlayerPokerSprites) {
            if (playerPokerSprites.contains(removePokerSprite)) {
                playerPokerSprites.remove(removePokerSprite);
                detachChild(removePokerSprite);
            }
        }
        selectedPlayerPokerSprites.clear();
        changePokerPosition();
    }

    /**
     * 清除所有牌
     */
    public void removeAllPoker() {
        // Detaches all children and empties both lists; no layout runs.
        detachChildren();
        playerPokerSprites.clear();
        selectedPlayerPokerSprites.clear();
    }

    /**
     * 取消所有已经选中的牌
     */
    public void cancelAllPoker() {
        // Unmarks every selected card and empties the selection; the hand and its layout are
        // unchanged.
        for (PlayerPokerSprite p : selectedPlayerPokerSprites) {
            p.setSelected(false);
        }
        selectedPlayerPokerSprites.clear();
    }

    /**
     * 给该用户移除已经显示的牌
     *
     * @param position
     */
    public void removePoker(int position) {
        // A negative position is ignored; a position at or past the hand size makes ArrayList.get
        // throw IndexOutOfBoundsException.
        if (position >= 0) {
            removePoker(playerPokerSprites.get(position));
        }
    }

    @Override
    public void attachChild(IEntity pEntity) throws IllegalStateException {
        super.attachChild(pEntity);
    }

    @Override
    public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
        boolean isTouch = false;
        // The touch is handled here only when the row is visible, has at least one child and
        // isCanTouch is set; otherwise the superclass decides.
        if (this.isVisible() && mChildren != null && mChildren.size() >= 1 && isCanTouch) {
            System.out.println("pSceneTouchEvent.getY(): " + pSceneTouchEvent.getY() + " YY: "
                    + (pSceneTouchEvent.getY() - this.getY()));
            // PokerSprite.BG_HIGHT-- 牌的高度
            if (pSceneTouchEvent.getY() - this.getY() > PokerSprite.BG_HIGHT) {
                // A point more than one card height below the row's top edge lies outside the card
                // faces and goes to the superclass.
                return super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
            } else {
                final int action = pSceneTouchEvent.getAction();
                switch (action) {
                    case TouchEvent.ACTION_DOWN:
                        System.out.println("ACTION_DOWN");
                        // A new gesture: the line starts at the touch point and ends one unit
                        // further in x and y. A plain tap therefore still forms a short segment
                        // that can cross the card under the finger.
                        touching = true;
                        downX = pSceneTouchEvent.getX() - this.getX();
                        downY = pSceneTouchEvent.getY() - this.getY();

                        moveX = pSceneTouchEvent.getX() - this.getX() + 1;
                        moveY = pSceneTouchEvent.getY() - this.getY() + 1;

                        checkPlayerPokerSpriteTouch();
                        break;
                    case TouchEvent.ACTION_MOVE:
                        System.out.println("ACTION_MOVE");
                        // The finger is above the row's top edge. With a selection, the first such
                        // move in a gesture (touching still true) starts a drag: the selected
                        // values are copied to BottomLayout.pokerRectSprite, all highlights are
                        // cleared and only the selected cards are marked. Without a selection, the
                        // cards highlighted so far are selected at once. Either way the method
                        // returns false.
                        if (pSceneTouchEvent.getY() < this.getY()) {
                            if (selectedPlayerPokerSprites.size() > 0) {
                                if (touching) {
                                    touching = false;
                                    moveTouhing = true;
                                    BottomLayout.pokerRectSprite.addPokerSpritesMove(getSelectedCards());
                                    setplayerPokerState(false);
                                    setSelectedPokerState(true);
                                }

                            } else {
                                // Highlighted cards are gathered first and then selected in a
                                // second pass.
                                List<PlayerPokerSprite> removeSpriteList = new ArrayList<PlayerPokerSprite>();
                                for (PlayerPokerSprite p : playerPokerSprites) {
                                    if (p.isTouch()) {
                                        p.setState(false);
                                        removeSpriteList.add(p);
                                    }
                                }
                                for (PlayerPokerSprite p : removeSpriteList) {
                                    addSelectedCards(p);
                                }
                            }
                            return isTouch;
                        } else {
                            // The finger is back inside the row during a drag: the dragged copies
                            // are taken down and cleared, and touching is restored so a later exit
                            // can start a new drag. The swipe then carries on.
                            if (moveTouhing) {
                                BottomLayout.pokerRectSprite.RemovePokerMoveDown();
                                BottomLayout.pokerRectSprite.removeAllPoker();
                                touching = true;
                                moveTouhing = false;
                            }
                            // The down point stays fixed and only the line's end follows the
                            // finger, so the highlight always matches the straight segment from
                            // the start to here.
                            moveX = pSceneTouchEvent.getX() - this.getX() + 1;
                            moveY = pSceneTouchEvent.getY() - this.getY() + 1;

                            checkPlayerPokerSpriteTouch();
                        }
                        break;
                    // Cancel clears the swipe highlight and takes back any dragged copies.
                    case TouchEvent.ACTION_CANCEL:
                    case TouchEvent.ACTION_OUTSIDE:
                        touching = false;
                        if (moveTouhing) {
                            BottomLayout.pokerRectSprite.RemovePokerMove();
                            moveTouhing = false;
                        }
                        for (PlayerPokerSprite p : playerPokerSprites) {
                            p.setState(false);
                        }
                        break;
                    case TouchEvent.ACTION_UP:
                        System.out.println("ACTION_UP");
                        touching = false;
                        // Release during a drag: if BottomLayout.playPoker is set,
                        // bottomLayout.brankPoker() runs and both play flags are cleared before
                        // removePokerChuPai; otherwise the dragged copies are withdrawn.
                        // Highlights are cleared and false is returned, with no change to the
                        // selection.
                        if (moveTouhing) {
                            if (BottomLayout.playPoker) {
                                bottomLayout.brankPoker();
                                BottomLayout.playPokering = false;
                                BottomLayout.playPoker = false;
                                BottomLayout.pokerRectSprite.removePokerChuPai();

                            } else {
                                BottomLayout.pokerRectSprite.RemovePokerMove();
                            }

                            moveTouhing = false;
                            for (PlayerPokerSprite p : playerPokerSprites) {
                                p.setState(false);
                            }
                            return isTouch;
                        }

                        // A release without a drag turns the swipe into a toggle of the crossed
                        // cards.
                        List<PlayerPokerSprite> removeSpriteList = new ArrayList<PlayerPokerSprite>();
                        for (PlayerPokerSprite p : playerPokerSprites) {
                            if (p.isTouch()) {
                                p.setState(false);
                                removeSpriteList.add(p);
                            }
                        }
                        // 划过的牌已全部选中则取消选中，否则选中
                        if (selectedPlayerPokerSprites.containsAll(removeSpriteList)) {
                            // Example: swiping over three cards, two of them selected, selects all
                            // three; the two already selected are skipped as duplicates. Swiping
                            // over two selected cards deselects both. An empty swipe changes
                            // nothing, since containsAll of an empty list is true and the loop has
                            // nothing to do.
                            for (PlayerPokerSprite p : removeSpriteList) {
                                removeSelectedCards(p);
                            }
                        } else {
                            for (PlayerPokerSprite p : removeSpriteList) {
                                addSelectedCards(p);
                            }
                        }
                        break;
                }
                // Reached after a handled down, a move inside the row, a cancel or a plain
                // release, so each of these reports the touch as consumed.
                isTouch = true;
            }
        } else {
            isTouch = super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
        }
        return isTouch;
    }

    /**
     * 判断是否是选中 手上的牌，如果选中牌，则用户可以拖动牌库
     *
     * @return
     */
    private boolean checkPlayerPokerSpriteTouch() {
        boolean isTouch = false;
        System.out.println("checkPlayerPokerSpriteTouch");
        line.setPosition(downX, downY, moveX, moveY);
        int size = playerPokerSprites.size();
        int last = size - 1;
        try {
            for (int i = 0; i < size; i++) {
                PlayerPokerSprite p = playerPokerSprites.get(i);
                BaseRectangle r;
                // The cards overlap, so each card except the last is tested only on a strip
                // `space` wide from its left edge; the last card uses its full width. Both
                // rectangles use the card's own position, in the same local coordinates as the
                // line.
                if (i < last) {
                    r = new BaseRectangle(p.getX(), p.getY(), space, p.getHeight()) {
                    };
                } else {
                    r = new BaseRectangle(p.getX(), p.getY(), p.getWidth(), p.getHeight()) {
                    };
                }
                // Each card's highlight is recomputed from scratch, so moving back along the row
                // un-highlights cards the line no longer crosses.
                if (RectangularShapeCollisionChecker.checkCollision(r, line)) {
                    p.setState(true);
                    isTouch = true;
                } else {
                    p.setState(false);
                }
            }

        } catch (Exception e) {
            // An exception stops the scan and is only printed, and the cards after it keep their
            // previous state.
            e.printStackTrace();
        }
        return isTouch;
    }

    /*************************
     * get and set
     *************************/

    public int getSelectedPlayerPokerSprites() {
        // Returns the count, not the list.
        return selectedPlayerPokerSprites.size();
    }

    public float getPokerCoordX(int ID) {
        for (int i = 0; i < selectedPlayerPokerSprites.size(); i++) {
            // Matches a selected card whose value equals ID, or equals ID/100 by integer division;
            // for example, ID 1203 matches the value 1203 or 12. Returns the first match's top x,
            // or 0 when nothing matches.
            if (ID == selectedPlayerPokerSprites.get(i).getPoker().getCardValue()
                    || selectedPlayerPokerSprites.get(i).getPoker().getCardValue() == ID / 100) {
                Log.v("X轴", selectedPlayerPokerSprites.get(i).getTopX() + "");

                return selectedPlayerPokerSprites.get(i).getTopX();
            }
        }
        return 0;
    }

    public float getPokerCoordY() {

        // The row's own y, which is the same for every card.
        return this.getY();
    }

    public void setSelectedPokerState(Boolean State) {
        for (int i = 0; i < selectedPlayerPokerSprites.size(); i++) {
            // Sets the same highlight flag that the swipe sets.
            selectedPlayerPokerSprites.get(i).setState(State);
        }
    }

    public void setplayerPokerState(Boolean State) {
        for (int i = 0; i < playerPokerSprites.size(); i++) {
            playerPokerSprites.get(i).setState(State);
        }
    }

    public int getPokerCount() {
        return playerPokerSprites.size();
    }

    public List<PlayerPokerSprite> getPlayerPokerSprites() {
        // Returns the live list, so the caller's changes skip layout and attaching.
        return playerPokerSprites;
    }

    public void setPlayerPokerSprites(List<PlayerPokerSprite> pokerSprites) {
        // Replaces the list reference without attaching, detaching or laying out any sprite.
        this.playerPokerSprites = pokerSprites;
    }

    public boolean isCanTouch() {
        return isCanTouch;
    }

    public void setCanTouch(boolean canTouch) {
        this.isCanTouch = canTouch;
    }

}
