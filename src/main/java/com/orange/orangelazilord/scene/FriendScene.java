/*
 * Shows the player's friend list three entries per page, with buttons to add a friend, go back,
 * and move between pages. onCreate registers four event receivers, builds the static sprites and
 * buttons, then shows a loading overlay until the server replies. updateFriendList receives the
 * list, works out the page count, builds a FriendLayout for it, hides the overlay and re-enables
 * the buttons. The page arrows share one click listener that keeps page within 1..totalPage. A
 * connection exception or a watch-player event closes the scene, other-player info opens a
 * FriendInfoDialog, and onDestroy unregisters all four receivers.
 */
package com.orange.orangelazilord.scene;

import com.orange.orangelazilord.dialog.AddFriendDialog;
import com.orange.orangelazilord.dialog.FriendInfoDialog;
import com.orange.orangelazilord.entity.MyButtonEntity;
import com.orange.orangelazilord.event.conn.ConnExcetionFriendReceiver;
import com.orange.orangelazilord.event.friend.FriendListListener;
import com.orange.orangelazilord.event.friend.FriendListReceiver;
import com.orange.orangelazilord.event.friend.GetOtherInfoListener;
import com.orange.orangelazilord.event.friend.GetOtherInfoReceiver;
import com.orange.orangelazilord.event.friend.WatchListener;
import com.orange.orangelazilord.event.friend.WatchPlayerComeinReceiver;
import com.orange.orangelazilord.layout.FriendLayout;
import com.orange.orangelazilord.layout.GameLoadingLayout;
import com.orange.orangelazilord.net.LaZiLordClient;
import com.obdeto.engine.entity.scene.tool.SceneBundle;
import com.obdeto.engine.entity.sprite.PackerSprite;
import com.obdeto.engine.event.EventDispatcher;
import com.obdeto.lazilord.bean.Friend;
import com.obdeto.lazilord.bean.Player;

import java.util.List;

import org.anddev.andengine.engine.handler.timer.ITimerCallback;
import org.anddev.andengine.engine.handler.timer.TimerHandler;
import org.anddev.andengine.input.touch.TouchEvent;

/**
 * Passes itself as the listener to each receiver built in register, so their callbacks arrive as
 * methods on this scene.
 */
public class FriendScene extends BaseLaZiLordScene implements WatchListener, FriendListListener, GetOtherInfoListener {
    private LaZiLordClient laZiLordClient;
    private MyButtonEntity back;
    private FriendListReceiver friendListreceive;
    private WatchPlayerComeinReceiver watchPlayerComeinReceive;
    private ConnExcetionFriendReceiver connExcetionFriendReceiver;
    private GetOtherInfoReceiver getOtherInfoReceiver;
    private MyButtonEntity friendAdd;
    private FriendLayout friendLayout;
    private List<Friend> friendList;
    private MyButtonEntity frontPage;
    private MyButtonEntity nextPage;
    /**
     * Current page, 1-based and clamped to 1..totalPage by the arrow handler.
     */
    private int page = 1;
    /**
     * Stays 0 until a non-empty friend list arrives, and is then at least 1.
     */
    private int totalPage = 0;
    private GameLoadingLayout loadingLayout;
    private PackerSprite notFriendText;

    public FriendScene(HallScene hallScene, LaZiLordClient client) {
        this.laZiLordClient = client;
    }

    @Override
    public void onCreate(SceneBundle pBundle) {
        super.onCreate(pBundle);
        // Receivers are registered before the views are built, so a fast reply can reach
        // updateFriendList while initView has not yet run.
        register();
        initView();
        loading();
    }

    private void register() {
        // Each receiver is keyed by a short event code and given this scene as its callback
        // target; the same four objects must be passed to unregisterReceiver in onDestroy.
        friendListreceive = new FriendListReceiver((short) 4010, this);
        EventDispatcher.registerReceiver(friendListreceive);
        this.watchPlayerComeinReceive = new WatchPlayerComeinReceiver((short) 5002, this);
        EventDispatcher.registerReceiver(this.watchPlayerComeinReceive);
        this.connExcetionFriendReceiver = new ConnExcetionFriendReceiver((short) 8005, this);
        EventDispatcher.registerReceiver(this.connExcetionFriendReceiver);
        this.getOtherInfoReceiver = new GetOtherInfoReceiver((short) 4021, this);
        EventDispatcher.registerReceiver(this.getOtherInfoReceiver);
    }

    /**
     * Unregisters exactly the receivers created in register, so the dispatcher stops calling a
     * scene that has been torn down.
     */
    public void onDestroy() {
        super.onDestroy();
        EventDispatcher.unregisterReceiver(this.friendListreceive);
        EventDispatcher.unregisterReceiver(this.watchPlayerComeinReceive);
        EventDispatcher.unregisterReceiver(this.connExcetionFriendReceiver);
        EventDispatcher.unregisterReceiver(this.getOtherInfoReceiver);
    }

    /**
     * 等待服务器响应
     */
    public void loading() {
        // The first call creates and attaches the overlay. Later calls reuse it, raise it to
        // z-index 2 and re-sort the children so it draws above content added since.
        if (null == loadingLayout) {
            loadingLayout = new GameLoadingLayout(0, 0, this);
            this.attachChild(loadingLayout);
        } else {
            this.loadingLayout.setZIndex(2);
            this.loadingLayout.setVisible(true);
            sortChildren();
        }
        // The overlay is re-centred and re-registered on every call, and unLoading undoes the
        // registration.
        loadingLayout.setCentrePosition(this.getCentreX(), this.getCentreY());
        loadingLayout.register();
    }

    /**
     * 停止等待
     */
    public void unLoading() {
        if (loadingLayout != null) {
            loadingLayout.unregister();
            loadingLayout.setVisible(false);
        }
    }

    /**
     * 网络交互时 设置按钮无效 等待服务器返回动作
     */
    public void setButtonEnbale(boolean isEnable) {
        // Needs initView to have run first, because all four buttons are dereferenced without null
        // checks.
        friendAdd.setEnabled(isEnable);
        back.setEnabled(isEnable);
        nextPage.setEnabled(isEnable);
        frontPage.setEnabled(isEnable);
    }

    private void initView() {
        PackerSprite bg = new PackerSprite(0f, 0f, "hallBg1");
        bg.setPosition(0, -100);
        this.attachChild(bg);
        PackerSprite boxbg = new PackerSprite(0f, 0f, "box_bg");
        friendAdd = new MyButtonEntity(0f, 0f, "BT_friendAddtop");
        friendAdd.setLeftPositionX(this.getLeftX() + 30);
        friendAdd.setTopPositionY(this.getTopY() + 30);
        friendAdd.setOnClickListener(onClickListener);
        PackerSprite title = new PackerSprite(0f, 0f, "T_friendMy");
        title.setCentrePositionX(bg.getCentreX());
        title.setCentrePositionY(friendAdd.getCentreY());
        back = new MyButtonEntity(0f, 0f, "pay_back");
        back.setRightPositionX(this.getRightX() - 30);
        back.setTopPositionY(this.getTopY() + 20);
        back.setOnClickListener(new MyButtonEntity.MyClickListener() {
            public void onClick(MyButtonEntity pButtonSprite, float pTouchAreaLocalX, float pTouchAreaLocalY) {
                FriendScene.this.finish();
            }
        });
        frontPage = new MyButtonEntity(0f, 0f, "share_left");
        frontPage.setLeftPositionX(this.getLeftX() + 5);
        frontPage.setCentrePositionY(this.getCentreY()+30);
        // Uses the same left-arrow image as frontPage; the 180-degree rotation below makes it
        // point right.
        nextPage = new MyButtonEntity(0f, 0f, "share_left");
        nextPage.setRightPositionX(this.getRightX() - 5);
        nextPage.setCentrePositionY(this.getCentreY()+30);
        nextPage.setRotation(180);
        boxbg.setPosition(0, back.getBottomY());
        this.attachChild(boxbg);
        this.attachChild(frontPage);
        this.attachChild(nextPage);
        this.attachChild(friendAdd);
        this.attachChild(title);
        this.attachChild(back);
        frontPage.setOnClickListener(onClickListener);
        nextPage.setOnClickListener(onClickListener);
        // Both arrows start hidden, and updateFriendList shows nextPage only when there is more
        // than one page.
        frontPage.setVisible(false);
        nextPage.setVisible(false);
        notFriendText = new PackerSprite(0f, 0f, "T_noFriend");
        this.attachChild(notFriendText);
        notFriendText.setCentrePosition(this.getCentreX(), boxbg.getCentreY() - 20);
        notFriendText.setVisible(false);
    }

    /**
     * One listener serves friendAdd, frontPage and nextPage and tells them apart by reference, so
     * back keeps its own listener.
     */
    MyButtonEntity.MyClickListener onClickListener = new MyButtonEntity.MyClickListener() {
        public void onClick(MyButtonEntity pButtonSprite, float pTouchAreaLocalX, float pTouchAreaLocalY) {
            if (pButtonSprite == friendAdd) {//添加好友
                startScene(new AddFriendDialog(FriendScene.this, laZiLordClient));
            } else if (pButtonSprite == frontPage) {
                // For example, with totalPage 3 and page 2, pressing back gives page 1, hides the
                // back arrow and shows the next arrow.
                page--;
                if (page <= 1) {
                    page = 1;
                    frontPage.setVisible(false);
                }
                nextPage.setVisible(true);
                friendLayout.setPage(page);
            } else if (pButtonSprite == nextPage) {
                // For example, with totalPage 3 and page 2, pressing next gives page 3, hides the
                // next arrow and shows the back arrow.
                page++;
                if (page >= totalPage) {
                    page = totalPage;
                    nextPage.setVisible(false);
                }
                frontPage.setVisible(true);
                friendLayout.setPage(page);
            }
        }
    };


    public void initFriendList(final List<Friend> list) {
        // Each call builds a new FriendLayout from the given list and stores it in friendLayout,
        // which the arrow handler and clean then use.
        friendLayout = new FriendLayout(0f, 0f, this, list,laZiLordClient);
        friendLayout.setLeftPositionX(this.getLeftX() + 90);
        friendLayout.setTopPositionY(this.getTopY() + 110);
        // The layout is attached after a one-second delay. The handler removes itself from the
        // update list when it fires, and the hasParent check keeps it from attaching a layout that
        // already has a parent.
        registerUpdateHandler(new TimerHandler(1.0f, false, new ITimerCallback() {
            public void onTimePassed(final TimerHandler pTimerHandler) {
                FriendScene.this.unregisterUpdateHandler(pTimerHandler);
                if (!friendLayout.hasParent()) {
                    FriendScene.this.attachChild(friendLayout);
                }
            }
        }));
        // A fresh list always starts on the first page, so the layout is reset to page 1 right
        // after it is built.
        page = 1;
        friendLayout.setPage(page);
    }

    public void updateFriendList(List<Friend> list) {
        this.friendList = list;
        // With an empty list, no FriendLayout is built and only the no-friends text is shown; the
        // overlay is still hidden and the buttons re-enabled below.
        if (friendList.size() != 0) {
            // Pages hold three friends and round up: 6 friends give 2 pages, and 7 give 7/3 + 1 =
            // 3.
            if (list.size() % 3 == 0) {
                totalPage = list.size() / 3;
            } else {
                totalPage = list.size() / 3 + 1;
            }
            initFriendList(friendList);
            // Only the next arrow is shown here, because the view always opens on page 1.
            if (totalPage > 1) {
                nextPage.setVisible(true);
            }
            notFriendText.setVisible(false);
        } else {
            notFriendText.setVisible(true);
        }
        unLoading();
        // The buttons are enabled again whatever the list size, ending the wait that loading
        // started.
        this.setButtonEnbale(true);
    }

    public void watchPlayerComein(String msg) {
        // The message is ignored; the event only closes this scene.
        finish();
    }

    public void onResume() {
        super.onResume();
        // Every resume starts a one-shot ten-second timer that hides the loading overlay, even if
        // no server reply has arrived.
        registerUpdateHandler(new TimerHandler(10.0f, false, new ITimerCallback() {
            public void onTimePassed(final TimerHandler pTimerHandler) {
                FriendScene.this.unregisterUpdateHandler(pTimerHandler);
                unLoading();
            }
        }));
    }

    public List<Friend> getList() {
        return friendList;
    }

    public void setList(List<Friend> list) {
        this.friendList = list;
    }

    /**
     * Needs friendLayout to exist, so it must only run after initFriendList. It hides both arrows,
     * clears the layout and detaches it from the scene.
     */
    public void clean() {
        frontPage.setVisible(false);
        nextPage.setVisible(false);
        friendLayout.clean();
        this.detachChild(friendLayout);
    }

    public boolean onSceneTouchEvent(TouchEvent pSceneTouchEvent) {
        return super.onSceneTouchEvent(pSceneTouchEvent);
    }

    public void updateOtherPlayerInfo(Player player) {

    }

    public void connExcetionFriend() {
        finish();
    }

    @Override
    public void updateOtherInfo(Player player, int isFriend) {
        // Passes the player and the isFriend flag straight to the dialog, which then opens as a
        // new scene on top of this one.
        this.startScene(new FriendInfoDialog(this, laZiLordClient,player, isFriend));
    }
}
