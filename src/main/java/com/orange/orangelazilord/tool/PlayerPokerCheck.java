/*
 * Decides whether a proposed play can follow the previous one and returns one of four result
 * codes. A helper renders a play's count, type and default point as text.
 */
package com.orange.orangelazilord.tool;

public class PlayerPokerCheck {
	public static final int CHECK_RESULT_OK = 0;
	public static final int CHECK_RESULT_ERR = 1;
	public static final int CHECK_RESULT_LESS = 2;
	public static final int CHECK_RESULT_NOT_EQUAL = 3;
	
	/**
	 * 检查玩家出的牌能否压过上一个出牌人的牌
	 * 火箭总是可以出；炸弹比较牌值；其它牌型须类型和张数相同且牌值更大
	 * */
	public static int checkPlayerPoker(PokerTypeValue pokerTypeValue1,PokerTypeValue pokerTypeValue2){
		if (pokerTypeValue1==null || pokerTypeValue1.getType()==0) {
			return CHECK_RESULT_ERR;
		}else if (pokerTypeValue2==null) {
			return CHECK_RESULT_OK;
		}else {
			if (pokerTypeValue1.getType()==13) {//火箭
				return CHECK_RESULT_OK;
			}
			else if (pokerTypeValue1.getType()==12) {//炸弹
				// getValue includes type times 1000, so a bomb of 3s (12003) beats any play below
				// type 12 but is LESS against a rocket.
				if (pokerTypeValue1.getValue()>pokerTypeValue2.getValue()) {
					return CHECK_RESULT_OK;
				}else {
					return CHECK_RESULT_LESS;
				}
			}else {
				// Type and card count must both match, so a six-card run is NOT_EQUAL to a
				// five-card run.
				if (pokerTypeValue1.getType()==pokerTypeValue2.getType()
						&&pokerTypeValue1.getCount()==pokerTypeValue2.getCount()) {
					if (pokerTypeValue1.getValue()>pokerTypeValue2.getValue()) {
						return CHECK_RESULT_OK;
					}else {
						return CHECK_RESULT_LESS;
					}
				}else {
					return CHECK_RESULT_NOT_EQUAL;
				}
			}
		}
	}
	
	public static String getPokerInfo(PokerTypeValue pokerTypeValue1){
		int pokerCount = pokerTypeValue1.getCount();
		int pokerType = pokerTypeValue1.getType();
		int PokerDefaultValue = pokerTypeValue1.getDefaultValue();
		StringBuffer buffer = new StringBuffer();
		// For example, count 5, type 6 and point 10 give 5;6;10;
		buffer.append(pokerCount).append(";");
		buffer.append(pokerType).append(";");
		buffer.append(PokerDefaultValue).append(";");
		return buffer.toString();
	}
}
