/*
 * Works out which groups of a hand's card ids can beat the previous play. getTipResult turns the
 * ids into Poker objects, stores their sorted points in AnalyzePoker's static state, and then
 * hands off to one getter chosen by the previous play's type. Every getter reads only the point
 * lists AnalyzePoker derives, so that setup must run first. A getter picks the qualifying points,
 * turns them into id groups with getPokerId2 and attaches kickers where the type needs them. It
 * then appends bombs and the rocket. Each inner list of the result is one suggested play, and an
 * empty result means no tip was found.
 */
package com.orange.orangelazilord.tool;

import android.util.Log;

import com.obdeto.lazilord.bean.Poker;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/**
 * 玩家智能获取上一出牌的算法
 * */
public class PlayerPokerAI {

	/**
	 * Group sizes passed to getPokerId2. danpai, duizi and sanzhang also serve as the type codes
	 * compared in getTipResult, while type 4 is matched by a literal and not by sizhang.
	 */
	private static int sizhang = 4;
	private static int sanzhang = 3;
	private static int duizi = 2;
	private static int danpai = 1;
	
	/**
	 * ids are the card ids of the hand. The previous play's type picks the getter, and its default
	 * point sets the bar that candidates must exceed. Sequence and plane getters also receive its
	 * card count.
	 */
	public  static List<List<Integer>> getTipResult(List<Integer> ids,PokerTypeValue lastPokerTypeValue) {
		try {
			Poker[] pokers= new Poker[ids.size()];
			List<Integer> points = new ArrayList<Integer>();
			for (int i = 0; i < pokers.length; i++) {
				pokers[i] = new Poker(ids.get(i));
				points.add(pokers[i].getPokerPoint());
			}
			// The getters read AnalyzePoker's lists rather than these points, so this call has to
			// come before the type dispatch below.
			AnalyzePoker.setAnalysisPokers(AnalyzePoker.sort(points));
			Log.v("lastPokerTypeValue", lastPokerTypeValue.getDefaultValue()+"最后出的牌");
			if (lastPokerTypeValue.getType()==danpai ) {//是单牌
				Log.v("lastPokerTypeValue == danpai", "单牌");
				return getDanpai(pokers,lastPokerTypeValue.getDefaultValue());
			}else if (lastPokerTypeValue.getType()==duizi) {//是对子
				Log.v("lastPokerTypeValue == danpai", "一对");
				return getDuipai(pokers,lastPokerTypeValue.getDefaultValue());
			}else if (lastPokerTypeValue.getType()==sanzhang) {//三张
				Log.v("lastPokerTypeValue == danpai", "三张");
				return getSanzhang(pokers,lastPokerTypeValue.getDefaultValue());
			}else if (lastPokerTypeValue.getType()==4) {//三带一
				Log.v("lastPokerTypeValue == danpai", "三带一");
				return getSandaiyi(pokers,lastPokerTypeValue.getDefaultValue());
			}else if (lastPokerTypeValue.getType()==5) {//三带二
				Log.v("lastPokerTypeValue == danpai", "三带二");
				return getSandaier(pokers,lastPokerTypeValue.getDefaultValue());
			}else if (lastPokerTypeValue.getType()==6) {//顺子
				Log.v("lastPokerTypeValue == danpai", "顺子"+lastPokerTypeValue.getDefaultValue());
				return getDanshun(pokers,lastPokerTypeValue.getDefaultValue(),lastPokerTypeValue.getCount());
			}else if (lastPokerTypeValue.getType()==7) {//双顺
				Log.v("lastPokerTypeValue == danpai", "又顺");
				return getShuangshun(pokers,lastPokerTypeValue.getDefaultValue(),lastPokerTypeValue.getCount());
			}else if (lastPokerTypeValue.getType()==8) {//三顺
				Log.v("lastPokerTypeValue == danpai", "三顺");
				return getSanshun(pokers,lastPokerTypeValue.getDefaultValue(),lastPokerTypeValue.getCount());
			}else if (lastPokerTypeValue.getType()==9) {//飞机
				Log.v("lastPokerTypeValue == danpai", "飞机");
				return getFeiji(pokers,lastPokerTypeValue.getDefaultValue(),lastPokerTypeValue.getCount());
			}else if (lastPokerTypeValue.getType()==10) {//四带二单
				Log.v("lastPokerTypeValue == danpai", "四带两个单");
				return getSidaier(pokers,lastPokerTypeValue.getDefaultValue());
			}else if (lastPokerTypeValue.getType()==11) {//4带2对
				Log.v("lastPokerTypeValue == danpai", "四带两对");
				return getSidaishuang(pokers,lastPokerTypeValue.getDefaultValue());
			}else if (lastPokerTypeValue.getType()==12) {//炸弹
				Log.v("lastPokerTypeValue == danpai", "炸弹");
				return getSizhang(pokers,lastPokerTypeValue.getDefaultValue());
			}else if (lastPokerTypeValue.getType()==13) {//火箭
				Log.v("lastPokerTypeValue == danpai", "火箭");
				return getNoMax();
			}else {
				Log.v("其它", "单牌");
				return getNoMax();
			}
		} catch (Exception e) {
			e.printStackTrace();
			return getNoMax();
		}
	
	}
	/**
	 * 没有大于的情况
	 * */
	private static List<List<Integer>> getNoMax(){
		return new ArrayList<List<Integer>>();
	}
	/**
	 * 单牌
	 * */
	public static List<List<Integer>> getDanpai(Poker[] pokers,int lastValue) {
		List<Integer> pokerList = new ArrayList<Integer>();
		int mlastValue = lastValue;
		List<Integer> mDanList = AnalyzePoker.getDanAfter();
		List<Integer> mWangList = AnalyzePoker.getWangList();
		List<Integer> mSiList = AnalyzePoker.getSiList();
		pokerList = getIntegers(pokerList, mDanList, mlastValue);
		List<List<Integer>> tipIds = new ArrayList<List<Integer>>();
		tipIds = getPokerId2(tipIds, pokerList, pokers,danpai,danpai);
		tipIds = getPokerId2(tipIds, mSiList, pokers,sizhang,sizhang);
		tipIds = getHuojian(tipIds, pokers,mWangList);
		return tipIds;
	}
	/**
	 * 获取火箭
	 * */
	public static List<List<Integer>> getHuojian(List<List<Integer>> tipIds,Poker[] pokers,List<Integer> mWangList){
		// Adds one group only when the joker list has exactly two entries. The group holds the id
		// of every card whose point matches either joker point. Otherwise tipIds comes back
		// unchanged.
		if (mWangList.size()==2) {//火箭
			List<Integer> tempList = new ArrayList<Integer>();
			for (int i = 0; i < mWangList.size(); i++) {
				for (int j = 0; j < pokers.length; j++) {
					if (pokers[j].getPokerPoint() == mWangList.get(i)) {
						tempList.add(pokers[j].getId());
					}
				}
			}
			tipIds.add(tempList);
			return tipIds;
		}else {
			return tipIds;
		}
	}
	
	/**
	 * Appends to List1, in mlist order, each point strictly greater than mlastValue, and returns
	 * that same list. Equal points never qualify, so a previous 7 is not beaten by a 7.
	 */
	public static List<Integer> getIntegers(List<Integer> List1,List<Integer> mlist,int mlastValue){
		for (int i = 0; i < mlist.size(); i++) {
			if (mlist.get(i)  > mlastValue) {
				List1.add(mlist.get(i));
			}
		}
		return List1;
	}
	/**
	 * 根据点数获取相应的牌
	 * @param count 每组牌的张数
	 * @param times 每个点数最多取几张
	 * */
	private static List<List<Integer>> getPokerId2(List<List<Integer>> tipIds,List<Integer> pokerList,Poker[] pokers,int count,int times){
		// tempList carries over from one point to the next. So when count exceeds times, a group
		// is filled from several consecutive points, which is how runs are built.
		List<Integer> tempList = new ArrayList<Integer>();
		int mtimes = 0;
		for (int i = 0; i < pokerList.size(); i++) {
			mtimes = 0;
			for (int j = 0; j < pokers.length; j++) {
				if (pokers[j].getPokerPoint()==pokerList.get(i)) {
					if (mtimes >= times) {
						break;
					}
					tempList.add(pokers[j].getId());
					mtimes ++;
					// A partly filled tempList left after the last point is discarded, so only
					// full groups are returned.
					if (tempList.size() == count) {
						tipIds.add(tempList);
						tempList = new ArrayList<Integer>();
						break;
					}
				}
			}
		}
		return tipIds;
	}
	/**
	 * 对牌
	 * */
	public static List<List<Integer>> getDuipai(Poker[] pokers,int lastValue) {
		List<Integer> pokerList = new ArrayList<Integer>();
		int mlastValue = lastValue;
		List<Integer> mDuiList = AnalyzePoker.getduiAfter();
		List<Integer> mWangList = AnalyzePoker.getWangList();
		List<Integer> mSiList = AnalyzePoker.getSiList();
		pokerList = getIntegers(pokerList, mDuiList, mlastValue);
		List<List<Integer>> tipIds = new ArrayList<List<Integer>>();
		tipIds = getPokerId2(tipIds, pokerList, pokers,duizi,duizi);
		tipIds = getPokerId2(tipIds, mSiList, pokers,sizhang,sizhang);
		tipIds = getHuojian(tipIds, pokers,mWangList);
		return tipIds;
	}
	/**
	 * 三张
	 * */
	public static List<List<Integer>> getSanzhang(Poker[] pokers,int lastValue) {
		List<Integer> pokerList = new ArrayList<Integer>();
		int mlastValue = lastValue;
		List<Integer> mWangList = AnalyzePoker.getWangList();
		List<Integer> mSanList = AnalyzePoker.getsanAfter();
		List<Integer> mSiList = AnalyzePoker.getSiList();
		pokerList = getIntegers(pokerList, mSanList, mlastValue);
		List<List<Integer>> tipIds = new ArrayList<List<Integer>>();
		tipIds = getPokerId2(tipIds, pokerList, pokers,sanzhang,sanzhang);
		tipIds = getPokerId2(tipIds, mSiList, pokers,sizhang,sizhang);
		return getHuojian(tipIds, pokers,mWangList);
	}
	/**
	 * 四张
	 * */
	public static List<List<Integer>> getSizhang(Poker[] pokers,int lastValue) {
		List<Integer> pokerList = new ArrayList<Integer>();
		int mlastValue = lastValue;
		List<Integer> mWangList = AnalyzePoker.getWangList();
		List<Integer> mSiList = AnalyzePoker.getSiList();
		pokerList = getIntegers(pokerList, mSiList, mlastValue);
		List<List<Integer>> tipIds = new ArrayList<List<Integer>>();
		tipIds = getPokerId2(tipIds, pokerList, pokers,sizhang,sizhang);
		return getHuojian(tipIds, pokers,mWangList);
	}
	
	/**
	 * 3带1
	 * */
	public static List<List<Integer>> getSandaiyi(Poker[] pokers,int lastValue) {
		// Every triple tip gets the same kicker, the first single id found from getDanAfter.
		List<List<Integer>> tipIds = new ArrayList<List<Integer>>();
		int mlastValue = lastValue;
		List<Integer> mDanList = AnalyzePoker.getDanAfter();
		List<Integer> mWangList = AnalyzePoker.getWangList();
		List<Integer> mSanList = AnalyzePoker.getsanAfter();
		List<Integer> mSiList = AnalyzePoker.getSiList();
		List<Integer> pokerList = new ArrayList<Integer>();
		pokerList = getIntegers(pokerList, mSanList, mlastValue);
		tipIds = getPokerId2(tipIds, pokerList, pokers,sanzhang,sanzhang);
		List<List<Integer>> tempTipIds = new ArrayList<List<Integer>>();
		tempTipIds = getPokerId2(tempTipIds, mDanList, pokers,danpai,danpai);
		if (tempTipIds.size() > 0) {
			// The loop runs backwards so that remove(i) never shifts groups that have not been
			// visited yet.
			for (int i = tipIds.size()-1; i >= 0; i--) {
				tipIds.get(i).add(tempTipIds.get(0).get(0));
				// If the kicker id is already in the group, the set shrinks it to three ids and
				// the size check drops it. Ids then follow the set's iteration order, not the
				// order they were added.
				HashSet<Integer> h = new HashSet<Integer>(tipIds.get(i));   
				tipIds.get(i).clear();
				tipIds.get(i).addAll(h);
				if (tipIds.get(i).size() != 4) {
					tipIds.remove(i);
				}
			}
		}else {
			// With no single to attach, no triple tip survives, but bombs and the rocket are still
			// added below.
			tipIds.clear();
		}
		tipIds = getPokerId2(tipIds, mSiList, pokers,sizhang,sizhang);
		tipIds = getHuojian(tipIds, pokers,mWangList);
		return tipIds;
	}
	
	/**
	 * 3带2
	 * */
	public static List<List<Integer>> getSandaier(Poker[] pokers,int lastValue) {
		List<List<Integer>> tipIds = new ArrayList<List<Integer>>();
		int mlastValue = lastValue;
		List<Integer> mDuiList = AnalyzePoker.getduiAfter();
		List<Integer> mWangList = AnalyzePoker.getWangList();
		List<Integer> mSanList = AnalyzePoker.getsanAfter();
		List<Integer> mSiList = AnalyzePoker.getSiList();
		List<Integer> pokerList = new ArrayList<Integer>();
		pokerList = getIntegers(pokerList, mSanList, mlastValue);
		tipIds = getPokerId2(tipIds, pokerList, pokers,sanzhang,sanzhang);
		List<List<Integer>> tempTipIds = new ArrayList<List<Integer>>();
		tempTipIds = getPokerId2(tempTipIds, mDuiList, pokers,duizi,duizi);
		// Every triple receives the first pair found. A size of 5 after removing duplicates means
		// the pair shared no id with the triple.
		if (tempTipIds.size() > 0 && tempTipIds.get(0).size()==2) {
			for (int i = tipIds.size()-1; i >= 0; i--) {
				tipIds.get(i).add(tempTipIds.get(0).get(0));
				tipIds.get(i).add(tempTipIds.get(0).get(1));
				HashSet<Integer> h = new HashSet<Integer>(tipIds.get(i));   
				tipIds.get(i).clear();
				tipIds.get(i).addAll(h);
				if (tipIds.get(i).size() != 5) {
					tipIds.remove(i);
				}
			}
		}else {
			tipIds.clear();
		}
		tipIds = getPokerId2(tipIds, mSiList, pokers,sizhang,sizhang);
		tipIds = getHuojian(tipIds, pokers,mWangList);
		return tipIds;
	}
	
	
	/**
	 * 四带2单
	 * */
	public static List<List<Integer>> getSidaier(Poker[] pokers,int lastValue) {
		List<List<Integer>> tipIds = new ArrayList<List<Integer>>();
		int mlastValue = lastValue;
		List<Integer> mDanList = AnalyzePoker.getDanAfter();
		List<Integer> mWangList = AnalyzePoker.getWangList();
		List<Integer> mSiList = AnalyzePoker.getSiList();
		List<Integer> pokerList = new ArrayList<Integer>();
		pokerList = getIntegers(pokerList, mSiList, mlastValue);
		tipIds = getPokerId2(tipIds, pokerList, pokers,sizhang,sizhang);
		List<List<Integer>> tempTipIds = new ArrayList<List<Integer>>();
		// count 2 and times 2 over the single points gather the first two ids found into one
		// kicker group.
		tempTipIds = getPokerId2(tempTipIds, mDanList, pokers,duizi,duizi);
		if (tempTipIds.size() > 0) {
			for (int i = tipIds.size()-1; i >= 0; i--) {
				tipIds.get(i).addAll(tempTipIds.get(0));
				HashSet<Integer> h = new HashSet<Integer>(tipIds.get(i));   
				tipIds.get(i).clear();
				tipIds.get(i).addAll(h);
				if (tipIds.get(i).size() != 6) {
					tipIds.remove(i);
				}
			}
		}else {
			tipIds.clear();
		}
		// Every bomb is also offered plain, including those already used as the four above.
		tipIds = getPokerId2(tipIds, mSiList, pokers,sizhang,sizhang);
		tipIds = getHuojian(tipIds, pokers,mWangList);
		return tipIds;
	}
	
	
	/**
	 * 四带2对
	 * */
	public static List<List<Integer>> getSidaishuang(Poker[] pokers,int lastValue) {
		List<List<Integer>> tipIds = new ArrayList<List<Integer>>();
		int mlastValue = lastValue;
		List<Integer> mDuiList = AnalyzePoker.getduiAfter();
		List<Integer> mWangList = AnalyzePoker.getWangList();
		List<Integer> mSiList = AnalyzePoker.getSiList();
		List<Integer> pokerList = new ArrayList<Integer>();
		pokerList = getIntegers(pokerList, mSiList, mlastValue);
		tipIds = getPokerId2(tipIds, pokerList, pokers,sizhang,sizhang);
		List<List<Integer>> tempTipIds = new ArrayList<List<Integer>>();
		// count 4 with times 2 joins two pairs into one group, for example points 5 and 8 giving
		// 5,5,8,8. With only one pair no group forms, and the kicked tips are cleared.
		tempTipIds = getPokerId2(tempTipIds, mDuiList, pokers,sizhang,duizi);
		if (tempTipIds.size() > 0) {
			for (int i = tipIds.size()-1; i >= 0; i--) {
				tipIds.get(i).addAll(tempTipIds.get(0));
				HashSet<Integer> h = new HashSet<Integer>(tipIds.get(i));   
				tipIds.get(i).clear();
				tipIds.get(i).addAll(h);
				if (tipIds.get(i).size() != 8) {
					tipIds.remove(i);
				}
			}
		}else {
			tipIds.clear();
		}
		tipIds = getPokerId2(tipIds, mSiList, pokers,sizhang,sizhang);
		tipIds = getHuojian(tipIds, pokers,mWangList);
		return tipIds;
	}
	
	/**
	 * 飞机
	 * */
	public static List<List<Integer>> getFeiji(Poker[] pokers,int lastValue,int Pokerlength) {
		List<List<Integer>> tipIds = new ArrayList<List<Integer>>();
		int pokersLength = Pokerlength;
		int count = 2;
		int lenght = 6;
		// Pokerlength 8 or 10 means two triples (6 cards), and 12 or 15 means three triples (9
		// cards). Any other length keeps the two-triple default, but it gets no kicker group and
		// so ends with no plane tips.
		if (pokersLength==8 || pokersLength==10  ) {
			count = 2;
			lenght = 6;
		}else if (pokersLength==12 || pokersLength==15) {
			count = 3;
			lenght = 9;
		}
		List<Integer> mDuiList = AnalyzePoker.getduiAfter();
		List<Integer> mWangList = AnalyzePoker.getWangList();
		List<Integer> mSiList = AnalyzePoker.getSiList();
		List<Integer> mDanList = AnalyzePoker.getDanAfter();
		List<List<Integer>> mSanshun = AnalyzePoker.getSanshunList();
		// lastValue 9 with two triples gives 8 here, so a run of triples must start at 9 or
		// higher.
		List<List<Integer>> tempList = getShunList(mSanshun,lastValue - count + 1,count);
		for (int i = 0; i < tempList.size(); i++) {
			// Three ids per point and groups of lenght ids mean each window becomes one group of
			// consecutive triples.
			tipIds = getPokerId2(tipIds, tempList.get(i), pokers, lenght,sanzhang);
		}
		List<List<Integer>> tempTipIds = new ArrayList<List<Integer>>();
		// Kickers by length: 8 takes two single ids, 10 takes two pairs (four ids), 12 takes three
		// single ids and 15 takes three pairs (six ids).
		if (pokersLength==8) {
			tempTipIds = getPokerId2(tempTipIds, mDanList, pokers,duizi,duizi);
		}else if (pokersLength==10) {
			tempTipIds = getPokerId2(tempTipIds, mDuiList, pokers,sizhang,duizi);
		}else if (pokersLength==12) {
			tempTipIds = getPokerId2(tempTipIds, mDanList, pokers,sanzhang,sanzhang);
		}else if (pokersLength==15) {
			tempTipIds = getPokerId2(tempTipIds, mDuiList, pokers,6,duizi);
		}
		if (tempTipIds.size() > 0) {
			for (int i = tipIds.size()-1; i >= 0; i--) {
				if (pokersLength == 12) {
					if (tempTipIds.get(0).size()<3) {
						break;
					}
					tipIds.get(i).add(tempTipIds.get(0).get(0));
					tipIds.get(i).add(tempTipIds.get(0).get(1));
					tipIds.get(i).add(tempTipIds.get(0).get(2));
					HashSet<Integer> h = new HashSet<Integer>(tipIds.get(i));   
					tipIds.get(i).clear();
					tipIds.get(i).addAll(h);
					// A group is kept only with exactly Pokerlength distinct ids, for example 9
					// triple ids plus 3 kickers for 12.
					if (tipIds.get(i).size() !=pokersLength) {
						tipIds.remove(i);
					}
				}else if (pokersLength == 15) {
					if (tempTipIds.get(0).size()<6) {
						break;
					}
					for (int j = 0; j < 6; j++) {
						tipIds.get(i).add(tempTipIds.get(0).get(j));
					}
					HashSet<Integer> h = new HashSet<Integer>(tipIds.get(i));   
					tipIds.get(i).clear();
					tipIds.get(i).addAll(h);
					if (tipIds.get(i).size() !=pokersLength) {
						tipIds.remove(i);
					}
				}else {
					tipIds.get(i).addAll(tempTipIds.get(0));
					HashSet<Integer> h = new HashSet<Integer>(tipIds.get(i));   
					tipIds.get(i).clear();
					tipIds.get(i).addAll(h);
					if (tipIds.get(i).size() !=pokersLength) {
						tipIds.remove(i);
					}
				}
			}
		}else {
			tipIds.clear();
		}
		tipIds = getPokerId2(tipIds, mSiList, pokers,sizhang,sizhang);
		tipIds = getHuojian(tipIds, pokers,mWangList);
		return tipIds;
	}
	
	/**
	 * 顺子
	 * @param lastValue 上家最后一张牌的point
	 * @param Pokerlength 牌的长度
	 * */
	public static List<List<Integer>> getDanshun(Poker[] pokers,int lastValue,int Pokerlength) {
		int count = Pokerlength;
		int mlastValue = lastValue;
		// Turns the previous run's top point into its start point. For example, top 10 in a
		// five-card run gives 6, so candidate runs must start at 7 or above.
		mlastValue = mlastValue - count + 1;
		List<List<Integer>> tipIds = new ArrayList<List<Integer>>();
		List<List<Integer>> mDanshunList = AnalyzePoker.getDanshunList();
		List<List<Integer>> tempList = getShunList(mDanshunList,mlastValue,count);
		for (int i = 0; i < tempList.size(); i++) {
			// One id per point and groups of count ids, so a window yields a run only when each of
			// its points supplies a card.
			tipIds = getPokerId2(tipIds, tempList.get(i), pokers, count,danpai);
		}
		List<Integer> mWangList = AnalyzePoker.getWangList();
		List<Integer> mSiList = AnalyzePoker.getSiList();
		tipIds = getPokerId2(tipIds, mSiList, pokers,sizhang,sizhang);
		tipIds = getHuojian(tipIds, pokers,mWangList);
		return tipIds;
	}
	/**
	 * 双顺
	 * @param lastValue 上家最后一张牌的point
	 * @param Pokerlength 牌的长度
	 * */
	public static List<List<Integer>> getShuangshun(Poker[] pokers,int lastValue,int Pokerlength) {
		List<List<Integer>> tipIds = new ArrayList<List<Integer>>();
		// Pokerlength counts cards, so a six-card pair run spans three points, while lenght keeps
		// the card total as the group size.
		int count = Pokerlength / 2;
		int lenght = Pokerlength;
		int mlastValue = lastValue;
		mlastValue = mlastValue - count + 1;
		List<List<Integer>> mShuangshun = AnalyzePoker.getDuishunList();
		List<List<Integer>> tempList = getShunList(mShuangshun,mlastValue,count);
		for (int i = 0; i < tempList.size(); i++) {
			tipIds = getPokerId2(tipIds, tempList.get(i),pokers,lenght,duizi);
		}
		List<Integer> mWangList = AnalyzePoker.getWangList();
		List<Integer> mSiList = AnalyzePoker.getSiList();
		tipIds = getPokerId2(tipIds, mSiList, pokers,sizhang,sizhang);
		tipIds = getHuojian(tipIds, pokers,mWangList);
		return tipIds;
	}
	
	/**
	 * 三顺
	 * @param lastValue 上家最后一张牌的point
	 * @param Pokerlength 牌的长度
	 * */
	public static List<List<Integer>> getSanshun(Poker[] pokers,int lastValue,int Pokerlength) {
		List<List<Integer>> tipIds = new ArrayList<List<Integer>>();
		// Nine cards give three points, and each point contributes three ids to a group of
		// Pokerlength ids.
		int count = Pokerlength / 3;
		int lenght = Pokerlength;
		int mlastValue = lastValue;
		mlastValue = mlastValue - count + 1;
		List<List<Integer>> mSanshun = AnalyzePoker.getSanshunList();
		List<List<Integer>> tempList = getShunList(mSanshun,mlastValue,count);
		for (int i = 0; i < tempList.size(); i++) {
			tipIds = getPokerId2(tipIds, tempList.get(i), pokers,lenght,sanzhang);
		}
		List<Integer> mWangList = AnalyzePoker.getWangList();
		List<Integer> mSiList = AnalyzePoker.getSiList();
		tipIds = getPokerId2(tipIds, mSiList, pokers,sizhang,sizhang);
		tipIds = getHuojian(tipIds, pokers,mWangList);
		return tipIds;
	}
	
	/**
	 * 获取顺
	 * @param shunLists 相应的顺子列表
	 * @param mlastValue 起始点数须大于该值
	 * @param count 每个顺子包含的点数个数
	 * */
	public static List<List<Integer>> getShunList(List<List<Integer>> shunLists,int mlastValue,int count){
		List<List<Integer>> tempList = new ArrayList<List<Integer>>();
		if (shunLists.size() > 0) {
			for (int i = 0; i < shunLists.size(); i++) {
				for (int j = 0; j < shunLists.get(i).size(); j++) {
					// The start point must exceed mlastValue and at least count points must remain
					// from index j.
					if (shunLists.get(i).get(j)  > mlastValue && j + count - 1 < shunLists.get(i).size()) {
						// subList returns views backed by the lists AnalyzePoker supplied, not
						// copies; getPokerId2 only reads them.
						tempList.add(shunLists.get(i).subList(j, j+count));
					}
				}
			}
		}
		return tempList;
	}
}
