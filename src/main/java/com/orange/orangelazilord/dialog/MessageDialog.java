/*
 * Shows the hall's message list as a dimmed popup whose rows are native Android list items.
 * onCreate builds the overlay and list, registers three event receivers and starts the loading
 * animation. When updateMsgList is given the messages, it hides the loading layout and binds a
 * MessageAdapter that renders each message's HTML content through MyTagHandler, which is handed
 * this dialog. updateOtherInfo opens a FriendInfoDialog and hides the list until setViewVisibility
 * shows it again. finish tears down the list, progress dialog and receivers before the scene
 * closes.
 */
package com.orange.orangelazilord.dialog;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.orange.orangelazilord.MainActivity;
import com.orange.orangelazilord.entity.ListView.ListViewSprite;
import com.orange.orangelazilord.entity.button.BaseButton;
import com.orange.orangelazilord.event.conn.ConnExcetionMessageReceiver;
import com.orange.orangelazilord.event.friend.GetOtherInfoListener;
import com.orange.orangelazilord.event.friend.GetOtherInfoReceiver;
import com.orange.orangelazilord.event.message.MessageInfoReceiver;
import com.orange.orangelazilord.layout.GameLoadingLayout;
import com.orange.orangelazilord.net.LaZiLordClient;
import com.orange.orangelazilord.scene.HallScene;
import com.orange.orangelazilord.tool.MyTagHandler;
import com.orange.orangelazilord.uc.R;
import com.obdeto.engine.entity.scene.tool.SceneBundle;
import com.obdeto.engine.event.EventDispatcher;
import com.obdeto.lazilord.bean.MessageInfo;
import com.obdeto.lazilord.bean.Player;

import java.util.List;

import org.anddev.andengine.entity.primitive.Rectangle;

public class MessageDialog extends MyDialogScene implements GetOtherInfoListener {
	private String tag = "消息界面";

	private GetOtherInfoReceiver getOtherInfoReceiver;
	private final int ID_friend = 2;

	/**
	 * 纵向偏移兼容设置
	 */
	private float ratiow = MainActivity.ratiow;
	private float ratioh = MainActivity.ratioh;
	/**
	 * Design-space margins for the list view: initSprite scales entries 0 and 2 by ratiow and
	 * entries 1 and 3 by ratioh.
	 */
	private float[] Margins = { 27, 75, 40, 47 };

	private LaZiLordClient laZiLordClient;

	ListViewSprite list;
	private HallScene scene;
	private GameLoadingLayout loadingLayout;
	private MessageInfoReceiver messageReceiver;
	private ConnExcetionMessageReceiver connExcetionMessageReceiver;

	private CustomProgressDialog mLoadingDialog;

	public MessageDialog(HallScene scene, LaZiLordClient laZiLordClient) {
		super();
		this.laZiLordClient = laZiLordClient;

		this.scene = scene;
	}

	@Override
	public void onCreate(SceneBundle bundle) {
		super.onCreate(bundle);
		// The list is built before the receivers are registered, so a message list that arrives at
		// once already has a view to fill.
		initSprite();
		registerReceiver();
		loading();
	}

	/**
	 * 获取字号
	 * 
	 * @return
	 */
	public int getFontSize() {
		// Scales with the longer screen side. For example, 800x480 gives 800*5/320 = 12.5, which
		// is truncated to 12 and then raised to the floor of 16, while 1280x720 gives 20.
		float width = this.getScreenWidth();
		if (width < this.getScreenHeight())
			width = this.getScreenHeight();
		int size = (int) (width * 5 / 320.0f);
		if (size < 16)
			size = 16;
		return size;
	}

	private void initSprite() {

		Rectangle coverRect = new Rectangle(0, 0, getScreenWidth(),
				getScreenWidth());
		coverRect.setColor(0, 0, 0);
		coverRect.setAlpha(0.4f);
		// Semi-transparent black cover, attached first so later children draw on top of it.
		this.attachChild(coverRect);

		list = new ListViewSprite(this, R.layout.dialog_scene_com);
		list.setMargins(list.getListView(), Margins[0] * ratiow, Margins[1]
				* ratioh, Margins[2] * ratiow, Margins[3] * ratioh);

		list.titleView.setBackgroundResource(R.drawable.dia_message);
		list.setViewLayout(list.titleView, 77 * ratiow, 41 * ratioh);

	}

	public void loading() {
		if (loadingLayout == null) {
			// The first call creates and attaches the layout. Later calls only re-show it, raising
			// its z-index to 2 and re-sorting the children so it draws above the others.
			loadingLayout = new GameLoadingLayout(0, 0, this);
			this.attachChild(loadingLayout);
		} else {
			loadingLayout.setZIndex(2);
			loadingLayout.setVisible(true);
			sortChildren();
		}

		// The layout is recentred and re-registered on every call, whether it is new or reused;
		// unLoading undoes the registration.
		loadingLayout.setCentrePosition(this.getCentreX(), this.getCentreY());
		loadingLayout.register();
	}

	public void unLoading() {

		// Does nothing if loading() has never run; the layout stays attached and is only hidden,
		// so it can be reused.
		if (loadingLayout != null) {
			loadingLayout.unregister();
			loadingLayout.setVisible(false);
		}
	}

	/**
	 * 注册事件
	 */
	private void registerReceiver() {
		// Each receiver gets an event id and this dialog as its target; unregisterReceiver, called
		// from finish, removes all three.
		messageReceiver = new MessageInfoReceiver((short) 4007, this);
		EventDispatcher.registerReceiver(messageReceiver);
		connExcetionMessageReceiver = new ConnExcetionMessageReceiver(
				(short) 8002, this);
		EventDispatcher.registerReceiver(connExcetionMessageReceiver);

		getOtherInfoReceiver = new GetOtherInfoReceiver((short) 4021, this);
		EventDispatcher.registerReceiver(getOtherInfoReceiver);

	}

	/**
	 * 删除事件
	 */
	private void unregisterReceiver() {
		EventDispatcher.unregisterReceiver(messageReceiver);
		EventDispatcher.unregisterReceiver(connExcetionMessageReceiver);
		EventDispatcher.unregisterReceiver(getOtherInfoReceiver);
	}

	@Override
	public void finish() {
		// Receivers are removed before super.finish, so no further event reaches the closing
		// dialog.
		if (list != null)
			list.close();
		closeProcess();
		unregisterReceiver();
		super.finish();
	}

	public void closeProcess() {
		// Only initProgress sets mLoadingDialog, so the null check covers the case where it never
		// ran.
		if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
			mLoadingDialog.dismiss();
		}
	}

	private void initProgress() {
		// The dialog is stored so that closeProcess can dismiss it later.
		mLoadingDialog = CustomProgressDialog
				.createDialog(this.getActivity());
		mLoadingDialog.setMessage("正在加载中...");
		mLoadingDialog.show();
	}

	public LaZiLordClient getClient() {

		return laZiLordClient;
	}

	public void requestSearchFriend(int otherPlayerId) {
		// Sends the current player's id, the looked-up player's id and a third argument of 0.
		laZiLordClient.requestSearchFriendInfo(scene.getDataManager()
				.getPlayer().getPlayerId(), otherPlayerId, 0);

	}

	private BaseButton.OnClickListener listener = new BaseButton.OnClickListener() {

		@Override
		public void onClick(BaseButton pButtonSprite, float pTouchAreaLocalX,
				float pTouchAreaLocalY) {
		}
	};

	@Override
	public void updateOtherInfo(Player player, int isFriends) {
		System.out.println("messge玩家昵称： " + player.getPlayerName() + " 性别： "
				+ (player.isSex() ? "男" : "女"));
		// The list is a native view group, so it is hidden while the friend dialog is open;
		// setViewVisibility makes it visible again.
		startScene(new FriendInfoDialog(this, laZiLordClient, player, isFriends));
		this.list.getViewGroup().setVisibility(View.INVISIBLE);
	}

	public void updateMsgList(List<MessageInfo> msgList) {
		Log.d(tag, "updateMsgList");
		this.unLoading();
		// A null or empty list shows the list's empty-state view. The adapter is still set, and
		// its getCount turns a null list into zero rows.
		if (msgList != null && msgList.size() > 0) {

			Log.d(tag,
					"list.size:" + msgList.size() + " 0:"
							+ msgList.get(0).toString());
		} else {
			list.noView.setVisibility(View.VISIBLE);
		}
		list.getListView().setAdapter(
				new MessageAdapter(this.getActivity(), msgList));
	}

	public void connExcetionMessage() {
		this.finish();
	}

	private class MessageAdapter extends BaseAdapter {

		private Context context;
		private List<MessageInfo> msgList;

		public MessageAdapter(Context context, List<MessageInfo> msgList) {
			this.context = context;
			this.msgList = msgList;
		}

		@Override
		public int getCount() {
			return this.msgList == null ? 0 : this.msgList.size();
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
		public View getView(int position, View view, ViewGroup parent) {

			ViewHolder holder = null;
			// A recycled row is reused only if it carries a ViewHolder tag. Otherwise a new row is
			// inflated and its holder is attached as the tag.
			if (view != null && view.getTag() != null) {
				holder = (ViewHolder) view.getTag();
			} else {
				view = LayoutInflater.from(context).inflate(
						R.layout.dialog_scene_message_item, null);
				holder = new ViewHolder(view);
				view.setTag(holder);
			}
			int color = Color.YELLOW;
			// Message type 2 is blue and every other type is yellow. The colour and the message go
			// to MyTagHandler, which handles the custom tags in the HTML content.
			if (msgList.get(position).getMessageType() == 2) {
				color = Color.BLUE;
			}
			holder.text_message.setText(Html.fromHtml(msgList.get(position)
					.getContent(), null, new MyTagHandler(context, color, msgList
					.get(position), MessageDialog.this)));
			holder.text_message.setClickable(true);
			// LinkMovementMethod makes the link spans in the rendered HTML respond to taps.
			holder.text_message.setMovementMethod(LinkMovementMethod
					.getInstance());
			return view;
		}

		@Override
		public boolean isEnabled(int position) {
			return true;
		}
	}

	class ViewHolder {
		private TextView text_message, text_time;

		/**
		 * The font size is applied once for each inflated row, not when a row is reused.
		 */
		ViewHolder(View view) {
			text_message = (TextView) view.findViewById(R.id.text_message);
			text_time = (TextView) view.findViewById(R.id.text_time);
			text_message.setTextSize(getFontSize());
			text_time.setTextSize(getFontSize());
		}
	}

	public int getPlayerId() {
		// Reads the player id from the hall scene's data manager on each call.
		return scene.getDataManager().getPlayer().getPlayerId();
	}

	public void setViewVisibility(boolean flag) {
		this.list.getViewGroup().setVisibility(View.VISIBLE);
	}
}
