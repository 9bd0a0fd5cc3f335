/*
 * Shows one friend in an invite list: an avatar, a gender badge, a shortened nickname and an
 * invite button whose clicks report this entity and its player. initSprite builds every child and
 * must run before setOnclickListener or setEnable, because both use the button it creates.
 */
package com.orange.orangelazilord.entity.frame;

import com.orange.orangelazilord.entity.button.BaseButton;
import com.orange.orangelazilord.tool.TextManager;
import com.obdeto.engine.entity.sprite.PackerSprite;
import com.obdeto.engine.entity.view.ViewGroupEntity;
import com.obdeto.lazilord.bean.Player;

import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.opengl.font.Font;

public class ShareInviteEntity extends ViewGroupEntity {
	private Player player;
	ChangeableText nickName;
	private int viewID;
	private int Num_money;
	private int Num_person;
	BaseButton button;


	public ShareInviteEntity(float pX, float pY) {
		super(pX, pY);
	}

	/**
	 * The nickname keeps at most six characters. For example, "ABCDEFGH" becomes "ABCDEF..". The
	 * gender badge is pinned to the avatar's bottom-right corner, 3 px in from the right edge.
	 */
	public void initSprite(Player player) {
		this.player = player;

		System.out.println("ShareInviteEntity pag:" + "head_"+player.getImagePath());
		PackerSprite head = new PackerSprite(0, 0, "head_"+player.getImagePath());
		String sexUnit = "friendMan";
		if (!player.isSex())
			sexUnit = "friendWoman";
		PackerSprite sexSprite = new PackerSprite(0, 0, sexUnit);
		sexSprite.setBottomPositionY(head.getHeight());
		sexSprite.setRightPositionX(head.getWidth() - 3);

		Font font = TextManager.getTextManager().getFont20();
		String name=player.getPlayerName();
		
		if(name.length()>6){
			name=name.substring(0, 6)+"..";
		}
		nickName = new ChangeableText(0, head.getBottomY(), font, name);
		
		button= new BaseButton(0, head.getBottomY(), "BT_shareInvite");
		attachChild(head);
		attachChild(sexSprite);

		attachChild(nickName);
		nickName.setCentrePositionX(head.getWidth() / 2);
	}

	private IinviteListener inviteListener;

	/**
	 * Forwards a button press to the registered listener together with the player stored by
	 * initSprite. If no listener is set, the press does nothing.
	 */
	private BaseButton.OnClickListener listener = new BaseButton.OnClickListener() {
		@Override
		public void onClick(BaseButton pButtonSprite, float pTouchAreaLocalX,
				float pTouchAreaLocalY) {
			if (inviteListener != null) {
				inviteListener.onClick(ShareInviteEntity.this,player);
			}
		}
	};

	/**
	 * Call this only after initSprite, since the button field is null until then.
	 */
	public void setOnclickListener(IinviteListener inviteListener) {
		this.inviteListener = inviteListener;
		button.setOnClickListener(listener);
	}

	public interface IinviteListener {

		public void onClick(ShareInviteEntity shareEntity, Player player);

	}


	public void setEnable(boolean boo){
		button.setEnabled(boo);
	}
	
}
