/*
 * Builds one tappable entry of a quick-recharge panel for a single Prop. The entry shows a button
 * background, the coin amount taken from the prop name, a coin label, a gem icon and the gem
 * price. Tapping the background sends a buy request through the client for the current player and
 * this prop. Each child is placed relative to one created before it, so the creation order inside
 * the constructor fixes the layout.
 */
package com.orange.orangelazilord.layout.item;

import com.orange.orangelazilord.net.LaZiLordClient;
import com.orange.orangelazilord.scene.GameScene;
import com.orange.orangelazilord.tool.TextManager;
import com.obdeto.engine.entity.sprite.PackerSprite;
import com.obdeto.engine.entity.view.ViewGroupEntity;
import com.obdeto.engine.entity.view.widget.ButtonEntity;
import com.obdeto.lazilord.bean.Prop;

import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.opengl.font.Font;

/**
 * 快速充值界面的充值单元
 * 
 */
public class FastRechargeItem extends ViewGroupEntity {
	/*- 购买道具  -*/
	private Prop prop;

	/*- ui -*/
	private ButtonEntity bgSprite;// 背景框
	private ChangeableText nameText;//购买的金币数
	private ChangeableText moneyText;//金币显示
	private PackerSprite damonSprite;//宝石的图片显示
	private ChangeableText priceText;
	private Font mFont;
	private GameScene scene;

	/**
	 * The listener reads client, scene and prop only when a click arrives, so the constructor has
	 * already set them by the time any tap occurs.
	 */
	private ButtonEntity.OnClickListener onClickListener = new ButtonEntity.OnClickListener() {
		@Override
		public void onClick(ButtonEntity arg0, float arg1, float arg2) {
			// Only a click from the background button starts a purchase, using the player id from
			// the scene's data manager with the prop's id and type.
			if (arg0 == bgSprite) {// 购买充值
				System.out.println("购买: " + prop.getPropName());
				client.requestBuyProp(scene.getDataManager().getPlayer().getPlayerId(),
						prop.getPropId(), prop.getPropType());
			}
		}
	};

	private LaZiLordClient client;

	public FastRechargeItem(float pX, float pY, Prop prop, LaZiLordClient client, GameScene scene) {
		super(pX, pY);
		this.client = client;
		this.prop = prop;
		this.scene = scene;
		mFont = TextManager.getTextManager().getFont24();
		// 背景
		bgSprite = new ButtonEntity(0, 0, "match_goldBT");
		this.attachChild(bgSprite);
		bgSprite.setOnClickListener(onClickListener);
		// Splitting on the coin word leaves the amount in strs[0]; for a name such as "1000金币",
		// strs[0] is "1000", and a name without the word yields the whole name.
		String[] strs=prop.getPropName().split("金币");

		nameText = new ChangeableText(0, 0, mFont, strs[0] + "",20);
		this.attachChild(nameText);
		nameText.setLeftPositionX(bgSprite.getCentreX() + 3);
		nameText.setCentrePositionY(bgSprite.getCentreY() - 13);
		nameText.setColor(227f / 255f, 10f / 255f, 3f / 255f);
		moneyText = new ChangeableText(0, 0, mFont, "金币");
		this.attachChild(moneyText);
		// The coin label is set 2 px right of the amount, which is only correct because nameText
		// already holds its text and therefore its width.
		moneyText.setLeftPositionX(nameText.getRightX() + 2);
		moneyText.setCentrePositionY(nameText.getCentreY());
		moneyText.setColor(66f / 255f, 22f / 255f, 11f / 255f);
		
		damonSprite=new PackerSprite(0, 0, "shopDiamondUnit");
		this.attachChild(damonSprite);
		// The gem icon goes 4 px below the amount line and 15 px in from its left edge, and the
		// price is then centred vertically on the icon.
		damonSprite.setLeftPositionX(nameText.getLeftX()+15);
		damonSprite.setTopPositionY(nameText.getBottomY()+4);
		
		priceText=new ChangeableText(0, 0, mFont,prop.getGemestoneNumber()+"");
		this.attachChild(priceText);
		priceText.setLeftPositionX(damonSprite.getRightX()+5);
		priceText.setCentrePositionY(damonSprite.getCentreY());
		priceText.setColor(66f / 255f, 22f / 255f, 11f / 255f);
	}
}
