/*
 * Shows a leaderboard dialog with two ranking types, each fetched from the server, and fills an
 * Android ListView with the players returned. onCreate builds the views, registers two event
 * receivers and then asks for the coin ranking. The reply arrives in updateRankList, which shows
 * the player's own coins and rank and installs a new adapter. The two buttons call swap, which
 * changes the header and background, toggles which button is enabled and sends a new request.
 * isMoney is the state that swap and the adapter share, and finish closes the list, hides the
 * loading layout and unregisters both receivers.
 */
package com.orange.orangelazilord.dialog;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.orange.orangelazilord.MainActivity;
import com.orange.orangelazilord.entity.ListView.ListViewSprite;
import com.orange.orangelazilord.entity.ListView.MessageInfo;
import com.orange.orangelazilord.event.conn.ConnExcetionRankReceiver;
import com.orange.orangelazilord.event.rank.RankInfoReceiver;
import com.orange.orangelazilord.layout.GameLoadingLayout;
import com.orange.orangelazilord.net.LaZiLordClient;
import com.orange.orangelazilord.scene.HallScene;
import com.orange.orangelazilord.uc.R;
import com.obdeto.engine.entity.scene.tool.SceneBundle;
import com.obdeto.engine.event.EventDispatcher;
import com.obdeto.lazilord.bean.Player;

import java.util.List;

import org.anddev.andengine.entity.primitive.Rectangle;

public class RankingDialog extends MyDialogScene {
	
	private String tag ="排行界面";
	/**
	 * Scale factors copied from MainActivity when the dialog is built; the margins and view sizes
	 * below are multiplied by them.
	 */
	private float ratiow = MainActivity.ratiow;
	private float ratioh = MainActivity.ratioh;

	/**
	 * Written by swap and read by MessageAdapter.getView when it fills the last column.
	 */
	private boolean isMoney = true;
	private CustomProgressDialog mLoadingDialog;

	// 监听服务器回送的排行榜信息
	RankInfoReceiver rankingReceiver;
	private ConnExcetionRankReceiver connExcetionRankReceiver;

	ListViewSprite list;
	List<MessageInfo> listdate1, listdate2;

	TextView numMoney;
	TextView numRanking;
	ImageView yourMoney;
	ImageView yourRank;
	TextView money;
	Button moneyRanking;
	Button winRanking;

	// 加载视图页面
	private GameLoadingLayout loadingLayout;

	private HallScene hallScene;

	/**
	 * Ranking type codes sent with requestRankList: 1 from swap(true), 2 from swap(false).
	 */
	private static final short MONEY_Type = 1;
	private static final short WIN_Type = 2;

	private LaZiLordClient laZiLordClient;

	/**
	 * The first call creates and attaches the layout. Later calls reuse it, raise its z-index to 2
	 * and re-sort the children so it draws above the other children again. Every call re-centres
	 * and registers it; unLoading reverses the registration and the visibility.
	 */
	public void loading() {
		if (loadingLayout == null) {
			loadingLayout = new GameLoadingLayout(0, 0, this);
			attachChild(loadingLayout);
		} else {
			loadingLayout.setZIndex(2);
			loadingLayout.setVisible(true);
			sortChildren();
		}
		loadingLayout.setCentrePosition(getCentreX(), getCentreY());
		loadingLayout.register();
	}

	public void unLoading() {
		if (loadingLayout != null) {
			loadingLayout.unregister();
			loadingLayout.setVisible(false);
		}
	}

	public RankingDialog(HallScene hallScene, LaZiLordClient laZiLordClient) {
		this.laZiLordClient = laZiLordClient;
		this.hallScene = hallScene;
	}

	@Override
	public void onCreate(SceneBundle bundle) {
		// Order matters: initSprite must run before swap, which writes to the views it looks up,
		// and the receivers are registered before the first request so the reply can reach this
		// dialog.
		super.onCreate(bundle);
		initSprite();
		registerEvent();
		registerReceiver();
		loading();
		swap(true);

	}

	private void initSprite() {

		Rectangle rectangle = new Rectangle(0, 0, getScreenWidth(),
				getScreenWidth());
		rectangle.setColor(0, 0, 0);
		rectangle.setAlpha(0.4f);
		attachChild(rectangle);

		list = new ListViewSprite(this, R.layout.dialog_scene_ranking);
		list.setMargins(list.getListView(), 27 * ratiow, 2 * ratioh, 40 * ratiow, 47 * ratioh);
		list.titleView.setVisibility(View.INVISIBLE);

		LinearLayout textLyout = (LinearLayout)getActivity().findViewById(R.id.layout_textL);
		list.setMargins(textLyout, 27 * ratiow, 75 * ratioh, 40 * ratiow, 0);
		
		moneyRanking = (Button) getActivity().findViewById(R.id.dia_money);
		list.setViewLayout(moneyRanking, 129 * ratioh, 41 * ratiow);
		list.setMargins(moneyRanking, 141 * ratiow, 34 * ratioh, 0, 0);
		// Each button only calls swap, which sends a fresh request for its type.
		moneyRanking.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				swap(true);
			}
		});
		winRanking = (Button) getActivity().findViewById(R.id.dia_win);
		list.setViewLayout(winRanking, 129 * ratioh, 41 * ratiow);
		list.setMargins(winRanking, 31 * ratiow, 34 * ratioh, 0, 0);
		winRanking.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				swap(false);
			}
		});

		yourMoney = (ImageView) getActivity().findViewById(R.id.dia_mymoney);
		list.setViewLayout(yourMoney, 92 * ratioh, 23 * ratiow);
		list.setMargins(yourMoney, 70 * ratiow, 0, 0, 15 * ratioh);

		yourRank = (ImageView) getActivity().findViewById(R.id.dia_myranking);
		list.setViewLayout(yourRank, 92 * ratioh, 23 * ratiow);
		list.setMargins(yourRank, 202 * ratiow, 0, 0, 15 * ratioh);

		numMoney = (TextView) getActivity().findViewById(R.id.text_mymoney);

		numRanking = (TextView) getActivity().findViewById(R.id.text_myranking);

		TextView num = (TextView) getActivity().findViewById(R.id.text_rangkingNum);
		TextView id = (TextView) getActivity().findViewById(R.id.text_rangkingId);
		TextView name = (TextView) getActivity().findViewById(R.id.text_rangkingName);
		money = (TextView) getActivity().findViewById(R.id.text_rangkingMoney);

		num.setText("排名");
		num.setTextSize(getFontSize());
		id.setText("ID");
		id.setTextSize(getFontSize());
		name.setText("昵称");
		name.setTextSize(getFontSize());
		money.setText("金币");
		money.setTextSize(getFontSize());
	}

	/**
	 * 按屏幕长边获取适配font大小，最小为16
	 * 
	 * @return
	 */
	public int getFontSize() {
		// Font size comes from the long side of the screen: 1280 gives 1280*5/320 = 20, while 800
		// gives 12.5, truncated to 12 and then raised to the minimum of 16.
		float miniW = getScreenWidth();
		float miniH = getScreenHeight();
		float longSide = miniW > miniH ? miniW : miniH;
		int fontSize = (int) (longSide * 5 / 320);
		if (fontSize < 16)
			fontSize = 16;
		return fontSize;
	}

	/**
	 * The button for the type now shown is disabled and the other is enabled, so only the other
	 * type can be asked for. The request carries the current player's id and the type code; the
	 * list changes only when the reply reaches updateRankList.
	 */
	private void swap(boolean b) {
		if (b) {
			isMoney = b;

			money.setText("金币");
			yourMoney.setBackgroundResource(R.drawable.t_yours_coins);

			moneyRanking.setEnabled(false);
			winRanking.setEnabled(true);
			laZiLordClient.requestRankList(hallScene.getDataManager()
					.getPlayer().getPlayerId(), MONEY_Type);
		} else {
			isMoney = b;

			money.setText("倍数");
			yourMoney.setBackgroundResource(R.drawable.t_yours_multiply);

			moneyRanking.setEnabled(true);
			winRanking.setEnabled(false);
			laZiLordClient.requestRankList(hallScene.getDataManager()
					.getPlayer().getPlayerId(), WIN_Type);
		}
	}

	private void registerEvent() {

	}

	private void registerReceiver() {
		// Each receiver is built with a short code and this dialog, then registered with the
		// global EventDispatcher.
		rankingReceiver = new RankInfoReceiver((short) 4015, this);
		EventDispatcher.registerReceiver(rankingReceiver);
		// 注册服务器通信故障事件接口
		connExcetionRankReceiver = new ConnExcetionRankReceiver(
				(short) 8002, this);
		EventDispatcher.registerReceiver(connExcetionRankReceiver);
	}

	private void unrregisterReceiver() {
		EventDispatcher.unregisterReceiver(rankingReceiver);
		EventDispatcher.unregisterReceiver(connExcetionRankReceiver);
	}

	@Override
	public void finish() {
		// Releases the list, hides the loading layout and unregisters both receivers before
		// super.finish(), so rank replies and connection events no longer reach this dialog.
		if (list != null) {
			list.close();
		}
		unLoading();
		unrregisterReceiver();
		super.finish();
	}

	/**
	 * 关闭进度条
	 */
	public void closeProcess() {
		// Does nothing if the progress dialog was never created or is already hidden.
		if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
			mLoadingDialog.dismiss();
		}
	}

	/**
	 * 开启加载进度条
	 */
	private void initProgress() {
		mLoadingDialog = CustomProgressDialog.createDialog(getActivity());
		mLoadingDialog.setMessage("正在加载中...");
		mLoadingDialog.show();
	}

	/**
	 * The size check keeps playerList.get(0) from running on an empty list. A ranking of zero or
	 * below shows the not-ranked text instead of a number. A new adapter is set on every call,
	 * replacing the rows of the previous type.
	 */
	public void updateRankList(final List<Player> playerList,
			final int myRanking, final int myMoney) {
		Log.d(tag, "收到信息");
		closeProcess();
		if(list!=null &&playerList.size() >0)
			Log.d(tag, "list.size:"+playerList.size() +" 0:"+ playerList.get(0).toString());
		
		numMoney.setText(myMoney + "");
		if (myRanking <= 0) {
			numRanking.setText("暂未上榜");
		} else {
			numRanking.setText(myRanking + "");
		}
		list.getListView().setAdapter(new MessageAdapter(getActivity(), playerList));
	}

	private class MessageAdapter extends BaseAdapter {

		private Context context;
		private List<Player> msgList;

		public MessageAdapter(Context context, List<Player> list) {
			this.context = context;
			this.msgList = list;
		}

		@Override
		public int getCount() {
			return msgList.size();
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public boolean isEnabled(int position) {
			return true;
		}

		@Override
		public View getView(final int position, View convertView,
				final ViewGroup parent) {

			ViewHolder viewHolder = null;
			// A recycled view that carries no holder tag is inflated again, so every view that
			// reaches the else branch has a ViewHolder.
			if (convertView == null || convertView.getTag() == null) {
				convertView = LayoutInflater.from(context).inflate(
						R.layout.dialog_scene_ranking_item, null);
				viewHolder = new ViewHolder(convertView);
				convertView.setTag(viewHolder);
			} else {
				viewHolder = (ViewHolder) convertView.getTag();
			}
			// The rank shown is the position plus one, so the first player in the received list
			// shows 1; rows follow the list order exactly as received.
			viewHolder.text_ranking.setText("" + (position + 1));
			viewHolder.text_rankid.setText(""
					+ (msgList.get(position)).getPlayerId());
			viewHolder.text_rankName.setText(msgList.get(position)
					.getPlayerName());
			if (isMoney) {
				viewHolder.text_rankgold.setText(""
						+ (msgList.get(position)).getMultiple());
			} else {
				viewHolder.text_rankgold.setText(""
						+ (msgList.get(position)).getMultiple());
			}
			return convertView;
		}

	}

	/**
	 * Caches the four cells of one row and sizes their text with getFontSize, once for each newly
	 * inflated row.
	 */
	class ViewHolder {
		private TextView text_ranking;
		private TextView text_rankid;
		private TextView text_rankName;
		private TextView text_rankgold;

		ViewHolder(View convertView) {

			text_ranking = (TextView) convertView
					.findViewById(R.id.text_ranking);
			text_rankid = (TextView) convertView.findViewById(R.id.text_rankid);
			text_rankName = (TextView) convertView
					.findViewById(R.id.text_rankName);
			text_rankgold = (TextView) convertView
					.findViewById(R.id.text_rankgold);

			text_rankgold.setTextSize(getFontSize());
			text_ranking.setTextSize(getFontSize());
			text_rankid.setTextSize(getFontSize());
			text_rankName.setTextSize(getFontSize());

		}
	}

	/**
	 * Closes the whole dialog through finish, which also unregisters both receivers.
	 */
	public void connExcetionRank() {
		finish();
	}

}
