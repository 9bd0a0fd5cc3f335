/*
 * A slider that shows a background, a fill sprite whose width follows the touch position, and a
 * knob sprite. An invisible rectangle catches press and move events. Each position in pixels is
 * clamped to the background width and turned into a step from 0 to 10, which is reported to the
 * IVolume listener.
 */
package com.orange.orangelazilord.entity.button;

import com.obdeto.engine.entity.sprite.PackerSprite;
import com.obdeto.engine.entity.view.ViewGroupEntity;

import org.anddev.andengine.entity.primitive.Rectangle;
import org.anddev.andengine.input.touch.TouchEvent;

public class ProgressBarEntity extends ViewGroupEntity {
	private Rectangle touchArea;
	private PackerSprite progress;
	private PackerSprite bg, bar;
	private float cur_volume;

	public ProgressBarEntity(float pX, float pY, String bg, String progress,
			String bar) {
		super(pX, pY);
		this.bg = new PackerSprite(0, 0, bg);
		this.progress = new PackerSprite(0, 0, progress);
		this.bar = new PackerSprite(0, 0, bar);
		this.attachChild(this.bg);
		this.attachChild(this.progress);
		this.attachChild(this.bar);
		// The rectangle takes the group's size after the three children are attached; it returns
		// false, so touches are not consumed.
		touchArea = new Rectangle(0, 0, this.getWidth(), this.getHeight()) {
			@Override
			public boolean onAreaTouched(TouchEvent event, float plocalX,
					float pTouchAreaLocalY) {
				if (event.isActionDown()) {
					updateVolume(plocalX);
				} else if (event.isActionMove()) {
					updateVolume(plocalX);
				}
				return false;
			}
		};
		touchArea.setVisible(false);
		this.attachChild(touchArea);
		// No listener exists yet, so this initial layout at zero fires no callback.
		updateVolume(0);
	}

	/**
	 *
	 * @param volume
	 *            0--10
	 */
	public void setVolume(float volume) {
		this.cur_volume = volume;
		// Maps steps to pixels: volume 5 on a 200 px background gives 100 px.
		updateVolume(volume / 10 * bg.getWidth());
	}

	private float getVolume() {
		return cur_volume;
	}

	public void setIvolume(IVolume iVolume) {
		this.iVolume = iVolume;
	}

	private IVolume iVolume;

	public interface IVolume {
		public void changeVolume(ProgressBarEntity progressbar, float volume);
	}

	private void updateVolume(float cur_width) {
		// Example: 150 px of 200 gives 0.75, so cur_volume = round(7.5) = 8.
		float volume = cur_width / bg.getWidth();
		if (cur_width < 0) {
			volume = 0;
			cur_width = 0;
		} else if (cur_width > bg.getWidth()) {
			volume = 1;
			cur_width = bg.getWidth();
		}
		bar.setCentrePositionX(cur_width);
		// With background height H, the knob's centre Y is H at volume 0 and H/2 at volume 1.
		bar.setCentrePositionY(bg.getHeight() - (bg.getHeight() * volume) / 2);
		progress.setWidth(cur_width);
		// The fill texture is cropped to the integer part of the width.
		progress.getTextureRegion().setTileWidth((int) cur_width);
		cur_volume = Math.round(volume * 10.0f);
		if (iVolume != null) {
			iVolume.changeVolume(this, cur_volume);
		}
	}
}
