/*
 * Owns four hidden overlay sprites, placed from the scene's centre and from scene.gameHeadLeft,
 * and plays one of them on demand. setAnimmatHuoJian and setAnimmatZhaDan each show their sprite
 * together with the shared zhaDanMultipleLayout, update its multiple and play one pass at 150 ms a
 * frame. The shared animationListener hides both when that pass ends. setAnimmatFeiji loops its
 * frames and chains two 0.75 s MoveModifiers: from the right edge to the centre, then off past the
 * left edge, after which the sprite is hidden and parked at the right edge again. The constructor
 * reads scene.gameHeadLeft, so the scene must have laid it out first.
 */
package com.orange.orangelazilord.entity.animate;

import com.orange.orangelazilord.entity.ZhaDanMultipleLayout;
import com.orange.orangelazilord.scene.GameScene;
import com.obdeto.engine.entity.sprite.PackerSprite;
import com.obdeto.engine.entity.view.ViewGroupEntity;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.IEntityModifier;
import org.anddev.andengine.entity.modifier.MoveModifier;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.util.modifier.IModifier;

/**
 * 动画管理器
 */
public class AnimateManager extends ViewGroupEntity{
    /**
     * Second leg of the feiji flight, kept in a field so the first leg's finish callback can
     * register it; each setAnimmatFeiji call rebuilds it.
     */
    private MoveModifier moveXModifier;
    private GameScene scene;
    private PackerSprite huoJianAnimate;
    private PackerSprite zhaDanAnimate;
    private PackerSprite feijiAnimate;
    private ZhaDanMultipleLayout zhaDanMultipleLayout;
    /**
     * Shared by both one-shot animations: whichever sprite finished is hidden, and
     * zhaDanMultipleLayout with it, so the multiple shows only as long as the animation runs.
     */
    private AnimatedSprite.IAnimationListener animationListener = new AnimatedSprite.IAnimationListener(){
        /**
         * 动画结束隐藏 精灵
         * @param pAnimatedSprite
         */
        @Override
        public void onAnimationEnd(AnimatedSprite pAnimatedSprite) {
            pAnimatedSprite.setVisible(false);
            zhaDanMultipleLayout.setVisible(false);
        }
    };

    public AnimateManager(float pX, float pY, GameScene sceenTwo) {
        super(pX, pY);
        scene = sceenTwo;
        feijiAnimate = new PackerSprite(0,0, "Ani_plane");
        AnimateManager.this.attachChild(feijiAnimate);
        // Left edge at the scene's right edge puts the sprite just out of view; the first flight
        // leg starts from this X.
        feijiAnimate.setLeftPositionX(scene.getRightX());
        feijiAnimate.setBottomPositionY(scene.gameHeadLeft.getBottomY()-5);
        feijiAnimate.setVisible(false);
        zhaDanMultipleLayout = new ZhaDanMultipleLayout(0,0,2);
        AnimateManager.this.attachChild(zhaDanMultipleLayout);
        zhaDanMultipleLayout.setCentrePositionX(scene.getCentreX()-5);
        zhaDanMultipleLayout.setBottomPositionY(scene.gameHeadLeft.getCentreY());
        zhaDanMultipleLayout.setVisible(false);
        huoJianAnimate = new PackerSprite(0,0,"Ani_rocket");
        AnimateManager.this.attachChild(huoJianAnimate);
        huoJianAnimate.setCentrePositionX(scene.getCentreX());
        huoJianAnimate.setBottomPositionY(scene.gameHeadLeft.getBottomY() - 10);
        huoJianAnimate.setVisible(false);
        huoJianAnimate.setScale(1.67f);
        zhaDanAnimate = new PackerSprite(0,0,"Ani_bomb");
        AnimateManager.this.attachChild(zhaDanAnimate);
        zhaDanAnimate.setCentrePositionX(scene.getCentreX()-25);
        zhaDanAnimate.setBottomPositionY(scene.gameHeadLeft.getBottomY()-35);
        zhaDanAnimate.setVisible(false);
        zhaDanAnimate.setScale(1.5f);
    }
    public void setAnimmatHuoJian(int multiple){
        huoJianAnimate.setVisible(true);
        zhaDanMultipleLayout.setVisible(true);
        zhaDanMultipleLayout.updateMultiple(multiple);
        // No loop, so the listener fires once after the last frame and hides the sprite.
        huoJianAnimate.animate(150l, false, animationListener);
    }
    public void setAnimmatZhaDan(int multiple){
        zhaDanAnimate.setVisible(true);
        zhaDanMultipleLayout.setVisible(true);
        zhaDanMultipleLayout.updateMultiple(multiple);
        zhaDanAnimate.animate(150l, false, animationListener);
    }
    public void setAnimmatFeiji(){
        feijiAnimate.setVisible(true);
        // No loop flag or listener is given, so the frames keep cycling until the second leg's
        // finish hides the sprite.
        feijiAnimate.animate(100l);
        // Captured before either leg runs so both share one baseline; with starY = 100, leg one
        // moves y 100→135 and leg two moves it back 135→100.
        float starY = feijiAnimate.getY();
        moveXModifier = new MoveModifier(0.75f, scene.getCentreX()-feijiAnimate.getWidth()/2, -feijiAnimate.getWidth(),starY+35,starY, new IEntityModifier.IEntityModifierListener() {
            @Override
            public void onModifierStarted(IModifier<IEntity> arg0, IEntity arg1) {
            }

            @Override
            public void onModifierFinished(IModifier<IEntity> arg0, IEntity arg1) {
                feijiAnimate.setVisible(false);
                // Return to the right edge so the next call starts off screen again.
                feijiAnimate.setLeftPositionX(scene.getRightX());
            }
        });
        // Starts from the current X, which is the right edge when idle but wherever the sprite is
        // if a flight is still running.
        MoveModifier moveXModifier1 = new MoveModifier(0.75f, feijiAnimate.getX(),scene.getCentreX()-feijiAnimate.getWidth()/2, starY,starY+35, new IEntityModifier.IEntityModifierListener() {
            @Override
            public void onModifierStarted(IModifier<IEntity> arg0, IEntity arg1) {
            }

            @Override
            public void onModifierFinished(IModifier<IEntity> arg0, IEntity arg1) {
                // The second leg is registered only after the first ends, so the two legs run
                // strictly one after the other.
                feijiAnimate.registerEntityModifier(moveXModifier);
            }
        });
        feijiAnimate.registerEntityModifier(moveXModifier1);

    }
}
