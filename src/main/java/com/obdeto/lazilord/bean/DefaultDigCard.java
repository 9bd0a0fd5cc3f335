/*
 * Builds playable hands from a player's cards, either by splitting the whole hand into as few
 * plays as possible or by listing plays that beat a given HandCard for prompts. Each search sorts
 * the cards, calls refreshCard, then runs dig helpers that take cards out of inherited grouped
 * lists (oneCardList, twoCardList, threeCardList, fourCardList, kingCardList, specialCardList) and
 * wrap them in HandCard objects. Because the helpers remove cards from those shared lists, a
 * helper called later sees only what earlier ones left. That is why every independent search sorts
 * and refreshes again first. Special cards fill gaps once createSpecialCard pins them to a chosen
 * grade.
 */
package com.obdeto.lazilord.bean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * Extends DigCard with the prompt and hand-splitting searches; the grouped lists, userID, isBoss
 * and the dig order lists it reads and changes are all inherited.
 */
public class DefaultDigCard extends DigCard {
	private static final int MIN_ONE_COUNT = 3;
	private static final int ONE_INTERVAL_ONE = 3;

	private static final int MIN_DIG_ONE = 5;
	
	/**
	 * userID and isBoss are later stamped onto every HandCard this class builds; the three
	 * constants go unchanged to the parent constructor.
	 */
	public DefaultDigCard(int userID,boolean isBoss) {
		super(userID,isBoss,MIN_ONE_COUNT,ONE_INTERVAL_ONE,MIN_DIG_ONE);
	}
	
	/**
	 *找到手上的牌比当前手牌大的牌型
	 */
	public List<HandCard> getDigCards(List<Card> cardList,HandCard curHand) {
		// With nothing to beat, the hand is split by getDigCards(List) instead of being searched
		// for beaters.
		if(curHand == null) return getDigCards(cardList);
		int cardType = curHand.getCardType();
		// Same-type candidates come first; the grade argument is used only by the single and pair
		// searches.
		List<HandCard> retList = getDigCards4CardType(cardList, cardType,curHand.getMaxGrade());
		
		//把剩下的单牌或对子带给炸弹
		if(curHand == null || curHand.getCardType() == 11 || curHand.getCardType() == 12){
			// For types 11 and 12, a lone bomb result first takes the leftover singles or pairs
			// (see digSomeWithBomb) before the greaterThan filter below.
			digSomeWithBomb(retList);
		}
		
		// Drops every candidate that greaterThan does not report as beating curHand.
		for(Iterator<HandCard> iterator = retList.iterator();iterator.hasNext();){
			HandCard tmpHandCard = iterator.next();
			if(!tmpHandCard.greaterThan(curHand)){
				iterator.remove();
			}
		}
		
		// If no same-type play beats a non-bomb hand, bombs are tried; the sort and refresh run
		// again because the earlier search removed cards from the shared groups.
		if(!curHand.isBomb() && retList.size() == 0){
			Collections.sort(cardList);
			refreshCard(cardList,true);
			retList.clear();
			digBomb(retList);
		}
		
		// Next fallback: pairs completed with special cards, kept only if they beat curHand.
		if(retList.size() == 0){
			//如果还是无法找到手牌，则用对子加特殊牌来找
			Collections.sort(cardList);
			refreshCard(cardList,true);
			digThreeWithOneOrTwoCard(retList);
			
			//把比当前手牌小的去除掉
			removeNotBombAndNotCardType(retList,curHand);
		}
		
		// Then singles completed with special cards, filtered the same way.
		if(retList.size() == 0){
			Collections.sort(cardList);
			refreshCard(cardList,true);
			digTwoWithOneCard(retList);
			
			//把比当前手牌小的去除掉
			removeNotBombAndNotCardType(retList,curHand);
		}
		
		// Last resort: the two-king play from digKingCard, added without a greaterThan check.
		if(retList.size() == 0){
			//寻找王炸
			digKingCard(retList);
		}
		
		return retList;
	}
	
	/**
	 * Gathers candidate plays against curHand, or all plays when curHand is null. The special-card
	 * stages then filter by size. Each removeNotBombAndNotCardTypeOrSizeWrong call keeps only
	 * candidates whose card count equals cardList.size(), the whole hand. So after the first such
	 * filter, only plays that use every card remain.
	 */
	public List<HandCard> getDigCards4Change(List<Card> cardList,HandCard curHand) {
		// cardType 0 and grade 0 stand for having no hand to beat.
		int cardType = 0;
		int grade = 0;
		if(curHand != null){
			cardType = curHand.getCardType();
			grade = curHand.getMaxGrade();
		}
		
		List<HandCard> retList = new ArrayList<HandCard>();
		// With nothing to beat, each dig type in defaultDigOrderList runs on its own freshly
		// refreshed hand and the results are merged.
		if(cardType == 0){
			for(Integer digType : defaultDigOrderList){
				List<HandCard> tmpHandList = getDigCards4DigType(cardList, digType);
				for(HandCard tmp:tmpHandList){
					// i counts earlier results equal to tmp; tmp is kept only when it is new and
					// its max grade is not -1.
					int i = 0;
					for(HandCard ret:retList){
						if(tmp.equalsHandCard(ret)){
							i ++;
						}
					}
					if(i == 0 && tmp.getMaxGrade() != -1){
						retList.add(tmp);
					}
				}
			}
		}else{
			retList.addAll(getDigCards4CardType(cardList, cardType,grade));
		}
		
		if(curHand != null){
			//把比当前手牌小的去除掉
			for(Iterator<HandCard> iterator = retList.iterator();iterator.hasNext();){
				HandCard tmpHandCard = iterator.next();
				if(!tmpHandCard.greaterThan(curHand)){
					iterator.remove();
				}
			}
			
			// Against a non-bomb hand, bomb candidates are added as well.
			if(!curHand.isBomb()){
				Collections.sort(cardList);
				refreshCard(cardList,true);
				digBomb4Prompt(retList);
			}
		}
		
		//再用对子加特殊牌组成的牌来打
		int cardSize = cardList.size();
		// cardSize is fixed before the digs; e.g. with 6 cards a 4-card bomb is dropped by the
		// following filter while a 6-card play stays.
		Collections.sort(cardList);
		refreshCard(cardList,true);
		// The third argument is true only when curHand is a bomb; isFirst false adds the
		// pair-plus-special hands only when retList is empty or the first of them is type 13.
		digThreeWithOneOrTwoCard4Prompt(retList,false,curHand==null?false:curHand.isBomb());
		
		//把比当前手牌小的去除掉,也去掉数量不对的牌
		removeNotBombAndNotCardTypeOrSizeWrong(retList,curHand,cardSize);
		
		Collections.sort(cardList);
		refreshCard(cardList,true);
		// The flag passed on is true once any candidate is already in retList.
		digTwoWithOneCard4Prompt(retList,retList.size() == 0?false:true);
		//把比当前手牌小的去除掉，也去掉张数不对的牌
		removeNotBombAndNotCardTypeOrSizeWrong(retList,curHand,cardSize);
		
		Collections.sort(cardList);
		refreshCard(cardList,true);
		digKingCard(retList);
		//把比当前手牌小的去除掉
		removeNotBombAndNotCardTypeOrSizeWrong(retList,curHand,cardSize);
		
		//还是没有则找炸弹
		if(retList.size() == 0){
			// When nothing has survived, the bomb routine is run through type 13 with grade 1,
			// then the same size and strength filter applies.
			retList.addAll(getDigCards4CardType(cardList, 13,1));
			//把比当前手牌小的去除掉
			removeNotBombAndNotCardTypeOrSizeWrong(retList,curHand,cardSize);
		}
		
		return retList;
	}
	
	/**
	 * Dispatches on cardType to one dig routine after a fresh sort and refresh. grade matters only
	 * for types 1 and 2. A type not listed here yields an empty list.
	 */
	private List<HandCard> getDigCards4CardType(List<Card> cardList,int cardType,int grade){
		Collections.sort(cardList);
		refreshCard(cardList,true);
		
		List<HandCard> retList = new ArrayList<HandCard>();
		List<HandCard> repeatOneCardList = new ArrayList<HandCard>();
		List<HandCard> repeatThreeCardList = new ArrayList<HandCard>();
		
		// For type 6, runs of singles have special cards trimmed from their ends and re-placed at
		// the other end.
		if(cardType == 6){
			repeatOneCardList = digRepeatOneCard4Prompt();
			digRepeatOneCard4StartOrEndHaveSpecialCard(retList, repeatOneCardList);
		}else if(cardType == 7){
			digRepeatTwoCard(retList);
		}else if(cardType == 13 || cardType == 14 || cardType == 15 || cardType == 16){
			digBomb4Prompt(retList);
		}else if(cardType == 8 || cardType == 9 || cardType == 10){
			// retList holds the same HandCard objects as repeatThreeCardList, so any change
			// digCard4RepeatThreeWithSameCard makes to them shows in the result.
			repeatThreeCardList = digRepeatThreeCard();
			retList.addAll(repeatThreeCardList);
			digCard4RepeatThreeWithSameCard(repeatThreeCardList,true);
		}else if(cardType == 1){//单牌
			digOneCard4Prompt(cardList,retList,grade);
		}else if(cardType == 2){//对子
			digTwoCard4Prompt(retList,grade);
		}else if(cardType == 3 || cardType == 4 || cardType == 5){
			digThreeCard4Prompt(retList);
		}else if(cardType == 17){//王炸
			digKingCard(retList);
		}
		
		return retList;
	}
	
	/**
	 * Only the first run is examined. Special cards at its low end, then its high end, are taken
	 * out and returned to specialCardList as new Card objects. The runs are then extended once
	 * upward (addBulk true) and once downward, each variant going to retList, or the unextended
	 * runs if none took a card. E.g. a run of grades 1–5 whose grade-1 card is special becomes
	 * 2–5, then 2–6 upward and 1–5 downward.
	 */
	private void digRepeatOneCard4StartOrEndHaveSpecialCard(List<HandCard> retList,List<HandCard> repeatOneCardList){
		if(repeatOneCardList.size() > 0){//把单牌顺子前面或者后面的特殊牌拿出来，再分别从后面和前面带
			HandCard tempHandCard = repeatOneCardList.get(0);
			List<Card> tmpRepeatOneCardList = new ArrayList<Card>();
			List<Integer> tmpSpecialCardList = new ArrayList<Integer>();
			Card card;
			List<Card> tmpCardList = tempHandCard.getCardList();
			card = tmpCardList.get(0);
			
			// Index 0 is read again after each removal, so consecutive special cards at the front
			// are all taken.
			while(card.isSpecial()){//先从前面拿
				tmpRepeatOneCardList.add(card);
				tempHandCard.removeCard(card);
				tmpSpecialCardList.add(card.getCardValue());
				card = tmpCardList.get(0);
			}
			
			int size = tmpCardList.size();
			// size is tracked here so each check reads the new last card after a removal.
			card = tmpCardList.get(size -1);
			
			while(card.isSpecial()){
				tmpRepeatOneCardList.add(card);
				tempHandCard.removeCard(card);
				tmpSpecialCardList.add(card.getCardValue());
				size -= 1;
				card = tmpCardList.get(size - 1);
			}
			
			// With no special card at either end, the runs are added unchanged.
			if(tmpSpecialCardList.size() > 0){
				for(int cardValue : tmpSpecialCardList){
					// Fresh Card objects with the same values, flagged special, go into the pool,
					// not the removed ones.
					Card card1 = new Card(cardValue);
					card1.setSpecial(true);
					specialCardList.add(card1);
				}
				
				List<HandCard> tmpList1 = digSpecial4RepeatOneCard(repeatOneCardList,true);
				if(tmpList1 == null){
					retList.addAll(repeatOneCardList);
				}else{
					retList.addAll(tmpList1);
				}
				
				// After each attempt, the re-added specials are taken out again, so both attempts
				// start from the same pool.
				for(int cardValue : tmpSpecialCardList){
					removeCard(specialCardList,cardValue);
				}
				
				for(int cardValue : tmpSpecialCardList){
					Card card1 = new Card(cardValue);
					card1.setSpecial(true);
					specialCardList.add(card1);
				}
				
				List<HandCard> tmpList2 = digSpecial4RepeatOneCard(repeatOneCardList,false);
				if(tmpList2 == null){
					retList.addAll(repeatOneCardList);
				}else{
					retList.addAll(tmpList2);
				}
				
				for(int cardValue : tmpSpecialCardList){
					removeCard(specialCardList,cardValue);
				}
			}else{
				retList.addAll(repeatOneCardList);
			}
		}
	}
	
	/**
	 * 按点数从小到大找单牌顺子，缺的点数用特殊牌补，不足五张的不算
	 */
	private List<HandCard> digRepeatOneCard4Prompt(){
		List<HandCard> retList = new ArrayList<HandCard>();
		List<Card> tmpList = new ArrayList<Card>();
		int specialCardSize = specialCardList.size();
		// Scans grades 1 to 12, looking for each grade among singles first, then pairs, triples
		// and fours. E.g. singles 1, 2, 3, 5, 6 plus one special: grade 4 is filled by the
		// special, and at grade 7 the six-card run closes.
		for(int grade=1;grade<13;grade++){
			Card card = isExistGrade4CardList(oneCardList,1,grade);
			if(card == null){
				card = isExistGrade4CardList(twoCardList,2,grade);
			}
			if(card == null){
				card = isExistGrade4CardList(threeCardList,3,grade);
			}
			if(card == null){
				card = isExistGrade4CardList(fourCardList,4,grade);
			}
			
			if(card != null){
				tmpList.add(card);
			}else if(specialCardSize > 0){//用特殊牌补上这个点数
				card = specialCardList.get(0);
				card.createSpecialCard(grade);
				tmpList.add(card);
				removeCard(specialCardList,card);
				specialCardSize -= 1;
			}else if(tmpList.size() < 5){//不够五张，把用掉的特殊牌还回去重新找
				for(Card tmpCard : tmpList){
					if(tmpCard.isSpecial()){
						tmpCard.setSpecialCard(null);
						specialCardList.add(tmpCard);
						specialCardSize += 1;
					}
				}
				tmpList.clear();
			}else{
				retList.add(new HandCard(userID,tmpList,isBoss));
				tmpList = new ArrayList<Card>();
			}
		}
		
		// A run still open after grade 12 is closed here if it has at least five cards.
		if(tmpList.size() >= 5){
			retList.add(new HandCard(userID,tmpList,isBoss));
		}
		
		return retList;
	}
	
	/**
	 * Returns at most one single: the first card in cardList's current order whose grade is above
	 * grade.
	 */
	private void digOneCard4Prompt(List<Card> cardList,List<HandCard> retList,int grade){
		List<Card> tmpList;
		for(Card card : cardList){
			if(card.getGrade() > grade){
				tmpList = new ArrayList<Card>();
				if(card.isSpecial()){//把特殊牌放进来时让其值为确定的牌面值
					card.createSpecialCard(card.getGrade());
				}
				tmpList.add(card);
				retList.add(new HandCard(userID,tmpList,isBoss));
				break;
			}
		}
	}
	
	/**
	 * Collects pairs in stages: natural pairs, pairs split from triples, one single plus one
	 * special, then two specials. Natural pairs are all added. Each later stage stops once it
	 * yields a pair above grade.
	 */
	private void digTwoCard4Prompt(List<HandCard> retList,int grade){
		List<Card> list;
		digTwoCard(retList);//找到本身的对子
    	int threeCardSize,oneCardSize,specialCardSize;
    	threeCardSize = threeCardList.size();//控制三张拆对
    	if(threeCardSize > 0){
    		// Each triple gives its first two cards as a pair. The third card is removed from
    		// threeCardList unused, and its grade decides whether to stop. E.g. a triple of grade
    		// 5 against grade 4 adds the pair of 5s and returns.
    		for(int i=0;i<threeCardSize;i+=3){
    			list = new ArrayList<Card>();
    			Card card = threeCardList.get(0);
    			list.add(card);
    			removeCard(threeCardList,card);
    			
    			card = threeCardList.get(0);
    			list.add(card);
    			removeCard(threeCardList,card);

    			card = threeCardList.get(0);
    			removeCard(threeCardList,card);
    			
    			retList.add(new HandCard(userID,list,isBoss));
    			if(card.getGrade() > grade){
    				return;
    			}
    		}
    	}
    	
    	oneCardSize = oneCardList.size();
    	specialCardSize = specialCardList.size();
    	// Each single is paired with the first special, pinned to that single's grade.
    	if(oneCardSize > 0 && specialCardSize > 0){//用特殊牌和单牌凑成对子
    		for(int i=0;i<oneCardSize;i++){
    			if(specialCardSize == 0){
    				break;
    			}
    			
    			list = new ArrayList<Card>();
    			Card card = oneCardList.get(0);
    			list.add(card);
    			removeCard(oneCardList,card);

    			int oneGrade = card.getGrade();
    			card = specialCardList.get(0);
    			
    			card.createSpecialCard(oneGrade);
    			
    			list.add(card);
    			removeCard(specialCardList,card);
    			
    			specialCardSize -= 1;
    			retList.add(new HandCard(userID,list,isBoss));
    			if(card.getRealGrade() > grade){
    				return;
    			}
    		}
    	}
    	
    	if(specialCardSize <= 0){
    		return;
    	}
    	
    	// Two specials from the end of the pool form a pair at the first one's grade; an odd last
    	// special is pinned to its own grade but stays in the pool.
    	while(true){//用两张特殊牌组成一对对子
    		if(specialCardSize == 0){
    			break;
    		}
    			
    		list = new ArrayList<Card>();
    		Card card = specialCardList.get(specialCardSize - 1);
    		list.add(card);
    		int specialGrade = card.getGrade();
    		card.createSpecialCard(specialGrade);
    		specialCardSize -= 1;
    		if(specialCardSize == 0){
    			break;
    		}
    		removeCard(specialCardList,card);
    		
    		card = specialCardList.get(specialCardSize - 1);
			
    		list.add(card);
    		card.createSpecialCard(specialGrade);
			
			removeCard(specialCardList,card);
			
			specialCardSize -= 1;
			retList.add(new HandCard(userID,list,isBoss));
			if(card.getRealGrade() > grade){
				return;
			}
    	}
	}
	
	/**
	 * 把比当前手牌小的去除掉
	 * @param retList
	 * @param cuHand
	 */
	private void removeNotBombAndNotCardTypeOrSizeWrong(List<HandCard> retList,HandCard cuHand,int size){
		HandCard tmpHand = null;
		int haveBomb = 0;
		for(Iterator<HandCard> iterator = retList.iterator();iterator.hasNext();){
			HandCard tmpHandCard = iterator.next();
			if(tmpHandCard.isBomb()){
				haveBomb ++;
			}
			
			if(tmpHandCard.getCardList().size() != size || (haveBomb > 1 && tmpHandCard.isBomb())){
				iterator.remove();
			}else{
				if(cuHand != null && !tmpHandCard.greaterThan(cuHand)){
					iterator.remove();
				}else if(tmpHandCard.equalsHandCard(tmpHand)){
					iterator.remove();
				}
				tmpHand = tmpHandCard;
			}
		}
	}
	
	/**
	 * 把比当前手牌小的去除掉
	 * @param retList
	 * @param curHand
	 */
	private void removeNotBombAndNotCardType(List<HandCard> retList,HandCard curHand){
		for(Iterator<HandCard> iterator = retList.iterator();iterator.hasNext();){
			HandCard tmpHand = iterator.next();
			if(!tmpHand.greaterThan(curHand)){
				iterator.remove();
			}
		}
	}

	/**
	 * 按指定的找牌类型找出牌型
	 * 
	 * @param cardList
	 * @param digType
	 */
	private List<HandCard> getDigCards4DigType(List<Card> cardList,int digType){
		Collections.sort(cardList);
		refreshCard(cardList,true);
		List<HandCard> retList = new ArrayList<HandCard>();
		List<HandCard> repeatOneCardList = new ArrayList<HandCard>();
		List<HandCard> repeatThreeCardList = new ArrayList<HandCard>();
		
		// The void digSpecial4RepeatOneCard lengthens the runs in place from the pool; the next
		// call then adds them, or their end-special variants, to retList.
		if(digType == 1){
			repeatOneCardList = digRepeatOneCard();
			digSpecial4RepeatOneCard(retList, repeatOneCardList);
			digRepeatOneCard4StartOrEndHaveSpecialCard(retList, repeatOneCardList);
		}else if(digType == 3){
			//用于提示功能
			digRepeatTwoCard4Prompt(retList);
		}else if(digType == 2){
			digBomb(retList);
		}else if(digType == 4){
			digThreeWithOneOrTwoCard4Prompt(retList,true,false);
		}else if(digType == 5){
			digTwoWithOneCard4Prompt(retList,false);
		}else if(digType == 6){
			repeatThreeCardList = digRepeatThreeCard4Prompt();
			retList.addAll(repeatThreeCardList);
			digCard4RepeatThreeWithSameCard(repeatThreeCardList,true);
		}else if(digType == 7){
			digOneCard(retList);
		}else if(digType == 8){
			digTwoCard(retList);
		}else if(digType == 9){
			digSpecialCard(retList);
		}else if(digType == 10){
			digKingCard(retList);
		}else if(digType == 11){
			digThreeCard4Prompt(retList);
		}
		
		// Every dig type ends with these two. A lone bomb takes leftover specials, then leftover
		// singles or pairs, but only when the other groups are empty.
		digSuperBomb(retList);
		digSomeWithBomb(retList);
		
		//排序
		Collections.sort(retList);
		return retList;
	}
	
	/**
	 * Case one: a single bomb play remains, with no triples, fours, kings or specials, and either
	 * two or more singles or some pairs; the first two singles, or else all pairs, join the bomb.
	 * Case two: three plays remain and every group is empty; a non-king bomb absorbs exactly two
	 * single plays, or one or two pair plays, and becomes the only entry.
	 */
	private void digSomeWithBomb(List<HandCard> retList){
		//只剩一手炸弹和少量单牌或对子时，把这些牌带给炸弹
		if(retList.size() == 1 && (oneCardList.size() >= 2 || twoCardList.size() > 0) && threeCardList.size() == 0 
				&& fourCardList.size() == 0 && kingCardList.size() == 0 && specialCardList.size() == 0){
			HandCard tmp = retList.get(0);
			if(tmp.isBomb()){
				if(oneCardList.size() >= 2){
					Card card = oneCardList.get(0);
					tmp.addCard(card);
					removeCard(oneCardList,card);
					
					card = oneCardList.get(0);
					tmp.addCard(card);
					removeCard(oneCardList,card);
				}else if(twoCardList.size() > 0){
					// Steps by two because twoCardList holds both cards of each pair; e.g. 4 cards
					// give two passes.
					for(int i = twoCardList.size(); i>0; i+=(-2)){
						Card card = twoCardList.get(0);
						tmp.addCard(card);
						removeCard(twoCardList,card);
						
						card = twoCardList.get(0);
						tmp.addCard(card);
						removeCard(twoCardList,card);
					}
				}
			}
		}else if(retList.size() == 3 && oneCardList.size() == 0 && twoCardList.size() == 0 
				&& threeCardList.size() == 0 && fourCardList.size() == 0 && kingCardList.size() == 0 
				&& specialCardList.size() == 0){
			HandCard bomb = null;
			List<HandCard> oneList = new ArrayList<HandCard>();
			List<HandCard> twoList = new ArrayList<HandCard>();
			for(HandCard tmp : retList){
				// Type 17 is the two-king play, which is not given extra cards.
				if(tmp.isBomb() && tmp.getCardType() != 17){
					bomb = tmp;
				}else if(tmp.getCardType() == 1){
					oneList.add(tmp);
				}else if(tmp.getCardType() == 2){
					twoList.add(tmp);
				}
			}
			
			// Any other mix of three plays leaves retList as it is.
			if(bomb != null && oneList.size() == 2){
				for(HandCard tmp : oneList){
					bomb.addCard(tmp.getCardList().get(0));
				}
				
				retList.clear();
				retList.add(bomb);
			}else if(bomb != null && (twoList.size() == 1 || twoList.size() == 2)){
				for(HandCard tmp : twoList){
					bomb.addCard(tmp.getCardList().get(0));
					bomb.addCard(tmp.getCardList().get(1));
				}
				
				retList.clear();
				retList.add(bomb);
			}
		}
	}
	
	/**
	 * With one bomb play and only special cards left, each special is pinned to the bomb's max
	 * grade and added, lengthening the bomb.
	 */
	private void digSuperBomb(List<HandCard> retList){
		//这里只能在只有一手牌并且是炸弹，没有其他牌的前提下
		if(retList.size() == 1 && oneCardList.size() == 0 && twoCardList.size() == 0 
				&& threeCardList.size() == 0 && fourCardList.size() == 0 && kingCardList.size() == 0 
				&& specialCardList.size() > 0){
			HandCard tmp = retList.get(0);
			if(tmp.isBomb()){
				for(int i = specialCardList.size(); i>0;i--){
					Card card = specialCardList.get(0);
					card.createSpecialCard(tmp.getMaxGrade());
					tmp.addCard(card);
					removeCard(specialCardList, card);
				}
			}
		}
	}
	
	/**
	 * Splits the hand by running dig steps in orderList order. Each step takes what it can from
	 * the shared groups, so the same cards can split differently under another order.
	 */
	private List<HandCard> getDigCards4Order(List<Card> cardList,List<Integer> orderList){
		Collections.sort(cardList);
		refreshCard(cardList,true);
		List<HandCard> retList = new ArrayList<HandCard>();
		List<HandCard> repeatThreeCardList = new ArrayList<HandCard>();
		List<HandCard> repeatOneCardList = new ArrayList<HandCard>();
		for(Integer order : orderList){
			if(order == 1){
				repeatOneCardList = digRepeatOneCard();
				retList.addAll(repeatOneCardList);
			}else if(order == 3){
				digRepeatTwoCard(retList);
			}else if(order == 2){
				digBomb(retList);
			}else if(order == 4){
				digThreeWithOneOrTwoCard(retList);
			}else if(order == 5){
				digTwoWithOneCard(retList);
			}else if(order == 6){
				repeatThreeCardList = digRepeatThreeCard();
				retList.addAll(repeatThreeCardList);
			}else if(order == 7){
				digOneCard(retList);
			}else if(order == 8){
				digTwoCard(retList);
			}else if(order == 9){
				// With more than four specials, they first form their own play and the runs get
				// none. Otherwise the runs are extended first and the leftovers form a play.
				// repeatOneCardList holds runs only if step 1 ran earlier.
				if(specialCardList.size() > 4){
					digSpecialCard(retList);
					digSpecial4RepeatOneCard(retList, repeatOneCardList);
				}else{
					digSpecial4RepeatOneCard(retList, repeatOneCardList);
					digSpecialCard(retList);
				}
			}else if(order == 10){
				digKingCard(retList);
			}else if(order == 11){
				// Uses repeatThreeCardList only as filled by an earlier step 6.
				digCard4RepeatThreeWithSameCard(repeatThreeCardList,false);
				digThreeCard(retList);
			}
		}
		
		//排序
		Collections.sort(retList);
		return retList;
	}
	
	/**
	 *给定手牌按两种顺序找牌，返回手数较少的一种
	 */
	public List<HandCard> getDigCards(List<Card> cardList) {
		// Each pass begins with its own sort and refreshCard call inside getDigCards4Order.
		List<HandCard> retList1 = getDigCards4Order(cardList,defaultDigOrderList);
		digSomeWithBomb(retList1);
		List<HandCard> retList2 = getDigCards4Order(cardList,otherDigOrderList);
		digSomeWithBomb(retList2);

		// On a tie the default order's split is returned.
		if(retList1.size() <= retList2.size()){
			return retList1;
		}else{
			return retList2;
		}
	}
	
	//*********************找不带牌********************************
	
	/**
	 * 找出不带特殊牌的单牌顺子
	 * @return
	 */
	private List<HandCard> digRepeatOneCard(){
		// Calls needDig4RepeatOneCard until it returns null, gathering every list it hands back.
		List<HandCard> retList = new ArrayList<HandCard>();
		List<HandCard> repeatOneCardList = needDig4RepeatOneCard();
		while(repeatOneCardList != null){
			retList.addAll(repeatOneCardList);
			repeatOneCardList = needDig4RepeatOneCard();
		}

		return retList;
	}

	/**
	 * Like digBomb, but also builds hands from pairs plus specials and from singles plus specials.
	 * It ends by letting a lone bomb absorb leftover specials.
	 */
	private void digBomb4Prompt(List<HandCard> retList){
		int fourCardSize = fourCardList.size();
		if(fourCardSize > 0){//用四张的来组成炸弹
			List<HandCard> tmpFourList = digCard4RepeatFour();
			if(tmpFourList.size() > 0){
				retList.addAll(tmpFourList);
			}
		}
		
    	int threeCardSize = threeCardList.size();
    	int specialCardSize = specialCardList.size();
    	// Each returned hand counts as three triple cards and one special; e.g. two hands lower
    	// the counts by 6 and 2.
    	while(threeCardSize != 0 && specialCardSize != 0){//用三张加上特殊牌组成炸
    		List<HandCard> tmpSpecialThreeList = digCard4SpecialThreeCard();
    		int size = tmpSpecialThreeList.size();
    		if(size > 0){
    			retList.addAll(tmpSpecialThreeList);
    			threeCardSize -= size * 3;
    			specialCardSize -= size;
    		}
    	}
    	
    	//尽量找到最多的炸弹
    	int twoCardSize = twoCardList.size();
    	// Each new hand counts as one pair and two specials; the loop ends as soon as a call adds
    	// nothing.
    	while(twoCardSize >= 2 && specialCardSize >= 2){
    		int size = retList.size();
    		digThreeWithOneOrTwoCard4Prompt(retList,true,true);
    		int newSize = retList.size();
    		if(newSize > size){
    			twoCardSize -= (newSize - size) * 2;
    			specialCardSize -= (newSize - size) * 2;
    		}else{
    			break;
    		}
    	}
    	
    	int oneCardSize = oneCardList.size();
    	// Each new hand counts as one single and three specials.
    	while(oneCardSize >= 1 && specialCardSize >= 3){
    		int size = retList.size();
    		digTwoWithOneCard4Prompt(retList,retList.size() == 0?false:true);
    		int newSize = retList.size();
    		if(newSize > size){
    			oneCardSize -= (newSize - size);
    			specialCardSize -= (newSize - size) * 3;
    		}else{
    			break;
    		}
    	}
    	
    	// When the remaining special count is a multiple of four and CardType gives type 15 for
    	// the pool, four specials form one play.
    	if((specialCardSize % 4 == 0)&&(CardType.getCardTyep(specialCardList) == 15)){//用特殊牌组成炸
			List<Card> tmpList = new ArrayList<Card>();
			Card card = specialCardList.get(0);
			tmpList.add(card);
			removeCard(specialCardList,card);
			
			card = specialCardList.get(0);
			tmpList.add(card);
			removeCard(specialCardList,card);
			
			card = specialCardList.get(0);
			tmpList.add(card);
			removeCard(specialCardList,card);
			
			card = specialCardList.get(0);
			tmpList.add(card);
			removeCard(specialCardList,card);
			
			retList.add(new HandCard(userID,tmpList,isBoss));
			specialCardSize -= 4;
		}
		
    	digSuperBomb(retList);
	}
	
	/**
	 * 找出所有的炸弹
	 */
	private void digBomb(List<HandCard> retList){
		int fourCardSize = fourCardList.size();
		// Four-of-a-kind groups come from digCard4RepeatFour.
		if(fourCardSize > 0){//用四张的来组成炸弹
			List<HandCard> tmpFourList = digCard4RepeatFour();
			if(tmpFourList.size() > 0){
				retList.addAll(tmpFourList);
			}
		}
		
    	int threeCardSize = threeCardList.size();
    	int specialCardSize = specialCardList.size();
    	// Each returned hand counts as three triple cards and one special.
    	while(threeCardSize != 0 && specialCardSize != 0){//用三张加上特殊牌组成炸
    		List<HandCard> tmpSpecialThreeList = digCard4SpecialThreeCard();
    		int size = tmpSpecialThreeList.size();
    		if(size > 0){
    			retList.addAll(tmpSpecialThreeList);
    			threeCardSize -= size * 3;
    			specialCardSize -= size;
    		}
    	}
    	
    	if((specialCardSize % 4 == 0)&&(CardType.getCardTyep(specialCardList) == 15)){//用特殊牌组成炸
			List<Card> tmpList = new ArrayList<Card>();
			Card card = specialCardList.get(0);
			tmpList.add(card);
			removeCard(specialCardList,card);
			
			card = specialCardList.get(0);
			tmpList.add(card);
			removeCard(specialCardList,card);
			
			card = specialCardList.get(0);
			tmpList.add(card);
			removeCard(specialCardList,card);
			
			card = specialCardList.get(0);
			tmpList.add(card);
			removeCard(specialCardList,card);
			
			retList.add(new HandCard(userID,tmpList,isBoss));
			specialCardSize -= 4;
		}
	}
	
	/**
	 * Asks digCard4RepeatTwo for runs of pairs until it returns null or empty, wrapping each in a
	 * HandCard.
	 */
	private void digRepeatTwoCard(List<HandCard> retList){
		int twoCardSize = twoCardList.size();
		if(twoCardSize > 0){
			List<Card> repeatTwoCardList = digCard4RepeatTwo();
			while(repeatTwoCardList != null && repeatTwoCardList.size() > 0){
				retList.add(new HandCard(userID,repeatTwoCardList,isBoss));
				repeatTwoCardList = digCard4RepeatTwo();
			}
		}
	}
    
	//用于提示功能
    private void digRepeatTwoCard4Prompt(List<HandCard> retList){
    	int twoCardSize = twoCardList.size();
		if(twoCardSize > 0){
			List<HandCard> repeatTwoCardList = digCard4RepeatTwo4Prompt();
			if(repeatTwoCardList != null && repeatTwoCardList.size() > 0){
				retList.addAll(repeatTwoCardList);
			}
		}
    }
    
    private void digThreeWithOneOrTwoCard(List<HandCard> retList){
    	int twoCardSize = twoCardList.size();
    	int specialCardSize = specialCardList.size();
    	if(twoCardSize != 0 && specialCardSize != 0){//用对子加特殊牌组成牌型
    		List<HandCard> tmpSpecialTwoList = digCard4SpecialTwoCard();
    		if(tmpSpecialTwoList.size() > 0){
    			retList.addAll(tmpSpecialTwoList);
    		}
    	}
	}
    
    /**
     * With isFirst true, the pair-plus-special hands are added at once. If the first of them is
     * type 13 and isBomb is false, that hand also takes all remaining pair cards when two or four
     * are left, or both singles when exactly two remain. E.g. four cards in twoCardList all join
     * it.
     */
    private void digThreeWithOneOrTwoCard4Prompt(List<HandCard> retList,boolean isFirst,boolean isBomb){
    	int twoCardSize = twoCardList.size();
    	int specialCardSize = specialCardList.size();
    	if(twoCardSize != 0 && specialCardSize != 0){//用对子加特殊牌组成牌型
    		List<HandCard> tmpSpecialTwoList = digCard4SpecialTwoCard4Prompt();
    		if(tmpSpecialTwoList.size() > 0){
    			if(isFirst || retList.size() == 0){
    				retList.addAll(tmpSpecialTwoList);
    			}
    			
    			HandCard tmpHandCard = tmpSpecialTwoList.get(0);
    			if(tmpHandCard.getCardType() == 13){//由对子和特殊牌组成的炸弹
    				if(!isFirst){
    					retList.addAll(tmpSpecialTwoList);
    				}
    				
    				// When only bombs are wanted, the type-13 hand keeps no extra cards.
    				if(isBomb){//只要炸弹时不再带牌
    					return;
    				}
    				
    				//看看是否可以用现有的对子或单牌来带
    				twoCardSize = twoCardList.size();
    				int oneCardSize = oneCardList.size();
    				if(twoCardSize == 4 || twoCardSize == 2){//尽可能的用拥有的对子
    					for(;twoCardSize > 0; twoCardSize--){
    						Card card = twoCardList.get(0);
    						tmpHandCard.addCard(card);
    						removeCard(twoCardList,card);
    					}
    				}else if(oneCardSize == 2){
    					Card card = oneCardList.get(0);
						tmpHandCard.addCard(card);
						removeCard(oneCardList,card);
						
						card = oneCardList.get(0);
						tmpHandCard.addCard(card);
						removeCard(oneCardList,card);
    				}
    			}
    		}
    	}
	}
    
    private void digTwoWithOneCard(List<HandCard> retList){
    	int oneCardSize = oneCardList.size();
    	int specialCardSize = specialCardList.size();
    	if(oneCardSize != 0 && specialCardSize != 0){//用单牌加特殊牌组成牌型
    		List<HandCard> tmpSpecialOneList = digCard4SpecialOneCard();
    		if(tmpSpecialOneList.size() > 0){
    			retList.addAll(tmpSpecialOneList);
    		}
    	}
	}
    
    /**
     * isBomb is passed straight to digCard4SpecialOneCard4Prompt.
     */
    private void digTwoWithOneCard4Prompt(List<HandCard> retList,boolean isBomb){
    	int oneCardSize = oneCardList.size();
    	int specialCardSize = specialCardList.size();
    	if(oneCardSize != 0 && specialCardSize != 0){//用单牌加特殊牌组成牌型
    		List<HandCard> tmpSpecialOneList = digCard4SpecialOneCard4Prompt(isBomb);
    		if(tmpSpecialOneList.size() > 0){
    			retList.addAll(tmpSpecialOneList);
    		}
    	}
	}
    
    /**
     * Repeats digRepeatThree4Prompt until it gives null or an empty list.
     */
    private List<HandCard> digRepeatThreeCard4Prompt(){
    	List<HandCard> retList = new ArrayList<HandCard>();
        List<HandCard> tmpThreeList = digRepeatThree4Prompt();
        
        while(tmpThreeList != null && tmpThreeList.size() > 0){
        	retList.addAll(tmpThreeList);
        	tmpThreeList = digRepeatThree4Prompt();
        }

        return retList;
	}
    
    /**
     * Repeats digCard4RepeatThree until it gives null or empty, wrapping each run in a HandCard.
     */
    private List<HandCard> digRepeatThreeCard(){
    	List<HandCard> retList = new ArrayList<HandCard>();
    	if(threeCardList.size() > 0){
    		List<Card> tmpThreeList = digCard4RepeatThree();
            while(tmpThreeList != null && tmpThreeList.size() > 0){
            	retList.add(new HandCard(userID,tmpThreeList,isBoss));
            	tmpThreeList = digCard4RepeatThree();
            }
    	}
    	return retList;
	}
    
    private void digThreeCard(List<HandCard> retList){
    	if(threeCardList.size() > 0){
	    	List<HandCard> tmpThreeList = digCard4Three();
	    	
	    	if(tmpThreeList.size() > 0){
	    		retList.addAll(tmpThreeList);
	    	}
    	}
    }
    
    /**
     * After adding triples, the first entry of retList gets up to two specials if it has exactly
     * three cards: the first as it is, the second pinned to the first one's grade.
     */
    private void digThreeCard4Prompt(List<HandCard> retList){
    	if(threeCardList.size() > 0){
	    	List<HandCard> tmpThreeList = digCard4Three();
	    	
	    	if(tmpThreeList.size() > 0){
	    		retList.addAll(tmpThreeList);
	    	}
	    	
	    	HandCard handCard = retList.get(0);
	    	if(handCard.getCardList().size() == 3 && specialCardList.size() > 0){
				Card card = specialCardList.get(0);
				handCard.addCard(card);
				removeCard(specialCardList,card);
				
				int specialGrade = card.getGrade();
				
				if(specialCardList.size() > 0){
					card = specialCardList.get(0);
					card.createSpecialCard(specialGrade);
					handCard.addCard(card);
					removeCard(specialCardList,card);
				}
			}
    	}
    }
    
    /**
     * Every single becomes its own play; a lone king is played as a single too, pinned to its own
     * grade if special.
     */
    private void digOneCard(List<HandCard> retList){
    	int oneCardSize = oneCardList.size();
    	
    	if(oneCardSize > 0){
	    	for(int i=0;i<oneCardSize;i++){
	    		List<Card> list = new ArrayList<Card>();
	
	    		Card card = oneCardList.get(0);
	    		list.add(card);
	    		
	    		removeCard(oneCardList,card);
	    		
	    		retList.add(new HandCard(userID,list,isBoss));
	    	}
    	}
    	
    	if(kingCardList.size() == 1){
    		List<Card> list = new ArrayList<Card>();
    		Card card = kingCardList.get(0);
    		
    		if(card.isSpecial()){
    			card.createSpecialCard(card.getGrade());
			}
    		list.add(card);
    		
    		removeCard(kingCardList,card);
    		
    		retList.add(new HandCard(userID,list,isBoss));
    	}
    }
    
    /**
     * Pairs are taken two cards at a time from the front; e.g. 6 cards give three plays.
     */
    private void digTwoCard(List<HandCard> retList){
    	int twoCardSize = twoCardList.size();

    	for(int i=twoCardSize;i>0;i+=-2){
    		List<Card> list = new ArrayList<Card>();

    		Card card = twoCardList.get(0);
    		list.add(card);
    		removeCard(twoCardList,card);
    		
    		card = twoCardList.get(0);
    		list.add(card);
    		removeCard(twoCardList,card);
    		
    		retList.add(new HandCard(userID,list,isBoss));
    	}
    }
    
    /**
     * 用特殊牌补长单牌顺子
     */
    private void digSpecial4RepeatOneCard(List<HandCard> retList,List<HandCard> repeatOneCardList){
    	// Extends each run in place: above its top while the max grade is below 12, otherwise
    	// below its bottom while minGrade is above 1. A clone joins the run and the pool card is
    	// removed. E.g. a run 8–12 with two specials becomes 6–12.
    	int specialCardSize = specialCardList.size();
    	
    	if(specialCardSize <= 0 || repeatOneCardList.size() <= 0){
    		return;
    	}
    	
		for(HandCard handCard : repeatOneCardList){
			int minGrade = handCard.getCardList().get(0).getRealGrade();//下标为0的是最小的
			boolean isCreateMin = false;
			while(specialCardSize > 0){//优先带后面的大于最大的那张
				Card card = specialCardList.get(0);
				
				if(handCard.getMaxGrade() < 12){//尽量用后面的大于原牌一点的来带
					card.createSpecialCard(handCard.getMaxGrade() + 1);
				}else if(minGrade > 1){
					card.createSpecialCard(minGrade - 1);//最前面不能用3来带，没有比3小的。
					isCreateMin = true;
				}
				
				// With no grade given, this run stops and the remaining specials move on to the
				// next run.
				if(card.getSpecialCard() == null){
					break;
				}

				handCard.addCard(card.cloneCard());//克隆一个再加入,不能加引用进去
				specialCardSize -= 1;
				
				if(isCreateMin){//如果是从前面带的，则顺子的最小牌往前顺延一张
					minGrade -= 1;
					isCreateMin = false;
				}
				
				removeCard(specialCardList,card);
			}
		}
    }
    
    /**
     * 用特殊牌从后面或前面补长单牌顺子，没有补上任何牌时返回null
     */
    private List<HandCard> digSpecial4RepeatOneCard(List<HandCard> repeatOneCardList,boolean addBulk){
    	// Extends clones of each run and never removes cards from specialCardList, so the pool is
    	// unchanged. specialCardSize caps how many specials the whole call spends. E.g. run 1–5
    	// with two specials and addBulk true gives 1–7; run 3–7 with addBulk false gives 1–7.
    	int specialCardSize = specialCardList.size();
    	List<HandCard> retList = new ArrayList<HandCard>();
    	boolean retBool = false;
    	if(specialCardSize <= 0 || repeatOneCardList.size() <= 0){
    		return null;
    	}
    	
		for(HandCard tmpHandCard : repeatOneCardList){
			HandCard handCard = tmpHandCard.cloneHandCard();
			int minGrade = handCard.getCardList().get(0).getRealGrade();//下标为0的是最小的
			int maxGrade = handCard.getMaxGrade();
			
			if(addBulk){
				while(specialCardSize > 0){//带后面的大于最大的那张
					Card card = specialCardList.get(0);
					
					if(handCard.getMaxGrade() < 12){
						card.createSpecialCard(maxGrade + 1);
					}else{
						// A null special card marks that no grade fits, which ends this run's
						// loop.
						card.setSpecialCard(null);
					}
					
					if(card.getSpecialCard() == null){
						break;
					}

					handCard.addCard(card.cloneCard());//克隆一个再加入,不能加引用进去
					maxGrade += 1;
					specialCardSize -= 1;
					retBool = true;
				}
			}else{//看能不能在前面带
				while(specialCardSize > 0){
					Card card = specialCardList.get(0);
					
					if(minGrade > 1){
						card.createSpecialCard(minGrade - 1);//最前面不能用3来带，没有比3小的。
					}else{
						card.setSpecialCard(null);
					}
					
					if(card.getSpecialCard() == null){
						break;
					}

					handCard.addCard(card.cloneCard());//克隆一个再加入,不能加引用进去
					specialCardSize -= 1;
					retBool = true;
					minGrade -= 1;
				}
			}
			retList.add(handCard);
		}
		
		// Returns null when no run took a special, so callers fall back to the unextended runs.
		if(!retBool){
			retList = null;
		}
		
		return retList;
    }
	
    /**
     * 用剩下的特殊牌补炸弹或者组成一手牌
     */
    private void digSpecialCard(List<HandCard> retList){
    	int specialCardSize = specialCardList.size();
    	if(specialCardSize > 0){
    		// With exactly one play that is a non-king bomb, every special is pinned to its max
    		// grade and added.
    		if(retList.size() == 1){
    			//只有一手炸弹时把所有特殊牌加进炸弹
    			HandCard tmp = retList.get(0);
    			if(tmp.isBomb() && tmp.getCardType() != 17){
    				int maxGrade = tmp.getMaxGrade();
    				for(int i=specialCardSize;i>0;i--){
    					Card card = specialCardList.get(0);
    					card.createSpecialCard(maxGrade);
    					tmp.addCard(card);
    					removeCard(specialCardList, card);
    					specialCardSize -= 1;
    				}
    			}
    		}
    		
    		// Specials still left form one play, all pinned to the grade of the last special in
    		// the pool; e.g. pool grades 4 and 9 give two cards set to grade 9.
    		if(specialCardSize > 0){
	    		int lastGrade = specialCardList.get(specialCardSize - 1).getGrade();
	    		List<Card> list = new ArrayList<Card>();
		    	for(int i=0;i<specialCardSize;i++){
		    		Card card = specialCardList.get(0);
		    		list.add(card);
		    		card.createSpecialCard(lastGrade);
		    		removeCard(specialCardList,card);
		    	}
		    	
		    	HandCard handCard = new HandCard(userID,list,isBoss);
		    	retList.add(handCard);
    		}
    	}
    }
    
    /**
     * Uses digCard4King when kingCardList holds two cards. Otherwise, if card values 53 and 54 are
     * both among the singles, they are played together and removed from oneCardList.
     */
    private void digKingCard(List<HandCard> retList){
    	int kingCardSize = kingCardList.size();
    	
    	if(kingCardSize == 2){
    		List<Card> list = digCard4King();
    		if(list.size() > 0){
    			retList.add(new HandCard(userID,list,isBoss));
    			return;
    		}
    	}
    	
    	List<Card> list = new ArrayList<Card>();
    	for(Card card : this.oneCardList){
    		if(card.getCardValue() == 53 || card.getCardValue() == 54){
    			list.add(card);
    		}
    	}
    	
    	if(list.size() == 2){
    		retList.add(new HandCard(userID,list,isBoss));
    		removeCard(oneCardList,list);
    	}
    }
}
