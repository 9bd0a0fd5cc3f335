/*
 * Splits one player's cards into playable groups for a card game that has special cards able to
 * take any grade. refreshCard first sorts the cards into six shared lists: specials, kings, and
 * runs of four, three, two and one card of equal type. Each dig method then takes cards out of
 * those lists to build HandCard groups such as straights, paired straights, triple runs, bombs and
 * triples with kickers. Because every method reads and shrinks the same lists, the order of the
 * digs decides where a card ends up; some prompt variants build candidates from clones or without
 * removing anything. isContinuou4Count plans the runs, returning five grade sets that the run digs
 * then consume.
 */
package com.obdeto.lazilord.bean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * Abstract base for one player's hand. Subclasses implement the getDigCards entry points and can
 * read the two order lists of DIG_ kinds built in the constructor.
 */
public abstract class DigCard {

    /**
     * Identifiers for the kinds of dig, 1 to 11 with no repeats; in this class they appear only as
     * entries of the two order lists.
     */
    public static final int DIG_单顺 = 1;// 单顺子
    public static final int DIG_炸弹 = 2;// 炸弹
    public static final int DIG_双顺 = 3;// 双顺
    public static final int DIG_三带 = 4;// 三带1，2
    public static final int DIG_癞子对牌 = 5;// 癞子+一点=对牌
    public static final int DIG_三顺 = 6;// 三顺
    public static final int DIG_单牌 = 7;// 单张
    public static final int DIG_对牌 = 8;// 对牌
    public static final int DIG_癞子牌 = 9;// 癞子
    public static final int DIG_王牌 = 10;// 鬼牌
    public static final int DIG_三张 = 11;// 三张
    protected List<Integer> otherDigOrderList;// 拆牌顺序(三顺,单顺,双顺,王牌,炸弹,三张,三带,癞子对牌,单牌,对牌,癞子牌)
    /**
     * Holds the same eleven kinds as otherDigOrderList, but with DIG_王牌 and DIG_炸弹 moved ahead of
     * the three sequence kinds; the other kinds keep the same relative order.
     */
    protected List<Integer> defaultDigOrderList;
    /**
     * 鬼牌
     */
    protected List<Card> specialCardList;
    /**
     * 小王和大王
     */
    protected List<Card> kingCardList;
    /**
     * 炸弹
     */
    protected List<Card> fourCardList;
    /**
     * 三
     */
    protected List<Card> threeCardList;
    /**
     * 一对
     */
    protected List<Card> twoCardList;
    /**
     * 单张
     */
    protected List<Card> oneCardList;
    /**
     * Passed, together with userID, into every HandCard built in this class.
     */
    protected boolean isBoss;
    /**
     * needDig4RepeatOneCard skips the straight search when oneCardList has fewer cards than this,
     * and gives up when the first oversized gap comes at index minOneCount or lower.
     */
    private int minOneCount;// 单顺最小的个数
    /**
     * A step between neighbouring single grades larger than this ends the run in
     * needDig4RepeatOneCard; with 2, grades 4 then 6 still join, but 4 then 7 do not.
     */
    private int oneIntervalOne;// 单顺相邻两点允许的最大间隔
    /**
     * Target length used twice: getNeedGradeList adds grades until the run reaches it, and
     * digCard4RepeatOne keeps a straight only if filled grades plus its own singles reach it.
     */
    private int minDigOne;// 拆单顺的最小个数
    protected int userID;

    /**
     * Builds both dig order lists and six empty grouped lists; the grouped lists stay empty until
     * refreshCard fills them.
     */
    public DigCard(int userID, boolean isBoss, int minOneCount, int oneIntervalOne, int minDigOne) {
        this.userID = userID;
        this.isBoss = isBoss;
        this.minOneCount = minOneCount;
        this.oneIntervalOne = oneIntervalOne;
        this.minDigOne = minDigOne;

        otherDigOrderList = new ArrayList<Integer>();
        otherDigOrderList.add(DIG_三顺);
        otherDigOrderList.add(DIG_单顺);
        otherDigOrderList.add(DIG_双顺);
        otherDigOrderList.add(DIG_王牌);
        otherDigOrderList.add(DIG_炸弹);
        otherDigOrderList.add(DIG_三张);
        otherDigOrderList.add(DIG_三带);
        otherDigOrderList.add(DIG_癞子对牌);
        otherDigOrderList.add(DIG_单牌);
        otherDigOrderList.add(DIG_对牌);
        otherDigOrderList.add(DIG_癞子牌);

        defaultDigOrderList = new ArrayList<Integer>();
        defaultDigOrderList.add(DIG_王牌);
        defaultDigOrderList.add(DIG_炸弹);
        defaultDigOrderList.add(DIG_三顺);
        defaultDigOrderList.add(DIG_单顺);
        defaultDigOrderList.add(DIG_双顺);
        defaultDigOrderList.add(DIG_三张);
        defaultDigOrderList.add(DIG_三带);
        defaultDigOrderList.add(DIG_癞子对牌);
        defaultDigOrderList.add(DIG_单牌);
        defaultDigOrderList.add(DIG_对牌);
        defaultDigOrderList.add(DIG_癞子牌);

        // Collections.synchronizedList locks each single call only; the multi-step digs and
        // for-each loops below are not made atomic by it.
        specialCardList = Collections.synchronizedList(new ArrayList<Card>());
        kingCardList = Collections.synchronizedList(new ArrayList<Card>());
        fourCardList = Collections.synchronizedList(new ArrayList<Card>());
        threeCardList = Collections.synchronizedList(new ArrayList<Card>());
        twoCardList = Collections.synchronizedList(new ArrayList<Card>());
        oneCardList = Collections.synchronizedList(new ArrayList<Card>());
    }

    /**
     * Abstract entry point that each subclass implements; no method in this class calls it, and
     * the protected digs below are the pieces it can build on.
     */
    public abstract List<HandCard> getDigCards(List<Card> originCardList);

    /**
     * 拆牌
     *
     * @param originCardList 所有牌
     * @param szHand         手上已经拆好的牌
     * @return
     */
    public abstract List<HandCard> getDigCards(List<Card> originCardList, HandCard szHand);

    /**
     * 拆牌
     *
     * @param originCardList 所有牌
     * @param HandCard       上家出的牌
     * @return
     */
    public abstract List<HandCard> getDigCards4Change(List<Card> originCardList, HandCard HandCard);

    /**
     * 拆分单顺的牌
     *
     * @return
     */
    protected List<HandCard> needDig4RepeatOneCard() {
        // Copies the grades of oneCardList, in list order, into oneGrades and stops at the first
        // break: a step larger than oneIntervalOne or a grade of 13 or more. With minOneCount 3
        // and oneIntervalOne 2, grades 3,4,6,7,11 break at index 4, which is past 3, so need stays
        // true and realIndex becomes 3.
        boolean need = false;
        int len = oneCardList.size();
        int[] oneGrades = new int[len];
        int realIndex = 0;
        // Fewer singles than minOneCount leave need false, and the method returns null.
        if (oneCardList.size() >= minOneCount) {
            need = true;
            for (int i = 0; i < len; i++) {
                Card card = oneCardList.get(i);
                oneGrades[i] = card.getGrade();
                if (i >= 1) {
                    realIndex = i;
                    // Assumes grades ascend through the list; a step down is never larger than the
                    // interval, so it never counts as a break.
                    if (oneGrades[i] - oneGrades[i - 1] > oneIntervalOne || oneGrades[i] >= 13) {
                        // A break this early leaves too short a run, so the search is dropped;
                        // grades 3,4,9 with minOneCount 3 break at index 2 and the method returns
                        // null.
                        if (i <= minOneCount) {
                            need = false;
                        }
                        // Zeroes the breaking grade and moves realIndex back to the last grade
                        // before it, so the trim below drops it and every grade after it.
                        oneGrades[i] = 0;
                        realIndex = realIndex - 1;
                        break;
                    }
                }
            }
        }
        if (need) {
            // Trims oneGrades to the run, which digCard4RepeatOne and getNeedGradeList both read
            // as the run's grades in order; with no break, realIndex is len - 1 and nothing is
            // trimmed.
            if (len != realIndex + 1) {
                int[] tmps = new int[realIndex + 1];
                System.arraycopy(oneGrades, 0, tmps, 0, realIndex + 1);
                oneGrades = tmps;
            }
            List<HandCard> list = new ArrayList<HandCard>();
            List<Card> repeatOneCardList = digCard4RepeatOne(oneGrades, realIndex);
            // An empty result means the straight fell short of minDigOne and its cards were put
            // back, so null is returned, the same as when no dig is needed.
            if (repeatOneCardList.size() > 0) {
                list.add(new HandCard(userID, repeatOneCardList, isBoss));

                return list;
            }
        }
        return null;
    }

    /**
     * 三张加一张鬼牌拆成炸弹
     *
     * @return
     */
    protected List<HandCard> digCard4SpecialThreeCard() {
        // Turns the highest remaining triple into a four-card hand by adding one special set to
        // the triple's grade, once per special, until specials or triples run out. threeCardList
        // must hold whole groups of three.
        int threeCardSize = threeCardList.size();
        int specialCardSize = specialCardList.size();
        List<HandCard> retList = new ArrayList<HandCard>();
        for (int i = 0; i < specialCardSize; i++) {
            threeCardSize = threeCardList.size();
            if (threeCardSize > 0) {
                List<Card> list = new ArrayList<Card>();

                // Each removal shortens the list by one, so the old size - 1, size - 2 and size -
                // 3 each land on the current last card, taking the top triple from the end.
                Card card = threeCardList.get(threeCardSize - 1);
                list.add(card);
                removeCard(threeCardList, card);// 去掉
                int threeGrade = card.getGrade();

                card = threeCardList.get(threeCardSize - 2);
                list.add(card);
                removeCard(threeCardList, card);

                card = threeCardList.get(threeCardSize - 3);
                list.add(card);
                removeCard(threeCardList, card);

                // One special is removed per pass, so specialCardSize - 1 - i is always the last
                // special left.
                card = specialCardList.get(specialCardSize - 1 - i);
                card.createSpecialCard(threeGrade);
                list.add(card);
                removeCard(specialCardList, card);

                retList.add(new HandCard(userID, list, isBoss));
            }
        }

        return retList;
    }

    /**
     * 拆分鬼牌的牌
     *
     * @return
     */
    protected List<HandCard> digCard4SpecialOneCard() {
        // Spends specials on singles in one of three ways, chosen by the number of specials: three
        // or more go three at a time onto a single, exactly two go onto a single with a kicker,
        // and otherwise each special joins a single as a pair. Singles come from the end of
        // oneCardList and specials from the end of specialCardList.
        int oneCardSize = oneCardList.size();
        int specialCardSize = specialCardList.size();
        List<HandCard> retList = new ArrayList<HandCard>();
        if (specialCardSize >= 3) {// 先拆鬼牌,三张鬼牌配一张单牌
            // The bound shrinks by three each pass while i grows by three; with 6 specials, the
            // pass at i = 0 leaves 3, and then i = 3 is not below 3, so one group is built.
            for (int i = 0; i < specialCardSize; i += 3) {
                oneCardSize = oneCardList.size();
                if (oneCardSize > 0) {
                    List<Card> list = new ArrayList<Card>();

                    Card card = oneCardList.get(oneCardSize - 1);
                    list.add(card);
                    removeCard(oneCardList, card);// 去掉
                    int oneGrade = card.getGrade();

                    // Each special takes the single's grade through createSpecialCard before it
                    // joins the hand; the gets at size - 1, - 2 and - 3 each hit the current last
                    // special, because one is removed between them.
                    card = specialCardList.get(specialCardSize - 1);
                    card.createSpecialCard(oneGrade);
                    list.add(card);
                    removeCard(specialCardList, card);

                    card = specialCardList.get(specialCardSize - 2);
                    card.createSpecialCard(oneGrade);
                    list.add(card);
                    removeCard(specialCardList, card);

                    card = specialCardList.get(specialCardSize - 3);
                    card.createSpecialCard(oneGrade);
                    list.add(card);
                    removeCard(specialCardList, card);

                    specialCardSize = specialCardSize - 3;
                    retList.add(new HandCard(userID, list, isBoss));
                }
            }
        } else if (specialCardSize >= 2 && oneCardSize >= 1) {
            // This branch runs only with exactly two specials, since three or more took the branch
            // above; it builds three of a grade plus a kicker.
            for (int i = 0; i < specialCardSize; i += 2) {
                oneCardSize = oneCardList.size();
                if (oneCardSize > 0) {
                    List<Card> list = new ArrayList<Card>();

                    Card card = oneCardList.get(oneCardSize - 1);
                    // A king on top of the singles is passed over for the next single down; if the
                    // king is the only single, no hand is made.
                    if (card.isKing()) {
                        if (oneCardSize <= 1) {
                            break;
                        } else {
                            card = oneCardList.get(oneCardSize - 2);
                        }
                    }

                    list.add(card);
                    removeCard(oneCardList, card);// 去掉
                    int oneGrade = card.getGrade();
                    // oneCardSize now counts the singles left after the one just used, and decides
                    // below whether a single kicker is available.
                    oneCardSize--;

                    card = specialCardList.get(specialCardSize - 1);
                    card.createSpecialCard(oneGrade);
                    list.add(card);
                    removeCard(specialCardList, card);

                    card = specialCardList.get(specialCardSize - 2);
                    card.createSpecialCard(oneGrade);
                    list.add(card);
                    removeCard(specialCardList, card);

                    specialCardSize = specialCardSize - 2;

                    // Kicker order: the lowest remaining single, else the first pair, else a lone
                    // king; if there is none, the hand stays at three cards.
                    if (oneCardSize > 0) {
                        card = oneCardList.get(0);
                        list.add(card);
                        removeCard(oneCardList, card);
                    } else if (twoCardList.size() > 0) {
                        card = twoCardList.get(0);
                        list.add(card);
                        removeCard(twoCardList, card);

                        Card card1 = twoCardList.get(0);
                        list.add(card1);
                        removeCard(twoCardList, card1);
                    } else if (kingCardList.size() == 1) {
                        card = kingCardList.get(0);
                        list.add(card);
                        removeCard(kingCardList, card);
                    }
                    retList.add(new HandCard(userID, list, isBoss));
                }
            }
        } else {
            // One special or none, or two specials with no singles: each special pairs with the
            // current top single as a pair of its grade, and with no singles nothing is built.
            for (int i = 0; i < specialCardSize; i++) {
                oneCardSize = oneCardList.size();
                if (oneCardSize > 0) {
                    List<Card> list = new ArrayList<Card>();
                    Card card = oneCardList.get(oneCardSize - 1);

                    list.add(card);
                    removeCard(oneCardList, card);// 去掉
                    int oneGrade = card.getGrade();

                    card = specialCardList.get(specialCardSize - 1 - i);
                    card.createSpecialCard(oneGrade);
                    list.add(card);
                    removeCard(specialCardList, card);

                    retList.add(new HandCard(userID, list, isBoss));
                }
            }
        }
        return retList;
    }

    /**
     * 拆分鬼牌的牌,用于3+1,提示
     *
     * @return
     */
    protected List<HandCard> digCard4SpecialOneCard4Prompt(boolean isBomb) {
        // Prompt variant of digCard4SpecialOneCard with the same three branches, except that with
        // two specials it can also offer a preview hand built from cloned specials, which leaves
        // the lists untouched. With isBomb set, only the three-special branch can run.
        int oneCardSize = oneCardList.size();
        int specialCardSize = specialCardList.size();
        List<HandCard> retList = new ArrayList<HandCard>();
        if (isBomb) {// isBomb时鬼牌不足三张则不拆
            if (specialCardSize < 3) {
                return retList;
            }
        }

        if (specialCardSize >= 3) {// 先拆鬼牌,三张鬼牌配一张单牌
            for (int i = 0; i < specialCardSize; i += 3) {
                oneCardSize = oneCardList.size();
                if (oneCardSize > 0) {
                    List<Card> list = new ArrayList<Card>();

                    Card card = oneCardList.get(oneCardSize - 1);
                    list.add(card);
                    removeCard(oneCardList, card);// 去掉
                    int oneGrade = card.getGrade();

                    card = specialCardList.get(specialCardSize - 1);
                    card.createSpecialCard(oneGrade);
                    list.add(card);
                    removeCard(specialCardList, card);

                    card = specialCardList.get(specialCardSize - 2);
                    card.createSpecialCard(oneGrade);
                    list.add(card);
                    removeCard(specialCardList, card);

                    card = specialCardList.get(specialCardSize - 3);
                    card.createSpecialCard(oneGrade);
                    list.add(card);
                    removeCard(specialCardList, card);

                    specialCardSize = specialCardSize - 3;
                    retList.add(new HandCard(userID, list, isBoss));
                }
            }
        } else if (specialCardSize >= 2 && oneCardSize >= 1) {
            for (int i = 0; i < specialCardSize; i += 2) {
                oneCardSize = oneCardList.size();
                // With two or more singles, two hands can come out: a preview built on the top
                // single, and a removing hand built on the lowest single.
                if (oneCardSize > 1) {
                    List<Card> list = new ArrayList<Card>();

                    Card card = oneCardList.get(oneCardSize - 1);
                    if (!card.isKing()) {
                        list.add(card);
                        int oneGrade = card.getGrade();
                        oneCardSize--;

                        // The clones take the top single's grade, while the real specials stay in
                        // specialCardList for the removing hand built next.
                        card = specialCardList.get(specialCardSize - 1).cloneCard();
                        card.createSpecialCard(oneGrade);
                        list.add(card);

                        card = specialCardList.get(specialCardSize - 2).cloneCard();
                        card.createSpecialCard(oneGrade);
                        list.add(card);

                        // The preview's kicker is the lowest single, which is read but not
                        // removed.
                        card = oneCardList.get(0);
                        list.add(card);
                        retList.add(new HandCard(userID, list, isBoss));
                    }

                    // Example with singles 3,5,9: the preview is 9 with two specials as 9, plus 3.
                    // Then 3 is removed and gets the specials, oneCardSize drops to 1, and get(0)
                    // picks 5 as the kicker, giving 3 with two specials plus 5.
                    list = new ArrayList<Card>();
                    card = oneCardList.get(0);

                    list.add(card);
                    removeCard(oneCardList, card);// 去掉
                    int oneGrade = card.getGrade();
                    oneCardSize--;

                    card = specialCardList.get(specialCardSize - 1);
                    card.createSpecialCard(oneGrade);
                    list.add(card);
                    removeCard(specialCardList, card);

                    card = specialCardList.get(specialCardSize - 2);
                    card.createSpecialCard(oneGrade);
                    list.add(card);
                    removeCard(specialCardList, card);

                    // Keeps the index at zero when the count has run down, so the next get reads
                    // the first single left.
                    if (oneCardSize == 0) {
                        oneCardSize = 1;
                    }

                    card = oneCardList.get(oneCardSize - 1);
                    list.add(card);
                    removeCard(oneCardList, card);
                    oneCardSize--;

                    retList.add(new HandCard(userID, list, isBoss));
                    specialCardSize = specialCardSize - 2;
                } else {
                    // Here there is exactly one single on the first pass, so once it is used the
                    // kicker can only come from twoCardList; a king as the only single gives no
                    // hand.
                    List<Card> list = new ArrayList<Card>();
                    Card card = oneCardList.get(oneCardSize - 1);
                    if (!card.isKing()) {
                        list.add(card);

                        removeCard(oneCardList, card);// 去掉
                        int oneGrade = card.getGrade();
                        oneCardSize--;

                        card = specialCardList.get(specialCardSize - 1);
                        card.createSpecialCard(oneGrade);
                        list.add(card);
                        removeCard(specialCardList, card);

                        card = specialCardList.get(specialCardSize - 2);
                        card.createSpecialCard(oneGrade);
                        list.add(card);
                        removeCard(specialCardList, card);

                        specialCardSize = specialCardSize - 2;

                        if (oneCardSize > 0) {
                            card = oneCardList.get(0);
                            list.add(card);
                            removeCard(oneCardList, card);
                        } else if (twoCardList.size() > 0) {
                            card = twoCardList.get(0);
                            list.add(card);
                            removeCard(twoCardList, card);

                            Card card1 = twoCardList.get(0);
                            list.add(card1);
                            removeCard(twoCardList, card1);
                        }
                        retList.add(new HandCard(userID, list, isBoss));
                    }
                }
            }
        } else {
            // At most one special: each one pairs with the current top single, as in
            // digCard4SpecialOneCard.
            for (int i = 0; i < specialCardSize; i++) {
                oneCardSize = oneCardList.size();
                if (oneCardSize > 0) {
                    List<Card> list = new ArrayList<Card>();
                    Card card = oneCardList.get(oneCardSize - 1);

                    list.add(card);
                    removeCard(oneCardList, card);// 去掉
                    int oneGrade = card.getGrade();

                    card = specialCardList.get(specialCardSize - 1 - i);
                    card.createSpecialCard(oneGrade);
                    list.add(card);
                    removeCard(specialCardList, card);

                    retList.add(new HandCard(userID, list, isBoss));
                }
            }
        }
        return retList;
    }

    /**
     * 拆分鬼牌的牌,用于3+2,提示(对不包含鬼牌)
     *
     * @return
     */
    protected List<HandCard> digCard4SpecialTwoCard() {
        // Spends specials on pairs. With two or more specials, the top pair plus two specials of
        // its grade make a four-card hand; any special still left turns the next top pair into a
        // triple with a kicker.
        int twoCardSize = twoCardList.size();
        int specialCardSize = specialCardList.size();
        List<HandCard> retList = new ArrayList<HandCard>();
        if (specialCardSize >= 2) {// 先拆鬼牌,两张鬼牌配一对
            for (int i = 0; i < specialCardSize; i += 2) {
                twoCardSize = twoCardList.size();
                if (twoCardSize > 0) {
                    List<Card> list = new ArrayList<Card>();

                    Card card = twoCardList.get(twoCardSize - 1);
                    list.add(card);
                    removeCard(twoCardList, card);// 去掉
                    int twoGrade = card.getGrade();

                    // After one removal, the old size - 2 is the current last card, which is the
                    // pair's twin.
                    card = twoCardList.get(twoCardSize - 2);
                    list.add(card);
                    removeCard(twoCardList, card);

                    card = specialCardList.get(specialCardSize - 1);
                    card.createSpecialCard(twoGrade);
                    list.add(card);
                    removeCard(specialCardList, card);

                    card = specialCardList.get(specialCardSize - 2);
                    card.createSpecialCard(twoGrade);
                    list.add(card);
                    removeCard(specialCardList, card);

                    specialCardSize = specialCardSize - 2;
                    retList.add(new HandCard(userID, list, isBoss));
                }
            }
        }
        // Runs over the specials left unspent by the block above; one special is removed per pass,
        // so specialCardSize - 1 - i stays on the last one.
        for (int i = 0; i < specialCardSize; i++) {
            twoCardSize = twoCardList.size();
            if (twoCardSize > 0) {
                List<Card> list = new ArrayList<Card>();
                Card card = twoCardList.get(twoCardSize - 1);
                list.add(card);
                removeCard(twoCardList, card);// 去掉
                int twoGrade = card.getGrade();

                card = twoCardList.get(twoCardSize - 2);
                list.add(card);
                removeCard(twoCardList, card);

                card = specialCardList.get(specialCardSize - 1 - i);
                card.createSpecialCard(twoGrade);
                list.add(card);
                removeCard(specialCardList, card);

                // Kicker order for the three-card group: the lowest single, else a pair when at
                // least two pair cards remain, else a lone king, else nothing.
                if (oneCardList.size() > 0) {
                    card = oneCardList.get(0);
                    list.add(card);
                    removeCard(oneCardList, card);
                } else if (twoCardList.size() >= 2) {
                    card = twoCardList.get(0);
                    list.add(card);
                    removeCard(twoCardList, card);

                    Card card1 = twoCardList.get(0);
                    list.add(card1);
                    removeCard(twoCardList, card1);
                } else if (kingCardList.size() == 1) {
                    card = kingCardList.get(0);
                    list.add(card);
                    removeCard(kingCardList, card);
                }

                retList.add(new HandCard(userID, list, isBoss));
            }
        }
        return retList;
    }

    /**
     * 拆分鬼牌的牌,用于3+2,提示(对包含鬼牌)
     *
     * @return
     */
    protected List<HandCard> digCard4SpecialTwoCard4Prompt() {
        // Like digCard4SpecialTwoCard, but adds a case for exactly one special with exactly two
        // pairs, which yields a preview hand and a removing hand.
        int twoCardSize = twoCardList.size();
        int specialCardSize = specialCardList.size();
        List<HandCard> retList = new ArrayList<HandCard>();
        if (specialCardSize >= 2) {// 先拆鬼牌,两张鬼牌配一对
            for (int i = 0; i < specialCardSize; i += 2) {
                twoCardSize = twoCardList.size();
                if (twoCardSize > 0) {
                    List<Card> list = new ArrayList<Card>();

                    Card card = twoCardList.get(twoCardSize - 1);
                    list.add(card);
                    removeCard(twoCardList, card);// 去掉
                    int twoGrade = card.getGrade();

                    card = twoCardList.get(twoCardSize - 2);
                    list.add(card);
                    removeCard(twoCardList, card);

                    card = specialCardList.get(specialCardSize - 1);
                    card.createSpecialCard(twoGrade);
                    list.add(card);
                    removeCard(specialCardList, card);

                    card = specialCardList.get(specialCardSize - 2);
                    card.createSpecialCard(twoGrade);
                    list.add(card);
                    removeCard(specialCardList, card);

                    specialCardSize = specialCardSize - 2;
                    retList.add(new HandCard(userID, list, isBoss));
                }
            }
        } else if (specialCardSize == 1 && twoCardSize == 4) {// 拆对
            // Example with pairs 4,4 and 8,8: the preview is 8,8, a cloned special as 8, and 4,4,
            // leaving the lists as they were. The second hand removes 4,4, the special as 4, and
            // 8,8.
            List<Card> list = new ArrayList<Card>();

            Card card = twoCardList.get(twoCardSize - 1);
            list.add(card);
            int twoGrade = card.getGrade();

            Card card1 = twoCardList.get(twoCardSize - 2);
            list.add(card1);

            card1 = specialCardList.get(0).cloneCard();
            card1.createSpecialCard(twoGrade);
            list.add(card1);

            Card card2 = twoCardList.get(twoCardSize - 3);
            list.add(card2);
            card2.getGrade();

            Card card3 = twoCardList.get(twoCardSize - 4);
            list.add(card3);
            retList.add(new HandCard(userID, list, isBoss));

            list = new ArrayList<Card>();

            card = twoCardList.get(0);
            list.add(card);
            removeCard(twoCardList, card);// 去掉
            twoGrade = card.getGrade();

            card1 = twoCardList.get(0);
            list.add(card1);
            removeCard(twoCardList, card1);

            card1 = specialCardList.get(0);
            card1.createSpecialCard(twoGrade);
            removeCard(specialCardList, card1);
            list.add(card1);

            card1 = twoCardList.get(0);
            list.add(card1);
            removeCard(twoCardList, card1);

            card1 = twoCardList.get(0);
            list.add(card1);
            removeCard(twoCardList, card1);
            retList.add(new HandCard(userID, list, isBoss));
        }
        // specialCardSize is not lowered by the two-pair case, but that case empties twoCardList,
        // so this loop then adds nothing.
        for (int i = 0; i < specialCardSize; i++) {
            twoCardSize = twoCardList.size();
            if (twoCardSize > 0) {
                List<Card> list = new ArrayList<Card>();
                Card card = twoCardList.get(twoCardSize - 1);
                list.add(card);
                removeCard(twoCardList, card);// 去掉
                int twoGrade = card.getGrade();

                card = twoCardList.get(twoCardSize - 2);
                list.add(card);
                removeCard(twoCardList, card);

                card = specialCardList.get(specialCardSize - 1 - i);
                card.createSpecialCard(twoGrade);
                list.add(card);
                removeCard(specialCardList, card);

                if (oneCardList.size() > 0) {
                    card = oneCardList.get(0);
                    list.add(card);
                    removeCard(oneCardList, card);
                } else if (twoCardList.size() >= 2) {
                    card = twoCardList.get(0);
                    list.add(card);
                    removeCard(twoCardList, card);

                    Card card1 = twoCardList.get(0);
                    list.add(card1);
                    removeCard(twoCardList, card1);
                } else if (kingCardList.size() == 1) {
                    card = kingCardList.get(0);
                    list.add(card);
                    removeCard(kingCardList, card);
                }

                retList.add(new HandCard(userID, list, isBoss));
            }
        }

        return retList;
    }

    /**
     * 拆分王牌
     *
     * @return
     */
    protected List<Card> digCard4King() {
        // Returns both kings as one list when two are held, otherwise the first king. kingCardList
        // must not be empty, or get(0) throws IndexOutOfBoundsException.
        List<Card> list = new ArrayList<Card>();
        if (kingCardList.size() == 2) {
            Card card = kingCardList.get(0);
            list.add(card);
            removeCard(kingCardList, card);

            card = kingCardList.get(0);
            list.add(card);
            removeCard(kingCardList, card);
        } else {
            Card card = kingCardList.get(0);
            list.add(card);
            removeCard(kingCardList, card);
        }
        return list;
    }

    /**
     * 拆分炸弹
     *
     * @return
     */
    protected List<HandCard> digCard4RepeatFour() {
        // Cuts fourCardList into hands of four, always from its front; refreshCard fills this list
        // only in groups of four.
        List<HandCard> retList = new ArrayList<HandCard>();
        int len = fourCardList.size();
        for (int i = 0; i < len; i += 4) {
            List<Card> repeatFourCardList = new ArrayList<Card>();
            Card card = fourCardList.get(0);
            repeatFourCardList.add(card);
            removeCard(fourCardList, card);
            Card card1 = fourCardList.get(0);
            repeatFourCardList.add(card1);
            removeCard(fourCardList, card1);
            Card card2 = fourCardList.get(0);
            repeatFourCardList.add(card2);
            removeCard(fourCardList, card2);
            Card card3 = fourCardList.get(0);
            repeatFourCardList.add(card3);
            removeCard(fourCardList, card3);
            retList.add(new HandCard(userID, repeatFourCardList, isBoss));
        }
        return retList;
    }

    /**
     * 拆分双顺公用
     *
     * @param gradeList
     * @param isPrompt 是否只用于提示(为true时不移除牌)
     * @return
     */
    private List<Card> digCard4RepeatTwo(List<Set<Integer>> gradeList, boolean isPrompt) {// 拆双顺
        // Builds a paired straight from the five grade sets of isContinuou4Count: pairs at set 0
        // grades, singles at set 3 grades with one special each, two of the three cards of each
        // triple at a set 1 grade, and two specials for each set 4 grade. Returns null when
        // gradeList is null.
        int oneCardSize = oneCardList.size();
        int twoCardSize = twoCardList.size();
        if (gradeList != null) {
            List<Card> list = new ArrayList<Card>();
            // In prompt mode nothing is removed, so index steps past each used card; otherwise the
            // removal shifts the next card into the same index.
            Set<Integer> HaveGrad = gradeList.get(0);
            int index = 0;
            // Bounded by the pair count taken at entry; the index check ends the loop early once
            // removals or steps reach the end of the list.
            for (int i = 0; i < twoCardSize / 2; i++) {
                if (twoCardList.size() <= index) {
                    break;
                }
                Card card = twoCardList.get(index);
                if (HaveGrad.contains(card.getGrade())) {// 拆分顺子中的所有牌
                    list.add(card);
                    if (!isPrompt) {
                        removeCard(twoCardList, card);
                    } else {
                        index++;
                    }
                    card = twoCardList.get(index);
                    list.add(card);
                    if (!isPrompt) {
                        removeCard(twoCardList, card);
                    } else {
                        index++;
                    }
                } else {
                    index = index + 2;
                }
            }

            // Each single named in set 3 becomes a pair with one special; prompt mode steps over
            // the singles it uses, while removal mode lets the list close up.
            Set<Integer> needGrade4One = gradeList.get(3);
            index = 0;
            int specialIndex = 0;
            if (needGrade4One.size() > 0) {
                for (int i = 0; i < oneCardSize; i++) {
                    if (oneCardList.size() <= index) {
                        break;
                    }
                    Card card = oneCardList.get(index);
                    if (needGrade4One.contains(card.getGrade())) {// 需要拆的癞子点
                        list.add(card);
                        if (!isPrompt) {
                            removeCard(oneCardList, card);
                        } else {
                            index++;
                        }
                        int oneGrade = card.getGrade();

                        // A clone takes the grade, so the card left in specialCardList is not
                        // itself given one; in prompt mode specialIndex then moves on, so each
                        // single gets a different special.
                        card = specialCardList.get(specialIndex).cloneCard();
                        card.createSpecialCard(oneGrade);
                        list.add(card);
                        if (!isPrompt) {
                            removeCard(specialCardList, card);
                        } else {
                            specialIndex++;
                        }
                    } else {
                        index++;
                    }
                }
            }
            // Set 1 holds grades covered by a triple; a pair slot needs only two of its three
            // cards.
            Set<Integer> needGrade4Three = gradeList.get(1);
            index = 0;
            if (needGrade4Three.size() > 0) {
                int threeCardSize = threeCardList.size();
                for (int i = 0; i < threeCardSize / 3; i++) {
                    if (threeCardList.size() <= index) {
                        break;
                    }
                    Card card = threeCardList.get(index);
                    if (needGrade4Three.contains(card.getGrade())) {// 拆分3不带
                        list.add(card);
                        if (!isPrompt) {
                            removeCard(threeCardList, card);
                        } else {
                            index++;
                        }
                        card = threeCardList.get(index);
                        list.add(card);
                        if (!isPrompt) {
                            removeCard(threeCardList, card);
                        } else {
                            index++;
                        }
                        // Outside prompt mode, the triple's third card moves to oneCardList, which
                        // is then re-sorted.
                        if (!isPrompt) {
                            card = threeCardList.get(index);
                            oneCardList.add(card);
                            removeCard(threeCardList, card);
                            Collections.sort(oneCardList);
                        } else {
                            index++;
                        }
                    } else {
                        index = index + 3;
                    }
                }
            }
            Set<Integer> specialGrade = gradeList.get(4);
            // In prompt mode this starts after the specials the singles used; in removal mode
            // specialIndex is still 0 and the used specials are gone, so 0 is the next free one.
            index = specialIndex;
            Iterator<Integer> specialIter = specialGrade.iterator();
            while (specialIter.hasNext()) {
                int grade = specialIter.next();

                Card card = specialCardList.get(index).cloneCard();
                card.createSpecialCard(grade);
                list.add(card);
                if (!isPrompt) {
                    removeCard(specialCardList, card);
                } else {
                    index++;
                }

                card = specialCardList.get(index).cloneCard();
                card.createSpecialCard(grade);
                list.add(card);
                if (!isPrompt) {
                    removeCard(specialCardList, card);
                } else {
                    index++;
                }
            }
            return list;
        }
        return null;
    }

    /**
     * 拆分双顺
     *
     * @return
     */
    protected List<Card> digCard4RepeatTwo() {// 拆双顺
        // Reads one grade per pair (every second card of twoCardList), asks for a run of at least
        // three grades extended upward, then digs it with removal; returns null when no run is
        // found.
        int twoCardSize = twoCardList.size();
        int twoGrades[] = new int[twoCardSize / 2];
        for (int i = 0, tag = 0; i < twoCardSize; i = i + 2, tag++) {
            Card card = twoCardList.get(i);
            twoGrades[tag] = card.getGrade();
        }
        // Count 3 means at least three grades; type 2 tells the planner that each grade needs two
        // cards.
        List<Set<Integer>> gradeList = isContinuou4Count(twoGrades, 3, 2, true);
        return digCard4RepeatTwo(gradeList, false);
    }

    /**
     * 拆分双顺
     *
     * @return
     */
    protected List<HandCard> digCard4RepeatTwo4Prompt() {// 拆双顺
        // Builds up to two preview hands without removing any card: one from a run extended upward
        // and one from a run extended downward, selected by the addBulk flag.
        int twoCardSize = twoCardList.size();
        int twoGrades[] = new int[twoCardSize / 2];
        for (int i = 0, tag = 0; i < twoCardSize; i = i + 2, tag++) {
            Card card = twoCardList.get(i);
            twoGrades[tag] = card.getGrade();
        }
        List<HandCard> retList = new ArrayList<HandCard>();
        List<Set<Integer>> gradeList = isContinuou4Count(twoGrades, 3, 2, true);
        List<Card> list = digCard4RepeatTwo(gradeList, true);
        if (list != null) {
            retList.add(new HandCard(userID, list, isBoss));
        }

        // With addBulk false, a run comes back only if one closed at a gap during the scan or the
        // special-card extension ran; otherwise null is returned and no second hand is added.
        gradeList = isContinuou4Count(twoGrades, 3, 2, false);
        list = digCard4RepeatTwo(gradeList, true);
        if (list != null) {
            retList.add(new HandCard(userID, list, isBoss));
        }
        return retList;
    }

    // count为最少连续个数, type为每个点的张数(2为对,3为三张), addBulk为true时向大点扩展,否则向小点扩展
    private List<Set<Integer>> isContinuou4Count(int grades[], int count, int type, boolean addBulk) {
        // Scans the grades for a run and records how each of its grades is covered, as five sets
        // in this order: grades already present, grades taken from triples, from pairs, from
        // singles, and grades made only of specials. specialCardSize is a local budget, and no
        // card moves here. Example with count 3, type 2, pairs at 3,4,5 and no specials: the
        // present set becomes {3,4,5}, nothing ends the scan early, and addBulk true returns the
        // sets while addBulk false returns null.
        Set<Integer> haveGradeList = new HashSet<Integer>();
        Set<Integer> needGrade4TwoList = new HashSet<Integer>();
        Set<Integer> needGrade4ThreeList = new HashSet<Integer>();
        Set<Integer> needGrade4OneList = new HashSet<Integer>();
        Set<Integer> needGrade4SpecialList = new HashSet<Integer>();

        int specialCardSize = specialCardList.size();
        int len = grades.length;
        for (int i = 1; i < len; i++) {
            // A grade of 13 or above never joins a run, so that pair of neighbours is skipped.
            if (grades[i] >= 13) {
                continue;
            }
            // Neighbouring grades such as 5 and 6 both go into the present set.
            if (grades[i] == grades[i - 1] + 1) {// 相等后缀加1
                haveGradeList.add(grades[i]);
                haveGradeList.add(grades[i - 1]);
            } else if (grades[i] - 1 == grades[i - 1] + 1) {// 中间隔一个点
                // For a triple run, the missing grade must exist as a pair, which becomes a triple
                // with one special; otherwise the scan stops.
                if (type == 3) {
                    Card card = isExistGrade4CardList(twoCardList, 2, grades[i] - 1);
                    if (card != null && specialCardSize > 0) {
                        haveGradeList.add(grades[i]);
                        haveGradeList.add(grades[i - 1]);
                        needGrade4TwoList.add(grades[i - 1] + 1);
                        if (grades[i] - 1 == grades[i - 1]) {
                            haveGradeList.add(grades[i - 1]);
                        }
                        specialCardSize--;// 鬼牌或对牌
                    } else {
                        break; // 鬼牌不足
                    }
                } else if (type == 2) {
                    // For a pair run, the missing grade comes, in order of preference, from a
                    // triple with one card to spare, a single plus one special, or two specials;
                    // if none of these is possible the scan stops.
                    Card card = isExistGrade4CardList(threeCardList, 3, grades[i] - 1);
                    if (card != null) {
                        haveGradeList.add(grades[i]);
                        haveGradeList.add(grades[i - 1]);
                        needGrade4ThreeList.add(grades[i] - 1);
                        if (grades[i] - 1 == grades[i - 1]) {
                            haveGradeList.add(grades[i - 1]);
                        }
                    } else {
                        card = isExistGrade4CardList(oneCardList, 1, grades[i] - 1);
                        if (card != null && specialCardSize > 0) {
                            haveGradeList.add(grades[i]);
                            haveGradeList.add(grades[i - 1]);
                            needGrade4OneList.add(grades[i] - 1);
                            if (grades[i] - 1 == grades[i - 1]) {
                                haveGradeList.add(grades[i - 1]);
                            }
                            specialCardSize--;// 鬼牌或对牌
                        } else {
                            if (specialCardSize >= 2) {
                                haveGradeList.add(grades[i]);
                                haveGradeList.add(grades[i - 1]);
                                needGrade4SpecialList.add(grades[i] - 1);
                                if (grades[i] - 1 == grades[i - 1]) {
                                    haveGradeList.add(grades[i - 1]);
                                }
                                specialCardSize = specialCardSize - 2;// 鬼牌或对牌
                            } else {
                                break; // 鬼牌不足
                            }
                        }

                    }
                }
            } else {// 其他间隔
                // A gap of two or more grades: cur walks down from just below grades[i] toward
                // grades[i - 1], covering each grade from a triple, a single plus specials, or
                // specials alone.
                int cur = grades[i] - 1;
                int tmp = grades[i - 1];
                boolean goon = false;
                while (cur != tmp) {
                    Card card = isExistGrade4CardList(threeCardList, 3, cur);
                    if (card != null) {
                        needGrade4ThreeList.add(cur);
                        if (grades[i] - 1 == grades[i - 1]) {
                            haveGradeList.add(grades[i - 1]);
                        }
                        cur--;
                        goon = true;
                    } else {
                        card = isExistGrade4CardList(oneCardList, 1, cur);

                        // A single needs more specials than it spends: more than 2, spending 2,
                        // for a triple run, and more than 1, spending 1, for a pair run.
                        int flag = type == 3 ? 2 : 1;
                        if (card != null && specialCardSize > flag) {
                            needGrade4OneList.add(cur);
                            if (grades[i] - 1 == grades[i - 1]) {
                                haveGradeList.add(grades[i - 1]);
                            }
                            cur--;
                            goon = true;
                            if (type == 3) {
                                specialCardSize = specialCardSize - 2;
                            } else {
                                specialCardSize = specialCardSize - 1;
                            }
                        } else {
                            // Specials alone are used only if the budget covers every grade still
                            // open in this gap at 3 or 2 specials each; a pair-run gap with cur -
                            // tmp = 2 needs 4.
                            flag = type == 3 ? 3 : 2;
                            if (specialCardSize >= (cur - tmp) * flag) {
                                needGrade4SpecialList.add(cur);
                                if (grades[i] - 1 == grades[i - 1]) {
                                    haveGradeList.add(grades[i - 1]);
                                }
                                cur--;
                                goon = true;
                                specialCardSize = specialCardSize - flag;
                            } else {
                                break; // 鬼牌不足
                            }
                        }

                    }
                }
                // Reaching grades[i - 1] means the whole gap was covered, so the lower neighbour
                // joins the present set.
                if (cur == tmp) {
                    haveGradeList.add(cur);
                }

                // If not even the top missing grade could be covered, the run so far is closed: it
                // is returned if its merged grades are continuous and number at least count;
                // otherwise every set is cleared and the scan goes on from the next neighbours.
                if (!goon) {
                    Set<Integer> set = new HashSet<Integer>();
                    haveGradeList.remove(13);
                    set.addAll(haveGradeList);
                    set.addAll(needGrade4TwoList);
                    set.addAll(needGrade4ThreeList);
                    set.addAll(needGrade4OneList);
                    set.addAll(needGrade4SpecialList);

                    if (!isContinuou(set)) {
                        set.clear();
                    }

                    if (set.size() >= count) {
                        List<Set<Integer>> list = new ArrayList<Set<Integer>>();
                        list.add(haveGradeList);
                        list.add(needGrade4ThreeList);
                        list.add(needGrade4TwoList);
                        list.add(needGrade4OneList);
                        list.add(needGrade4SpecialList);
                        return list;
                    } else {
                        haveGradeList.clear();
                        needGrade4ThreeList.clear();
                        needGrade4TwoList.clear();
                        needGrade4OneList.clear();
                        needGrade4SpecialList.clear();
                    }
                }
            }
        }

        // tmpBool records that the extension step below ran; without it, a downward (addBulk
        // false) call never reaches the final check.
        boolean tmpBool = false;
        // For a pair run with two or more specials left, the run grows one grade at a time past
        // its end (or below its start when addBulk is false) while a single exists there, each
        // single taking one special. If exactly two specials are left afterwards, one more grade
        // made of specials alone is added.
        if (type == 2 && specialCardSize >= 2 && haveGradeList.size() >= 2) {
            int maxGrade = grades[grades.length - 1];
            int minGrade = grades[0];

            if (addBulk) {
                // The 12 and 1 limits stop an extension at grade 12 going up and at grade 1 going
                // down.
                while (specialCardSize > 0 && maxGrade != 12 && isExistGrade4CardList(oneCardList, 1, maxGrade + 1) != null && specialCardSize > 0) {
                    needGrade4OneList.add(maxGrade + 1);
                    maxGrade++;
                    specialCardSize--;
                }

                if (specialCardSize == 2 && maxGrade < 12) {
                    needGrade4SpecialList.add(maxGrade + 1);
                }
            } else {
                while (specialCardSize > 0 && minGrade != 1 && isExistGrade4CardList(oneCardList, 1, minGrade - 1) != null && specialCardSize > 0) {
                    needGrade4OneList.add(minGrade - 1);
                    minGrade--;
                    specialCardSize--;
                }

                if (specialCardSize == 2 && minGrade > 1) {
                    needGrade4SpecialList.add(minGrade - 1);
                }
            }

            tmpBool = true;
        }

        // With exactly one special left, the lowest single joins the run as a single plus a
        // special if its grade is one below the first grade or one above the last.
        if (type == 2 && specialCardSize == 1 && oneCardList.size() >= 1 && haveGradeList.size() >= 2) {
            Card card = oneCardList.get(0);
            int oneGrade = card.getGrade();
            if (oneGrade == grades[0] - 1) {
                needGrade4OneList.add(oneGrade);
            } else if (oneGrade == grades[grades.length - 1] + 1) {
                needGrade4OneList.add(oneGrade);
            }
        }

        // A single triple grade can still make a two-grade triple run with a pair just below it,
        // or else just above it, plus one special; a triple at 7 and a pair at 6 give present {7}
        // and pairs {6}.
        if (type == 3 && grades.length == 1) {
            Card card = isExistGrade4CardList(twoCardList, 2, grades[0] - 1);
            if (card != null && card.getGrade() >= 1 && specialCardSize > 0) {
                haveGradeList.add(grades[0]);
                needGrade4TwoList.add(grades[0] - 1);
                specialCardSize--;
            } else {
                card = isExistGrade4CardList(twoCardList, 2, grades[0] + 1);
                if (card != null && card.getGrade() < 13 && specialCardSize > 0) {
                    haveGradeList.add(grades[0]);
                    needGrade4TwoList.add(grades[0] + 1);
                    specialCardSize--;
                }
            }
        }

        // The final check runs only when the extension ran or addBulk is set; it merges all five
        // sets, drops 13, and returns them when the merged grades are continuous and number at
        // least count.
        if (tmpBool || addBulk) {
            Set<Integer> set = new HashSet<Integer>();
            haveGradeList.remove(13);

            set.addAll(haveGradeList);
            set.addAll(needGrade4TwoList);
            set.addAll(needGrade4ThreeList);
            set.addAll(needGrade4OneList);
            set.addAll(needGrade4SpecialList);

            if (!isContinuou(set)) {
                set.clear();
            }

            if (set.size() >= count) {
                List<Set<Integer>> list = new ArrayList<Set<Integer>>();
                list.add(haveGradeList);
                list.add(needGrade4ThreeList);
                list.add(needGrade4TwoList);
                list.add(needGrade4OneList);
                list.add(needGrade4SpecialList);
                return list;
            }
        }

        return null;
    }

    /**
     * Walks the set in its iteration order and returns false at the first grade that is not one
     * more than the one before; an empty or one-element set counts as continuous. {4,5,6} gives
     * true and {4,6} gives false. Grade 0 marks that no grade has been seen yet.
     */
    private boolean isContinuou(Set<Integer> gradeSet) {
        boolean isContinuou = true;
        int grade = 0;
        Iterator<Integer> gradeIterator = gradeSet.iterator();
        while (gradeIterator.hasNext()) {
            int tmp = gradeIterator.next();
            if (grade != 0) {
                if (grade + 1 != tmp) {
                    isContinuou = false;
                    break;
                }
            }
            grade = tmp;
        }
        return isContinuou;
    }

    /**
     * Checks the first card of each group of step cards and returns the first card whose grade
     * matches, or null; the list must be laid out in whole groups of step, as refreshCard builds
     * it.
     */
    protected Card isExistGrade4CardList(List<Card> cardList, int step, int grade) {
        int len = cardList.size();
        for (int i = 0; i < len; i += step) {
            Card card = cardList.get(i);
            if (card.getGrade() == grade) {
                return card;
            }
        }
        return null;
    }

    /**
     * 提示用 如果有癞子,可跟在三顺后面,也可跟在两对后面
     *
     * @return
     */
    protected List<HandCard> digRepeatThree4Prompt() {
        // Tries two triple runs for prompting, one over the grades of the triples and one over the
        // grades of the pairs. digCard4RepeatThree4Prompt removes the cards it uses, so the second
        // try sees only what the first one left.
        List<HandCard> retList = new ArrayList<HandCard>();

        int threeCardSize = threeCardList.size();
        int tag = 0;
        // One grade per triple, read from the first card of each group of three.
        int threeGrades[] = new int[threeCardSize / 3];
        for (int i = 0; i < threeCardSize; i = i + 3, tag++) {
            Card card = threeCardList.get(i);
            threeGrades[tag] = card.getGrade();
        }
        List<Card> tmpList = digCard4RepeatThree4Prompt(threeGrades);
        if (tmpList != null && tmpList.size() > 0) {
            retList.add(new HandCard(userID, tmpList, isBoss));
        }

        int twoCardSize = twoCardList.size();
        int twoGrades[] = new int[twoCardSize / 2];
        tag = 0;
        for (int i = 0; i < twoCardSize; i = i + 2, tag++) {
            Card card = twoCardList.get(i);
            twoGrades[tag] = card.getGrade();
        }
        // The pair grades go in as a triple run; the pairs of the resulting present set become
        // triples only while specials last.
        tmpList = digCard4RepeatThree4Prompt(twoGrades);
        if (tmpList != null && tmpList.size() > 0) {
            retList.add(new HandCard(userID, tmpList, isBoss));
        }
        return retList;
    }

    /**
     * Plans a triple run of at least two grades and removes its cards: triples at present grades,
     * pairs at present grades topped up with one special each, and pairs in the pairs set also
     * topped up with one special. Returns null when no run is found.
     */
    protected List<Card> digCard4RepeatThree4Prompt(int grades[]) {
        int threeCardSize = threeCardList.size();
        int twoCardSize = twoCardList.size();
        int specialCardSize = specialCardList.size();
        // Count 2 and type 3: a triple run needs at least two grades, three cards each.
        List<Set<Integer>> gradeList = isContinuou4Count(grades, 2, 3, true);

        if (gradeList != null) {
            List<Card> list = new ArrayList<Card>();
            // 拆三不带的牌
            Set<Integer> HaveGrad = gradeList.get(0);
            // Each matching triple is removed whole, so index stays put for the next group.
            int index = 0;
            for (int i = 0; i < threeCardSize / 3; i++) {
                if (threeCardList.size() <= index) {
                    break;
                }

                Card card = threeCardList.get(index);
                if (HaveGrad.contains(card.getGrade())) {
                    list.add(card);
                    removeCard(threeCardList, card);
                    card = threeCardList.get(index);
                    list.add(card);
                    removeCard(threeCardList, card);
                    card = threeCardList.get(index);
                    list.add(card);
                    removeCard(threeCardList, card);
                } else {
                    index = index + 3;
                }
            }

            // 拆两不带的牌
            index = 0;
            // Pairs whose grade is in the present set, as happens for a run over pair grades,
            // become triples with one special each.
            for (int i = 0; i < twoCardSize / 2; i++) {
                if (twoCardList.size() <= index) {
                    break;
                }
                Card card = twoCardList.get(index);

                // specialCardSize is a local count, so pairs stop being upgraded once this loop
                // has used as many specials as there were at entry.
                if (HaveGrad.contains(card.getGrade()) && specialCardSize > 0) {// 对牌加一张鬼牌补成三张
                    list.add(card);
                    removeCard(twoCardList, card);
                    int twoGrade = card.getGrade();

                    card = twoCardList.get(index);
                    list.add(card);
                    removeCard(twoCardList, card);

                    card = specialCardList.get(0);
                    card.createSpecialCard(twoGrade);
                    list.add(card);
                    removeCard(specialCardList, card);

                    specialCardSize--;
                } else {
                    index = index + 2;
                }
            }

            // 拆两带的牌
            Set<Integer> needGrade4Two = gradeList.get(2);
            index = 0;

            if (needGrade4Two.size() > 0) {
                // Bounded by twoCardSize taken at entry; the index check ends the loop once the
                // shrinking list runs out.
                for (int i = 0; i < twoCardSize / 2; i++) {
                    if (twoCardList.size() <= index) {
                        break;
                    }
                    Card card = twoCardList.get(index);
                    if (needGrade4Two.contains(card.getGrade())) {// 需要拆的对,带对
                        list.add(card);
                        removeCard(twoCardList, card);
                        card = twoCardList.get(index);
                        list.add(card);
                        removeCard(twoCardList, card);
                        int twoGrade = card.getGrade();

                        card = specialCardList.get(0);
                        card.createSpecialCard(twoGrade);
                        list.add(card);
                        removeCard(specialCardList, card);
                    } else {
                        index = index + 2;
                    }
                }
            }
            return list;
        }

        return null;
    }

    /**
     * 拆分三顺
     *
     * @return
     */
    protected List<Card> digCard4RepeatThree() {
        // Digs a triple run of at least two grades with removal. It plans over the grades of the
        // triples, then takes the present triples, pairs plus one special, singles plus two
        // specials, and three specials for each grade of the specials-only set; returns null when
        // no run is found.
        int threeCardSize = threeCardList.size();
        int twoCardSize = twoCardList.size();
        int threeGrades[] = new int[threeCardSize / 3];
        for (int i = 0, tag = 0; i < threeCardSize; i = i + 3, tag++) {
            Card card = threeCardList.get(i);
            threeGrades[tag] = card.getGrade();
        }
        List<Set<Integer>> gradeList = isContinuou4Count(threeGrades, 2, 3, true);
        if (gradeList != null) {
            List<Card> list = new ArrayList<Card>();
            Set<Integer> HaveGrad = gradeList.get(0);
            int index = 0;
            for (int i = 0; i < threeCardSize / 3; i++) {
                if (threeCardList.size() <= index) {
                    break;
                }
                Card card = threeCardList.get(index);
                if (HaveGrad.contains(card.getGrade())) {// 拆分顺子中的所有牌
                    list.add(card);
                    removeCard(threeCardList, card);
                    card = threeCardList.get(index);
                    list.add(card);
                    removeCard(threeCardList, card);
                    card = threeCardList.get(index);
                    list.add(card);
                    removeCard(threeCardList, card);
                } else {
                    index = index + 3;
                }
            }

            // Grades in set 2 were planned as a pair plus one special, and are built the same way
            // here.
            Set<Integer> needGrade4Two = gradeList.get(2);
            index = 0;
            if (needGrade4Two.size() > 0) {
                for (int i = 0; i < twoCardSize / 2; i++) {
                    if (twoCardList.size() <= index) {
                        break;
                    }
                    Card card = twoCardList.get(index);
                    if (needGrade4Two.contains(card.getGrade())) {// 对牌加一张鬼牌补成三张
                        list.add(card);
                        removeCard(twoCardList, card);
                        card = twoCardList.get(index);
                        list.add(card);
                        removeCard(twoCardList, card);
                        int twoGrade = card.getGrade();

                        // Specials are always taken from the front here, since each one used is
                        // removed.
                        card = specialCardList.get(0);
                        card.createSpecialCard(twoGrade);
                        list.add(card);
                        removeCard(specialCardList, card);
                    } else {
                        index = index + 2;
                    }
                }
            }

            // 单张加两张鬼牌补成三张
            Set<Integer> needGrade4One = gradeList.get(3);
            // Grades in set 3 need two specials each, the same two counted in isContinuou4Count.
            index = 0;
            int oneCardSize = oneCardList.size();
            if (needGrade4One.size() > 0) {
                for (int i = 0; i < oneCardSize; i++) {
                    if (oneCardList.size() <= index) {
                        break;
                    }
                    Card card = oneCardList.get(index);
                    if (needGrade4One.contains(card.getGrade())) {// 需要拆的单张点
                        list.add(card);
                        removeCard(oneCardList, card);
                        int oneGrade = card.getGrade();

                        card = specialCardList.get(0);
                        card.createSpecialCard(oneGrade);
                        list.add(card);
                        removeCard(specialCardList, card);

                        card = specialCardList.get(0);
                        card.createSpecialCard(oneGrade);
                        list.add(card);
                        removeCard(specialCardList, card);
                    } else {
                        index++;
                    }
                }
            }

            Set<Integer> specialGrade = gradeList.get(4);
            // Grades in set 4 have no card of their own, so each takes three specials.
            index = 0;
            Iterator<Integer> specialIter = specialGrade.iterator();
            while (specialIter.hasNext()) {
                int grade = specialIter.next();

                Card card = specialCardList.get(index).cloneCard();
                card.createSpecialCard(grade);
                list.add(card);
                removeCard(specialCardList, card);

                card = specialCardList.get(index).cloneCard();
                card.createSpecialCard(grade);
                list.add(card);
                removeCard(specialCardList, card);

                card = specialCardList.get(index).cloneCard();
                card.createSpecialCard(grade);
                list.add(card);
                removeCard(specialCardList, card);
            }

            return list;
        }
        return null;
    }

    /**
     * 为三顺补上带牌
     *
     * @return
     */
    protected void digCard4RepeatThreeWithSameCard(List<HandCard> handCardList, boolean useSpecialCard) {
        // Adds kickers to each hand in handCardList, one per triple, counting triples as the
        // hand's size divided by three. Sources are tried as whole strategies in order: singles,
        // then pairs, then a mix of both by lowest grade, then singles topped up with specials; if
        // none has enough, the hand stays as it is.
        Iterator<HandCard> iterator = handCardList.iterator();
        while (iterator.hasNext()) {
            HandCard recommondHandCard = iterator.next();
            List<Card> cardList = recommondHandCard.getCardList();
            // Expects hands of bare triples; a hand of 6 cards gets 2 kickers.
            int repeatThreeSize = cardList.size() / 3;

            int twoCardSize = twoCardList.size();
            int oneCardSize = oneCardList.size();
            int specialCardSize = specialCardList.size();

            // Singles are used whenever there are enough of them, even if the pairs are lower.
            if (oneCardSize >= repeatThreeSize) {// 优先满足单牌
                for (int i = 0; i < repeatThreeSize; i++) {
                    Card card = oneCardList.get(0);
                    recommondHandCard.addCard(card);
                    removeCard(oneCardList, card);
                }
            } else if (twoCardSize / 2 >= repeatThreeSize) {// 然后满足对牌
                // Pairs are used only when there is a whole pair per triple; each kicker is then a
                // pair.
                for (int i = 0; i < repeatThreeSize; i++) {
                    Card card = twoCardList.get(0);
                    recommondHandCard.addCard(card);
                    removeCard(twoCardList, card);
                    Card card1 = twoCardList.get(0);
                    recommondHandCard.addCard(card1);
                    removeCard(twoCardList, card1);
                }
            } else if (oneCardSize != 0 && oneCardSize + twoCardSize >= repeatThreeSize) {// 然后从单牌和对牌中混合拿,取点数小的
                // Example with two triples, the single 9 and the pair 4,4: 9 is above 4, so one 4
                // joins the hand and its twin goes to oneCardList; on the next pass that 4 is the
                // lowest single and joins too. The value 99 marks an empty list, so that side
                // always loses the comparison.
                for (int i = 0; i < repeatThreeSize; i++) {
                    oneCardSize = oneCardList.size();
                    twoCardSize = twoCardList.size();
                    Card oneCard = null;
                    int oneCardGrade = 99;
                    if (oneCardSize > 0) {
                        oneCard = oneCardList.get(0);
                        oneCardGrade = oneCard.getGrade();
                    }
                    int twoCardGrade = 99;
                    if (twoCardSize > 0) {
                        Card twoCard = twoCardList.get(0);
                        twoCardGrade = twoCard.getGrade();
                    }
                    if (oneCardGrade > twoCardGrade) {
                        Card card = twoCardList.get(0);
                        recommondHandCard.addCard(card);
                        removeCard(twoCardList, card);

                        Card card1 = twoCardList.get(0);
                        oneCardList.add(card1);
                        removeCard(twoCardList, card1);

                        Collections.sort(oneCardList);
                    } else {
                        recommondHandCard.addCard(oneCard);
                        removeCard(oneCardList, oneCard);
                    }
                }
            } else if (oneCardSize + specialCardSize >= repeatThreeSize) {// 单牌和癞子
                // Last resort: singles first, then specials, which are added here without a
                // createSpecialCard call.
                for (int i = 0; i < repeatThreeSize; i++) {
                    if (oneCardList.size() > 0) {
                        Card card = oneCardList.get(0);
                        recommondHandCard.addCard(card);
                        removeCard(oneCardList, card);
                    } else if (specialCardList.size() > 0) {
                        Card card = specialCardList.get(0);
                        recommondHandCard.addCard(card);
                        removeCard(specialCardList, card);
                    }
                }
            }
        }
    }

    /**
     * Turns every triple into a hand, from the front of threeCardList, and gives each a kicker:
     * the lowest single, else a pair when two pair cards remain, else a lone king; with none, the
     * triple stays bare.
     */
    protected List<HandCard> digCard4Three() {
        int threeCardSize = threeCardList.size();
        List<HandCard> retList = new ArrayList<HandCard>();
        for (int i = 0; i < threeCardSize / 3; i++) {
            List<Card> repeatThreeCardList = new ArrayList<Card>();
            Card tmpCard = threeCardList.get(0);
            repeatThreeCardList.add(tmpCard);
            removeCard(threeCardList, tmpCard);
            Card tmpCard1 = threeCardList.get(0);
            repeatThreeCardList.add(tmpCard1);
            removeCard(threeCardList, tmpCard1);
            Card tmpCard2 = threeCardList.get(0);
            repeatThreeCardList.add(tmpCard2);
            removeCard(threeCardList, tmpCard2);
            if (oneCardList.size() > 0) {// 首先拆分一张表
                Card tmpCard3 = oneCardList.get(0);
                repeatThreeCardList.add(tmpCard3);
                removeCard(oneCardList, tmpCard3);
            } else if (twoCardList.size() >= 2) {// 然后拆分两张表
                Card tmpCard3 = twoCardList.get(0);
                repeatThreeCardList.add(tmpCard3);
                removeCard(twoCardList, tmpCard3);

                Card tmpCard4 = twoCardList.get(0);
                repeatThreeCardList.add(tmpCard4);
                removeCard(twoCardList, tmpCard4);
            } else if (kingCardList.size() == 1) {// 最后从王牌中拿
                Card tmpCard3 = kingCardList.get(0);
                repeatThreeCardList.add(tmpCard3);
                removeCard(kingCardList, tmpCard3);
            }
            retList.add(new HandCard(userID, repeatThreeCardList, isBoss));
        }
        return retList;
    }

    /**
     * 拆分单顺
     *
     * @param oneGrades
     * @param realIndex
     */
    private List<Card> digCard4RepeatOne(int[] oneGrades, int realIndex) {
        // Fills each grade from getNeedGradeList in turn: from a triple (one card to the straight,
        // its two twins to twoCardList), else from a pair (one card in, its twin to oneCardList),
        // else with a special set to that grade. When none of these is possible, filling stops and
        // maxGrade becomes that grade.
        List<Card> repeatOneCardList = new ArrayList<Card>();
        List<Integer> needGradeList = getNeedGradeList(oneGrades, realIndex);
        int size = 0;
        Card digCard = null;
        int maxGrade = oneGrades[realIndex];
        Iterator<Integer> iterator = needGradeList.iterator();
        while (iterator.hasNext()) {
            int needGrade = iterator.next();
            // With at least as many specials as triples, this source is skipped and digCard stays
            // null, so the grade falls to pairs and then specials.
            if (threeCardList.size() / 3 > specialCardList.size()) {
                digCard = getCard4RepeatOne(needGrade, threeCardList, 3);// 从三表中取
            }
            if (digCard != null) {
                repeatOneCardList.add(digCard);
                removeCard(threeCardList, digCard);
                // Each getCard4RepeatOne call finds the next card of that grade, because the one
                // before it was removed; the two leftovers become a pair.
                digCard = getCard4RepeatOne(needGrade, threeCardList, 3);
                removeCard(threeCardList, digCard);
                twoCardList.add(digCard);
                digCard = getCard4RepeatOne(needGrade, threeCardList, 3);
                removeCard(threeCardList, digCard);
                twoCardList.add(digCard);
                Collections.sort(twoCardList);

                digCard = null;
                size++;
            } else {// 从两张表中取
                digCard = getCard4RepeatOne(needGrade, twoCardList, 2);// 从两张表中取
                if (digCard != null) {
                    repeatOneCardList.add(digCard);
                    removeCard(twoCardList, digCard);
                    digCard = getCard4RepeatOne(needGrade, twoCardList, 2);
                    removeCard(twoCardList, digCard);
                    oneCardList.add(digCard);
                    Collections.sort(oneCardList);

                    digCard = null;
                    size++;
                } else {
                    if (specialCardList.size() > 0) {
                        digCard = specialCardList.get(0);
                        digCard.createSpecialCard(needGrade);
                        repeatOneCardList.add(digCard);
                        removeCard(specialCardList, digCard);

                        digCard = null;
                        size++;
                    } else {
                        // Setting maxGrade to the grade that could not be filled makes the count
                        // and the gathering of singles below ignore grades above it.
                        maxGrade = needGrade;
                        break;// 没有癞子
                    }
                }
            }
        }

        // Example, with minDigOne 5: singles 3,4,6,7 plus one filled grade gives 1 + 4 = 5, so the
        // straight is kept. If the count falls short, an empty list is returned, and the cards
        // taken to fill it go back: special cards to specialCardList, the rest to oneCardList.
        int haveCount = 0;
        // Counts the run's own grades up to maxGrade; after a stop part way, grades above the
        // unfilled one no longer count.
        for (int i : oneGrades) {
            if (i <= maxGrade) {
                haveCount++;
            }
        }
        if (size + haveCount >= minDigOne) {
            for (Card card : oneCardList) {
                int tmpGrade = card.getGrade();
                if (tmpGrade <= maxGrade && !isExistSameGrade(repeatOneCardList, tmpGrade)) {
                    repeatOneCardList.add(card);
                }
            }
            // Removal runs after the loop, since removing from oneCardList inside its own for-each
            // would throw ConcurrentModificationException.
            removeCard(oneCardList, repeatOneCardList);
            Collections.sort(oneCardList);
        } else {
            for (Card card : repeatOneCardList) {
                // Specials go back with their grade cleared through setSpecialCard(null).
                if (card.isSpecial()) {
                    card.setSpecialCard(null);
                    specialCardList.add(card);
                } else {
                    oneCardList.add(card);
                }
            }
            Collections.sort(oneCardList);
            // The emptied list makes needDig4RepeatOneCard return null.
            repeatOneCardList.clear();
        }
        return repeatOneCardList;
    }

    /**
     * Removes every card in targetList whose getCardValue equals that of the given card, not only
     * the same object.
     */
    protected void removeCard(List<Card> targetList, Card card) {
        Iterator<Card> iterator = targetList.iterator();
        while (iterator.hasNext()) {
            if (iterator.next().getCardValue() == card.getCardValue()) {
                iterator.remove();
            }
        }
        List<Card> retList = new ArrayList<Card>();
        for (Card tmpCard : targetList) {
            if (tmpCard != null) {
                retList.add(tmpCard);
            }
        }
    }

    /**
     * Same as the Card overload, but matches a raw card value.
     */
    protected void removeCard(List<Card> targetList, int cardValue) {
        Iterator<Card> iterator = targetList.iterator();
        while (iterator.hasNext()) {
            if (iterator.next().getCardValue() == cardValue) {
                iterator.remove();
            }
        }
        List<Card> retList = new ArrayList<Card>();
        for (Card tmpCard : targetList) {
            if (tmpCard != null) {
                retList.add(tmpCard);
            }
        }
    }

    /**
     * Removes each card of removeCardList in turn, by value.
     */
    protected void removeCard(List<Card> targetList, List<Card> removeCardList) {
        for (Card card : removeCardList) {
            removeCard(targetList, card);
        }
    }

    /**
     * Lists the grades a straight needs beyond the singles in oneGrades: first the holes between
     * the first and last grade, then extra grades past the ends until holes plus own grades reach
     * minDigOne. With minDigOne 5 and grades 3,4,6, the hole 5 gives 4 grades, so one more is
     * added: 7 if a pair or triple holds 7, else 2 if one holds 2, else 7.
     */
    private List<Integer> getNeedGradeList(int[] oneGrades, int realIndex) {
        List<Integer> needGradeList = new ArrayList<Integer>();
        int tag = 0;
        int len = 0;
        // Zero entries are not counted as own grades.
        for (int i : oneGrades) {
            if (i != 0) {
                len++;
            }
        }
        for (int i = oneGrades[0]; i <= oneGrades[realIndex]; i++) {
            // tag walks oneGrades alongside i, so any grade that is not the next own grade is a
            // hole.
            if (i == oneGrades[tag]) {
                tag++;
            } else {
                needGradeList.add(i);
            }
        }
        int maxGrade = oneGrades[realIndex] + 1;
        int minGrade = oneGrades[0] - 1;
        while (needGradeList.size() + len < minDigOne) {
            // At 13 or above the top end is closed, so the run grows downward whether or not a
            // pair or triple is there.
            if (maxGrade >= 13) {
                if (isExistNeedGrade4TwoAndThree(minGrade)) {
                    needGradeList.add(minGrade);
                    minGrade--;
                } else {
                    needGradeList.add(minGrade);
                    minGrade--;
                }
            } else {
                // Below 13 the top end is chosen when it has a pair or triple, the bottom end
                // next, and otherwise the top end, which digCard4RepeatOne then fills with a
                // special or cannot fill.
                if (isExistNeedGrade4TwoAndThree(maxGrade)) {
                    needGradeList.add(maxGrade);
                    maxGrade++;
                } else if (isExistNeedGrade4TwoAndThree(minGrade)) {
                    needGradeList.add(minGrade);
                    minGrade--;
                } else {
                    needGradeList.add(maxGrade);
                    maxGrade++;
                }
            }
        }
        if (needGradeList.size() + len < minDigOne) {
            needGradeList.clear();
        }
        return needGradeList;
    }

    /**
     * True when any triple or pair card has the grade; getNeedGradeList uses it to pick which end
     * of a straight to extend.
     */
    private boolean isExistNeedGrade4TwoAndThree(int needGrade) {
        Iterator<Card> threeIterator = threeCardList.iterator();
        while (threeIterator.hasNext()) {
            Card card = threeIterator.next();
            if (card.getGrade() == needGrade) {
                return true;
            }
        }
        Iterator<Card> twoIterator = twoCardList.iterator();
        while (twoIterator.hasNext()) {
            Card card = twoIterator.next();
            if (card.getGrade() == needGrade) {
                return true;
            }
        }
        return false;
    }

    /**
     * The same group-wise search as isExistGrade4CardList: only the first card of each group of
     * type cards is checked.
     */
    private Card getCard4RepeatOne(int curGrade, List<Card> list, int type) {
        int len = list.size();
        for (int i = 0; i < len; i += type) {
            Card card = list.get(i);
            if (card.getGrade() == curGrade) {
                return card;
            }
        }
        return null;
    }

    /**
     * 根据给定的手牌进行拆牌
     *
     * @param cardList
     */
    protected void refreshCard(List<Card> cardList, boolean kingToSpecial) {
        // Rebuilds all six lists from cardList, which must keep cards of the same getCardType next
        // to each other; each run of equal types is measured and filed as four, three, two or one.
        // Values 53 and 54 go to kingCardList unless kingToSpecial is set, and cards reporting
        // isSpecial go to specialCardList.
        specialCardList.clear();
        kingCardList.clear();
        fourCardList.clear();
        threeCardList.clear();
        twoCardList.clear();
        oneCardList.clear();
        int len = cardList.size();
        for (int i = 0; i < len; i++) {
            // Only the first card of a run is cloned and has its special grade cleared; the other
            // cards of the run are added from cardList as they are.
            Card card = cardList.get(i).cloneCard();
            card.setSpecialCard(null);
            int cardValue = card.getCardValue();
            // With kingToSpecial set, the two king values are filed like any other card, by type
            // run or as special.
            if (kingToSpecial || (cardValue != 54 && cardValue != 53)) {
                if (!card.isSpecial()) {
                    String cardType = card.getCardType();

                    int tag = 0;
                    int j = i;
                    for (; j + 1 < len; j++) {
                        Card nextCard = cardList.get(j + 1);
                        String nextCardType = nextCard.getCardType();
                        if (cardType.equals(nextCardType)) {
                            tag++;
                        } else {
                            break;
                        }
                    }
                    // tag counts the cards after i that share its type, so tag 2 means three in
                    // all; i = j then skips past the run.
                    if (tag == 3) {
                        fourCardList.add(card);
                        fourCardList.add(cardList.get(i + 1));
                        fourCardList.add(cardList.get(i + 2));
                        fourCardList.add(cardList.get(i + 3));
                    } else if (tag == 2) {
                        threeCardList.add(card);
                        threeCardList.add(cardList.get(i + 1));
                        threeCardList.add(cardList.get(i + 2));
                    } else if (tag == 1) {
                        twoCardList.add(card);
                        twoCardList.add(cardList.get(i + 1));
                    } else {
                        oneCardList.add(card);
                    }
                    i = j;
                } else {
                    specialCardList.add(card);
                }
            } else {
                kingCardList.add(card);
            }
        }
    }

    /**
     * Lets digCard4RepeatOne skip a single whose grade the straight already holds.
     */
    private boolean isExistSameGrade(List<Card> cardList, int grade) {
        for (Card card : cardList) {
            if (card.getGrade() == grade) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only HandCards built after this call carry the new value.
     */
    public void setBoss(boolean isBoss) {
        this.isBoss = isBoss;
    }

    /**
     * Only HandCards built after this call carry the new userID.
     */
    public void setUserID(int userID) {
        this.userID = userID;
    }
}
