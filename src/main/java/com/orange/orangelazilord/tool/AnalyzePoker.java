/*
 * Splits a hand of integer card values into jokers (14 and 15), values held once, twice, three or
 * four times, and runs of consecutive singles, pairs, triples and quads. setAnalysisPokers does
 * all the work and stores the results in static lists. It calls initList first, so each call
 * replaces the previous analysis, and the getters return the lists from the latest call. The
 * "After" lists widen each group with the larger ones, so a triple also counts as a pair and a
 * single; sort and getShunList then find runs in those widened lists.
 */
package com.orange.orangelazilord.tool;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * 将手中的牌进行拆分，得出单、对、三张、四张以及单顺、对顺、三顺、四顺
 */
public class AnalyzePoker {
	// 大小王
	private static List<Integer> wang = new ArrayList<Integer>();

	// 分解后的单牌
	private static List<Integer> dan = new ArrayList<Integer>();
	// 分解后的对牌
	private static List<Integer> dui = new ArrayList<Integer>();
	// 分解后的三张
	private static List<Integer> san = new ArrayList<Integer>();
	// 分解后的四张
	private static List<Integer> si = new ArrayList<Integer>();
	// 1等于单牌2等于对牌3等于三张4等于四张
	private static int DANPAI = 1;
	private static int DUIPAI = 2;
	private static int SANZHANG = 3;
	private static int SIZHANG = 4;
	// 顺子
	private static List<Integer> shun = new ArrayList<Integer>();

	// 分解后的单顺
	private static List<List<Integer>> danshun = new ArrayList<List<Integer>>();
	// 分解后的动态单牌（单牌、王、对牌、三张和四张）
	private static List<Integer> danAfter = new ArrayList<Integer>();
	// 分解后的动态对牌（对牌和三张和四张）
	private static List<Integer> duiAfter = new ArrayList<Integer>();

	// 分解后的动态三张（三张和四张）
	private static List<Integer> sanAfter = new ArrayList<Integer>();
	// 分解后的对顺
	private static List<List<Integer>> duishun = new ArrayList<List<Integer>>();
	// 分解后的三顺
	private static List<List<Integer>> sanshun = new ArrayList<List<Integer>>();
	// 分解后的四顺
	private static List<List<Integer>> sishun = new ArrayList<List<Integer>>();
	//卡牌信息
	private static List<Integer> cardList = new ArrayList<Integer>();

	/**
	 * Single runs are found only between neighbouring entries, so the hand must be in ascending
	 * order for them to be detected; cardList keeps the caller's list itself.
	 */
	public static void setAnalysisPokers(List<Integer> list) {
		initList();
		List<Integer> intlist = new ArrayList<Integer>();
		cardList = list;
		for (Integer card : list) {
			if (card == 14) {
				wang.add(14);
			} else if (card == 15) {
				wang.add(15);
			} else {
				intlist.add(card);
			}
		}
		Log.v("除去大小王扑克：", "" + intlist);
		// 得到没有大小王的poker便于分析
		// 用来判断是否进入顺的判断值（相邻牌之后若不满足则不做另外处理）
		int shun1 = -1;
		for (int i = 0; i < intlist.size(); i++) {
			// 统计当前牌值出现的次数
			int count = getEqualpokerCount(intlist, intlist.get(i));
			if (count == DANPAI) {
				dan.add(intlist.get(i));
				danAfter.add(intlist.get(i));
			} else if (count == DUIPAI
					&& dui.contains(intlist.get(i)) == false) {
				dui.add(intlist.get(i));
				duiAfter.add(intlist.get(i));
			} else if (count == SANZHANG
					&& san.contains(intlist.get(i)) == false) {
				san.add(intlist.get(i));
				sanAfter.add(intlist.get(i));
			} else if (count == SIZHANG && si.contains(intlist.get(i)) == false) {
				si.add(intlist.get(i));
			}
			if (i + 1 < intlist.size() && intlist.get(i) == intlist.get(i + 1)) {
				// 与下一张牌值相同，跳过顺子判断
				continue;
			} else if (i + 1 < intlist.size()
					&& intlist.get(i) == intlist.get(i + 1) - 1
					&& intlist.get(i) != 13) {
				// 第一个与下一个小一
				shun.add(intlist.get(i));
				shun1 = intlist.get(i);
				System.out.println("shun jia:" + shun);
			} else if (intlist.get(i) == shun1 + 1) {
				// 13 neither starts a run nor is appended when it closes one, so it never appears
				// in a single run.
				if (intlist.get(i) != 13)
					shun.add(intlist.get(i));
				// Runs shorter than five are dropped; a fresh list is started either way, so a
				// stored run is not changed afterwards.
				if (shun.size() >= 5) {
					danshun.add(shun);
					Log.d("i解析顺子结果", "单顺" + danshun);
					shun = new ArrayList<Integer>();
				} else {
					shun = new ArrayList<Integer>();
				}
			}
		}
		// danAfter is built kind by kind (singles, jokers, pairs, triples, quads), so it is
		// grouped rather than sorted.
		if (wang.size() == 1) {
			danAfter.add(wang.get(0));
		} else if (wang.size() == 2) {
			danAfter.add(wang.get(0));
			danAfter.add(wang.get(1));
		}
		for (int i = 0; i < dui.size(); i++) {
			danAfter.add(dui.get(i));
		}
		for (int i = 0; i < san.size(); i++) {
			duiAfter.add(san.get(i));
			danAfter.add(san.get(i));
		}
		for (int i = 0; i < si.size(); i++) {
			sanAfter.add(si.get(i));
			duiAfter.add(si.get(i));
			danAfter.add(si.get(i));
		}
		List<Integer> duishun1 = new ArrayList<Integer>();
		List<Integer> sanshun1 = new ArrayList<Integer>();
		// duiAfter and sanAfter are filled group by group, so they are sorted before the run
		// search; si keeps hand order.
		duishun1 = sort(duiAfter);
		sanshun1 = sort(sanAfter);
		// Minimum run lengths are three pair values, two triple values and two quad values.
		duishun = getShunList(duishun1, 3);
		// 分解后的三顺
		sanshun = getShunList(sanshun1, 2);
		// 分解后的四顺
		sishun = getShunList(si, 2);
	}

	// 获得相同的当前值在List中个数
	public static int getEqualpokerCount(List<Integer> list, int key) {
		int count = 0;
		for (int i = 0; i < list.size(); i++) {
			if (list.get(i) == key) {
				count = count + 1;
			}
		}
		return count;
	}

	// 排序
	public static List<Integer> sort(List<Integer> poker) {
		int temp;
		// The argument keeps its order; the nested loop swaps any later smaller value forward,
		// giving ascending order.
		List<Integer> mList = new ArrayList<Integer>(poker.size());
		for (int i = 0; i < poker.size(); i++) {
			mList.add(poker.get(i));
		}
		for (int j = 0; j < poker.size(); j++) {
			for (int k = j + 1; k < poker.size(); k++) {
				if (mList.get(j) > mList.get(k)) {
					temp = mList.get(j);
					mList.set(j, mList.get(k));
					mList.set(k, temp);
				}
			}
		}
		return mList;
	}

	// 得到顺
	public static List<List<Integer>> getShunList(List<Integer> list, int count) {
		List<List<Integer>> listShun = new ArrayList<List<Integer>>();
		// Uses the same neighbour rule as the single-run scan, with count as the minimum length:
		// for [4,5,6,9] and count 3, 6 equals shun1+1 and closes [4,5,6], which is kept. An empty
		// list gives an empty result.
		if (list.size() >= 1) {
			List<Integer> mshun = new ArrayList<Integer>();
			int shun1 = -1;
			final int length = list.size();
			for (int i = 0; i < length; i++) {
				if (i + 1 < length && list.get(i) == list.get(i + 1) - 1) {
					mshun.add(list.get(i));
					shun1 = list.get(i);
				} else if (list.get(i) == shun1 + 1) {
					if (list.get(i) != 13)
						mshun.add(list.get(i));
					if (mshun.size() >= count) {
						listShun.add(mshun);
						mshun = new ArrayList<Integer>();
					} else {
						mshun = new ArrayList<Integer>();
					}
				}
			}
		}
		return listShun;
	}

	private static void initList() {

		// Lists are replaced rather than cleared, so lists handed out earlier keep their old
		// contents.
		cardList = new ArrayList<Integer>();
		dan = new ArrayList<Integer>();
		danAfter = new ArrayList<Integer>();
		danshun = new ArrayList<List<Integer>>();
		dui = new ArrayList<Integer>();
		duiAfter = new ArrayList<Integer>();
		duishun = new ArrayList<List<Integer>>();
		san = new ArrayList<Integer>();
		sanAfter = new ArrayList<Integer>();
		sanshun = new ArrayList<List<Integer>>();
		si = new ArrayList<Integer>();
		sishun = new ArrayList<List<Integer>>();
		wang = new ArrayList<Integer>();
		shun = new ArrayList<Integer>();
	}

	public static List<Integer> getDanList() {
		return dan;
	}

	public static List<Integer> getDanAfter() {
		return danAfter;
	}

	public static List<List<Integer>> getDanshunList() {
		return danshun;
	}

	public static List<Integer> getDuiList() {
		return dui;
	}

	public static List<List<Integer>> getDuishunList() {
		return duishun;
	}

	public static List<Integer> getSanList() {
		return san;
	}

	public static List<List<Integer>> getSanshunList() {
		return sanshun;
	}

	public static List<Integer> getSiList() {
		return si;
	}

	public static List<List<Integer>> getSishunList() {
		return sishun;
	}

	public static List<Integer> getduiAfter() {
		return duiAfter;
	}

	public static List<Integer> getsanAfter() {
		return sanAfter;
	}

	public static List<Integer> getWangList() {
		return wang;
	}
	
	public static List<Integer> getCardList(){
		return cardList;
	}

}
