/*
 * Shows and edits the signed-in player's profile: avatar, gold and diamond balances, nickname,
 * sex, title, win statistics, account and mail binding. onCreate builds the layout, wires the
 * button and check listeners, registers three event receivers and shows a loading overlay.
 * onResume then fills the widgets from the data manager's player through initData. Submitting
 * checks the edited nickname, title and sex, then either opens a sex-change dialog or sends the
 * change request directly. It also sets isSubmit so that the next player-info event updates the
 * cached player and closes the scene. finish unregisters the receivers and hides the overlay, and
 * the other buttons open the password, mail, exchange, shop and pay scenes.
 */
package com.orange.orangelazilord.scene;

import android.util.Log;

import com.orange.orangelazilord.dialog.BindMailDialog;
import com.orange.orangelazilord.dialog.ChangePassDialog;
import com.orange.orangelazilord.dialog.ChangeSexDialog;
import com.orange.orangelazilord.dialog.ExchangeDialog;
import com.orange.orangelazilord.entity.NumberSprite;
import com.orange.orangelazilord.entity.button.BaseButton;
import com.orange.orangelazilord.entity.button.CheckButton;
import com.orange.orangelazilord.entity.button.ScaleButton;
import com.orange.orangelazilord.entity.edittext.BaseEdittext;
import com.orange.orangelazilord.event.conn.ConnExcetionPersonalReceiver;
import com.orange.orangelazilord.event.login.ToastErrorMsgReceiver;
import com.orange.orangelazilord.event.playerinfo.PersionInfoReceiver;
import com.orange.orangelazilord.layout.GameLoadingLayout;
import com.orange.orangelazilord.net.LaZiLordClient;
import com.orange.orangelazilord.tool.Mypay;
import com.orange.orangelazilord.tool.ShowToast;
import com.orange.orangelazilord.tool.TextManager;
import com.obdeto.engine.entity.scene.tool.SceneBundle;
import com.obdeto.engine.entity.sprite.PackerSprite;
import com.obdeto.engine.entity.view.ViewGroupEntity;
import com.obdeto.engine.event.EventDispatcher;
import com.obdeto.engine.event.EventSource;
import com.obdeto.lazilord.bean.Player;
import com.obdeto.lazilord.vo.Vo_OnPlayerInfo;
import com.obdeto.lazilord.vo.Vo_ToastErrorMsg;
import com.org.orangegamedice.tool.KeyWordFilter;

import java.text.DecimalFormat;

import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.opengl.font.Font;

/**
 * The widget fields are rebuilt or rewritten by initData and read back by submit; player,
 * str_nickname, str_title and is_sex keep the values last shown, so submit can tell whether
 * anything was edited.
 */
public class PersonalScene extends BaseLaZiLordScene {
	private LaZiLordClient laZiLordClient;
	private Player player;

	private HallScene hallScene;
	ViewGroupEntity contextView;
	ViewGroupEntity leftView;
	PackerSprite personalImage;
	NumberSprite personalID;
	PackerSprite verticalBar;
	BaseEdittext nackEdit;
	BaseEdittext personalEdit;
	ChangeableText exchangeText;

	ChangeableText winText;
	ChangeableText mailText;
	ChangeableText accountText;
	CheckButton checkButton;
	ScaleButton close, submit;
	ScaleButton stonebg;
	ScaleButton goldbg;
	ChangeableText nackText;
	ChangeableText personalWordText;
	ChangeableText titleNameText;
	/**
	 * Used as the Log.d tag for this scene's messages.
	 */
	private String tag = "个人界面";
	private String uPlayerID = "用户ID：";
	private String uNackname = "昵称： ";
	private String uTitleName = "称号： ";
	/**
	 * Label prefixes joined to values in initData; winText's content is assembled from uWinrate,
	 * uWin, uFail and uLostRate.
	 */
	private String uWin = "胜： ";
	private String uWinrate = "胜率：";
	private String uFail = "负：";
	private String uLostRate = "掉线率：";
	private String uPersonalWord = "个人签名： ";
	private String uAccountSafe = "账号安全： ";
	private String uBindingPhone = "绑定手机： ";
	private String uBindingMail = "绑定邮箱： ";
	private String exchangeNumber = "兑换码： ";
	private ChangeableText personalGold;
	private ChangeableText personalStone;
	BaseButton bt_changePass, bt_changeMail, bt_exchange;
	/**
	 * Toast text for a submit where nickname, title and sex all equal the values last loaded.
	 */
	private String error = "您的资料没有更改！";
	private String STR_error = "您输入的昵称含非法字符，请重新输入！";
	/**
	 * Snapshot of the title, full nickname and sex last applied by initData, compared against the
	 * edited widgets in submit.
	 */
	private String str_title;
	private String str_nickname;
	private boolean is_sex;
	private final String STR_nameFial = "昵称不能为空";
	private String STR_plesBindingMail = "请绑定邮箱！";
	/**
	 * Created lazily on the first loading() call and reused afterwards.
	 */
	private GameLoadingLayout loadingLayout;

	public PersonalScene(HallScene hallScene, LaZiLordClient laZiLordClient) {
		this.laZiLordClient = laZiLordClient;
		this.hallScene = hallScene;
	}

	public HallScene getHallScene() {
		return hallScene;
	}

	/**
	 * The first call creates and attaches the overlay. Later calls raise its Z index to 2 and
	 * re-sort the children so it draws above widgets attached since then. Every call re-centres
	 * and re-registers it.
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
		loadingLayout.setCentrePosition(this.getCentreX(), this.getCentreY());
		loadingLayout.register();
	}

	/**
	 * Does nothing before the first loading(); otherwise it unregisters and hides the overlay but
	 * keeps the instance for reuse.
	 */
	public void unLoading() {
		if (loadingLayout != null) {
			loadingLayout.unregister();
			loadingLayout.setVisible(false);
		}
	}

	/**
	 * Set by submit once a change request is sent or the sex dialog is opened; while it is true,
	 * the next player-info event closes the scene.
	 */
	boolean isSubmit;

	@Override
	public void onCreate(SceneBundle bundle) {
		super.onCreate(bundle);
		initSprite();
		initRight();
		registerEvent();
		registerReceiver();
		loading();
	}

	@Override
	public void onResume() {
		// Reads the player again on every resume, so edits made by dialogs started from this scene
		// appear on return.
		Player player = this.getDataManager().getPlayer();
		initData(player);
	}

	/**
	 * Builds the left column (avatar, gold and diamond buttons), the title, the ID number and the
	 * close and submit buttons inside contextView.
	 */
	private void initSprite() {
		PackerSprite bg = new PackerSprite(0, 0, "hallBg1");
		bg.setPosition(0, -100);
		this.attachChild(bg);

		contextView = new ViewGroupEntity(0, 0);
		PackerSprite title = new PackerSprite(0, 0, "T_personal");
		title.setCentrePositionX(this.getScreenWidth() / 2.0F);
		TextManager.getTextManager().getFont24();
		Font fontNum = TextManager.getTextManager().getFont18();
		personalID = new NumberSprite(7, 39, "N_shareNum", 0, 1);
		personalID.setUnit(new PackerSprite(0, 0, "T_Userid"), true);
		verticalBar = new PackerSprite(120, 54, "personal_verticalBar");

		close = new ScaleButton(0, 3, "pay_back");
		// Close is right-aligned 27 px inside the background width, and submit is placed another
		// 27 px to the left of close.
		close.setRightPositionX(bg.getWidth() - 27);
		submit = new ScaleButton(0, close.getY() - 3, "BT_personalsubmit");
		submit.setRightPositionX(close.getX() - 27);

		leftView = new ViewGroupEntity(-3, 101);
		PackerSprite viewbg = new PackerSprite(0, 0, "personal_smallbg");
		personalImage = new PackerSprite(10, 35, "hallWoman");

		PackerSprite imageProjection = new PackerSprite(0, 0,
				"imageProjection");
		imageProjection.setCentrePositionX(personalImage.getWidth() / 2);
		imageProjection.setBottomPositionY(personalImage.getBottomY());
		personalImage.attachChild(imageProjection);

		goldbg = new ScaleButton(0, personalImage.getBottomY() - 10,
				"personal_displayGold");
		personalGold = new ChangeableText(0, 0, fontNum, "", 20);
		PackerSprite goldUnit = new PackerSprite(0, 0, "shopMoneyUnit");
		// The unit icon sits at a negative x inside the text, and the text is then shifted right
		// by the icon's width, so icon and number line up left to right inside the button.
		goldUnit.setPosition(-goldUnit.getWidth(), 0);
		goldUnit.setCentrePositionY(personalGold.getHeight() / 2);
		personalGold.attachChild(goldUnit);
		personalGold.setPosition(goldUnit.getWidth(), 0);
		personalGold.setCentrePositionY(goldbg.getHeight() / 2);
		goldbg.attachChild(personalGold);
		goldbg.setCentrePositionX(viewbg.getCentreX());

		stonebg = new ScaleButton(0, goldbg.getBottomY() + 5,
				"personal_displayGold");
		personalStone = new ChangeableText(0, 0, fontNum, "", 20);
		PackerSprite stoneUnit = new PackerSprite(0, 0, "shopDiamondUnit");
		stoneUnit.setPosition(-stoneUnit.getWidth(), 0);
		stoneUnit.setCentrePositionY(personalStone.getHeight() / 2);
		personalStone.attachChild(stoneUnit);
		personalStone.setPosition(stoneUnit.getWidth(), 0);
		personalStone.setCentrePositionY(stonebg.getHeight() / 2 + 3);
		stonebg.attachChild(personalStone);
		stonebg.setCentrePositionX(viewbg.getCentreX());

		leftView.attachChild(viewbg);
		leftView.attachChild(personalImage);
		leftView.attachChild(goldbg);
		leftView.attachChild(stonebg);

		personalImage.setCentrePositionX(leftView.getWidth() / 2);

		contextView.attachChild(title);
		contextView.attachChild(personalID);
		contextView.attachChild(verticalBar);
		contextView.attachChild(leftView);

		contextView.attachChild(close);
		contextView.attachChild(submit);
	}

	/**
	 * Builds the right-hand panel as rows spaced by gap from curr_y: nickname at 42, title at 88,
	 * win line at 134, signature at 180, account at 226 and mail at 272. The exchange row is at
	 * 287, and buttons sit 4 px higher to line up with the text.
	 */
	private void initRight() {
		ViewGroupEntity view = new ViewGroupEntity(207, 101);
		PackerSprite viewbg = new PackerSprite(0, 0, "personal_bigbg");

		float curr_x = 52;
		float curr_y = 42;
		float gap = 46;

		Font font = TextManager.getTextManager().getFont20();
		nackText = new ChangeableText(curr_x, curr_y, font, uNackname, 10);
		nackEdit = new BaseEdittext(nackText.getRightX() + 5, curr_y,
				"IN_personalName", this.getActivity());

		// The check button has two items: item 0 shows the man icon and item 1 the woman icon.
		// submit maps item 0 to sex true (byte 1).
		checkButton = new CheckButton(nackEdit.getRightX() + 15, curr_y,
				"BT_personalSex", 2);
		checkButton.setCentrePositionY(nackEdit.getCentreY());
		checkButton.setUnit(new PackerSprite(0, 0, "friendMan"), 0);
		checkButton.setUnit(new PackerSprite(0, 0, "friendWoman"), 1);

		titleNameText = new ChangeableText(curr_x, curr_y + 1 * gap, font,
				uTitleName, 20);
		winText = new ChangeableText(curr_x, curr_y + 2 * gap, font, uWinrate,
				40);
		personalWordText = new ChangeableText(curr_x, curr_y + 3 * gap, font,
				uPersonalWord, 40);
		personalEdit = new BaseEdittext(personalWordText.getRightX() + 5,
				curr_y + 3 * gap, "IN_personalMessage_uc", this.getActivity());

		accountText = new ChangeableText(curr_x, curr_y + 4 * gap, font,
				uAccountSafe, 20);
		mailText = new ChangeableText(curr_x, curr_y + 5 * gap, font,
				uBindingMail, 30);
		exchangeText = new ChangeableText(curr_x, curr_y + 5 * gap + 15, font,
				exchangeNumber, 30);
		bt_exchange = new BaseButton(accountText.getRightX() + 3, curr_y + 5
				* gap + 15 - 4, "exchange");
		bt_changePass = new BaseButton(accountText.getRightX() + 3, curr_y + 4
				* gap - 4, "BT_changePassWord");
		bt_changeMail = new BaseButton(bt_changePass.getRightX() + 10, curr_y + 4
				* gap - 4, "BT_bindingMail");
		// Signature input is capped at 12 characters and nickname input at 6.
		personalEdit.setMaxTextLength(12);
		personalEdit.changePosition(3, 3);
		nackEdit.setMaxTextLength(6);
		view.attachChild(viewbg);
		view.attachChild(nackText);
		view.attachChild(nackEdit);
		view.attachChild(checkButton);
		view.attachChild(titleNameText);
		view.attachChild(winText);
		view.attachChild(personalWordText);
		view.attachChild(personalEdit);
		view.attachChild(exchangeText);
		view.attachChild(bt_exchange);
		view.attachChild(accountText);
		view.attachChild(bt_changePass);
		view.attachChild(bt_changeMail);
		contextView.attachChild(view);
		// Vertical centring happens after the right panel is attached. barbg is then placed 65 px
		// below contextView's top and attached before it, so it draws behind the panel.
		contextView.setCentrePositionY(this.getScreenHeight() / 2.0F + 6);

		PackerSprite barbg = new PackerSprite(0, contextView.getY() + 65,
				"box_bg");
		verticalBar.setHeight(barbg.getHeight());
		this.attachChild(barbg);
		this.attachChild(contextView);
	}

	/**
	 * Copies the server's fields onto the cached player object instead of replacing it, so other
	 * holders of that object see the new values. It then redraws and stores a corrected avatar
	 * path. Example: stored "girl_pay3" with sex true does not start with "boy_", so the path
	 * becomes "boy_pay1".
	 */
	private void updateInfo(Player player) {
		Player playerinfo = this.getDataManager().getPlayer();
		playerinfo.setShowId(player.getShowId());
		playerinfo.setSex(player.isSex());
		playerinfo.setPlayerName(player.getPlayerName());
		playerinfo.setTitleName(player.getTitleName());
		playerinfo.setWin_streak(player.getWin_streak());
		playerinfo.setLose_streak(player.getLose_streak());
		playerinfo.setLeft_streak(player.getLeft_streak());
		playerinfo.setTitle(player.getTitle());
		playerinfo.setImagePath(player.getImagePath());
		playerinfo.setEmail(player.getEmail());
		playerinfo.setMoney(player.getMoney());
		playerinfo.setStone(player.getStone());

		initData(playerinfo);
		String texture = this.getDataManager().getImagePath();
		boolean sexString = texture.startsWith("boy_");
		if (player.isSex() != sexString) {
			if (player.isSex()) {
				texture = "boy_pay1";
			} else {
				texture = "girl_pay1";
			}
		}
		Log.d("更新头型", texture);
		this.getDataManager().setImagePath(texture);
	}

	private PersionInfoReceiver infoReceiver;
	private ToastErrorMsgReceiver errorReceiver;
	private ConnExcetionPersonalReceiver connExcetionPersonalReceiver;

	private void registerReceiver() {
		// Event 4022 carries the refreshed player: it hides the overlay, applies the data and
		// closes the scene when a submit is pending.
		infoReceiver = new PersionInfoReceiver((short) 4022) {
			@Override
			public boolean onReceive(EventSource pEventSource) {
				Log.d(tag, "个人资料更新");
				PersonalScene.this.unLoading();
				Vo_OnPlayerInfo vo = (Vo_OnPlayerInfo) pEventSource
						.getDefaultObject();
				PersonalScene.this.updateInfo(vo.getPlayer());
				if (PersonalScene.this.isSubmit)
					PersonalScene.this.finish();
				return super.onReceive(pEventSource);
			}
		};
		EventDispatcher.registerReceiver(infoReceiver);
		// Event 998 goes to errorlListener, and event 8002 goes to a receiver handed this scene.
		errorReceiver = new ToastErrorMsgReceiver((short) 998,
				errorlListener);
		EventDispatcher.registerReceiver(errorReceiver);
		connExcetionPersonalReceiver = new ConnExcetionPersonalReceiver((short) 8002,
				this);
		EventDispatcher.registerReceiver(connExcetionPersonalReceiver);

	}

	private void unregisterReceiver() {
		EventDispatcher.unregisterReceiver(infoReceiver);
		EventDispatcher.unregisterReceiver(errorReceiver);
		EventDispatcher.unregisterReceiver(connExcetionPersonalReceiver);
	}

	@Override
	public void finish() {
		unregisterReceiver();
		unLoading();
		super.finish();
	}

	private void registerEvent() {

		close.setOnClickListener(listener);
		submit.setOnClickListener(listener);
		goldbg.setOnClickListener(listener);
		stonebg.setOnClickListener(listener);
		checkButton.setOnCheckListener(checkListener);
		bt_exchange.setOnClickListener(listener);
		bt_changePass.setOnClickListener(listener);
		bt_changeMail.setOnClickListener(listener);
	}

	/**
	 * Refreshes only the two balance texts, leaving the rest of the profile as it is.
	 */
	public void updata(Player player) {
		personalStone.setText(player.getStone() + "");
		personalGold.setText(player.getMoney() + "");
	}

	/**
	 * Pushes every profile field into the widgets and records the snapshot that submit compares
	 * against.
	 */
	private void initData(Player player) {
		this.player = player;
		personalStone.setText(player.getStone() + "");
		personalGold.setText(player.getMoney() + "");
		personalID.update(player.getShowId());
		String playerName = player.getPlayerName();
		// Names longer than 6 characters show their first 7 plus "..", e.g. "abcdefgh" becomes
		// "abcdefg..". submit maps this text back to the full name.
		if (playerName.length() > 6) {
			playerName = playerName.substring(0, 7) + "..";
		}
		nackEdit.setText(playerName);
		str_nickname = player.getPlayerName();
		is_sex = player.isSex();
		// The avatar is replaced by a new ScaleButton at the old one's position and child index,
		// so draw order is kept. personalImage.getX() is read before the field is reassigned.
		int inx = leftView.getChildIndex(personalImage);
		leftView.detachChild(personalImage);

		// fall back to the default avatar when the stored one does not match the sex
		String texture = this.getDataManager().getImagePath();
		boolean sexString = texture.startsWith("boy_");
		if (player.isSex() != sexString) {
			if (player.isSex()) {
				texture = "boy_pay1";
			} else {
				texture = "girl_pay1";
			}
		}
		if (player.isSex()) {
			checkButton.setSelect(0);
		} else
			checkButton.setSelect(1);
		personalImage = new ScaleButton(personalImage.getX(), personalImage
				.getY(), texture);
		leftView.attachChild(personalImage, inx);
		titleNameText.setText(uTitleName + player.getTitleName());
		StringBuffer sWin = new StringBuffer();
		float win = player.getWin_streak();
		float lose = player.getLose_streak();
		float victory;
		// With no losses, the rate is 100 when there are wins and 0 otherwise, which avoids
		// dividing by zero. Otherwise it is wins*100/(wins+losses): 2 wins and 1 loss give
		// 66.666…, shown by "#0.##" as 66.67.
		if (player.getLose_streak() == 0) {
			if (player.getWin_streak() > 0) {
				victory = 100;
			} else {
				victory = 0;
			}
		} else {
			victory = player.getWin_streak() * 100.0F
					/ (player.getLose_streak() + player.getWin_streak());
		}
		DecimalFormat formater = new DecimalFormat("#0.##");
		sWin.append(uWinrate).append((formater.format(victory) + "%  "))
				.append(uWin).append(((int) win + "  ")).append(uFail).append(
						(int) lose + "    ").append(uLostRate).append(
						player.getLeft_streak() + "%");
		winText.setText(sWin.toString());
		personalEdit.setText(player.getTitle());
		str_title = player.getTitle();

		// An account longer than one character enables the change-password button; otherwise the
		// account row shows the bind-mail prompt instead.
		String account = player.getAccount();
		if (account != null && account.length() > 1) {
			bt_changePass.setVisible(true);
		} else {
			accountText.setText(uAccountSafe + STR_plesBindingMail);
			bt_changePass.setVisible(false);
		}
		String mail = player.getEmail();
		// A mail address longer than 3 characters counts as bound: it is shown and the bind button
		// is hidden.
		if (mail != null && mail.length() > 3) {
			mailText.setText(uBindingMail + mail);
			bt_changeMail.setVisible(false);
		} else {
			bt_changeMail.setVisible(true);
			mailText.setText(uBindingMail);
		}

	}

	/**
	 * Validates the edited fields and sends them; the result arrives later as event 4022 or 998.
	 */
	private void submit() {
		String in_strNickName = nackEdit.getText();
		// If the field still holds the truncated display form of the name, the full stored
		// nickname is submitted instead.
		if (str_nickname != null && str_nickname.length() > 6
				&& in_strNickName.equals(str_nickname.substring(0, 7) + "..")) {
			in_strNickName = str_nickname;
		}
		String in_strTitle = personalEdit.getText();
		byte sex;
		boolean is_sexboolean;
		// Item 0 (man) maps to true and byte 1, and item 1 to false and byte 0.
		if (checkButton.getCurrentItem() == 0) {
			is_sexboolean = true;
			sex = 1;
		} else {
			is_sexboolean = false;
			sex = 0;
		}
		// Treats two null titles as equal and avoids calling equals on null.
		boolean sameTitle = in_strTitle == null ? str_title == null
				: in_strTitle.equals(str_title);
		// Checks run in order (empty name, keyword filter, nothing changed), and only the first
		// failure shows a toast.
		if (in_strNickName.length() < 1) {
			ShowToast.make(this.getActivity(), STR_nameFial, true);
		} else if (!new KeyWordFilter().isMsgRightful(this.getActivity(),
				in_strNickName)) {
			ShowToast.make(this.getActivity(), STR_error);
		} else if (in_strNickName.equals(str_nickname) && sameTitle
				&& is_sexboolean == is_sex) {
			ShowToast.make(this.getActivity(), error);
		} else {
			// A sex change goes through ChangeSexDialog with the pending values. Other changes are
			// requested directly, with the overlay shown until a reply arrives.
			if (is_sexboolean != is_sex) {
				ChangeSexDialog dialog = new ChangeSexDialog(laZiLordClient,
						this);
				dialog.setData(in_strNickName, in_strTitle, sex);
				this.startScene(dialog);
				isSubmit = true;
			} else {
				laZiLordClient.requestChangePersonalInfo(this.getDataManager()
						.getPlayer().getPlayerId(), in_strNickName, in_strTitle,
						sex);
				loading();
				isSubmit = true;
			}
		}
	}

	private CheckButton.CheckListener checkListener = new CheckButton.CheckListener() {

		@Override
		public void onCheck(CheckButton checkButton, int item) {
			Log.d(tag, "选择：" + item);
			int inx = leftView.getChildIndex(personalImage);
			leftView.detachChild(personalImage);
			String texture, manTexture = "boy_pay1", womenTexture = "girl_pay1";
			if (item == 0) {
				texture = manTexture;
			} else
				texture = womenTexture;
			personalImage = new ScaleButton(personalImage.getX(), personalImage
					.getY(), texture);
			leftView.attachChild(personalImage, inx);
		}

	};

	private BaseButton.OnClickListener listener = new BaseButton.OnClickListener() {

		@Override
		public void onClick(BaseButton pButtonSprite,
				float pTouchAreaLocalX, float pTouchAreaLocalY) {
			// Buttons are told apart by reference identity against the fields assigned in the init
			// methods.
			if (pButtonSprite == close) {
				PersonalScene.this.finish();
			} else if (pButtonSprite == submit) {
				PersonalScene.this.submit();
			} else if (pButtonSprite == bt_changePass) {
				PersonalScene.this.changePass();
			} else if (pButtonSprite == bt_changeMail) {
				PersonalScene.this.changeMail();
			} else if (pButtonSprite == bt_exchange) {
				PersonalScene.this.exchangeNumber();
			} else if (pButtonSprite == goldbg) {
				PersonalScene.this.clickShop();
			} else if (pButtonSprite == stonebg) {
				PersonalScene.this.btPay();
			}
		}
	};

	private void changePass() {
		Log.d(tag, "changePass");
		ChangePassDialog dialog = new ChangePassDialog(this, laZiLordClient);
		this.startScene(dialog);
	}

	private void changeMail() {
		Log.d(tag, "changeMail");
		BindMailDialog dialog = new BindMailDialog(this, laZiLordClient);
		this.startScene(dialog);
	}

	/**
	 * 使用金币的地方
	 */
	public void clickShop() {
		Short type = 1;
		this.startScene(new ShopScene(hallScene, laZiLordClient));
		laZiLordClient.requestPropList(hallScene.getDataManager()
				.getPlayer().getPlayerId(), type, (byte) 0);
	}

	/**
	 * Opens the pay scene and requests the recharge list for the phone type reported by Mypay,
	 * with byte 1.
	 */
	public void btPay() {
		PayScene dialog = new PayScene(laZiLordClient);
		this.startScene(dialog);
		laZiLordClient.requestRechargeList(this.getDataManager().getPlayer()
				.getPlayerId(),
				(short) Mypay.getInstance().getPhoneType(), (byte) 1);
	}

	public void exchangeNumber() {
		ExchangeDialog dialog = new ExchangeDialog(this, laZiLordClient);
		this.startScene(dialog);
	}

	private ToastErrorMsgReceiver.ErrorListener errorlListener = new ToastErrorMsgReceiver.ErrorListener() {

		@Override
		public void toastErrorMsg(Vo_ToastErrorMsg vo_ToastErrorMsg) {
			Log.d(tag, "mag:" + vo_ToastErrorMsg.toString());
			unLoading();
		}
	};

	/**
	 * Closes the scene, unregistering receivers through finish.
	 */
	public void connExcetionPersnal() {
		finish();
	}

}
