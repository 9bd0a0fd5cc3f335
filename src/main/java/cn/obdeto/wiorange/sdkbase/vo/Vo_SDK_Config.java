/*
 * Parses and rebuilds an SDK configuration carried as tag-delimited text. The parsing constructor
 * hex-decodes its input and uses MatcherUtil with the tag-pair regexes to extract the version
 * code, every pay-data section, the filter keywords, item data, item name and game name. toString
 * writes the same tags back out. Pay data are grouped by message code in a map of lists, and each
 * list holds its newest entry first.
 */
package cn.obdeto.wiorange.sdkbase.vo;

import cn.obdeto.wiorange.sdkbase.util.MatcherUtil;
import cn.obdeto.wiorange.sdkbase.util.SimpleCrypto;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Vo_SDK_Config {
	public static final String GAME_NAME_START_TAG = "<gameName>";
	public static final String GAME_NAME_END_TAG = "</gameName>";
	public static final String PAY_DATA_START_TAG = "<payData>";
	public static final String PAY_DATA_END_TAG = "</payData>";
	public static final String ITEM_DATA_START_TAG = "<itemData>";
	public static final String ITEM_DATA_END_TAG = "</itemData>";
	public static final String ITEM_NAME_START_TAG = "<itemName>";
	public static final String ITEM_NAME_END_TAG = "</itemName>";
	public static final String VERSION_CODE_START_TAG = "<versionCode>";
	public static final String VERSION_CODE_END_TAG = "</versionCode>";
	public static final String FILTER_KEYWORDS_START_TAG = "<filterKeywords>";
	public static final String FILTER_KEYWORDS_END_TAG = "</filterKeywords>";

	/**
	 * Each regex is built from its start and end tag and handed to MatcherUtil's find methods to
	 * pull one section out of the decoded content.
	 */
	public static final String GAME_NAME_REGEX = MatcherUtil.getRegex(
			GAME_NAME_START_TAG, GAME_NAME_END_TAG);
	public static final String PAY_DATA_REGEX = MatcherUtil.getRegex(
			PAY_DATA_START_TAG, PAY_DATA_END_TAG);
	public static final String ITEM_DATA_REGEX = MatcherUtil.getRegex(
			ITEM_DATA_START_TAG, ITEM_DATA_END_TAG);
	public static final String ITEM_NAME_REGEX = MatcherUtil.getRegex(
			ITEM_NAME_START_TAG, ITEM_NAME_END_TAG);
	public static final String VERSION_CODE_REGEX = MatcherUtil.getRegex(
			VERSION_CODE_START_TAG, VERSION_CODE_END_TAG);
	public static final String FILTER_KEYWORDS_REGEX = MatcherUtil.getRegex(
			FILTER_KEYWORDS_START_TAG, FILTER_KEYWORDS_END_TAG);

	/**
	 * @return the gameName
	 */
	public String getGameName() {
		return gameName;
	}

	/**
	 * @param gameName
	 *            the gameName to set
	 */
	public void setGameName(String gameName) {
		this.gameName = gameName;
	}

	/**
	 * Builds an empty config with filter keywords from an empty string, default item data and item
	 * name, version code 1, an empty game name and no pay data, so toString can run on it.
	 */
	public Vo_SDK_Config() {
		vo_Filter_Keywords = new Vo_Filter_Keywords("");
		vo_Item_Data = new Vo_Item_Data();
		vo_Item_Name = new Vo_Item_Name();
	}

	/**
	 * @param content
	 *            hex-encoded configuration text
	 */
	public Vo_SDK_Config(String content) {
		// Field initializers have already run here, so the pay-data map exists and versionCode is
		// still 1, which is the fallback when no version tag is found.
		content = SimpleCrypto.fromHex(content);
		versionCode = MatcherUtil.findInt(VERSION_CODE_REGEX, content,
				versionCode);
		List<String> contents = MatcherUtil
				.findStrings(PAY_DATA_REGEX, content);
		for (String payDataContent : contents) {
			Vo_Pay_Data vo_Pay_Data = new Vo_Pay_Data(payDataContent);
			if (vo_Pay_Datas.get(vo_Pay_Data.getMsgCode()) == null) {
				vo_Pay_Datas.put(vo_Pay_Data.getMsgCode(),
						new ArrayList<Vo_Pay_Data>());
			}
			// flag is the list size before insertion, and the new entry goes to index 0, so three
			// sections with the same message code get flags 0, 1 and 2 and the list reads [2, 1,
			// 0].
			int flag = vo_Pay_Datas.get(vo_Pay_Data.getMsgCode()).size();
			vo_Pay_Data.setFlag(flag);
			vo_Pay_Datas.get(vo_Pay_Data.getMsgCode()).add(0, vo_Pay_Data);
		}
		vo_Filter_Keywords = new Vo_Filter_Keywords(MatcherUtil.findString(
				FILTER_KEYWORDS_REGEX, content, null));
		vo_Item_Data = new Vo_Item_Data(MatcherUtil.findString(
				ITEM_DATA_REGEX, content, null));
		gameName = MatcherUtil.findString(GAME_NAME_REGEX, content, "");
		vo_Item_Name = new Vo_Item_Name(MatcherUtil.findString(
				ITEM_NAME_REGEX, content, null));
	}

	/**
	 * Adds to the front of the list for its message code and creates the list on first use; unlike
	 * the parsing constructor it leaves the entry's flag untouched.
	 */
	public void addPayData(Vo_Pay_Data vo_Pay_Data) {
		if (vo_Pay_Datas.get(vo_Pay_Data.getMsgCode()) == null) {
			vo_Pay_Datas.put(vo_Pay_Data.getMsgCode(),
					new ArrayList<Vo_Pay_Data>());
		}
		// 通道号可重复
		vo_Pay_Datas.get(vo_Pay_Data.getMsgCode()).add(0, vo_Pay_Data);
	}

	/**
	 * Returns null when no pay data has that message code.
	 */
	public List<Vo_Pay_Data> getPayData(String key) {
		return vo_Pay_Datas.get(key);
	}

	/**
	 * Returns the map itself, so changes made through it alter this config.
	 */
	public Map<String, List<Vo_Pay_Data>> getAllPayData() {
		return vo_Pay_Datas;
	}

	public int getVersionCode() {
		return versionCode;
	}

	public void setVersionCode(int versionCode) {
		this.versionCode = versionCode;
	}

	public Vo_Filter_Keywords getFilterKeywords() {
		return vo_Filter_Keywords;
	}

	public void setFilterKeywords(String... keywords) {
		vo_Filter_Keywords = new Vo_Filter_Keywords(keywords);
	}

	public Vo_Item_Data getItemData() {
		return vo_Item_Data;
	}

	public void setItemData(Vo_Item_Data vo_Item_Data) {
		this.vo_Item_Data = vo_Item_Data;
	}

	public Vo_Item_Name getItemName() {
		return vo_Item_Name;
	}

	public void setItemName(Vo_Item_Name vo_Item_Name) {
		this.vo_Item_Name = vo_Item_Name;
	}

	/**
	 * Writes the version, pay data, filter keywords, item data, item name and game name in that
	 * order, each wrapped in its tags. Null pay data and pay data whose isUsage is false are left
	 * out, and their order follows HashMap iteration rather than insertion. The result is plain
	 * text, while the parsing constructor expects hex.
	 */
	public String toString() {
		StringBuilder stringBuilder = new StringBuilder();
		stringBuilder.append(VERSION_CODE_START_TAG);
		stringBuilder.append(versionCode);
		stringBuilder.append(VERSION_CODE_END_TAG);

		for (List<Vo_Pay_Data> vo_Pay_Data_list : vo_Pay_Datas.values()) {
			for (Vo_Pay_Data vo_Pay_Data : vo_Pay_Data_list) {
				if (vo_Pay_Data != null && vo_Pay_Data.isUsage()) {
					stringBuilder.append(PAY_DATA_START_TAG);
					stringBuilder.append(vo_Pay_Data.toString());
					stringBuilder.append(PAY_DATA_END_TAG);
				}
			}
		}

		stringBuilder.append(FILTER_KEYWORDS_START_TAG);
		stringBuilder.append(vo_Filter_Keywords.toString());
		stringBuilder.append(FILTER_KEYWORDS_END_TAG);

		stringBuilder.append(ITEM_DATA_START_TAG);
		stringBuilder.append(vo_Item_Data.toString());
		stringBuilder.append(ITEM_DATA_END_TAG);

		stringBuilder.append(ITEM_NAME_START_TAG);
		stringBuilder.append(vo_Item_Name.toString());
		stringBuilder.append(ITEM_NAME_END_TAG);

		stringBuilder.append(GAME_NAME_START_TAG);
		stringBuilder.append(gameName);
		stringBuilder.append(GAME_NAME_END_TAG);
		return stringBuilder.toString();
	}

	private Map<String, List<Vo_Pay_Data>> vo_Pay_Datas = new HashMap<String, List<Vo_Pay_Data>>();
	private int versionCode = 1;
	private Vo_Filter_Keywords vo_Filter_Keywords;
	private Vo_Item_Data vo_Item_Data;
	private Vo_Item_Name vo_Item_Name;
	private String gameName = "";
}
