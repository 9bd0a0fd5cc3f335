/*
 * Classifies a list of Card objects into a numbered hand type for play, and separately scores a
 * final hand of up to three cards on a smaller scale. getCardTyep clones and sorts the cards and
 * groups them by grade through sortCard. It then tests the groups against an ordered cascade of
 * private predicates, and the first match wins. getLastCardTyep works on raw card values instead:
 * it counts values of 53 and above, checks that grades run consecutively, and compares values
 * modulo 4. getCardTyep4Str turns a TYPE_ number back into its label.
 */
package com.obdeto.lazilord.bean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 牌型类
 */
public class CardType {

	/**
	 * Both scales share TYPE_ERROR, while the LAST_TYPE_ values reuse 1 to 5, so a number only
	 * makes sense together with the method that produced it.
	 */
	public static final int TYPE_ERROR = 0;//错误牌型
	public static final int LAST_TYPE_单王 = 1;//单王
	public static final int LAST_TYPE_大小王 = 2;//大小王
	
	public static final int LAST_TYPE_顺子 = 3;//顺子
	public static final int LAST_TYPE_同花 = 4;//同花
	public static final int LAST_TYPE_同花顺 = 5;//同花顺
	
	public static final int TYPE_单牌 = 1;//单牌
	public static final int TYPE_对牌 = 2;//对牌
	public static final int TYPE_三张 = 3;//三张
	public static final int TYPE_三带一单 = 4;//三带一单
	public static final int TYPE_三带一对 = 5;//三带一对
	public static final int TYPE_单顺 = 6;//单顺
	public static final int TYPE_双顺 = 7;//双顺
	public static final int TYPE_三顺 = 8;//三顺
	public static final int TYPE_三顺带单 = 9;//三顺带单
	public static final int TYPE_三顺带对 = 10;//三顺带对
	public static final int TYPE_四带两单 = 11; //四带两单
	public static final int TYPE_四带两对 = 12; //四带两对
	public static final int TYPE_软炸弹 = 13;//包含癞子的炸弹
	public static final int TYPE_硬炸弹 = 14;//无癞子的炸弹
	public static final int TYPE_癞子炸弹 = 15;//癞子组成的炸弹
	/**
	 * Assigned when every card is in one grade group and there are more than four cards.
	 */
	public static final int TYPE_超级炸弹 = 16;
	public static final int TYPE_火箭 = 17;//火箭

	public CardType(){}
	
	/**
	 * 获取牌型
	 * @param cards
	 * @return
	 */
	public static int getCardTyep(List<Card> cards){
		
		// Stays TYPE_ERROR when the list is empty or when no branch below matches.
		int typeNo = TYPE_ERROR;
		
		// Sorting and grouping work on this new list, so the caller's list is never reordered.
		List<Card> cloneCards = new ArrayList<Card>();
		
		int specialCard = 0;
		
		for( Card card : cards ){
			
			if( card.isSpecial()){
				
				// Counts isSpecial cards; the count is only used to choose between the bomb kinds.
				specialCard++;
			}
			cloneCards.add(card.cloneCard());
		}
		int cardLen = cards.size();
		//对牌子根据牌值进行排序
		Collections.sort(cloneCards);
		// sortCard returns a two-slot array. Slot 0 holds the size of the largest grade group, or
		// 0 when every group has one card or there is one card, and slot 1 holds the
		// grade-to-cards map; for grades 5,5,5,8,8 that gives 3 and two groups.
		Object[] objs = sortCard(cloneCards);
		int sameCardNum = (Integer) objs[0];
		Map<Integer, List<Card>> sameCardMap = (Map<Integer, List<Card>>) objs[1];
		int repeatCardGrades = sameCardMap.size();
		
		if( cardLen == 1 ){
			
			typeNo = TYPE_单牌;
			
		}else if( cardLen != 0 ){
			
			// Two-card hands return here when they match; two different grades that are not a
			// rocket fall through the cascade and end as TYPE_ERROR.
			if( cardLen == 2 ){
				
				if( isRocket(cloneCards)){
					
					return TYPE_火箭;
				}
				
				if( sameCardNum == 2){
					
					return TYPE_对牌;
				}
			}
			
			// The order matters: three of a kind is caught here before _ZHADAN, which would also
			// accept it because cardLen equals the largest group.
			if( cardLen == 3 && _3ZHANG(sameCardNum, repeatCardGrades)){
				
				typeNo = TYPE_三张;
			}else if( cardLen == 4 && _3DAI1(sameCardNum, repeatCardGrades)){
				
				// Four cards in two grades whose largest group is three, such as 7,7,7,9.
				typeNo = TYPE_三带一单;
			}else if( _ZHADAN(cardLen, sameCardNum, repeatCardGrades)){
				
				// _ZHADAN means every card is in one grade group; four such cards are a bomb whose
				// kind depends on the count of special cards, and more than four are a super bomb.
				if( cardLen == 4 ){
					
					// Four special cards give 癞子炸弹, none give 硬炸弹, and any other count gives 软炸弹.
					if( specialCard == 4 && repeatCardGrades == 1){
						
						typeNo = TYPE_癞子炸弹;
					}else{
						
						if( specialCard == 0 ){
							
							typeNo = TYPE_硬炸弹;
						}else{
							
							typeNo = TYPE_软炸弹;
						}
					}
				}else{
					
					typeNo = TYPE_超级炸弹;
				}
			}else if( cardLen == 5 && _3DAI2(sameCardNum, repeatCardGrades)){
				
				// Five cards in two grades with a largest group of three, so a triple plus a pair
				// such as 4,4,4,6,6; a five-card bomb was already taken by _ZHADAN above.
				typeNo = TYPE_三带一对;
			}else if( cardLen >= 5 && cardLen <= 12 && isRepeatOneCard(cloneCards)){//单顺
				
				// Lengths 5 to 12, every real grade below 13, and the grades strictly consecutive,
				// so any repeated grade fails.
				typeNo = TYPE_单顺;
			}else if( cardLen == 6 && _4DAI2(sameCardNum, repeatCardGrades)){

				// Six cards that contain any group of four, whatever the other two cards are.
				typeNo = TYPE_四带两单;
			}else{
				
				// Pair runs and triple runs are tried only for six or more cards whose length
				// divides by 2 or 3; each helper also checks the group sizes itself.
				if( cardLen >= 6 && (cardLen%2 == 0|| cardLen%3 == 0)){
					
					if( isRepeatTwoCard( cloneCards, sameCardMap)){//两连顺
						
						return TYPE_双顺;
					}
					
					if( isRepeatThreeCard(cloneCards, sameCardMap)){//三连顺
						
						return TYPE_三顺;
					}
				}
				
				if( cardLen >=8 && cardLen%4 == 0 ){//四带两对或三顺带单
					
					// Eight cards split 4+2+2: the largest group is four, there are three grades,
					// and exactly two groups have size two.
					if( _4DAI4(sameCardNum, repeatCardGrades) && countGroupsOfSize(sameCardMap, 2) == 2 ){
						
						return TYPE_四带两对;
					}
					
					// With showNum 1 a single counts once and a pair counts twice, so
					// 3,3,3,4,4,4,9,9 qualifies just like 3,3,3,4,4,4,8,9.
					if( isFlyWithSomeOne(sameCardNum, sameCardMap, 1)){
						
						return TYPE_三顺带单;
					}
				}
				
				if( cardLen >=10 && cardLen%5 == 0 ){//三顺带对
					
					// Needs as many pairs as consecutive triples, for example the ten cards
					// 3,3,3,4,4,4,7,7,8,8.
					if( isFlyWithSomeOne(sameCardNum, sameCardMap, 2)){
						
						typeNo = TYPE_三顺带对;
					}
				}
			}
		}
		return typeNo;
	}
	
	/**
	 * 获取最后一手牌的类型
	 * @param cards
	 * @return
	 */
	public static int getLastCardTyep( List<Card> cards ){
		
		int typeNo = TYPE_ERROR;
		
		List<Card> cloneCards = new ArrayList<Card>();
		
		for( Card card : cards ){
			
			cloneCards.add(card.cloneCard());
		}
		//对牌子根据牌值进行排序  由小到大
		Collections.sort(cloneCards, new Comparator<Card>() {

			@Override
			public int compare(Card o1, Card o2) {
				// Orders by raw card value, ascending, unlike getCardTyep, which uses the natural
				// order of Card.
				return o1.getCardValue() - o2.getCardValue();
			}});
		
		// Counts cards whose value is 53 or above; two of them return LAST_TYPE_大小王 and one
		// returns LAST_TYPE_单王, before any straight or modulo test runs.
		int smallKing = 0;//王的数量
		boolean isRepeatOne = true;
		int index = 0;
		// Holds one value per card and has room for three; isSameColor reads the whole array.
		int cardValues[] = new int[3];
		for( Card card : cloneCards ){
			
			int grade = card.getCardValue();
			if( grade >= 53 ){
				
				smallKing++;
			}
			//牌级不小于13的牌不能组成顺子
			if( card.getGrade() >= 13 ){
				
				isRepeatOne = false;
			}
			cardValues[index++] = grade;
		}
		//大小王
		if( smallKing == 2 ){
			
			typeNo = LAST_TYPE_大小王;
			return typeNo;
		}
		
		//单王
		if( smallKing == 1){
			
			typeNo = LAST_TYPE_单王;
			return typeNo;
		}
		
		// A straight whose values also share one value modulo 4 is 同花顺; a shared modulo without a
		// straight is 同花; anything else stays TYPE_ERROR.
		if( isRepeatOne && isRepeatOneLastCard(cloneCards) ){//顺子
			
			if( isSameColor(cardValues) ){
				
				typeNo = LAST_TYPE_同花顺;
			}else{
				
				typeNo = LAST_TYPE_顺子;
			}
		}else if( isSameColor(cardValues) ){//同花
			
			typeNo = LAST_TYPE_同花;
		}
		return typeNo;
	}
	
	/**
	 * 判断当前是否是同一花色
	 * @param cardValues
	 * @return
	 */
	private static boolean isSameColor(int[] cardValues){
		
		// Compares each value modulo 4 with the first one: 6, 10 and 14 all give 2 and match,
		// while 6 and 7 do not.
		int tempColor = cardValues[0]%4;
		for( int i : cardValues ){
			
			if( tempColor != i%4){
				
				return false;
			}
		}
		return true;
	}
	
	/**
	 * 判断只有单顺
	 * @param lastCards
	 * @return
	 */
	private static boolean isRepeatOneLastCard(List<Card> lastCards){
		// Grade 0 marks that no previous card has been seen; each later grade must be exactly one
		// above the one before it.
		int i = 0;
		for( Card card : lastCards ){
			
			int tempGrade = card.getGrade();
			if( i == 0){
				i = tempGrade;
				continue;
			}
			if( (i + 1) != card.getGrade()){
				return false;
			}
			i = tempGrade;
		}
		return true;
	}
	
	/**
	 * 判断是否为三顺带牌
	 * @param sameCardNum  相同牌的数量
	 * @param sameCardMap 按牌级分组的牌
	 * @param showNum 带牌方式：1 带单，2 带对
	 * @return
	 */
	private static boolean isFlyWithSomeOne(int sameCardNum, Map<Integer, List<Card>> sameCardMap, int showNum){
		
		// Only hands whose largest group is exactly three can be a triple run with extra cards.
		if( sameCardNum != 3 ){
			
			return false;
		}
		//存放三张的牌值
		Set<Integer> set_3zhang = new HashSet<Integer>();
		//存放几带的总数
		int some = 0;
		for( Map.Entry<Integer, List<Card>> entry : sameCardMap.entrySet() ){
			
			int grade = entry.getKey();
			int grade_size = entry.getValue().size();
			if( grade_size == 3 ){
				
				// A triple at grade 13 or above rejects the whole hand.
				if(grade >= 13 ){
					
					return false;
				}
				set_3zhang.add(entry.getKey());
			}else{
				
				//单带一对等于单个牌有两张
				if( showNum == 1 && grade_size == 2 ){
					
					some+=2;
				}else if( showNum == grade_size ){
					
					some++;
				}
			}
		}
		// Walks the triple grades in the set's iteration order and requires each one to follow the
		// previous by one.
		int grade = 0;
		for( Integer i : set_3zhang ){
			//判断是否连续
			if( grade == 0 ){
				
				grade = i;
				continue;
			}
			if( (grade + 1) != i ){
				
				return false;
			}
			
			grade = i;
		}
		// Needs at least two triples and one counted extra per triple; groups of other sizes, such
		// as a single when showNum is 2, are not counted.
		return some >= 2 && set_3zhang.size() == some;
	}
	
	/**
	 * 三连   每组三张相同 并且 牌值相邻
	 * @param cloneCards
	 * @param sameCardMap
	 * @return
	 */
	private static boolean isRepeatThreeCard(List<Card> cloneCards, Map<Integer, List<Card>> sameCardMap){
		
		for( Map.Entry<Integer, List<Card>> entry : sameCardMap.entrySet() ){
			
			//是否都是三张
			if( entry.getValue().size() != 3 ){
				
				return false;
			}
		}
		Set<Integer> grades = new HashSet<Integer>();
		int len = cloneCards.size();
		// Steps by three through the sorted clones and takes one card per triple; realGrade, not
		// the map key, decides both the range and the run.
		for( int i=0; i<len; i+=3 ){
			
			Card card = cloneCards.get(i);
			if( card.getRealGrade() >= 13 ){
				
				return false;
			}
			grades.add(card.getRealGrade());
		}
		
		// A triple run needs at least two triples.
		if( grades.size() < 2 ){
			
			return false;
		}
		
		int i = 0;
		for( int grade : grades ){
			
			if( i == 0){
				i = grade;
				continue;
			}
			if( (i + 1) != grade ){
				
				return false;
			}
			i = grade;
		}
		return true;
	}
	
	/**
	 * 两两连顺
	 * @param cloneCards
	 * @param sameCardMap
	 * @return
	 */
	private static boolean isRepeatTwoCard(List<Card> cloneCards, Map<Integer, List<Card>> sameCardMap){
		
		for( Map.Entry<Integer, List<Card>> entry : sameCardMap.entrySet() ){
			
			//是否不都是对子
			if( entry.getValue().size() != 2 ){
				
				return false;
			}
		}
		
		Set<Integer> grades = new HashSet<Integer>();
		int len = cloneCards.size();
	
		// Steps by two and takes one card per pair, checking each card's realGrade against the
		// limit of 13.
		for( int i=0; i<len; i+=2 ){
			
			Card card = cloneCards.get(i);
			if( card.getRealGrade() >= 13 ){
				
				return false;
			}
			grades.add(card.getRealGrade());
		}
		// At least three pairs are needed, so six cards is the shortest pair run.
		if( grades.size() < 3 ){
			
			return false;
		}
		
		int i = 0;
		for( int grade : grades  ){
			
			if( i == 0){
				i = grade;
				continue;
			}
			if( (i + 1) != grade ){
				
				return false;
			}
			i = grade;
		}
		
		return true;
	}
	
	/**
	 * 单顺
	 * @param cards
	 * @return
	 */
	private static boolean isRepeatOneCard(List<Card> cards){
		
		// Uses realGrade, sorts it ascending, then applies the same zero-sentinel walk as the
		// other run checks.
		List<Integer> grades = new ArrayList<Integer>();
		for( Card card : cards ){
			
			int grade = card.getRealGrade();
			if( grade >= 13 ){
				
				return false;
			}
			grades.add(grade);
		}
		//由小到大
		Collections.sort(grades);
		int i = 0;
		for( int grade : grades  ){
			
			if( i == 0){
				
				i = grade;
				continue;
			}
			if( (i + 1) != grade ){
				
				return false;
			}
			i = grade;
		}
		return true;
	}
	
	/**
	 * Counts only: largest group four across three grades; the caller also asks for two pairs.
	 */
	private static boolean _4DAI4( int sameCardNum, int repeatGradeNum ){
		
		if( sameCardNum == 4 && repeatGradeNum == 3 ){
			
			return true;
		}
		
		return false;
	}
	
	/**
	 * Counts the grade groups that hold exactly the given number of cards; getCardTyep uses it to
	 * require two pairs for 四带两对.
	 */
	private static int countGroupsOfSize( Map<Integer, List<Card>> sameCardMap, int size ){
		
		int count = 0;
		for( List<Card> list : sameCardMap.values() ){
			
			if( list.size() == size ){
				
				count++;
			}
		}
		return count;
	}
	
	/**
	 * True for any hand whose largest group has four cards; the caller fixes the length at six.
	 */
	private static boolean _4DAI2( int sameCardNum, int repeatGradeNum ){
		
		if( sameCardNum == 4 ){
			
			return true;
		}
		return false;
	}
	
	/**
	 * The same test as _3DAI1; the caller tells them apart by length, here five.
	 */
	private static boolean _3DAI2( int sameCardNum, int repeatGradeNum ){
		
		if( sameCardNum == 3 && repeatGradeNum == 2 ){
			
			return true;
		}
		return false;
	}
	
	/**
	 * True when one group holds every card, for example 9,9,9,9.
	 */
	private static boolean _ZHADAN(int cardLen, int sameCardNum, int repeatGradeNum ){
		
		if( cardLen == sameCardNum ){
			
			return true;
		}
		return false;
	}
	
	/**
	 * With four cards, a largest group of three over two grades leaves exactly one extra card.
	 */
	private static boolean _3DAI1( int sameCardNum, int repeatGradeNum ){
		
		if( sameCardNum == 3 && repeatGradeNum == 2 ){
			
			return true;
		}
		return false;
	}
	
	/**
	 * With three cards, a largest group of three means all three share a grade.
	 */
	private static boolean _3ZHANG( int sameCardNum, int repeatGradeNum ){
		
		if( sameCardNum == 3 ){
			
			return true;
		}
		return false;
	}
	
	/**
	 * 判断是否是火箭
	 * @param cards
	 * @return
	 */
	private static boolean isRocket(List<Card> cards){
	
		// Decides from the first card of the sorted list alone: a value of 53 there makes the
		// two-card hand a rocket.
		if(cards.get(0).getCardValue() == 53){
			
			return true;
		}
		return false;
	}
	/**
	 * 获取相同牌的数量
	 * @param sameCardsMap
	 * @return
	 */
	private static int getSameCardCount(Map<Integer, List<Card>> sameCardsMap){
	
		// Returns the largest group size, reporting 1 as 0; groups of sizes 3, 1 and 1 give 3,
		// while all-distinct grades give 0.
		int sameCardNum = 0;
		for( Map.Entry<Integer, List<Card>> entry : sameCardsMap.entrySet() ){
		
			int size = entry.getValue().size();
			if( (sameCardNum<size) ){
			
				sameCardNum = size;
			}
		}
		if( 1 == sameCardNum ){
			
			sameCardNum = 0;
		}
		return sameCardNum;
	}
	private static Object[] sortCard( List<Card> cards ){
		
		Map<Integer, List<Card>> map = new HashMap<Integer, List<Card>>();
		for( Card card : cards ){
			
			// When getSpecialCard returns a card, that returned card is filed under its own grade,
			// so it is what the group holds and counts.
			if( card.getSpecialCard() != null ){
				
				Card specialCard = card.getSpecialCard();
				int grade = specialCard.getGrade();
				List<Card> list = map.get(grade);
				if( list == null ){
					
					list = new ArrayList<Card>();
					list.add(specialCard);
					map.put(grade, list);
				}else{
					
					list.add(specialCard);
					map.put(grade, list);
				}
			}else{
				
				int grade = card.getGrade();
				List<Card> list = map.get(grade);
				if( list == null ){
					
					list = new ArrayList<Card>();
					list.add(card);
					map.put(grade, list);
				}else{
					
					list.add(card);
					map.put(grade, list);
				}
			}
		}
		
		int sameCardNum = 0;
		
		// A single card keeps sameCardNum at 0 without scanning the map.
		if( cards.size() > 1){
			
			sameCardNum = getSameCardCount(map);
		}
		
		return new Object[]{sameCardNum, map};
	}
	/**
	 * Covers only the TYPE_ scale; 0 or any number outside 1 to 17 yields 错误牌型, and LAST_TYPE_
	 * values 1 to 5 would read as the first five TYPE_ labels.
	 */
	public static String getCardTyep4Str(int type){
		
		if( type == CardType.TYPE_单牌){
			
			return "单牌";
		}else if( type == CardType.TYPE_对牌){
			
			return "对牌";
		}else if( type == CardType.TYPE_三张){
			
			return "三张";
		}else if( type == CardType.TYPE_三带一单){
			
			return "三带一单";
		}else if( type == CardType.TYPE_三带一对){
			
			return "三带一对";
		}else if( type == CardType.TYPE_单顺){
			
			return "单顺";
		}else if( type == CardType.TYPE_双顺){
			
			return "双顺";
		}else if( type == CardType.TYPE_三顺){
			
			return "三顺";
		}else if( type == CardType.TYPE_三顺带单){
			
			return "三顺带单";
		}else if( type == CardType.TYPE_三顺带对){
			
			return "三顺带对";
		}else if( type == CardType.TYPE_四带两单){
			
			return "四带两单";
		}else if( type == CardType.TYPE_四带两对){
			
			return "四带两对";
		}else if( type == CardType.TYPE_软炸弹){
			
			return "软炸弹";
		}else if( type == CardType.TYPE_硬炸弹){
			
			return "硬炸弹";
		}else if( type == CardType.TYPE_癞子炸弹){
			
			return "癞子炸弹";
		}else if( type == CardType.TYPE_超级炸弹){
			
			return "超级炸弹";
		}else if( type == CardType.TYPE_火箭){
			
			return "火箭";
		}else{
			
			return "错误牌型";
		}

	}
}
