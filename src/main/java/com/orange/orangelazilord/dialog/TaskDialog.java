/*
 * Shows the task list as a modal dialog over a dimmed backdrop, with the rows drawn by an Android
 * ListView that ListViewSprite hosts. onCreate builds the sprites and list, wires the close
 * button, registers three event receivers that are each handed this dialog, and shows a loading
 * layout. The public methods updateTaskList, getTaskRewardSuc and connExcetionTask take the
 * results. updateTaskList installs a new MessageAdapter over the shared taskList and hides the
 * loading layout. A row's claim button sends a reward request through the client, and finish
 * closes the list and unregisters the receivers.
 */
package com.orange.orangelazilord.dialog;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.orange.orangelazilord.MainActivity;
import com.orange.orangelazilord.entity.ListView.ListViewSprite;
import com.orange.orangelazilord.entity.ListView.MessageInfo;
import com.orange.orangelazilord.entity.button.BaseButton;
import com.orange.orangelazilord.entity.button.ScaleButton;
import com.orange.orangelazilord.event.conn.ConnExcetionTaskReceiver;
import com.orange.orangelazilord.event.task.GetTaskRewardReceiver;
import com.orange.orangelazilord.event.task.TaskInfoReceiver;
import com.orange.orangelazilord.layout.GameLoadingLayout;
import com.orange.orangelazilord.net.LaZiLordClient;
import com.orange.orangelazilord.scene.HallScene;
import com.orange.orangelazilord.tool.ShowToast;
import com.orange.orangelazilord.uc.R;
import com.obdeto.engine.entity.scene.tool.SceneBundle;
import com.obdeto.engine.entity.sprite.PackerSprite;
import com.obdeto.engine.entity.view.ViewGroupEntity;
import com.obdeto.engine.event.EventDispatcher;
import com.obdeto.lazilord.bean.Player;
import com.obdeto.lazilord.bean.Task;

import java.util.List;

import org.anddev.andengine.entity.primitive.Rectangle;
import org.anddev.andengine.input.touch.TouchEvent;

/** 
 * 类描述：任务列表对话框
 */
public class TaskDialog extends MyDialogScene  {
	/* 加载数据布局 */
	private GameLoadingLayout loadingLayout;
	private String tag="任务界面";
	GetTaskRewardReceiver getRewardReceiver;
	TaskInfoReceiver intoHallReceiver;
	ConnExcetionTaskReceiver connExcetionTaskReceiver;
	PackerSprite bg, diaPan;
	ScaleButton close;
	ListViewSprite list;

	/**
	 * Copied once when the dialog is constructed, these ratios scale design-pixel sizes to the
	 * screen; for example, a 27-pixel margin with ratiow 1.5 becomes 40.5.
	 */
	private float ratiow = MainActivity.ratiow;
	private float ratioh = MainActivity.ratioh;
	private HallScene scene;
	private LaZiLordClient laZiLordClient;
	@Override
	public void onCreate(SceneBundle bundle) {
		super.onCreate(bundle);
		// initSprite must run before registerEvent, because close is created there and
		// registerEvent would hit a null button otherwise.
		initSprite();
		registerEvent();
		registerReceiver();
		loading();
	}
	
	private String STR_reward="奖励：";
	private String STR_finish="完成：";
	private String STR_rewardSuc="成功领取奖励获得金币：";
	public TaskDialog(HallScene scene,LaZiLordClient laZiLordClient) {
		this.laZiLordClient=laZiLordClient;
		this.scene=scene;
	}
	
	/** 加载数据 */
	public void loading() {
		// The first call creates and attaches the layout. Later calls re-show it at Z index 2 and
		// re-sort the children so it draws above the rest.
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

	/** 加载完成 */
	public void unLoading() {
		// The null check lets this run even if loading never created the layout.
		if (loadingLayout != null) {
			loadingLayout.unregister();
			loadingLayout.setVisible(false);
		}
	}
	
	public void updateList(List<MessageInfo> listInfo) {
	}
	
	private void initSprite() {
		// 方框
		Rectangle mbg = new Rectangle(0, 0, getScreenWidth(), getScreenWidth());
		// Black at 40% alpha dims the scene behind the dialog.
		mbg.setColor(0, 0, 0);
		mbg.setAlpha(0.4f);
		attachChild(mbg);
		
		ViewGroupEntity pan = new ViewGroupEntity(0, 0);
		bg = new PackerSprite(0, 0, "dia_bg");
		PackerSprite hint = new PackerSprite(0, -16, "dia_task");
		hint.setCentrePositionX(bg.getWidth() / 2f);
		close = new ScaleButton(0, -15, "dia_close");
		close.setBottomPositionX(bg.getRightX() + 10);

		pan.attachChild(bg);
		pan.attachChild(hint);
		pan.attachChild(close);

		// These sprites stay hidden, and the visible title comes from the list's title view, which
		// gets the same task image as its background.
		bg.setVisible(false);
		hint.setVisible(false);
		close.setVisible(false);

		pan.setCentrePosition(getScreenWidth() / 2f, getScreenHeight() / 2f);
		attachChild(pan);
		
		bg.convertLocalToSceneCoordinates(0, 0);
		list = new ListViewSprite(this,R.layout.dialog_scene_com);
		// Margins are in design pixels scaled per axis, so the list keeps the same proportional
		// inset on any screen.
		list.setMargins(list.getListView(), 27*ratiow, 77*ratioh, 40*ratiow, 47*ratioh);
		list.titleView.setBackgroundResource(R.drawable.dia_task);
		list.setViewLayout(list.titleView, 133*ratiow, 45*ratioh);
	}
	BaseButton.OnClickListener listener = new BaseButton.OnClickListener() {
		@Override
		public void onClick(BaseButton pButtonSprite, float pTouchAreaLocalX, float pTouchAreaLocalY) {
			if (pButtonSprite == close) {
				// 返回 
				finish();
			}
		}
	};

	private void registerEvent() {
		close.setOnClickListener(listener);
	}
	/**
	 * These values are matched against getTaskStuta in getView. STATES_finish is also written back
	 * after a reward is claimed.
	 */
	private final int STATES_no=0;//未达到条件不可领取
	private final int STATES_ongoing=1;//进行中
	private final int STATES_can=2;//可领取
	private final int STATES_finish=3;//完成
	
	private List<Task> taskList;
	private MessageAdapter adpter;
	private void registerReceiver() {
		intoHallReceiver = new TaskInfoReceiver(
				(short) 4008, this);
		EventDispatcher.registerReceiver(intoHallReceiver);
		getRewardReceiver = new GetTaskRewardReceiver(
				(short) 4018, this);
		EventDispatcher.registerReceiver(getRewardReceiver);
		// 通讯异常
		connExcetionTaskReceiver = new ConnExcetionTaskReceiver(
				(short) 8002, this);
		EventDispatcher.registerReceiver(connExcetionTaskReceiver);
	}

	private void unRegisterReceiver() {
		EventDispatcher.unregisterReceiver(intoHallReceiver);
		EventDispatcher.unregisterReceiver(getRewardReceiver);
		EventDispatcher.unregisterReceiver(connExcetionTaskReceiver);
	}

	@Override
	public void finish() {
		// The list is closed and the receivers unregistered before the base finish, so no late
		// event reaches a dismissed dialog.
		if (list != null)
			list.close();
		unRegisterReceiver();
		super.finish();
	}

	/**
	 * Rows read straight from the same List that TaskDialog keeps. Status changes made on those
	 * Task objects therefore show up after notifyDataSetChanged.
	 */
	private	class MessageAdapter extends BaseAdapter {
		public MessageAdapter(Context context, List<Task> msgList) {
			this.context = context;
			this.msgList = msgList;
		}

		private Context context;
		private List<Task> msgList;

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
		public View getView(final int position, View convertView, ViewGroup parent) {
			ViewHolder viewHolder = null;
			// A recycled view is reused only if it carries a ViewHolder tag, and a view without
			// one is inflated afresh.
			if (convertView == null || convertView.getTag() == null) {
				// 根据自定义的Item布局加载布局
				convertView = LayoutInflater.from(context).inflate(R.layout.dialog_scene_task_item, null);
				viewHolder = new ViewHolder(convertView);
				convertView.setTag(viewHolder);
			} else {
				viewHolder = (ViewHolder) convertView.getTag();
			}
			String alls=msgList.get(position).getAllSchedule()+"";
			String CurS=msgList.get(position).getCurSchedule()+"";
			// On screens narrower than 800, a long progress pair is shortened. For example,
			// current 1500 and total 100000 give 4+6=10 digits, which is more than 7, so the text
			// becomes "1500/.".
			if(MainActivity.CURRENT_Width<800&&alls.length()+CurS.length()>7){
				alls=".";
			}
			// The holder keeps the row's Task so that a click on a recycled view claims the task
			// now bound to it, not an earlier one.
			viewHolder.task = (Task) msgList.get(position);
			viewHolder.text_reward.setText(STR_reward + msgList.get(position).getTaskReward());
			viewHolder.text_progress.setText(CurS+"/"+alls);
			viewHolder.text_content.setText(msgList.get(position).getTaskName());
			
			int status=msgList.get(position).getTaskStuta();
			// Visibility is reset on every bind because recycled views keep the previous row's
			// state. Only the claimable status swaps the icon for the button, and any unknown
			// status shows the taskno icon.
			viewHolder.bt_task.setVisibility(View.INVISIBLE);
			viewHolder.image_taskStatus.setVisibility(View.VISIBLE);
			if(status==STATES_no)//没有完成
				viewHolder.image_taskStatus.setImageResource(R.drawable.taskno);
			else if(status==STATES_ongoing)//进行中
				viewHolder.image_taskStatus.setImageResource(R.drawable.taskongoing);
			else if(status==STATES_can){//可领取
				viewHolder.image_taskStatus.setVisibility(View.INVISIBLE);
				viewHolder.bt_task.setVisibility(View.VISIBLE);	
			}else if(status==STATES_finish){//完成
				viewHolder.image_taskStatus.setImageResource(R.drawable.taskfinish);
				viewHolder.bt_task.setVisibility(View.INVISIBLE);
			}else
				viewHolder.image_taskStatus.setImageResource(R.drawable.taskno);
			int taskId=msgList.get(position).getTaskId();
			// Task ids 1 to 9 map to image[taskId-1], and any other id falls back to the first
			// icon. For example, id 3 shows taskwin3 and id 12 shows taskwin1.
			if(taskId>=1&&taskId<=image.length)
				viewHolder.image_taskName.setImageResource(image[taskId-1]);
			else
				viewHolder.image_taskName.setImageResource(image[0]);
			return convertView;
		}
	}
	private int [] image={ R.drawable.taskwin1,R.drawable.taskwin2,R.drawable.taskwin3,R.drawable.taskwin4,
			R.drawable.taskwin5,R.drawable.taskwin6,R.drawable.taskwin7,R.drawable.taskwin8,
			R.drawable.taskwin9};
	class ViewHolder {
		private TextView text_reward, text_progress, text_content;
		private Button bt_task;
		private RelativeLayout layout_task, layout_group;
		private ImageView  image_taskName,image_taskStatus;
		private Task task;
		/**
		 * Sizes are set in design pixels times the screen ratios. For example, an 85-pixel icon at
		 * ratiow 1.5 becomes 127 pixels wide after truncation.
		 */
		ViewHolder(View convertView) {
			this.text_reward = (TextView) convertView.findViewById(R.id.text_reward);
			this.text_progress = (TextView) convertView.findViewById(R.id.text_progress);
			this.text_content = (TextView) convertView.findViewById(R.id.text_content);
			this.bt_task = (Button) convertView.findViewById(R.id.bt_taskGet);
			this.image_taskName = (ImageView) convertView.findViewById(R.id.image_taskName);
			this.image_taskStatus = (ImageView) convertView.findViewById(R.id.image_taskStatus);
			this.layout_group = (RelativeLayout) convertView.findViewById(R.id.layout_group);
			this.layout_task = (RelativeLayout) convertView.findViewById(R.id.layout_task);

			setViewLayout(image_taskName, 85*ratiow, 85*ratioh);

			setViewLayout(image_taskStatus, 100*ratiow, 43*ratioh);
			setViewLayout(bt_task, 129*ratiow, 69*ratioh);
		
			text_reward.setTextSize(getFontSize());
			text_progress.setTextSize(getFontSize());
			text_content.setTextSize(getFontSize());
			// The listener is attached once per inflated view. It reads ViewHolder.this.task at
			// click time, so it follows whatever row the view was last bound to.
			bt_task.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					getTaskAward(ViewHolder.this.task,ViewHolder.this.bt_task);
				}
			});
			
		}
		/**
		 * Overwrites width and height on the view's existing layout params and truncates the
		 * floats; for example, 129*1.5 = 193.5 becomes 193.
		 */
		private void setViewLayout(View view, float width, float height) {
			ViewGroup.LayoutParams p = view.getLayoutParams();
			p.height = (int) height;
			p.width = (int) width;
			view.setLayoutParams(p);
		}
		private void setPosition(RelativeLayout view, float width, float height) {
			view.setLayoutParams(new AbsListView.LayoutParams((int) width, (int) height));
		}
		
	}
	private void getTaskAward(Task task,Button bt) {
		Log.d(tag, "getTaskAward"+task);
		// Only the request is sent here, and the row's status changes when getTaskRewardSuc runs.
		laZiLordClient.requestGetTaskReward(scene.getDataManager().getPlayer().getPlayerId(),task.getTaskId(),task.getTaskType());
	}
	@Override
	public boolean onSceneTouchEvent(TouchEvent pSceneTouchEvent) {
		return super.onSceneTouchEvent(pSceneTouchEvent);
	}
		
	/**
	 * The font size is 5/320 of the larger screen side, with a floor of 16. For example, 1280x720
	 * gives 20, and 800x480 gives 12, which is raised to 16.
	 */
	public int getFontSize() {
		float w = getScreenWidth();
		float h = getScreenHeight();
		// 取屏幕宽高中较大的一边
		if (!(w > h)) {
			w = h;
		}
		int size = (int) (w * 5 / 320);
		if (size < 16) {
			size = 16;
		}
		return size;
	}
	
	public void updateTaskList(List<Task> taskList){
		Log.d(tag, "绘制任务列表信息");
		this.taskList=taskList;
		// The list null check only guards this log line.
		if(list!=null&&taskList.size()>0)
			Log.d(tag, "list.size:"+taskList.size()+" 0:"+taskList.get(0).toString());
		// Each update replaces the adapter outright rather than refreshing the old one.
		adpter=new MessageAdapter(getActivity(),taskList);
		list.getListView().setAdapter(adpter);
		unLoading();
	}
	
	/**
	 * The money is set to the server's total rather than increased by the reward. Every task with
	 * a matching id is marked finished, and the adapter is notified to redraw. adpter is non-null
	 * here whenever taskList is, since updateTaskList assigns both.
	 */
	public void getTaskRewardSuc(int taskId, int currentGlod, int getGold){
		Log.d(tag, "得到任务奖励当前："+currentGlod+" 得到："+getGold);
		ShowToast.make(getActivity(), STR_rewardSuc+getGold,true);
		Player player=scene.getDataManager().getPlayer();
		player.setMoney(currentGlod);
		if(taskList!=null){
			for(int i=0;i<taskList.size();i++){
				Task task=taskList.get(i);
				if(task.getTaskId()==taskId){
					task.setTaskStuta(STATES_finish);
					Log.d(tag, "setTaskStuta"+task);
				}
			}					
			adpter.notifyDataSetChanged();
		}
	}
	
	public void connExcetionTask(){
		// A connection failure closes the dialog, which also unregisters the receivers.
		finish();
	}
	
	
}
