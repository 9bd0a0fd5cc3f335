/*
 * Builds the hall's bottom bar of six evenly spaced buttons over a background and routes every
 * click through one shared listener, which finds the pressed button by identity. Most clicks first
 * send a request through LaZiLordClient with the player's id and then open a dialog or scene on
 * the HallScene; ranking opens without any request. Only one ActivityDialog is kept at a time,
 * until ResetActivityDialog clears it.
 */
package com.orange.orangelazilord.layout;

import com.orange.orangelazilord.dialog.ActivityDialog;
import com.orange.orangelazilord.dialog.MessageDialog;
import com.orange.orangelazilord.dialog.RankingDialog;
import com.orange.orangelazilord.dialog.TaskDialog;
import com.orange.orangelazilord.entity.button.BaseButton;
import com.orange.orangelazilord.entity.button.ScaleButton;
import com.orange.orangelazilord.net.LaZiLordClient;
import com.orange.orangelazilord.scene.FriendScene;
import com.orange.orangelazilord.scene.HallScene;
import com.orange.orangelazilord.scene.PlateScene;
import com.obdeto.engine.entity.sprite.PackerSprite;
import com.obdeto.engine.entity.view.ViewGroupEntity;

public class BottomGroup extends ViewGroupEntity
{

	private HallScene scene;
	private ScaleButton news,activity,friend,task,ranking,share;
	private LaZiLordClient laZiLordClient;
	private ActivityDialog activityDialog;

	public BottomGroup(float pX, float pY, HallScene scene,
			LaZiLordClient laZiLordClient)
	{
		super(pX, pY);
		this.scene = scene;
		this.laZiLordClient = laZiLordClient;
		initSprite();
		registrarion();
	}

	private void initSprite()
	{
		PackerSprite bg = new PackerSprite(0, 0, "hallBottomBg");
		// Each button gets a slot one sixth of the background width and sits in its middle: with a
		// width of 600, gap is 100 and the centres fall at 50, 150 and so on up to 550.
		float gap = bg.getWidth() / 6;
		float pCentreY = bg.getHeight() / 2 - 5;
		news = new ScaleButton(0, 0, "BT_message");
		news.setCentrePosition(1 * gap - gap / 2, pCentreY);
		activity = new ScaleButton(0, 0, "BT_activity");
		// The activity button sits 3 higher than the others.
		activity.setCentrePosition(2 * gap - gap / 2 ,  pCentreY - 3);
		friend = new ScaleButton(0, 0, "BT_friend");
		friend.setCentrePosition(3 * gap - gap / 2, pCentreY);
		task = new ScaleButton(0, 0, "BT_mission");
		task.setCentrePosition(4 * gap - gap / 2, pCentreY);
		ranking = new ScaleButton(0, 0, "BT_ranking");
		ranking.setCentrePosition(5 * gap - gap / 2,  pCentreY);
		share = new ScaleButton(0, 0, "BT_share");
		share.setCentrePosition(6 * gap - gap / 2, pCentreY);

		// The background is attached first, so the buttons draw over it.
		attachChild(bg);
		attachChild(news);
		attachChild(activity);
		attachChild(friend);
		attachChild(task);
		attachChild(ranking);
		attachChild(share);
		
		// Both animated buttons start stopped on their last tile; actionNews restarts the news
		// animation.
		news.stopAnimation(news.getTextureRegion().getTileCount() - 1);
		activity.stopAnimation(activity.getTextureRegion().getTileCount() - 1);
	}

	
	
	public void actionNews(){
		news.animate(150);
	}
	
	public void stopNews(){
		news.stopAnimation(news.getTextureRegion().getTileCount() - 1);
	}
	
	public void actionActivity(){
		clickActivity();
	}
	
	public void stopActivity(){
		activity.stopAnimation(activity.getTextureRegion().getTileCount() - 1);
	}

	/**
	 * Field initialisers run before the constructor body, so this listener is already set when
	 * registrarion attaches it to the buttons.
	 */
	private BaseButton.OnClickListener listener = new BaseButton.OnClickListener()
	{

		@Override
		public void onClick(BaseButton pView, float pTouchAreaLocalX,
				float pTouchAreaLocalY)
		{
			if (pView == news)
			{//新闻
				clickNews();
			} else if (pView == activity)
			{//活动
				clickActivity();
			} else if (pView == friend)
			{//好友
				clickFriend();
			} else if (pView == task)
			{//任务
				clickTask();
			} else if (pView == ranking)
			{//排行榜
				clickRanking();
			} else if (pView == share)
			{//分享
				clickShare();
			}
		}
	};

	private void registrarion()
	{
		news.setOnClickListener(listener);
		activity.setOnClickListener(listener);
		friend.setOnClickListener(listener);
		task.setOnClickListener(listener);
		ranking.setOnClickListener(listener);
		share.setOnClickListener(listener);
	}
	
	/**
	 * Until this is called, clickActivity opens no further ActivityDialog.
	 */
	public void ResetActivityDialog(){
		activityDialog = null;
	}

	// /////////////按钮点击逻辑/////////////
	/** 新闻点击 */
	public void clickNews()
	{
		// The request is sent before the dialog opens, and a new MessageDialog is built on every
		// click.
		laZiLordClient.requestMessageList(scene.getDataManager().getPlayer().getPlayerId());
		scene.startScene( new MessageDialog(scene, laZiLordClient) );
		stopNews();
	}

	/** 活动点击 */
	private synchronized void clickActivity()
	{
		// The method is synchronized on this group, so a click and actionActivity cannot both see
		// null and open two dialogs.
		if (activityDialog == null){
			activityDialog = new ActivityDialog(scene, laZiLordClient);
			scene.startScene(activityDialog);
		}
		stopActivity();
	}

	/** 好友点击 */
	public void clickFriend()
	{
		laZiLordClient.requestFriendList(scene.getDataManager().getPlayer().getPlayerId());
		scene.startScene(new FriendScene(scene, laZiLordClient));
	}

	/** 任务点击 */
	public void clickTask()
	{
		laZiLordClient.requestTaskList(scene.getDataManager().getPlayer().getPlayerId());
		scene.startScene(new TaskDialog(scene, laZiLordClient));
	}

	/** 排行榜点击 */
	public void clickRanking()
	{
		scene.startScene(new RankingDialog(scene, laZiLordClient));
	}

	/** 分享点击 */
	public void clickShare()
	{
		// The byte flag 1 is sent as given, along with the player id, before PlateScene opens.
		laZiLordClient.requestPlateInput(scene.getDataManager().getPlayer().getPlayerId(), (byte) 1);
		scene.startScene(new PlateScene(scene, laZiLordClient));
	}

}
