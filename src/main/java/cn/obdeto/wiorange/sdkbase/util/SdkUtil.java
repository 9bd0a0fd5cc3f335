/*
 * Builds the SMS text for an SMS payment and returns it. It decodes and checks the caller's IDs,
 * reads the IMEI and IMSI, turns the IMEI into a nine-character device code, and asks a server for
 * a charging code over an HTTP GET signed with HMAC-SHA1. If the app name, second SMS and buy URL
 * are all given, it first posts two DES-encrypted, comma-separated log records. Shared state is
 * only static constants, and each call makes its own HTTP clients. Every network step blocks the
 * calling thread.
 */
package cn.obdeto.wiorange.sdkbase.util;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.Xml;
import android.view.Display;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.StringReader;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Random;

import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.xmlpull.v1.XmlPullParser;

public class SdkUtil {
	/**
	 * Base URL for both log posts; each post appends six random digits.
	 */
	private static String GameLogUrl = "http://omsjf.cmgame.com/charging/log/accessGameLog?random=";

	/**
	 * Parameter names and separators shared by the request URL and the signature string, so both
	 * stay in step when one is renamed.
	 */
	private static String SecretName = "Signature-OF-Secret";
	private static String channelIdName = "channelId";
	private static String contentIdName = "contentId";
	private static String cpIdName = "cpId";
	private static String dIdName = "dId";
	private static String piName = "pi";
	private static String typeName = "type";

	private static String jiaName = "+";
	private static String yuName = "&";
	private static String dengName = "=";

	private static String GetName = "GET";

	// DES/CBC 初始向量
	private static byte[] desIv = new byte[] { 0x01, 0x02, 0x03, 0x04, 0x05,
			0x06, 0x07, 0x08 };

	/**
	 * Digit table for getDid, with 61 characters, indexed by a base-62 remainder minus one.
	 */
	public static char[] key = "123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz"
			.toCharArray();

	// 舍弃法
	private static String getDid(String imei) {

		// On any failure the result is nine '@' characters, which callers compare against.
		String mdid = "";
		long pdid;
		try {
			// A non-numeric, null or overlong IMEI makes this throw, which returns the
			// placeholder.
			pdid = Long.valueOf(imei);
		} catch (Exception e) {
			return "@@@@@@@@@";
		}
		long num = 62;

		int n = 0;

		ArrayList<String> mArrayList = new ArrayList<String>();
		// Takes base-62 digits from least significant upward. For example, 63 gives remainder 1
		// (key[0] = '1'), then 1 gives remainder 1 again, so the result is "11".
		for (long did = pdid; did > 0; did /= num) {
			n = (int) (did % num) - 1;
			mArrayList.add(String.valueOf(key[n]));
		}

		// Reverses the digits so the most significant comes first.
		for (int i = mArrayList.size() - 1; i >= 0; i--) {
			mdid += mArrayList.get(i);
		}

		// Only a nine-character code is accepted, so "11" from the example above becomes the
		// placeholder.
		if (mdid.length() != 9) {
			mdid = "@@@@@@@@@";
			return mdid;
		} else {
			return mdid;
		}

	}

	/**
	 * Returns the SMS text with the charging code appended, or null if an ID fails the numeric
	 * check or the charging request gives no code.
	 */
	public static String getMessage(Activity context, String pcpId,
			String pcontentId, String pchannelId, String ppi, String psms,
			String psms_1, String pbuy_url, String pappName, String UA) {

		String sms_1 = null;
		String buy_url = null;
		String smsconnent = null;

		// Every argument passes through encode before use, so the numeric checks below apply to
		// the encoded text, not the raw arguments.
		String cpId = encode(pcpId);
		String contentId = encode(pcontentId);
		String channelId = encode(pchannelId);
		String pi = encode(ppi);
		String sms = encode(psms);
		if (psms_1 != null)
			sms_1 = encode(psms_1);
		if (pbuy_url != null)
			buy_url = encode(pbuy_url);
		String appName = pappName;

		// cpId, contentId, channelId and pi must each parse as a long. Empty or null values fail
		// the check.
		if (!isNum(cpId) || !isNum(contentId) || !isNum(channelId)
				|| !isNum(pi)) {
			return smsconnent;
		} else {
			TelephonyManager telephonyManager = null;
			telephonyManager = (TelephonyManager) context
					.getSystemService(Context.TELEPHONY_SERVICE);
			// The IMEI feeds the device code, and both the IMEI and IMSI are sent as request
			// headers.
			String imei = telephonyManager.getDeviceId();
			String imsi = telephonyManager.getSubscriberId();
			String Did = getDid(imei);
			smsconnent = sms + Did + " " + pi;
			if (Did.equals("@@@@@@@@@")) {
			}

			// Logging runs only when all three optional values are present. Otherwise the method
			// goes straight to the charging request.
			if (appName == null || sms_1 == null
					|| buy_url == null) {
			} else {
				initGameLog(context, channelId, appName, sms_1, buy_url, UA);
				smsGameLog(context, appName, contentId, channelId, pi);
			}
			// The result of pay replaces the value built above, so the method returns null
			// whenever pay finds no code.
			smsconnent = pay(cpId, contentId, channelId, pi, Did, imei, imsi,
					sms);


		}

		return smsconnent;
	}

	/**
	 * Sends the charging request and builds "sms + Did + space + pi + space + chargingCode".
	 * Returns null on a non-200 status, an I/O error or a reply without a code.
	 */
	private static String pay(String cpId, String contentId, String channelId,
			String pi, String Did, String imei, String imsi, String sms) {

		String smsconnent = null;
		// The URL lists its parameters in a different order from the signed string. Only the
		// signed string's order and values affect the header value.
		String Signature = Signature(cpId, contentId, channelId, pi, Did);
		// 生成具体的charginggetcode请求接口url
		String url = ("http://gmc.g188.net/egsb/SMSCharging/sendChargingCode?"
				+ typeName + dengName + "2" + yuName + dIdName + dengName
				+ Did + yuName + cpIdName + dengName + cpId + yuName
				+ contentIdName + dengName + contentId + yuName + channelIdName
				+ dengName + channelId + yuName + piName + dengName + pi);

		// 创建get请求
		HttpGet httpGet = new HttpGet(url);
		// The same Base64 HMAC goes into both X-OF-Signature and signer.
		httpGet.addHeader("X-OF-Signature", Signature);
		httpGet.addHeader("X-OF-Key", "Signature-OF-Key");
		httpGet.addHeader("OS_TYPE", "1");
		httpGet.addHeader("platform", "Android");
		httpGet.addHeader("apiVersion", "1.0");
		httpGet.addHeader("imei", imei);
		httpGet.addHeader("imsi", imsi);
		httpGet.addHeader("signer", Signature);
		httpGet.addHeader("Accept", "application/xml");
		httpGet.addHeader("Response-Type", "xml");

		BufferedReader reader = null;
		try {
			HttpClient client = new DefaultHttpClient();

			// Runs synchronously, so this blocks until the server answers or the request fails.
			HttpResponse response = client.execute(httpGet);

			// 返回码等于200代表成功
			if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {

				// 获取内容流，同时构建成缓冲读取流
				reader = new BufferedReader(new InputStreamReader(response
						.getEntity().getContent()));
				StringBuffer sb = new StringBuffer("");

				String line = "";
				// Lines are joined with the platform line separator before XML parsing.
				String NL = System.getProperty("line.separator");

				// 解析获取内容
				while ((line = reader.readLine()) != null) {
					sb.append(line + NL);
				}

				// 关闭输入流
				reader.close();
				String str = sb.toString();
				// The raw body is logged after parsing, and only on a 200 response.
				String chargingCode = readxml(str);
				Log.d("!!gethttp", str);

				if (chargingCode != null) {
					smsconnent = sms + Did + " " + pi + " " + chargingCode;
				}
			}

		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (reader != null) {
				try {
					reader.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}

		}
		return smsconnent;
	}

	/**
	 * Signs "+Signature-OF-Secret+GET+" followed by the parameters in alphabetical order
	 * (channelId, contentId, cpId, dId, pi, type=2), using the secret name plus "&" as the
	 * HMAC-SHA1 key. Changing any name, value or order changes the result.
	 */
	private static String Signature(String cpId, String contentId,
			String channelId, String pi, String did) {
		// keycontent是参与加密的属性
		String keycontent = jiaName + SecretName + jiaName + GetName + jiaName
				+ channelIdName + dengName + channelId + yuName + contentIdName
				+ dengName + contentId + yuName + cpIdName + dengName + cpId
				+ yuName + dIdName + dengName + did + yuName + piName + dengName
				+ pi + yuName + typeName + dengName + "2";

		String Signature = "";
		try {

			String key = SecretName + "&";
			// 密钥生成
			SecretKeySpec sk = new SecretKeySpec(key.getBytes("UTF-8"),
					"HmacSHA1");
			// 加密
			Mac mac = Mac.getInstance("HmacSHA1");
			// 用给定密钥初始化 Mac 对象
			mac.init(sk);
			// 完成 Mac 操作，输出加密字符串
			byte[] result = mac.doFinal(keycontent.getBytes("UTF-8"));
			// Base64Util is called with the 20-byte HMAC, and CRLF is stripped so the header stays
			// on one line. If any exception is caught, the method returns an empty string.
			Signature = Base64Util.encode(result);
			Signature = Signature.replace("\r\n", "");
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		} catch (InvalidKeyException e) {
			e.printStackTrace();
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

		return Signature;

	}

	/**
	 * Returns the text of the chargingCode element, or null. A parse error keeps whatever was read
	 * before it.
	 */
	private static String readxml(String str) {
		XmlPullParser parser = Xml.newPullParser();
		String chargingCode = null;
		int status = 0;

		try {
			parser.setInput(new StringReader(str));
			int eventType = parser.getEventType();// 得到开始事件
			// Only START_TAG events matter. End tags and text events just advance the parser.
			while (eventType != XmlPullParser.END_DOCUMENT) {
				String tagName = parser.getName();
				switch (eventType) {

				// 开始一个元素
				case XmlPullParser.START_TAG:
					// The root element is skipped. Once a status element has set a non-zero
					// status, all later tags are ignored, so a chargingCode that comes after a
					// non-zero status is never read.
					if (!tagName.equals("ChargeCodeResponse")
							&& (status == 0)) {
						// nextText moves the parser to the element's end tag, and tagName now
						// holds the element text.
						if (tagName.equals("status")) {
							tagName = parser.nextText();
							status = Integer.valueOf(tagName);
						}
						if (tagName.equals("chargingCode")) {
							tagName = parser.nextText();
							chargingCode = tagName;
						}
					}
					break;

				case XmlPullParser.END_TAG:
					break;
				default:

					break;
				}
				eventType = parser.next();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return chargingCode;

	}

	// 首尾成对地变换字节，还原传入的参数
	private static String encode(String data) {
		// Uses the platform default charset for both getBytes and new String, so non-ASCII input
		// depends on that charset.
		byte[] data_byte = data.getBytes();
		byte[] encode_byte = new byte[data_byte.length];

		// Works inward from both ends in pairs. Each right byte is changed first, and the new
		// right byte then changes its left partner.
		for (int i = 0, j = data_byte.length - 1; i < data_byte.length; i++, j--) {
			if (i == j) {
				// The middle byte of an odd-length input is raised by its own value mod 5. For
				// example, '5' (53) becomes 53 + 3 = 56, which is '8'.
				encode_byte[i] = (byte) (data_byte[i] + (data_byte[j] % 5));
				break;
			}
			if (i < j) {
				// For "12" (49, 50), the right byte becomes 50 - 49 % 5 = 46 ('.'), then the left
				// byte becomes 49 - 46 % 5 = 48 ('0'), giving "0.".
				encode_byte[j] = (byte) (data_byte[j] - (data_byte[i] % 5));
				encode_byte[i] = (byte) (data_byte[i] - (encode_byte[j] % 5));
				continue;
			} else
				break;
		}
		String encode = new String(encode_byte);
		return encode;
	}

	/**
	 * True when Long.valueOf accepts the text. Exceptions from null, empty or out-of-range input
	 * give false.
	 */
	private static boolean isNum(String string) {
		boolean isNum;
		try {
			Long.valueOf(string);
			isNum = true;
		} catch (Exception e) {
			isNum = false;
		}
		return isNum;
	}

	/**
	 * Posts one record of 15 comma-separated device and purchase fields. Errors are printed and
	 * swallowed, so charging still goes ahead.
	 */
	private static void initGameLog(Activity context, String pchannelId,
			String pAppName, String psms, String buy_url, String UA) {

		TelephonyManager telephonyManager = null;
		telephonyManager = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);
		// A comma inside any value would shift every later field by one position when the record
		// is split.
		String[] infos = new String[15];
		String imei = telephonyManager.getDeviceId();

		String imsi = telephonyManager.getSubscriberId();
		// A missing IMSI is sent as "0" so its field is never empty.
		if (imsi == null || imsi.equals("")) {
			imsi = "0";

		}

		infos[0] = imei;
		infos[1] = imsi;
		infos[2] = "1";
		// manufacturer
		infos[3] = android.os.Build.MANUFACTURER;
		// model
		infos[4] = android.os.Build.MODEL;
		// OsApi 获取安卓版本
		infos[5] = android.os.Build.VERSION.RELEASE;

		// 分辨率
		infos[6] = getWH(context);

		// 连接协议
		infos[7] = NetworkInfo(context);

		// 加密后的useragent
		infos[8] = EncryUA(UA);

		infos[9] = buy_url;
		infos[10] = pchannelId;
		infos[11] = pAppName;
		infos[12] = psms;
		infos[13] = "0";

		String did = getDid(imei);

		// The last field repeats the device code from getDid, which may be the placeholder.
		infos[14] = did;
		String LogStr = getLogStr(infos);
		try {
			// The key is built from "GameLog" (7 bytes), so its eighth key byte is zero.
			byte[] smsconnent = encryptDes("GameLog", LogStr.getBytes());

			// Six random digits are appended to the log URL, for example "041937".
			String url = GameLogUrl + random(6);
			HttpPost(url, smsconnent);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Posts a seven-field record of network type, IMEI, IMSI, app name and IDs, using the same
	 * encryption and URL scheme as initGameLog.
	 */
	private static void smsGameLog(Activity context, String pAppName,
			String pcontentId, String pchannelId, String ppi) {
		TelephonyManager telephonyManager = null;
		telephonyManager = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);
		String[] infos = new String[7];
		String imei = telephonyManager.getDeviceId();

		String imsi = telephonyManager.getSubscriberId();
		if (imsi == null || imsi.equals("")) {
			imsi = "0";
		}
		infos[0] = NetworkInfo(context);
		infos[1] = imei;
		infos[2] = imsi;
		infos[3] = pAppName;
		infos[4] = pcontentId;
		infos[5] = pchannelId;
		infos[6] = ppi;
		String LogStr = getLogStr(infos);
		try {
			byte[] smsconnent = encryptDes("GameLog", LogStr.getBytes());
			String url = GameLogUrl + random(6);
			HttpPost(url, smsconnent);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Joins the fields with commas and no trailing comma. {"a","b"} gives "a,b", an empty array
	 * gives "", and a null element appears as "null".
	 */
	private static String getLogStr(String[] infos) {
		String LogStr = "";
		for (int i = 0; i < infos.length; i++) {
			if (i == infos.length - 1) {
				LogStr += infos[i];
			} else
				LogStr += infos[i] + ",";
		}
		return LogStr;

	}
	/**
	 * Returns the display width and height from the deprecated getters as "width_height", for
	 * example "720_1280".
	 */
	public static String getWH(Activity context) {
		DisplayMetrics dm = new DisplayMetrics();
		Display display = context.getWindowManager().getDefaultDisplay();
		display.getMetrics(dm);
		@SuppressWarnings("deprecation")
		int width = display.getWidth();
		@SuppressWarnings("deprecation")
		int height = display.getHeight();
		return width + "_" + height;
	}


	/**
	 * Reports "CMNET" only for a mobile connection. Any other type, and no active network, report
	 * "WIFI".
	 */
	public static String NetworkInfo(Context mContext) {
		String Network = "WIFI";
		ConnectivityManager connMgr = (ConnectivityManager) mContext
				.getSystemService(mContext.CONNECTIVITY_SERVICE);
		NetworkInfo info = connMgr.getActiveNetworkInfo();

		if (info != null) {
			int nType = info.getType();
			if (nType == ConnectivityManager.TYPE_MOBILE) {
				Network = "CMNET";
			}
		}
		return Network;

	}
	/**
	 * Returns the hex ciphertext, or the unchanged input if encryption throws.
	 */
	public static String EncryUA(String uA) {
		try {
			uA = encryptDesHex(uA);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return uA;

	}

	/**
	 * DES in CBC mode with the fixed desIv and PKCS5 padding pads the input to a multiple of 8
	 * bytes. For example, a 10-byte UA gives 16 bytes, which is 32 hex characters.
	 */
	private static String encryptDesHex(String paramString) throws Exception {
		IvParameterSpec dps = new IvParameterSpec(desIv);
		SecretKeySpec securekey = new SecretKeySpec("CHANGEME".getBytes(),
				"DES");
		Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
		cipher.init(Cipher.ENCRYPT_MODE, securekey, dps);
		byte[] cipherText = cipher.doFinal(paramString.getBytes());
		return toHexString(cipherText);
	}

	/**
	 * Null gives "". Otherwise each byte becomes two uppercase hex digits, so the output is twice
	 * the input length.
	 */
	public static String toHexString(byte[] paramArrayOfByte) {
		if (paramArrayOfByte != null) {
			StringBuffer localStringBuffer = new StringBuffer(
					2 * paramArrayOfByte.length);
			for (int i = 0;; i++) {
				if (i >= paramArrayOfByte.length)
					return localStringBuffer.toString();
				appendHexByte(localStringBuffer, paramArrayOfByte[i]);
			}
		}
		return "";
	}

	private static void appendHexByte(StringBuffer paramStringBuffer,
			byte paramByte) {
		String str = "0123456789ABCDEF";

		// Shifting binds tighter than &, and the mask removes the sign extension. Byte -1 gives
		// (-1 >> 4) & 0xF = 15 and -1 & 0xF = 15, so it prints "FF".
		paramStringBuffer.append(
				str.charAt(0xF & paramByte >> 4)).append(
				str.charAt(paramByte & 0xF));
	}

	/**
	 * Plain "DES" leaves the mode and padding to the provider's default. Mode 1 is
	 * Cipher.ENCRYPT_MODE.
	 */
	public static byte[] encryptDes(String paramString,
			byte[] paramArrayOfByte) throws Exception {
		Key localKey = buildDesKey(paramString.getBytes());
		Cipher localCipher = Cipher.getInstance("DES");
		localCipher.init(1, localKey);
		return localCipher.doFinal(paramArrayOfByte);
	}

	// 取前8字节作为DES密钥，不足补0
	private static Key buildDesKey(byte[] paramArrayOfByte) throws Exception {
		// For example, "GameLog" copies 7 bytes and leaves byte 7 at zero. Bytes after the eighth
		// are ignored.
		byte[] arrayOfByte = new byte[8];
		for (int i = 0; (i < paramArrayOfByte.length)
				&& (i < arrayOfByte.length); i++)
			arrayOfByte[i] = paramArrayOfByte[i];
		return new SecretKeySpec(arrayOfByte, "DES");
	}

	/**
	 * Posts the bytes as text/html and prints the status code. Every exception is printed and
	 * swallowed, and the connection is always disconnected.
	 */
	private static void HttpPost(String strUrl, byte[] paramArrayOfByte) {
		HttpURLConnection urlConnection = null;

		try {
			try {
				URL url = new URL(strUrl);
				urlConnection = (HttpURLConnection) url.openConnection();
				urlConnection.setRequestProperty("Content-Length",
						String.valueOf(paramArrayOfByte.length));
				urlConnection.setRequestProperty("content-type",
						"text/html");
				urlConnection.setRequestMethod("POST");
				urlConnection.setDoInput(true);
				urlConnection.setDoOutput(true);
				urlConnection.connect();

				writeStream(urlConnection.getOutputStream(),
						paramArrayOfByte);

				// Reading the response code makes the request complete before the connection is
				// disconnected.
				int code = urlConnection.getResponseCode();

				System.out.println("code   " + code);
			} finally {
				if (urlConnection != null) {
					urlConnection.disconnect();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Builds a string of paramInt decimal digits, each 0–9, and leading zeros are kept. An
	 * argument of 0 or less gives "".
	 */
	private static String random(int paramInt) {
		Random localRandom = new Random();
		StringBuffer localStringBuffer = new StringBuffer();

		for (int i = 0;; i++) {
			if (i >= paramInt)
				return localStringBuffer.toString();
			localStringBuffer.append(String.valueOf(localRandom.nextInt(10)));
		}

	}

	/**
	 * Copies the bytes in 512-byte chunks, so 1300 bytes go as 512, 512 and 276.
	 */
	protected static void writeStream(OutputStream paramOutputStream,
			byte[] paramArrayOfByte) throws IOException {
		byte[] arrayOfByte = new byte[512];
		ByteArrayInputStream localByteArrayInputStream = new ByteArrayInputStream(
				paramArrayOfByte);
		while (true) {
			int i = localByteArrayInputStream.read(arrayOfByte);
			if (i == -1) {
				// The caller's output stream is flushed and closed after the last chunk, so it
				// cannot be written to again.
				paramOutputStream.flush();
				paramOutputStream.close();
				localByteArrayInputStream.close();
				return;
			}
			paramOutputStream.write(arrayOfByte, 0, i);
		}
	}

}
