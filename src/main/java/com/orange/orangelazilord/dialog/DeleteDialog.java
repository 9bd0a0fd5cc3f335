/*
 * Shows a yes/no prompt before deleting a friend. The caller supplies an IDeleteFriend callback,
 * which is held in a field and can be replaced through the setter. One button runs the callback
 * and then closes the dialog; the other only closes it. The view is built in onCreate over a
 * translucent black layer.
 */
package com.orange.orangelazilord.dialog;

import com.orange.orangelazilord.entity.button.BaseButton;
import com.orange.orangelazilord.entity.button.ComButton;
import com.orange.orangelazilord.tool.TextManager;
import com.obdeto.engine.activity.ObdeToActivity;
import com.obdeto.engine.entity.scene.tool.SceneBundle;
import com.obdeto.engine.entity.sprite.PackerSprite;

import org.anddev.andengine.entity.primitive.Rectangle;
import org.anddev.andengine.entity.text.Text;
import org.anddev.andengine.opengl.font.Font;

/**
 * 删除提示框
 * 
 */

public class DeleteDialog extends MyDialogScene {

	private ComButton btnExit;

	private ComButton btnCancel;

	private BaseButton.OnClickListener listener = new BaseButton.OnClickListener() {

		@Override
		public void onClick(BaseButton btn, float pTouchAreaLocalX,
				float pTouchAreaLocalY) {
			// btnCancel carries the BT_TEnsure image and is the button that deletes. btnExit shows
			// BT_TCancel and only closes.
			if (btnCancel.getButton() == btn) {
				// If no callback is set, the deletion step is skipped but the dialog still closes.
				if (deleteFriend != null)
					deleteFriend.delete();
				finish();
			} else if (btnExit.getButton() == btn) {
				finish();
			}
		}
	};

	/**
	 * Set by the constructor. It can be swapped or set to null through setDeleteFriend at any time
	 * before a click.
	 */
	private IDeleteFriend deleteFriend;

	public DeleteDialog(ObdeToActivity context, IDeleteFriend deleteFriend) {
		this.deleteFriend = deleteFriend;
	}

	@Override
	public void onCreate(SceneBundle bundle) {
		super.onCreate(bundle);

		initView();
	}

	private void initView() {

		Font font30 = TextManager.getTextManager().getFont36();

		Rectangle rectangle = new Rectangle(0, 0,
				this.getScreenWidth(), this.getScreenWidth());
		rectangle.setColor(0, 0, 0);
		rectangle.setAlpha(0.4f);
		this.attachChild(rectangle);

		PackerSprite bg = new PackerSprite(0, 0, "personalDia_bg");
		bg.setCentrePosition(this.getCentreX(), this.getCentreY());
		this.attachChild(bg);

		Text text = new Text(0, 0, font30, "是否确定删除好友?");

		text.setCentrePositionX(bg.getCentreX());
		// The prompt text is centred horizontally on the panel, with its centre 50px below the
		// panel's top.
		text.setCentrePositionY(bg.getTopY() + 50);
		this.attachChild(text);

		btnExit = new ComButton(0, 0, 159, 84, null, "BT_yellowBg3", "BT_TCancel");
		btnExit.setScalerData(1.0f, 0.8f, 1.0f);
		// The buttons sit 20px on either side of the scene centre, 40px apart. btnCancel takes
		// btnExit's bottom, which is 40px above the panel's bottom.
		btnExit.setRightPositionX(this.getCentreX() - 20);
		btnExit.setBottomPositionY(bg.getBottomY() - 40);
		this.attachChild(btnExit);
		btnExit.setOnClickListener(listener);

		btnCancel = new ComButton(0, 0, 159, 84, null, "BT_yellowBg3", "BT_TEnsure");
		btnCancel.setScalerData(1.0f, 0.8f, 1.0f);
		btnCancel.setLeftPositionX(this.getCentreX() + 20);
		btnCancel.setBottomPositionY(btnExit.getBottomY());
		this.attachChild(btnCancel);
		btnCancel.setOnClickListener(listener);
	}

	public IDeleteFriend getDeleteFriend() {
		return deleteFriend;
	}

	public void setDeleteFriend(IDeleteFriend deleteFriend) {
		this.deleteFriend = deleteFriend;
	}



	public interface IDeleteFriend {
		void delete();
	}
}
