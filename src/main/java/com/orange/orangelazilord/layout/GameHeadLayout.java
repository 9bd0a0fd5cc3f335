/*
 * Shows one player's head as a stack of ButtonEntity images plus a FaceSprite, all attached at the
 * same origin. Apart from a transparent base button, every image starts hidden. setPeasant reveals
 * the image for a role and the current sex, and setAllHeadExit or setInitHeadExit reset the stack.
 * All buttons share one click listener that asks the client for the clicked player's info and
 * opens the personal dialog. updateInitImage swaps in a new default-head image at the same child
 * position.
 */
package com.orange.orangelazilord.layout;

import android.text.TextUtils;

import com.orange.orangelazilord.entity.FaceSprite;
import com.orange.orangelazilord.net.LaZiLordClient;
import com.orange.orangelazilord.scene.GameScene;
import com.orange.orangelazilord.scene.TestScene;
import com.obdeto.engine.entity.view.ViewGroupEntity;
import com.obdeto.engine.entity.view.widget.ButtonEntity;
import com.obdeto.lazilord.bean.Player;
import com.tencent.mm.sdk.platformtools.Log;

public class GameHeadLayout extends ViewGroupEntity {

    /**
     * Values passed as the constructors' gravity argument.
     */
    public static int PLARE_DATA_BOTTOM = 0;
    public static int PLARE_DATA_LEFT = 1;
    public static int PLARE_DATA_RIGHT = 2;

    /**
     * Role codes used by setPeasant; a farmer sets the face sprite to PEASANT_INIT, not to a
     * farmer code.
     */
    public static int PEASANT_INIT = 0;
    public static int PEASANT_LORD = 1; // 地主
    public static int PEASANT_FARMER = 2; // 农名

    private FaceSprite faceSprite;
    private ButtonEntity peasant_farmer_man;
    private ButtonEntity peasant_farmer_woman;
    private ButtonEntity peasant_lord_man;
    private ButtonEntity peasant_lord_woman;
    private ButtonEntity icon_default_man;
    private ButtonEntity icon_default_woman;

    /**
     * Stays visible with alpha 0 and carries the same click listener as the other heads.
     */
    private ButtonEntity icon_default_init;


    private GameScene scene;
    private LaZiLordClient client;

    TestScene testScene;
    private Player player;

    private Boolean sex = true; // 判断男女  默认为男 true  女 false

    /**
     * The last region given to updateInitImage, used to skip rebuilding a button for the same
     * image.
     */
    private String headId;


    /**
     * Only the constructor that takes a LaZiLordClient sets client; with the other two, clicks
     * return at once because the listener requires a non-null client.
     */
    public GameHeadLayout(float pX, float pY, int gravity, Boolean sex, GameScene scene) {
        super(pX, pY);
        this.sex = sex;
        this.scene = scene;

        initContentView();
    }

    public GameHeadLayout(float pX, float pY, int gravity, Boolean sex, GameScene scene, LaZiLordClient client) {
        super(pX, pY);
        this.sex = sex;
        this.scene = scene;
        this.client = client;

        initContentView();
    }

    /**
     * Leaves scene null; the click listener never reaches scene here, because client is also null.
     */
    public GameHeadLayout(float pX, float pY, int gravity, Boolean sex, TestScene scene) {
        super(pX, pY);
        this.sex = sex;
        this.testScene = scene;

        initContentView();
    }


    /**
     * All images share the origin and are layered in attach order, so the face sprite, attached
     * last, comes after every head image among the children.
     */
    private void initContentView() {

        icon_default_init = new ButtonEntity(0.0f, 0.0f, "boy_pay1");
        icon_default_init.setOnClickListener(onClickListener);
        attachChild(icon_default_init);
        icon_default_init.setAlpha(0.0f);


        icon_default_man = new ButtonEntity(0.0f, 0.0f, "boy_pay1");
        icon_default_man.setOnClickListener(onClickListener);
        this.attachChild(icon_default_man);
        icon_default_man.setVisible(false);

        // 女性默认头像
        icon_default_woman = new ButtonEntity(0.0f, 0.0f, "girl_pay1");
        icon_default_woman.setOnClickListener(onClickListener);
        this.attachChild(icon_default_woman);
        icon_default_woman.setVisible(false);

        peasant_farmer_woman = new ButtonEntity(0.0f, 0.0f, "matchGirl");
        peasant_farmer_woman.setOnClickListener(onClickListener);
        this.attachChild(peasant_farmer_woman);
        peasant_farmer_woman.setVisible(false);

        peasant_farmer_man = new ButtonEntity(0.0f, 0.0f, "matchFarmer");
        peasant_farmer_man.setOnClickListener(onClickListener);
        this.attachChild(peasant_farmer_man);
        peasant_farmer_man.setVisible(false);

        peasant_lord_man = new ButtonEntity(0.0f, 0.0f, "matchLandlord");
        peasant_lord_man.setOnClickListener(onClickListener);
        this.attachChild(peasant_lord_man);
        peasant_lord_man.setVisible(false);

        peasant_lord_woman = new ButtonEntity(0.0f, 0.0f, "matchWoman");
        peasant_lord_woman.setOnClickListener(onClickListener);
        this.attachChild(peasant_lord_woman);
        peasant_lord_woman.setVisible(false);

        // Created with the lord code and the current sex; setSex and setPeasant update it later.
        faceSprite = new FaceSprite(0.0f, 0.0f, GameHeadLayout.PEASANT_LORD, this.sex);
        this.attachChild(faceSprite);
        faceSprite.setVisible(false);
    }

    /**
     * Only the single matching image is shown or hidden; the others are left as they are, so
     * switching roles needs a reset first. For example, sex false with PEASANT_LORD shows
     * peasant_lord_woman. An unknown role code changes nothing.
     */
    public void setPeasant(final boolean pVisible, int peasant) {

        if (peasant == GameHeadLayout.PEASANT_FARMER) {
            faceSprite.setLord(GameHeadLayout.PEASANT_INIT);
            if (sex == true) {
                peasant_farmer_man.setVisible(pVisible);
            } else {
                peasant_farmer_woman.setVisible(pVisible);
            }
        } else if (peasant == GameHeadLayout.PEASANT_LORD) {
            faceSprite.setLord(GameHeadLayout.PEASANT_LORD);
            if (sex == true) {
                peasant_lord_man.setVisible(pVisible);
            } else {
                peasant_lord_woman.setVisible(pVisible);
            }
        } else if (peasant == GameHeadLayout.PEASANT_INIT) {
            faceSprite.setLord(GameHeadLayout.PEASANT_INIT);
            if (sex == true) {
                icon_default_man.setVisible(pVisible);
            } else {
                icon_default_woman.setVisible(pVisible);
            }
        }
    }

    public Boolean getSex() {
        return sex;
    }

    /**
     * Does not change which image is visible; the new sex takes effect on the next setPeasant or
     * setInitHeadExit call.
     */
    public void setSex(Boolean sex) {
        this.sex = sex;
        faceSprite.setSex(sex);
    }

    /**
     * Hides the six head images and the face animation; the transparent base button is left as it
     * is.
     */
    public void setAllHeadExit() {
        peasant_farmer_man.setVisible(false);
        peasant_farmer_woman.setVisible(false);
        peasant_lord_man.setVisible(false);
        peasant_lord_woman.setVisible(false);
        icon_default_man.setVisible(false);
        icon_default_woman.setVisible(false);
        faceSprite.setAllHeadExit();
    }

    /**
     * Shows the default head for the current sex and hides the role heads and the face animation.
     */
    public void setInitHeadExit() {
        if (sex == true) {
            icon_default_man.setVisible(true);

            icon_default_woman.setVisible(false);

        } else {
            icon_default_man.setVisible(false);
            icon_default_woman.setVisible(true);
        }
        peasant_farmer_man.setVisible(false);
        peasant_farmer_woman.setVisible(false);
        peasant_lord_man.setVisible(false);
        peasant_lord_woman.setVisible(false);
        faceSprite.setAllHeadExit();
    }

    /**
     * The face sprite is made visible before its animation type is set.
     */
    public void setAnimate(int type) {
        faceSprite.setVisible(true);
        faceSprite.setAnimate(type);
    }

    public void pauseAnimate() {
        faceSprite.setAllHeadExit();
    }

    public Player getPlayer() {
        return player;
    }

    public void setPlayer(Player player) {
        this.player = player;
    }


    /**
     * Shared by every head button, including the ones rebuilt in updateInitImage.
     */
    private ButtonEntity.OnClickListener onClickListener = new ButtonEntity.OnClickListener() {

        @Override
        public void onClick(final ButtonEntity pButtonEntity, final float pTouchAreaLocalX,
                            final float pTouchAreaLocalY) {
            // Ignores clicks until a player and a client are set, and while this layout is hidden.
            if (null == player || null == client || GameHeadLayout.this.isVisible() == false) {
                return;
            } else {

                // Clicking one's own head requests one's own info; any other head requests that
                // friend's info for the local player. Both paths then open the personal dialog.
                if (player.getPlayerId() == scene.getDataManager().getPlayer().getPlayerId()) {
                    client.requestSearchOwnInfo(scene.getDataManager().getPlayer().getPlayerId());
                    scene.initPersionnalDialog();
                } else {
                    client.requestSearchFriendInfo(scene.getDataManager().getPlayer().getPlayerId(), player.getPlayerId(),
                            1);
                    scene.initPersionnalDialog();
                }
            }
        }
    };

    /**
     * The region "hallBg1" is ignored and leaves headId unchanged. Otherwise only the default
     * button for the current sex is rebuilt, and only when the region differs from headId. The new
     * button is attached at the old child index so the layering stays the same, and it gets the
     * shared listener.
     */
    public void updateInitImage(String region) {
        Log.v("", headId + " ==  " + region);

        if ("hallBg1".equals(region)) {
            return;
        }

        if (sex) {
            //替换头像上传后的头像
            if (null != icon_default_man && !TextUtils.equals(headId, region)) {
                int index = getChildIndex(icon_default_man);
                detachChild(icon_default_man);
                icon_default_man = new ButtonEntity(0.0f, 0.0f, region);
                attachChild(icon_default_man, index);
                icon_default_man.setOnClickListener(onClickListener);
            }
        } else {
            //替换头像上传后的头像
            if (null != icon_default_woman && !TextUtils.equals(headId, region)) {
                int index = getChildIndex(icon_default_woman);
                detachChild(icon_default_woman);
                icon_default_woman = new ButtonEntity(0.0f, 0.0f, region);
                attachChild(icon_default_woman, index);
                icon_default_woman.setOnClickListener(onClickListener);
            }
        }
        headId = region;
    }
}
