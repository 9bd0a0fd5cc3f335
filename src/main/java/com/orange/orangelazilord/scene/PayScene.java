/*
 * Runs the recharge screen: draws three payment tabs and a paged grid of purchasable items, then
 * waits behind a loading overlay until the item list arrives. onCreate builds the sprites, wires
 * the buttons, registers four event receivers and shows the loader. When the list arrives,
 * payListListener hides the loader and stores the lists, then initPayEntity builds one PayEntity
 * per item and shows tab 0. Tab changes and the left and right buttons reset or move
 * currentPosition in steps of eight. finish unregisters the receivers so this scene's listeners
 * stop receiving dispatched events once it closes.
 */
package com.orange.orangelazilord.scene;

import android.util.Log;

import com.orange.orangelazilord.MainActivity;
import com.orange.orangelazilord.entity.button.BaseButton;
import com.orange.orangelazilord.entity.button.ScaleButton;
import com.orange.orangelazilord.entity.frame.ChestEntity;
import com.orange.orangelazilord.entity.frame.LabelEntity;
import com.orange.orangelazilord.entity.frame.PayEntity;
import com.orange.orangelazilord.entity.frame.TableEntity;
import com.orange.orangelazilord.event.conn.ConnExcetionRechargeReceiver;
import com.orange.orangelazilord.event.recharge.IRechargeListener;
import com.orange.orangelazilord.event.recharge.RechargeListInfoReceiver;
import com.orange.orangelazilord.event.recharge.RechargeSucReceiver;
import com.orange.orangelazilord.event.shop.PayItemReceiver;
import com.orange.orangelazilord.layout.GameLoadingLayout;
import com.orange.orangelazilord.net.LaZiLordClient;
import com.orange.orangelazilord.tool.Mypay;
import com.obdeto.engine.entity.scene.tool.SceneBundle;
import com.obdeto.engine.entity.sprite.PackerSprite;
import com.obdeto.engine.entity.view.ViewGroupEntity;
import com.obdeto.engine.event.EventDispatcher;
import com.obdeto.lazilord.bean.Player;
import com.obdeto.lazilord.bean.Recharge;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;

public class PayScene extends BaseLaZiLordScene{
    private String tag = "充值界面";

    /**
     * Appended to every input of encode before it is hashed.
     */
    private static final String KEY="YOUR_SIGN_KEY";



    ScaleButton close;
    ChestEntity chest;
    LabelEntity lable;
    BaseButton left;
    BaseButton right;
    /**
     * Entity lists built by initPayEntity: SMS items, plus one list per alipayList group, in the
     * same order as alipayList.
     */
    private List<ViewGroupEntity> smsEntityList;
    private List<List<ViewGroupEntity>> alipayEntityList;
    /**
     * Items of the selected tab, and the index of the first item on the visible page (0, 8, 16,
     * …).
     */
    private ViewGroupEntity[] currentEntityList;
    private int currentPosition;

    TableEntity table;
    private List<Recharge> smsList;
    private List<Recharge> tenpayList;
    private List<List<Recharge>> alipayList;
    private RechargeListInfoReceiver payReceiver;
    private RechargeSucReceiver paySucReceiver;
    private PayItemReceiver payItemSucReceiver;
    private ConnExcetionRechargeReceiver connExcetionRechargeReceiver;
    /**
     * Created on the first call to loading and reused afterwards.
     */
    private GameLoadingLayout loadingLayout;

    public PayScene(LaZiLordClient laZiLordClient){
        super();
        this.laZiLordClient=laZiLordClient;
    }

    @Override
    public void onCreate(SceneBundle sceneBundle) {
        super.onCreate(sceneBundle);
        initSprite();
        registerEvent();
        registerReceiver();
        loading();
    }
    /**
     * The first call creates the overlay and attaches it. Later calls raise its z-index to 2 and
     * re-sort so it draws above the other children. Every call re-centres the overlay and
     * registers it again.
     */
    public void loading() {
        if (loadingLayout == null) {
            loadingLayout = new GameLoadingLayout(0, 0, this);
            attachChild(loadingLayout);
        } else {
            loadingLayout.setZIndex(2);
            loadingLayout.setVisible(true);
            sortChildren();
        }
        loadingLayout.setCentrePosition(getCentreX(), getCentreY());
        loadingLayout.register();
    }

    /**
     * Does nothing if loading has never run.
     */
    public void unLoading() {
        if (loadingLayout != null) {
            loadingLayout.unregister();
            loadingLayout.setVisible(false);
        }
    }

    private void initSprite(){
        PackerSprite bg=new PackerSprite(0,0,"hallBg1");
        bg.setPosition(0,-100);
        attachChild(bg);

        PackerSprite boxbg=new PackerSprite(0,0,"box_bg");
        close=new ScaleButton(0,20,"pay_back");
        // Places the back button's right edge 27 px inside the background's width.
        close.setRightPositionX(bg.getWidth()-27);


        PackerSprite title=new PackerSprite(0,13,"T_pay_uc");
        title.setCentrePositionX(bg.getWidth()/2);


        // Tab indexes 0, 1 and 2 match the branches in updateTable and the value returned by
        // getPayType.
        String[] regions={"SMSpay","alipay","tenpay"};
        lable=new LabelEntity(33,35,null,regions);
        lable.initSprite(30,true);
        lable.setSelectPosition(0);
        lable.setChangeListener(lableListener);
        lable.setHidePosition(0,false);
        lable.setHidePosition(1,false);
        lable.setHidePosition(2, false);


        left=new BaseButton(-10,240,"share_left");

        // Uses the same image as the left arrow, rotated 180° so it points the other way.
        right=new BaseButton(740,240,"share_left");
        right.setRotation(180);


        // Eight slots, in four columns 185 px apart and two rows 179 px apart, which is why pages
        // hold eight items.
        float[][] position={{0,0},{185,0},{370,0},{555,0},{0,179},{185,179},{370,179},{555,179}};
        chest=new ChestEntity(100,lable.getBottomY()+10);
        chest.initSprite(position);
        chest.setSize(MainActivity.CAMERA_Width-64,MainActivity.CAMERA_Height-lable.getBottomY());
        Log.d(tag,"wight:"+chest.getWidth()+" hight:"+chest.getHeight());
        chest.setCentrePositionX(MainActivity.CAMERA_Width/2.0f+80);
        chest.setTopPositionY(lable.getBottomY() + 100);

        boxbg.setPosition(0, lable.getBottomY());

        // Children are attached in drawing order, so boxbg sits behind the tabs and the grid.
        attachChild(boxbg);
        attachChild(lable);
        attachChild(close);
        attachChild(title);
        attachChild(chest);
        attachChild(left);
        attachChild(right);

        // Both arrows start hidden; changeButtonState shows them once a tab with enough items is
        // displayed.
        left.setVisible(false);
        right.setVisible(false);
    }
    public int getPayType()
    {
        return lable.getCurrentPosition();
    }
    private void registerEvent(){
        close.setOnClickListener(listener);
        left.setOnClickListener(listener);
        right.setOnClickListener(listener);
    }
    /**
     * Handles all three buttons by comparing references, so any other button passed in is ignored.
     */
    private BaseButton.OnClickListener listener=new BaseButton.OnClickListener() {
        @Override
        public void onClick(BaseButton pButtonSprite, float pTouchAreaLocalX, float pTouchAreaLocalY) {
            if(pButtonSprite == close)
            {
                finish();
            }
            else if(pButtonSprite == left)
            {
                leftAction();
            }
            else if(pButtonSprite == right)
            {
                rightAction();
            }
        }
    };
    /**
     * Deselects every other item on the tab, marks the chosen Recharge with request and lock type
     * 1, and passes it to Mypay with the current player's id.
     */
    private PayEntity.IpayListener paylistener=new PayEntity.IpayListener() {
        @Override
        public void onClick(PayEntity pay, Recharge info) {
            restPayitemSelect(pay);
            info.setRequesType((byte)1);
            info.setLockType((byte)1);
            Mypay.getInstance().payItem(getDataManager().getPlayer().getPlayerId(), 1, info);
            Log.d(tag,"原始infopayitem:"+info);
        }

    };
    private TableEntity.ItableChange tableListener=new TableEntity.ItableChange() {
        @Override
        public void change(Recharge info) {
            Log.d(tag,"msg:"+info.toString());
        }

    };
    private LabelEntity.IlableChange lableListener=new LabelEntity.IlableChange() {
        @Override
        public void change(int position) {

            updateTable(position);
        }
    };

    /**
     * Replaces both lists with the server's data, drops the loader, and rebuilds every entity.
     * helpMsg, type and tenpayList are not used here.
     */
    private RechargeListInfoReceiver.IpayListListener payListListener=new RechargeListInfoReceiver.IpayListListener() {
        @Override
        public void updateRechargeList(List<List<Recharge>> otherList,List<Recharge> sList,String helpMsg,
                                       short type) {
            Log.d(tag,"更新充值列表");unLoading();
            alipayList=otherList;
            smsList=sList;
            initPayEntity();
        }

    };


    /**
     * Copies the server's new diamond and gold totals into the cached Player; getDiamond is not
     * applied.
     */
    private IRechargeListener paySucListener=new IRechargeListener() {
        @Override
        public void rechargeSuc(int currentDiamond, int currentGolds, int getDiamond) {
            Log.d(tag, "充值成功:" + currentDiamond + "currentGolds:" + currentGolds);
            Player player = getDataManager().getPlayer();
            player.setStone(currentDiamond);
            player.setMoney(currentGolds);
        }


    };

    /**
     * Every receiver registered here is unregistered in unregisterReceiver, which finish calls.
     */
    private void registerReceiver() {
        payReceiver=new RechargeListInfoReceiver((short)4013,payListListener);
        paySucReceiver=new RechargeSucReceiver((short)4014,paySucListener);
        EventDispatcher.registerReceiver(payReceiver);
        EventDispatcher.registerReceiver(paySucReceiver);
        connExcetionRechargeReceiver=new ConnExcetionRechargeReceiver((short) 8004,this);
        EventDispatcher.registerReceiver(connExcetionRechargeReceiver);

        payItemSucReceiver=new PayItemReceiver((short)4045,payItemListener);
        EventDispatcher.registerReceiver(payItemSucReceiver);
    }

    private void unregisterReceiver() {
        EventDispatcher.unregisterReceiver(payReceiver);
        EventDispatcher.unregisterReceiver(paySucReceiver);
        EventDispatcher.unregisterReceiver(connExcetionRechargeReceiver);
        EventDispatcher.unregisterReceiver(payItemSucReceiver);
    }
    private LaZiLordClient laZiLordClient;


    /**
     * Moves one page back or forward. The arrows are only visible while that page exists, so
     * currentPosition stays within the list.
     */
    private void leftAction()
    {
        currentPosition-=8;
        changeChest(currentEntityList,currentPosition);
    }
    private void rightAction()
    {
        currentPosition+=8;
        changeChest(currentEntityList,currentPosition);
    }
    /**
     * Example with 20 items at position 8: left is shown because 8 ≥ 8, and right is shown because
     * 16 < 20. At position 16, 24 < 20 fails, so right is hidden.
     */
    private void changeButtonState()
    {
        Log.d(tag,"currentPosition:" + currentPosition + " currentEntityList.length:" + currentEntityList.length);
        if(currentPosition >= 8)
        {
            left.setVisible(true);
        }
        else
        {
            left.setVisible(false);
        }
        if((currentPosition + 8) < currentEntityList.length)
        {
            right.setVisible(true);
        }
        else
        {
            right.setVisible(false);
        }
    }


    // shows one page of at most eight entries starting at position
    private void changeChest(ViewGroupEntity[] entity, int position)
    {
        // Arrow visibility is based on the global currentPosition, not on the position argument;
        // callers keep the two equal.
        changeButtonState();
        int length = 8;
        // The final page may be partial: 20 items at position 16 give length 4, so entries 16–19
        // are copied.
        if((position+8)>entity.length)
        {
            length = entity.length - position;
        }
        ViewGroupEntity[] arr = new ViewGroupEntity[length];
        Log.d(tag,"位置length："+length+" ");
        for (int i = 0; i < length; i++)
        {

            Log.d(tag,"位置："+(position+i));
            arr[i] = entity[position + i];
        }
        chest.changeEntity(arr);
    }
    /**
     * Every entry is cast to PayEntity, which holds because initPayEntity only creates PayEntity
     * objects.
     */
    private void restPayitemSelect(PayEntity pay){
        for(int i=0;i<currentEntityList.length;i++){
            PayEntity pay2=(PayEntity)currentEntityList[i];
            if(pay2!=pay){
                pay2.setSelect(false);
            }
        }
    }


    /**
     * Each entity is registered as a touch area so its click reaches paylistener. Rebuilding every
     * time the list arrives replaces the previous lists.
     */
    private void initPayEntity(){
        alipayEntityList=new ArrayList<List<ViewGroupEntity>>();
        smsEntityList=new ArrayList<ViewGroupEntity>();
        for(int i=0;i<smsList.size();i++)
        {
            PayEntity payEntity =new PayEntity(0,0,false);
            payEntity.setInfo(smsList.get(i));
            payEntity.setSelect(false);
            payEntity.setOnclickListener(paylistener);
            registerTouchArea(payEntity);
            smsEntityList.add(payEntity);
        }

        // Inner lists keep alipayList's indexing, so group 0 backs tab 1 and group 1 backs tab 2.
        for(int i=0;i<alipayList.size();i++)
        {
            List<ViewGroupEntity> entityList=new ArrayList<ViewGroupEntity>();
            for (int j = 0; j < alipayList.get(i).size(); j++)
            {
                PayEntity payEntity =new PayEntity(0,0,false);
                payEntity.setInfo(alipayList.get(i).get(j));
                payEntity.setSelect(false);
                payEntity.setOnclickListener(paylistener);
                registerTouchArea(payEntity);
                entityList.add(payEntity);
            }
            alipayEntityList.add(entityList);
        }

        // Once the data is loaded, the SMS tab is displayed starting from its first page.
        updateTable(0);

    }
    /**
     * Receivers are removed first, then the loader, then the base scene closes.
     */
    @Override
    public void finish()
    {
        unregisterReceiver();
        unLoading();
        super.finish();
    }
    private PayItemReceiver.PayItemListener payItemListener=new PayItemReceiver.PayItemListener() {
        @Override
        public void payItemId(Recharge recharge) {
            Log.d(tag,"收到infopayitem:"+recharge);
        }
    };

    // MD5 of the input followed by the signing key, as lowercase hex
    public static String encode(String input)
    {
        // Example: "abc" is hashed as "abc" followed by KEY. The 16-byte MD5 becomes 32 hex
        // characters.
        String input_msg=input+KEY;
        MessageDigest md5 = null;
        String s="";
        try {
            md5 = MessageDigest.getInstance("MD5");
            // getBytes uses the platform default charset, so non-ASCII input hashes according to
            // that encoding.
            byte[] d = md5.digest(input_msg.getBytes());
            s = byte2hex(d, 0, d.length);
        } catch (NoSuchAlgorithmException e) {
        }

        // Returns an empty string if MD5 is not available.
        return s;
    }

    /**
     * Converts bytes from start (inclusive) to end (exclusive) into two lowercase hex digits each.
     */
    private static String byte2hex(byte[] b, int start, int end) {
        String hs = "";
        int n = start;
        while (n < end) {
            // Masking with 0xFF turns a signed byte such as -5 into 251, giving "fb" rather than a
            // negative value.
            String tmp = Integer.toHexString(b[n] & 0xFF);
            // Single digits are zero-padded, so 0x0A becomes "0a" and every byte yields exactly
            // two characters.
            if (tmp.length() == 1)
                hs = hs + "0" + tmp;
            else
                hs = hs + tmp;
            n++;
        }
        return hs;
    }

    /**
     * Expects initPayEntity to have built the entity lists. Switching tabs always starts again at
     * the first page.
     */
    private void updateTable(int position) {
        currentPosition = 0;
        if (position == 0)
        {
            currentEntityList = smsEntityList.toArray(new PayEntity[smsEntityList.size()]);
            changeChest(currentEntityList, 0);
        }
        else if (position == 1)
        {
            // alipayList is checked, but the matching alipayEntityList group is the one shown;
            // both have the same size because they are built together.
            if(alipayList!=null&&(alipayList.size()>=1)&&alipayList.get(0)!=null){
                currentEntityList = alipayEntityList.get(0).toArray(new PayEntity[alipayEntityList.get(0).size()]);
                changeChest(currentEntityList, 0);
            }else{
                // A tab without data empties the grid instead of showing stale items.
                chest.entityClear();
            }

        }
        else if (position == 2)
        {
            if(alipayList!=null&&(alipayList.size()>=2)&&alipayList.get(1)!=null){
                currentEntityList = alipayEntityList.get(1).toArray(new PayEntity[alipayEntityList.get(1).size()]);
                changeChest(currentEntityList, 0);
            }else{
                chest.entityClear();
            }
        }
        else
        {
            chest.entityClear();
        }
    }
    /**
     * Called through ConnExcetionRechargeReceiver, which is registered with this scene; it closes
     * the screen through the normal finish path.
     */
    public void connExcetionPay(){
        finish();
    }
}
