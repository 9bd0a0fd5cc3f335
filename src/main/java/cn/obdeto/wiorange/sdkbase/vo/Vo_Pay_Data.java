/*
 * Holds one billing request: a message code, a price, usage and spending caps, an SMS address and
 * content, a code type, and two groups of channel parameters. Values come either from the typed
 * constructors or from parsing tag-delimited text with the regexes built from the tag constants.
 * toString writes the fields back in that tag format, joining each parameter group with the
 * ",,,.,,," separator. Its output therefore has the shape the parsing constructor reads.
 */
package cn.obdeto.wiorange.sdkbase.vo;

import cn.obdeto.wiorange.sdkbase.util.MatcherUtil;

/**
 * @describe 游戏使用计费或者点击计费后需要解析的XML格式数据
 * <msgCode>短信代码</msgCode>
 * <payMoney>短信代码对应付费金额</payMoney>
 * 
 */
public class Vo_Pay_Data {

	/** 道具名称 */
	public static final String ITEM_NAME_START_TAG = "<itemName>";
	public static final String ITEM_NAME_END_TAG = "</itemName>";
	/** 短信代码 */
	public static final String MSG_CODE_START_TAG = "<msgCode>";
	public static final String MSG_CODE_END_TAG = "</msgCode>";
	/** 花费 */
	public static final String PAY_MONEY_START_TAG = "<payMoney>";
	public static final String PAY_MONEY_END_TAG = "</payMoney>";
	/** 允许的最大使用数量 */
	public static final String MAX_USAGE_START_TAG = "<maxUsage>";
	public static final String MAX_USAGE_END_TAG = "</maxUsage>";
	/** 允许的最大花费 */
	public static final String MAX_PAY_START_TAG = "<maxPay>";
	public static final String MAX_PAY_END_TAG = "</maxPay>";
	/** 扣钱短信接收方 */
	public static final String MSG_ADDRESS_START_TAG = "<payAddress>";
	public static final String MSG_ADDRESS_END_TAG = "</payAddress>";
	/** 扣钱短信内容 */
	public static final String MSG_CONTENT_START_TAG = "<payContent>";
	public static final String MSG_CONTENT_END_TAG = "</payContent>";
	/** 移动渠道数据 */
	public static final String MOBILE_DATA_START_TAG = "<mobileData>";
	public static final String MOBILE_DATA_END_TAG = "</mobileData>";
	/** 移动MM渠道数据 */
	public static final String MM_DATA_START_TAG = "<MMData>";
	public static final String MM_DATA_END_TAG = "</MMData>";
	/** 预留数据 */
	public static final String EX_DATA_START_TAG = "<exData>";
	public static final String EX_DATA_END_TAG = "</exData>";
	/** 扣钱的渠道 */
	public static final String CODE_TYPE_START_TAG = "<codeType>";
	public static final String CODE_TYPE_END_TAG = "</codeType>";

	/**
	 * Each regex is built once, when the class loads, from its start and end tag by MatcherUtil.
	 * The parsing constructor looks up each field with the matching regex.
	 */
	public static final String ITEM_NAME_REGEX = MatcherUtil.getRegex(ITEM_NAME_START_TAG, ITEM_NAME_END_TAG);
	public static final String MSG_CODE_REGEX = MatcherUtil.getRegex(MSG_CODE_START_TAG, MSG_CODE_END_TAG);
	public static final String PAY_MONEY_REGEX = MatcherUtil.getRegex(PAY_MONEY_START_TAG, PAY_MONEY_END_TAG);
	public static final String MAX_USAGE_REGEX = MatcherUtil.getRegex(MAX_USAGE_START_TAG, MAX_USAGE_END_TAG);
	public static final String MAX_PAY_REGEX = MatcherUtil.getRegex(MAX_PAY_START_TAG, MAX_PAY_END_TAG);
	public static final String MSG_ADDRESS_REGEX = MatcherUtil.getRegex(MSG_ADDRESS_START_TAG, MSG_ADDRESS_END_TAG);
	public static final String MSG_CONTENT_REGEX = MatcherUtil.getRegex(MSG_CONTENT_START_TAG, MSG_CONTENT_END_TAG);
	public static final String MOBILE_DATA_REGEX = MatcherUtil.getRegex(MOBILE_DATA_START_TAG, MOBILE_DATA_END_TAG);
	public static final String MM_DATA_REGEX = MatcherUtil.getRegex(MM_DATA_START_TAG, MM_DATA_END_TAG);
	public static final String EX_DATA_REGEX = MatcherUtil.getRegex(EX_DATA_START_TAG, EX_DATA_END_TAG);
	public static final String CODE_TYPE_REGEX = MatcherUtil.getRegex(CODE_TYPE_START_TAG, CODE_TYPE_END_TAG);

	/**
	 * These are values of codeType. The three typed constructors each set one of them, while the
	 * parsing constructor stores whatever number findInt returns for the codeType tag.
	 */
	public static final int CODE_TYPE_NET = 1;
	public static final int CODE_TYPE_SINGLE = 2;
	public static final int CODE_TYPE_MM = 3;

	/**
	 * When built by a typed constructor, this is the service number followed by the item code.
	 */
	private String msgCode = "";
	private float payMoney = 0f;
	private int maxUsage = 0;
	private float maxPay = 0f;
	private String msgAddress = "";
	private String msgContent = "";
	/**
	 * Every constructor reassigns this, so the initializer never survives construction. The
	 * parsing constructor passes 0, not 1, as findInt's third argument.
	 */
	private int codeType = 1; // 扣钱的渠道，默认为CODE_TYPE_NET
	/**
	 * flag and isUsage are neither parsed nor written by toString, so they are lost when an object
	 * passes through its string form.
	 */
	private int flag = 0;
	/**
	 * Starts as "000", but the parsing constructor passes "00" to findString and the MM
	 * constructor takes exdata from its argument.
	 */
	private String exdata = "000";
	
	//移动渠道参数
	private String pcpId = "";
	private String pcontentId = "";
	private String pchannelId="";
	private String ppi = "";
	private String psms = "";
	private String psms_1 = "";
	private String pbuy_url = "";
	private String pappName = "";
	//移动MM渠道参数
	private String AppID = "";
	private String AppKey = "";
	private String channel = "";
	private String appVersion = "";
	private String sdkVersion = "";
	private String PublicKey = "";
	private String packageName = "";
	private String programId = "";

	private boolean isUsage = true;
	
	/**
	 * @param serverId
	 *            拼接在道具代码前的服务编号
	 * @param msgCode
	 *            道具代码
	 * @param payMoney
	 *            花费
	 * @param maxUsage
	 *            允许最大使用数量
	 * @param maxPay
	 *            允许最大花费
	 * @param msgAddress
	 *            消息接收方
	 * @param msgContent
	 *            消息内容
	 */
	public Vo_Pay_Data(int serverId, String msgCode, float payMoney, int maxUsage, float maxPay, String msgAddress, String msgContent) {
		// The SINGLE, MM and short constructors all reach this one through this(...). The SINGLE
		// and MM constructors then overwrite the code type set here.
		this.codeType = CODE_TYPE_NET;
		// int plus String concatenates as text: serverId 12 and msgCode "0034" give "120034", and
		// a null msgCode gives "12null".
		this.msgCode = serverId+msgCode;
		this.payMoney = payMoney;
		this.maxUsage = maxUsage;
		this.maxPay = maxPay;
		this.msgAddress = msgAddress;
		this.msgContent = msgContent;
	}

	/**
	 * @param dataStr
	 *            XML格式数据
	 */
	public Vo_Pay_Data(String dataStr) {

		// msgCode and payMoney pass their field initializers, "" and 0f, as the third argument,
		// while the other lookups pass literals.
		this.msgCode = MatcherUtil.findString(MSG_CODE_REGEX, dataStr, msgCode);
		this.payMoney = MatcherUtil.findFloat(PAY_MONEY_REGEX, dataStr, payMoney);
		this.msgAddress = MatcherUtil.findString(MSG_ADDRESS_REGEX, dataStr, "");
		this.maxUsage = MatcherUtil.findInt(MAX_USAGE_REGEX, dataStr, 0);
		this.maxPay = MatcherUtil.findFloat(MAX_PAY_REGEX, dataStr, 0f);
		this.msgContent = MatcherUtil.findString(MSG_CONTENT_REGEX, dataStr, "");
		this.codeType = MatcherUtil.findInt(CODE_TYPE_REGEX, dataStr, 0);
		this.exdata = MatcherUtil.findString(EX_DATA_REGEX, dataStr, "00");

		// 移动渠道数据
		String mobileStr = MatcherUtil.findString(MOBILE_DATA_REGEX, dataStr, null);
		if (mobileStr != null && mobileStr.length() > 0) {
			try {
				// split takes a regular expression, so the "." in ",,,.,,," matches any single
				// character. Trailing empty strings are dropped, so when the last fields are empty
				// the array holds fewer than eight parts.
				String[] mobileStrs = mobileStr.split(",,,.,,,");
				// Fields are assigned in index order, and the exception is swallowed, so a short
				// array keeps the parts read before the failing index. For example, six parts set
				// pcpId through psms_1 and leave pbuy_url and pappName as they were.
				this.pcpId = mobileStrs[0];
				this.pcontentId = mobileStrs[1];
				this.pchannelId = mobileStrs[2];
				this.ppi = mobileStrs[3];
				this.psms = mobileStrs[4];
				this.psms_1 = mobileStrs[5];
				this.pbuy_url = mobileStrs[6];
				this.pappName = mobileStrs[7];
			} catch (Exception e) {
			}
		}
		// 移动MM数据
		String temp = MatcherUtil.findString(MM_DATA_REGEX, dataStr, null);
		if (temp != null && temp.length() > 0) {
			try {
				// Uses the same separator and eight-part order as the mobile group and toString's
				// MM block. A short array is handled the same way, except that the stack trace is
				// printed.
				String[] strs = temp.split(",,,.,,,");
				this.AppID = strs[0];
				this.AppKey = strs[1];
				this.channel = strs[2];
				this.appVersion = strs[3];
				this.sdkVersion = strs[4];
				this.PublicKey = strs[5];
				this.packageName = strs[6];
				this.programId = strs[7];
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		

	}

	public Vo_Pay_Data(int serverId, String msgCode, float payMoney, int maxUsage, float maxPay, String msgAddress,
			String pcpId, String pcontentId, String pchannelId, String pi, String psms, String psms_1,
			String buy_url, String appName) {
		// Passes "1" as msgContent, then replaces the code type set by the base constructor.
		this(serverId, msgCode, payMoney, maxUsage, maxPay, msgAddress, "1");
		this.codeType = CODE_TYPE_SINGLE;
		this.pcpId = pcpId;
		this.pcontentId = pcontentId;
		this.pchannelId = pchannelId;
		this.ppi = pi;
		this.psms = psms;
		this.psms_1 = psms_1;
		this.pbuy_url = buy_url;
		this.pappName = appName;
	}

	public Vo_Pay_Data(int serverId, String msgCode, float payMoney, int maxUsage, float maxPay, String msgContent, String AppID,
			String AppKey, String channel, String appVersion, String sdkVersion, String PublicKey, String packageName, String programId, String exdata) {
		// Passes "000" as msgAddress. exdata is then taken from the last argument rather than the
		// initializer.
		this(serverId, msgCode, payMoney, maxUsage, maxPay, "000", msgContent);
		this.codeType = CODE_TYPE_MM;
		this.AppID = AppID;
		this.AppKey = AppKey;
		this.channel = channel;
		this.appVersion = appVersion;
		this.sdkVersion = sdkVersion;
		this.PublicKey = PublicKey;
		this.packageName = packageName;
		this.programId = programId;
		this.exdata = exdata;
	}
	
	
	/**
	 * Shorthand with both caps set to 0, fixed address and content literals, and code type NET.
	 */
	public Vo_Pay_Data(int serverId, String msgCode, float payMoney){
		this(serverId, msgCode, payMoney, 0, 0f, "10086", "1");
	}

	public String getMsgCode() {
		return msgCode;
	}

	public void setMsgCode(String msgCode) {
		this.msgCode = msgCode;
	}

	public float getPayMoney() {
		return payMoney;
	}

	public void setPayMoney(float payMoney) {
		this.payMoney = payMoney;
	}

	public String getMsgAddress() {
		return msgAddress;
	}

	public void setMsgAddress(String msgAddress) {
		this.msgAddress = msgAddress;
	}

	public String getMsgContent() {
		return msgContent;
	}

	public void setMsgContent(String msgContent) {
		this.msgContent = msgContent;
	}

	public String getCpId() {
		return pcpId;
	}

	public void setCpId(String cpId) {
		this.pcpId = cpId;
	}

	public String getContentId() {
		return pcontentId;
	}

	public void setContentId(String contentId) {
		this.pcontentId = contentId;
	}

	public String getChannelId() {
		return pchannelId;
	}

	public void setChannelId(String channelId) {
		this.pchannelId = channelId;
	}

	public String getPi() {
		return ppi;
	}

	public void setPi(String pi) {
		this.ppi = pi;
	}

	public String getSms() {
		return psms;
	}

	public void setSms(String sms) {
		this.psms = sms;
	}

	public String getSms_1() {
		return psms_1;
	}

	public void setSms_1(String sms_1) {
		this.psms_1 = sms_1;
	}

	public String getBuy_url() {
		return pbuy_url;
	}

	public void setBuy_url(String buy_url) {
		this.pbuy_url = buy_url;
	}

	public String getAppName() {
		return pappName;
	}

	public void setAppName(String appName) {
		this.pappName = appName;
	}

	public int getCodeType() {
		return codeType;
	}

	public void setCodeType(int codeType) {
		this.codeType = codeType;
	}

	public boolean isUsage() {
		return isUsage;
	}

	public void setUsage(boolean isUsage) {
		this.isUsage = isUsage;
	}

	public int getMaxUsage() {
		return maxUsage;
	}

	public void setMaxUsage(int maxUsage) {
		this.maxUsage = maxUsage;
	}

	public float getMaxPay() {
		return maxPay;
	}

	public void setMaxPay(float maxPay) {
		this.maxPay = maxPay;
	}

	public int getFlag() {
		return flag;
	}

	public void setFlag(int flag) {
		this.flag = flag;
	}

	public String getExdata() {
		return exdata;
	}

	public void setExdata(String exdata) {
		this.exdata = exdata;
	}

	public String getAppKey() {
		return AppKey;
	}

	public void setAppKey(String appKey) {
		AppKey = appKey;
	}

	public String getChannel() {
		return channel;
	}

	public void setChannel(String channel) {
		this.channel = channel;
	}

	public String getAppVersion() {
		return appVersion;
	}

	public void setAppVersion(String appVersion) {
		this.appVersion = appVersion;
	}

	public String getSdkVersion() {
		return sdkVersion;
	}

	public void setSdkVersion(String sdkVersion) {
		this.sdkVersion = sdkVersion;
	}

	public String getPublicKey() {
		return PublicKey;
	}

	public void setPublicKey(String publicKey) {
		PublicKey = publicKey;
	}

	public String getPackageName() {
		return packageName;
	}

	public void setPackageName(String packageName) {
		this.packageName = packageName;
	}

	public String getProgramId() {
		return programId;
	}

	public void setProgramId(String programId) {
		this.programId = programId;
	}

	public String getAppID() {
		return AppID;
	}

	@Override
	public String toString() {
		String code = this.msgCode;
		float payMoney = this.payMoney;
		String payAddress = this.msgAddress;
		int maxUsage = this.maxUsage;
		float maxPay = this.maxPay;
		String payContent = this.msgContent;
		int codeType = this.codeType;
		String exData = this.exdata;

		// Must match the separator the parsing constructor splits on. It is written after every
		// field, including the last, so eight empty fields produce only separators. That string
		// splits into no parts, and the parser's first index throws, leaving every field at "".
		String spiltStr = ",,,.,,,";
		StringBuilder mobileStr = new StringBuilder();
		mobileStr.append(this.pcpId).append(spiltStr);
		mobileStr.append(this.pcontentId).append(spiltStr);
		mobileStr.append(this.pchannelId).append(spiltStr);
		mobileStr.append(this.ppi).append(spiltStr);
		mobileStr.append(this.psms).append(spiltStr);
		mobileStr.append(this.psms_1).append(spiltStr);
		mobileStr.append(this.pbuy_url).append(spiltStr);
		mobileStr.append(this.pappName).append(spiltStr);
		String mobile = mobileStr.toString();

		StringBuilder mmStr = new StringBuilder();
		mmStr.append(this.AppID).append(spiltStr);
		mmStr.append(this.AppKey).append(spiltStr);
		mmStr.append(this.channel).append(spiltStr);
		mmStr.append(this.appVersion).append(spiltStr);
		mmStr.append(this.sdkVersion).append(spiltStr);
		mmStr.append(this.PublicKey).append(spiltStr);
		mmStr.append(this.packageName).append(spiltStr);
		mmStr.append(this.programId).append(spiltStr);
		String mm = mmStr.toString();
		
		StringBuilder builder = new StringBuilder();
		// Floats are appended through Float.toString, so a payMoney of 2 appears as "2.0". Field
		// values are inserted as they are, with no escaping.
		builder.append(MSG_CODE_START_TAG)
		.append(code)
		.append(MSG_CODE_END_TAG)
		.append(PAY_MONEY_START_TAG)
		.append(payMoney)
		.append(PAY_MONEY_END_TAG)
		.append(MSG_ADDRESS_START_TAG)
		.append(payAddress)
		.append(MSG_ADDRESS_END_TAG)
		.append(MAX_USAGE_START_TAG)
		.append(maxUsage)
		.append(MAX_USAGE_END_TAG)
		.append(MAX_PAY_START_TAG)
		.append(maxPay)
		.append(MAX_PAY_END_TAG)
		.append(MSG_CONTENT_START_TAG)
		.append(payContent)
		.append(MSG_CONTENT_END_TAG)
		.append(CODE_TYPE_START_TAG)
		.append(codeType)
		.append(CODE_TYPE_END_TAG)
		.append(EX_DATA_START_TAG)
		.append(exData)
		.append(EX_DATA_END_TAG)
		.append(MOBILE_DATA_START_TAG)
		.append(mobile)
		.append(MOBILE_DATA_END_TAG)
		.append(MM_DATA_START_TAG)
		.append(mm)
		.append(MM_DATA_END_TAG);

		return builder.toString();
	}

}
