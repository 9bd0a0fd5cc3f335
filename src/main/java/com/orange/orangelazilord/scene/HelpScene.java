/*
 * Help screen with five tabs, whose text sits in an Android view laid over the engine scene and
 * sized from the screen dimensions scaled by MainActivity's ratios. onCreate builds the sprites
 * and the text view, hooks the close and tab listeners, registers the help and
 * connection-exception receivers, then requests the help text for the current player id and shows
 * a loading overlay. updateRankList stores one string per tab, and each tab change calls
 * setPosition, which resizes the header image and swaps the text. finish closes the Android view,
 * hides the overlay and unregisters both receivers before the base class closes the scene.
 */
package com.orange.orangelazilord.scene;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.orange.orangelazilord.MainActivity;
import com.orange.orangelazilord.entity.button.BaseButton;
import com.orange.orangelazilord.entity.button.ScaleButton;
import com.orange.orangelazilord.entity.frame.LabelEntity;
import com.orange.orangelazilord.entity.scrollView.Helpview;
import com.orange.orangelazilord.event.conn.ConnExcetionHlepReceiver;
import com.orange.orangelazilord.event.help.HelpInfoReceiver;
import com.orange.orangelazilord.layout.GameLoadingLayout;
import com.orange.orangelazilord.net.LaZiLordClient;
import com.orange.orangelazilord.uc.R;
import com.obdeto.engine.entity.scene.tool.SceneBundle;
import com.obdeto.engine.entity.sprite.PackerSprite;
import com.obdeto.engine.event.EventDispatcher;
import com.obdeto.lazilord.vo.Vo_HelpInfo;

import org.anddev.andengine.input.touch.TouchEvent;

/**
 *  帮助界面
 *
 */
public class HelpScene extends BaseLaZiLordScene {
    private String tag="帮助界面";
    private ConnExcetionHlepReceiver connExcetionHlepReceiver;
    private HelpInfoReceiver helpReceiver;
    ScaleButton close;
    private LaZiLordClient laZiLordClient;

    /** 帮助标签页   **/
    LabelEntity label;
    private Helpview scrollview;

    private ImageView view;
    /**
     * Screen-to-view scale factors, read from MainActivity once when the scene is constructed.
     */
    private float ratiow=MainActivity.ratiow;
    private float ratioh=MainActivity.ratioh;
    /**
     * Margins for the text view in order left, top, right and bottom; the wide right margin leaves
     * room for the tab column.
     */
    private float[] Margins = {18, 18, 180, 18};
    /**
     * Top edge of the text view in scaled pixels, used by setPosition as the reference for the
     * header image height.
     */
    private float curr_h ;
    /**
     * Help text indexed by tab position, null until the server replies.
     */
    private String[] info;
    private TextView contentView;
    private GameLoadingLayout loadingLayout;
    public HelpScene(LaZiLordClient laZiLordClient) {
        this.laZiLordClient = laZiLordClient;
    }

    @Override
    public void onCreate(SceneBundle pBundle) {
        // Sprites must exist before registerEvent attaches listeners to close and label, and
        // requestInfo's setPosition(0) needs the views found in initSprite.
        super.onCreate(pBundle);
        initSprite();
        registerEvent();
        registerReceiver();
        requestInfo();
        loading();
    }
    /**
     * 等待服务器响应
     */
    public void loading() {
        if (null == loadingLayout) {
            loadingLayout = new GameLoadingLayout(0, 0, this);
            this.attachChild(loadingLayout);
        } else {
            this.loadingLayout.setZIndex(2);
            this.loadingLayout.setVisible(true);
            sortChildren();
        }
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
    private void initSprite(){
        PackerSprite bg = new PackerSprite(0, 0, "helpbg");
        bg.setSize(getScreenWidth(),getScreenHeight());
        close=new ScaleButton(0,20,"pay_back");
        close.setRightPositionX(bg.getWidth()-27);
        // Five tab images; a tab's index here is the position passed to setPosition and used to
        // index info.
        String[] names = { "T_helpGame","T_helpathletics", "T_helpmatchrule", "T_helpGold", "T_helpabout" };
        label = new LabelEntity(0, 0, "helpT_bg", names);
        label.initSprite(16, false);
        label.setRightPositionX(getScreenWidth() - 24);
        label.setBottomPositionY(getScreenHeight() - 34);
        label.setSelectPosition(0);
        this.attachChild(bg);
        this.attachChild(close);
        this.attachChild(label);


        float[] coor = {0,0};
        scrollview = new Helpview(this, R.layout.dialog_scene_help);
        // With ratios of 1 on an 800x480 screen, the view sits at (18, 18) and is 800-180-18 = 602
        // wide and 480-18-18 = 444 tall.
        scrollview.setPosition(scrollview.getView() , coor[0] * ratiow + Margins[0] * ratiow, coor[1] * ratioh + Margins[1] * ratioh, getScreenWidth() * ratiow - Margins[2] * ratiow - Margins[0] * ratiow, getScreenHeight() * ratioh - Margins[3] * ratioh - Margins[1] * ratioh);
        contentView = (TextView) scrollview.getContentView();
        // Looked up in the activity's view tree, so the dialog_scene_help layout inflated by
        // Helpview must already be attached there.
        view = (ImageView) getActivity().findViewById(R.id.image_helptop);
        curr_h = coor[1] * ratioh + Margins[1] * ratioh;
        contentView.setTextSize(getFontSize());
    }

    public int getFontSize(){
        float width=getScreenWidth();
        float height=getScreenHeight();
        float screenWidth=width>height?width:height;
        // Scales with the longer screen side and is floored at 16: 800 gives 12, raised to 16,
        // while 1280 gives 20.
        int size=(int)(5*screenWidth/320f);
        if(size<16){
            size=16;
        }
        return size;
    }
    /**
     * Only the height of the layout parameters is written, then set back on the view so Android
     * re-lays it out.
     */
    private void setViewLayout(View view, float w, float h) {
        ViewGroup.LayoutParams p = view.getLayoutParams();
        p.height = (int) h;
        view.setLayoutParams(p);
    }
    private void registerEvent() {
        close.setOnClickListener(listener);
        label.setChangeListener(lableListener);
    }
    private void registerReceiver(){
        helpReceiver=new HelpInfoReceiver((short) 4029,this);
        EventDispatcher.registerReceiver(helpReceiver);
        this.connExcetionHlepReceiver = new ConnExcetionHlepReceiver((short) 8002, this);
        EventDispatcher.registerReceiver(this.connExcetionHlepReceiver);
    }
    private void unregisterReceiver(){
        EventDispatcher.unregisterReceiver(helpReceiver);
        EventDispatcher.unregisterReceiver(this.connExcetionHlepReceiver);
    }
    private void setPosition(int position) {
        // The height grows by 65 scaled units per tab index plus the label's offset below the text
        // view's top, so the header image lines up with the selected tab. For tab 0 with ratioh 1,
        // label y 100, curr_h 18 and label height 300, that gives 0 + 82 + 30 + 16 = 128.
        setViewLayout(view, view.getWidth(),
                (65f * ratioh * position + (label.getY() * ratioh - curr_h) + label.getHeight()/10f * ratioh + 16));

        // Before the reply arrives, or when a tab has no text, the content is blanked instead of
        // keeping the previous tab's text.
        if (info != null && info[position] != null) {
            contentView.setText(info[position]);
        } else {
            contentView.setText("");
        }

    }
    public void finish() {
        // The Android view lives outside the engine scene, so it is closed here explicitly before
        // the scene is finished.
        if (scrollview != null) {
            scrollview.close();
        }
        unLoading();
        unregisterReceiver();
        super.finish();
    }
    private BaseButton.OnClickListener listener=new BaseButton.OnClickListener() {
        @Override
        public void onClick(BaseButton pButtonSprite, float pTouchAreaLocalX, float pTouchAreaLocalY) {
           if(pButtonSprite==close){
               finish();
           }
        }
    };
    private LabelEntity.IlableChange lableListener=new LabelEntity.IlableChange() {
        @Override
        public void change(int position) {
            Log.d("tag", "labely:" + label.getY() + " curr_h:" + curr_h);
            setPosition(position);
        }
    };

    public boolean onSceneTouchEvent(TouchEvent pSceneTouchEvent) {
        return super.onSceneTouchEvent(pSceneTouchEvent);
    }
    private void requestInfo(){
        setPosition(0);
        // The reply comes back through the receiver registered for this scene, which ends in
        // updateRankList.
        this.laZiLordClient.requestHelpInfo(getDataManager().getPlayer().getPlayerId());
    }
    public void updateRankList(Vo_HelpInfo vo_HelpInfo) {
        Log.d(tag, "服务器返回帮助信息" + vo_HelpInfo.getInfo()[0]);
        // Replaces all tab texts and then shows the first tab's text, whichever tab is selected at
        // the time.
        info=vo_HelpInfo.getInfo();
        setPosition(0);
        unLoading();
    }

    public void connExcetionHelp() {
        finish();
    }
}
