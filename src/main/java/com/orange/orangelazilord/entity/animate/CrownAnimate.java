/*
 * Shows a crown sprite above each of the scene's gameHeadLeft, gameHeadRight and gameHeadBottom,
 * each moved by its own PhysicsHandler. A repeating 0.15 s TimerHandler on the scene sets all
 * three vertical velocities together: +20 for four ticks, then -20 for four ticks. Each crown
 * therefore drifts 20 × 0.6 = 12 units one way and back in a 1.2 s cycle. The timer runs from
 * construction whether or not a crown is shown. setAnimate*Crown only reveals one crown and starts
 * its frames, and initCrownAnimate hides them all and restores their positions.
 */
package com.orange.orangelazilord.entity.animate;

import com.orange.orangelazilord.scene.GameScene;
import com.obdeto.engine.entity.sprite.PackerSprite;
import com.obdeto.engine.entity.view.ViewGroupEntity;

import org.anddev.andengine.engine.handler.physics.PhysicsHandler;
import org.anddev.andengine.engine.handler.timer.ITimerCallback;
import org.anddev.andengine.engine.handler.timer.TimerHandler;

/**
 * 皇冠闪动动画管理器
 */
public class CrownAnimate extends ViewGroupEntity{
    private GameScene scene;
    private PackerSprite leftCrownAnimate;
    private PackerSprite rightCrownAnimate;
    private PackerSprite bottomCrownAnimate;
    /**
     * Tick counter that selects the bob phase; it is kept in 0..7 when the check runs.
     */
    private int mTime = 0;
    /**
     * 皇冠上下浮动
     */
    private TimerHandler timeHandler=new TimerHandler(0.15f, true, new ITimerCallback() {

        @Override
        public void onTimePassed(TimerHandler pTimerHandler) {
            // Wrapping at 8 means ticks 0–3 give +20 and ticks 4–7 give -20.
            if(mTime >= 8){
                mTime = 0;
            }
            if((mTime%8) < 4){
                physicsHandler1.setVelocityY(20);
                physicsHandler2.setVelocityY(20);
                physicsHandler3.setVelocityY(20);
            }else{
                physicsHandler1.setVelocityY(-20);
                physicsHandler2.setVelocityY(-20);
                physicsHandler3.setVelocityY(-20);
            }
            mTime ++;
        }
    });
    /**
     * Assigned in the constructor after timeHandler is built; the callback first reads them only
     * after registration at the constructor's end.
     */
    private PhysicsHandler physicsHandler1;
    private PhysicsHandler physicsHandler2;
    private PhysicsHandler physicsHandler3;
    public CrownAnimate(float pX, float pY, GameScene gameScene) {
        super(pX, pY);
        scene = gameScene;
        leftCrownAnimate = new PackerSprite(0,0, "crown");
        CrownAnimate.this.attachChild(leftCrownAnimate);
        leftCrownAnimate.setCentrePositionX(scene.gameHeadLeft.getCentreX());
        // Bottom edge is offset 22 from the head's top; initCrownAnimate repeats the same
        // placement to undo the drift.
        leftCrownAnimate.setBottomPositionY(scene.gameHeadLeft.getTopY()+22);
        leftCrownAnimate.setVisible(false);
        physicsHandler1 = new PhysicsHandler(leftCrownAnimate);
        leftCrownAnimate.registerUpdateHandler(physicsHandler1);
        rightCrownAnimate = new PackerSprite(0,0, "crown");
        CrownAnimate.this.attachChild(rightCrownAnimate);
        rightCrownAnimate.setCentrePositionX(scene.gameHeadRight.getCentreX());
        rightCrownAnimate.setBottomPositionY(scene.gameHeadRight.getTopY()+22);
        rightCrownAnimate.setVisible(false);
        physicsHandler2 = new PhysicsHandler(rightCrownAnimate);
        rightCrownAnimate.registerUpdateHandler(physicsHandler2);
        bottomCrownAnimate = new PackerSprite(0,0, "crown");
        CrownAnimate.this.attachChild(bottomCrownAnimate);
        bottomCrownAnimate.setCentrePositionX(scene.gameHeadBottom.getCentreX());
        bottomCrownAnimate.setBottomPositionY(scene.gameHeadBottom.getTopY()+22);
        bottomCrownAnimate.setVisible(false);
        physicsHandler3 = new PhysicsHandler(bottomCrownAnimate);
        bottomCrownAnimate.registerUpdateHandler(physicsHandler3);
        // Registered on the scene rather than on this group, so it ticks whenever the scene
        // updates, even while every crown is hidden.
        scene.registerUpdateHandler(timeHandler);
    }

    /**
     * Restarts the bob cycle at its +20 phase, puts the crowns back over the heads and hides
     * all crowns.
     */
    public void initCrownAnimate() {
        mTime = 0;
        // Resetting restarts the 0.15 s wait, so the first tick after init sees mTime 0 and
        // applies +20.
        timeHandler.reset();
        // Velocity is zeroed so the crowns hold still until that tick; the positions are set again
        // because the bob may have left them off their baseline.
        physicsHandler1.setVelocityY(0);
        physicsHandler2.setVelocityY(0);
        physicsHandler3.setVelocityY(0);
        leftCrownAnimate.setCentrePositionX(scene.gameHeadLeft.getCentreX());
        leftCrownAnimate.setBottomPositionY(scene.gameHeadLeft.getTopY()+22);
        rightCrownAnimate.setCentrePositionX(scene.gameHeadRight.getCentreX());
        rightCrownAnimate.setBottomPositionY(scene.gameHeadRight.getTopY()+22);
        bottomCrownAnimate.setCentrePositionX(scene.gameHeadBottom.getCentreX());
        bottomCrownAnimate.setBottomPositionY(scene.gameHeadBottom.getTopY()+22);
        bottomCrownAnimate.setVisible(false);
        leftCrownAnimate.setVisible(false);
        rightCrownAnimate.setVisible(false);
    }
    public void setAnimateLeftCrown(){
        leftCrownAnimate.setVisible(true);
        // 200 ms per frame, with the crown now visible.
        leftCrownAnimate.animate(200);

    }
    public void setAnimateRightCrown(){
        rightCrownAnimate.setVisible(true);
        rightCrownAnimate.animate(200);

    }
    public void setAnimateBottomCrown(){
        bottomCrownAnimate.setVisible(true);
        bottomCrownAnimate.animate(200);

    }
}
