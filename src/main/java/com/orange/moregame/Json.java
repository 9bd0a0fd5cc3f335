/*
 * Talks to the game-list server over HTTP POST, sending the app id as form field id. getJsonArray
 * blocks while it fetches the JSON reply and parses it into GameInfoVO objects sorted by order. It
 * also stores the reply's title in the static title field. downloadState sends the same kind of
 * request on its own thread and ignores the result.
 */
package com.orange.moregame;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONObject;

public class Json {

	/**
	 * Set as a side effect of getJsonArray; null until a reply is parsed, then keeps the last
	 * value read.
	 */
	public static String title = null;

	static class PersonComparator implements Comparator<GameInfoVO> {
		/**
		 * Sorts ascending by order: for orders 3 and 1 it returns 3 - 1 = 2 > 0, so the order-1
		 * entry comes first.
		 */
		public int compare(GameInfoVO o1, GameInfoVO o2) {
			return o1.getOrder() - o2.getOrder();
		}
	}

	public static List<GameInfoVO> getJsonArray(String path, String appId) {
		HttpParams httpParameters = new BasicHttpParams(); 
		// 设置连接超时为5秒   
		HttpConnectionParams.setConnectionTimeout(httpParameters, 5000) ; 
		HttpClient httpclient = new DefaultHttpClient(httpParameters);  
		List<GameInfoVO> glist=null;
		try {
			HttpPost httppost = new HttpPost(path);
			// 添加参数
			List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(2);
			nameValuePairs.add(new BasicNameValuePair("id", appId));
			httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
			HttpResponse response;
			response = httpclient.execute(httppost);
			// Any status other than 200 skips parsing and returns null.
			if (response.getStatusLine().getStatusCode() == 200) {
				String retSrc = EntityUtils.toString(response.getEntity(), "UTF-8");
				
				JSONObject datas = new JSONObject(retSrc);
				JSONArray list = datas.getJSONArray("gameList");
				title = datas.getString("title");
				
				List<GameInfoVO> dataList = new ArrayList<GameInfoVO>(list.length());
				// on a parse error further down, the entries read so far are returned
				glist = dataList;
				
				for (int i = 0; i < list.length(); i++) {
					JSONObject info = list.getJSONObject(i);
					GameInfoVO listInfo = new GameInfoVO();
					// The casts need id, onlineCount and order to be JSON integers and the other
					// fields to be strings. A mismatch or missing key throws and ends the loop,
					// and those partial entries come back unsorted.
					listInfo.setId((Integer) info.get("id"));
					listInfo.setLogo((String) info.get("logo"));
					listInfo.setApkURL((String) info.get("apkURL"));
					listInfo.setApkMD5((String) info.get("apkMD5"));
					listInfo.setOnlineCount((Integer) info.get("onlineCount"));
					listInfo.setOrder((Integer) info.get("order"));
					listInfo.setName((String) info.get("name"));
					dataList.add(listInfo);
					System.out.println(listInfo.toString());
				}
				Comparator<GameInfoVO> sort = new PersonComparator();
				Collections.sort(dataList, sort);
				return dataList;
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// Runs on every path, including the early return, releasing the client's connections.
			httpclient.getConnectionManager().shutdown();
		}
		return glist;
	}

	public static void downloadState(final String path, final String appId) {
		new Thread() {
			public void run() {
				// Each call builds a new client with no connection timeout, unlike getJsonArray.
				HttpClient httpclient = new DefaultHttpClient();
				try {
					HttpPost httppost = new HttpPost(path);
					// 添加参数
					List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(2);
					nameValuePairs.add(new BasicNameValuePair("id", appId));
					httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
					try {
						// The response is never read, and the empty catch discards any failure, so
						// the caller gets no signal either way.
						httpclient.execute(httppost);
					} finally {
						httpclient.getConnectionManager().shutdown();
					}
				} catch (Exception e) {

				}

				return;
			}
		}.start();
	}
}
