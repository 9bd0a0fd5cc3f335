/*
 * Sets up a scene with a background and a centred confirm button, and opens a coin dialog each
 * time that button is clicked. Whether confirmButton is attached marks which of two states the
 * scene is in. setFirst removes the button and overlays bg2, and setsecond reverses that. onKeyUp
 * reads the same state to decide whether the back key leaves the scene or restores it. capture
 * saves the area under dialog's background to a timestamped PNG and reports the result in a toast.
 */
package com.orange.orangelazilord.scene;

import android.app.Activity;
import android.util.Log;
import android.view.KeyEvent;

import com.orange.orangelazilord.MainActivity;
import com.orange.orangelazilord.dialog.GeneralDialog2;
import com.orange.orangelazilord.dialog.RaceGameEndDialog;
import com.orange.orangelazilord.download.DownloadUtil;
import com.orange.orangelazilord.entity.NumberSprite2;
import com.orange.orangelazilord.layout.RoomGroup;
import com.orange.orangelazilord.tool.ShowToast;
import com.obdeto.engine.entity.scene.tool.SceneBundle;
import com.obdeto.engine.entity.sprite.PackerSprite;
import com.obdeto.engine.entity.view.widget.ButtonEntity;

import org.anddev.andengine.entity.util.ScreenCapture;

public class MenuScene extends BaseLaZiLordScene {


    /**
     * Log tag for capture's coordinate and size output.
     */
    private String tag = "menu场景";
    PackerSprite bg;
    PackerSprite bg2;
    ButtonEntity button;
    RaceGameEndDialog dialog;
    ButtonEntity confirmButton;
    RoomGroup room;
    Activity mainActivity;

    /**
     * Shared by both setup paths. Each click builds a fresh GeneralDialog2, starts it as a child
     * scene, fills in its text, colours and single button, then adds one to time.
     */
    private ButtonEntity.OnClickListener onClickListener = new ButtonEntity.OnClickListener() {
        @Override
        public void onClick(ButtonEntity buttonEntity, float v, float v1) {
            GeneralDialog2 dialog = new GeneralDialog2("login_bg", "dia_activity", "dia_close");
            MenuScene.this.startScene(dialog);
            dialog.setStrContent("恭喜你获得金币");
            dialog.setStrContentColor(0.29411766f, 0.09411765f, 0.003921569f);
            dialog.setSingleButton("BT_yellowBg3", "BT_TEnsure", null);
            // The added text uses the same colour triple as the main content.
            dialog.addTextSprite(0.29411766f, 0.09411765f, 0.003921569f);
            dialog.setAddText("支付6元领取");
            time++;


        }
    };
    int time;
    NumberSprite2 diamondNumber;

    /**
     * Keeps the activity so the scene can refer to it later; nothing else is built until onCreate.
     */
    public MenuScene(MainActivity mainActivity) {
        super();
        this.mainActivity=mainActivity;
    }

    @Override
    public void onCreate(SceneBundle sceneBundle) {

        // The base scene is created before initScene attaches anything to it.
        super.onCreate(sceneBundle);
        initScene();
    }

    /**
     * Alternative setup: a different background plus a diamond counter with a unit sprite, with
     * the same centred confirm button and click handler as initScene.
     */
    private void initDialog() {

        bg=new PackerSprite(0,0,"hallBg1");
        setBackground(bg);

        confirmButton=new ButtonEntity(0,0,"BT_TEnsure");
        confirmButton.setCentrePosition(getScreenWidth()/2.0f,getScreenHeight()/2.0f);
        confirmButton.setOnClickListener(onClickListener);
        diamondNumber=new NumberSprite2(0,0,"N_diamond",0,1);
        diamondNumber.setUnit(new PackerSprite(0,0,"pay_diamondUnit"),false);
        attachChild(diamondNumber);
        attachChild(confirmButton);
        // The counter receives its value as a string rather than a number.
        diamondNumber.updateNum("45669999");

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Setup used by onCreate: the help background and one confirm button centred on screen.
     */
    private void initScene() {

        bg=new PackerSprite(0,0,"helpbg");
        setBackground(bg);
        confirmButton=new ButtonEntity(0,0,"BT_TEnsure");
        confirmButton.setCentrePosition(getScreenWidth()/2.0f,getScreenHeight()/2.0f);
        confirmButton.setOnClickListener(onClickListener);
        attachChild(confirmButton);


    }
    /**
     * Enters the second state: detaching the button makes onKeyUp treat the next back press as a
     * request to return.
     */
    private void setFirst(){

        detachChild(confirmButton);
        bg2=new PackerSprite(0,0,"hallBg1");
        bg.setCentrePosition(getScreenWidth()/2.0f,getScreenHeight()/2.0f);
        attachChild(bg2);
    }
    /**
     * Exact inverse of setFirst, so the button is attached again and bg2 is removed.
     */
    private void setsecond(){

        attachChild(confirmButton);
        detachChild(bg2);

    }

    @Override
    public boolean onKeyUp(int pKeyCode, KeyEvent pEvent) {
        // With the button attached, back is passed to the base scene. Otherwise setsecond restores
        // the button and the key is consumed by returning true.
        if (pKeyCode== KeyEvent.KEYCODE_BACK){
            if (confirmButton.getParent()!=null){
                return super.onKeyUp(pKeyCode, pEvent);
            }
            setsecond();
        }
        return true;
    }
    private void capture(ScreenCapture screenCapture){

        // Origin of the dialog background in scene units; multiplying by MainActivity.ratiow and
        // ratioh turns it into the pixel rectangle that is captured.
        float[] coor=dialog.getBg().convertLocalToSceneCoordinates(0,0);
        Log.d(tag,"coorx:"+coor[0]+" :y"+coor[1]);
        Log.d(tag,"ratox:"+MainActivity.ratiow+" :y"+MainActivity.ratioh);
        Log.d(tag,"coorgetx:"+(int)(800-coor[0]*MainActivity.ratiow)+" :y"+(int)coor[1]*MainActivity.ratioh
                +" w:"+(int)(dialog.getBg().getWidth()*MainActivity.ratiow)+" h:"+(int)(dialog.getBg().getHeight()*
                MainActivity.ratioh));
        // Putting the current time in the name gives each capture its own file in the SD card
        // directory.
        final String pFilePath=DownloadUtil.getLocalSDCardDir()+System.currentTimeMillis()+"Screen_share.png";
        screenCapture.capture((int)(coor[0]*MainActivity.ratiow),(int)(coor[1]*MainActivity.ratioh),
                                (int)(dialog.getBg().getWidth()*MainActivity.ratiow),(int)(dialog.getBg().getHeight()*
                                MainActivity.ratioh), pFilePath, new ScreenCapture.IScreenCaptureCallback() {
                    @Override
                public void onScreenCaptured(final String filePath) {
                    // Both callbacks go through runOnUiThread, so the toast appears on the Android
                    // UI thread whichever thread delivers the result.
                    MenuScene.this.getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ShowToast.make( MenuScene.this.getActivity() ,"Screenshot: " + pFilePath + " taken!", true);
                        }
                    });
                }

                @Override
                public void onScreenCaptureFailed(final String filePath, final Exception e) {
                    MenuScene.this.getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ShowToast.make( MenuScene.this.getActivity() ,"FAILED capturing Screenshot: " + pFilePath + " !", true);
                        }
                    });
                }
            });


    }
}
