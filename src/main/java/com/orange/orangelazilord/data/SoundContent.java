package com.orange.orangelazilord.data;

/**
 * Int ids for sound effects, running 1 to 25 with no gaps or repeats. A new id must not reuse an
 * existing value, or two effects would share one id.
 */
public class SoundContent {
	public static final int FAPAI = 1;// 新回合发牌
	public static final int JIAODIZHU = 2;// 叫地主
	public static final int BUJIAO = 3;// 不叫地主
	public static final int QIANGDIZHU = 4;// 抢地主
	public static final int BUQIANG = 5;// 不抢地主
	public static final int BUYAO = 6;// 不要
	public static final int ALERT = 7;// 提示
	/**
	 * BAOJING1 and BAOJING2 carry the same label but are separate ids.
	 */
	public static final int BAOJING1 = 8;// 报警
	public static final int BAOJING2 = 9;// 报警
	public static final int HUOJING = 10;// 火警
	public static final int ZHADAN = 11;// 炸弹
	public static final int FEIJI = 12;// 飞机
	public static final int WIN = 13;// 胜利
	public static final int LOSE = 14;// 失败
	public static final int LIANDUI = 15;// 连对
	public static final int SANGE = 16;// 三个
	public static final int SANDAIYI = 17;// 三带一
	public static final int SANDAIYIDUI = 18;// 三带一对
	public static final int SHUNZI = 19;// 顺子
	public static final int SIDAIER = 20;// 四带二
	public static final int SIDAILIANGDUI = 21;// 四带两对
	public static final int LIANGSHUN = 22;// 两顺
	public static final int CHUPAI = 23;// 出牌
	public static final int MINGPAI = 24;// 明牌
	public static final int SANSHUN = 25;
	

}
