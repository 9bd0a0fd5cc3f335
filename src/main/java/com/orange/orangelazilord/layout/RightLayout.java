/*
 * Draws and updates everything for the right-hand seat: avatar head, name, score or coin text, a
 * face-down side hand, a face-up small hand once cards are revealed, the cards just played, a
 * countdown clock, a remaining-card counter and speech pops. GameScene calls the BaseGameLayout
 * callbacks as game events arrive. Each callback toggles visibility, moves cards between the side
 * hand, small hand and played area, and picks sounds from the event codes. The flags isLord,
 * isInit, isExit and isFirstCard carry state between callbacks. Dealing and revealing start
 * background threads that add one card each 200 ms while the scene reports a game in progress.
 */
package com.orange.orangelazilord.layout;

import android.util.Log;

import com.orange.orangelazilord.data.AudioManager;
import com.orange.orangelazilord.entity.BesidePlayerPokerSprite;
import com.orange.orangelazilord.entity.BesidePlayerPokerSprites;
import com.orange.orangelazilord.entity.ChatShow;
import com.orange.orangelazilord.entity.ClockSprite;
import com.orange.orangelazilord.entity.FaceSprite;
import com.orange.orangelazilord.entity.LittlePlayerPokers;
import com.orange.orangelazilord.entity.LittlePoker;
import com.orange.orangelazilord.entity.PokerCountSprite;
import com.orange.orangelazilord.entity.PokerRectSprite;
import com.orange.orangelazilord.entity.PokerSprite;
import com.orange.orangelazilord.entity.PopSprite;
import com.orange.orangelazilord.entity.event.OnTimeOverListener;
import com.orange.orangelazilord.event.game.OnStartGameAnimationFinishListener;
import com.orange.orangelazilord.scene.GameScene;
import com.orange.orangelazilord.tool.TextManager;
import com.obdeto.engine.entity.scene.SingleScreenScene;
import com.obdeto.engine.entity.sprite.PackerSprite;
import com.obdeto.lazilord.bean.Card;
import com.obdeto.lazilord.bean.ChatContent;
import com.obdeto.lazilord.bean.Player;

import java.util.ArrayList;
import java.util.List;

import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.opengl.font.Font;

/**
 * 右边布局
 */
public class RightLayout extends BaseGameLayout {
    /**
     * The same scene is held twice: as GameScene for game state and shared sprites, and as
     * SingleScreenScene for screen width and the activity.
     */
    private GameScene scene;
    private SingleScreenScene singleScreenScene;
    /**
     * Head sprite owned by the scene; this layout only changes its image, face animation and
     * visibility, and uses its edges to place most children.
     */
    private GameHeadLayout gameHeadRight;
    // 托管
    private PackerSprite host_right;
    // 掉线
    private PackerSprite exit_right;
  
    /**
     * Static, so they are shared by all instances and each new RightLayout overwrites them in
     * initView; X is the head's left edge minus one card width minus 2.
     */
    public static float POKERRECTCOORDRIGHT_X;
    public static float POKERRECTCOORDRIGHT_Y;
    // 准备
    private PackerSprite prepare_right;
    /**
     * Face-down side hand shown while this player's cards are hidden; it is emptied and hidden
     * whenever the cards are revealed.
     */
    private BesidePlayerPokerSprites besidePlayerPokerSprites;
    /**
     * Cards this player has just played; cleared when a turn starts, when a play arrives and on
     * reset.
     */
    private PokerRectSprite pokerRectSprite;
    // 小牌
    private LittlePlayerPokers littlePokerSprites;
    public ChangeableText playerNameText;
    private ChatShow chatShow;// 聊天
    /**
     * Read by animationListener when the smoke animation ends to choose the lord, farmer or
     * initial head, so it must be set before changeGameHead is called.
     */
    private boolean isLord = false;
    private PackerSprite gameHeadRightAnimate;
    /**
     * True until the rob result is known; while true, the end of the smoke animation restores the
     * initial head instead of the farmer head.
     */
    private boolean isInit = true;
    /**
     * Set by onTurnPlayerBrand; a single card below grade 8 played while not leading gets sound 23
     * instead of its own clip.
     */
    private boolean isFirstCard = false;
    public PopSprite popSprite;
    // 时钟
    private ClockSprite clockSprite;
    private PokerCountSprite pokerCountSprite;
    /**
     * Cleared to null by resetLayout and by a won rob; reachable from outside through the getter
     * and setter.
     */
    private List<Integer> lastPokerList;
    private ChangeableText integralText,moneyText;
    private Font mFont;
    /**
     * Reveal mode from onPlayerMingPai: 0 after startGameLayout; 1 reveals cards one by one on a
     * thread; 2 adds them at once and also marks second special cards in setCardsArray.
     */
    public int showCardType;
    //玩家是否已离开
    private boolean isExit=false;
    /**
     * Seat number from onTurnWhoRob; resetLayout sets it back to 0.
     */
    public int banker;
    /**
     * The scene's gameHeadRight and tableSprite must already exist, because initView places most
     * children relative to them.
     */
    public RightLayout(GameScene pScene) {
        super(pScene);
        this.scene=pScene;
        this.singleScreenScene = pScene;
        this.gameHeadRight = scene.gameHeadRight;
        mFont =TextManager.getTextManager().getFont22();
        // Field initializers run before this point, so onTimeOverListener and animationListener
        // are already set when initView passes them on.
        initView();
    }

    /**
     * Creates and attaches each child sprite once, hides those for an empty seat, and places each
     * one relative to the right head, the table or the screen edge. pokerCountSprite is placed
     * before the host, exit and pop sprites because they read its centre or left edge.
     */
    private void initView() {
        gameHeadRightAnimate = new PackerSprite(0, 0, "Ani_smoke");
        attachChild(gameHeadRightAnimate);
        gameHeadRightAnimate.setCentrePosition(gameHeadRight.getCentreX(),gameHeadRight.getCentreY());
        gameHeadRightAnimate.setVisible(false);
        // Table top plus 15, computed from the table sprite's current position.
        POKERRECTCOORDRIGHT_Y = scene.tableSprite.getTopY() + 15;
        POKERRECTCOORDRIGHT_X = gameHeadRight.getLeftX() - PokerSprite.BG_WIDHT - 2;
        prepare_right = new PackerSprite(0, 0, "BT_TEnsure");
        prepare_right.setRightPosition(gameHeadRight.getLeftX(),gameHeadRight.getCentreY());
        attachChild(prepare_right);
        prepare_right.setVisible(false);
        // 添加时钟
        clockSprite = new ClockSprite(0,0, 3, onTimeOverListener,singleScreenScene.getActivity());
        attachChild(clockSprite);
        // The clock's right edge sits 62.4 px left of the head (70.4 minus 8).
        clockSprite.setRightPositionX(gameHeadRight.getLeftX() - 70.4F + 8);
        clockSprite.setTopPositionY(gameHeadRight.getCentreY() - 25);
        clockSprite.setVisible(false);
        // 右边侧卡牌
        besidePlayerPokerSprites = new BesidePlayerPokerSprites(
                scene.getRightX() - 265, scene.tableSprite.getTopY() + 10, scene.gameHeadBottom.getTopY() - scene.tableSprite.getTopY() - 7, 1);
        // The side hand starts 265 px in from the scene's right edge and 10 below the table top.
        // It spans down to 7 px above the bottom player's head.
        attachChild(besidePlayerPokerSprites);
        // 右边小牌区
        littlePokerSprites = new LittlePlayerPokers(scene.getScreenWidth() - 190 - LittlePoker.BG_WIDHT, 50, 1);
        attachChild(littlePokerSprites);
        littlePokerSprites.setZIndex(2);
        // 右边侧打出来的牌
        pokerRectSprite = new PokerRectSprite(0, 0, singleScreenScene
                .getScreenWidth(), 1, scene);
        attachChild(pokerRectSprite);
        // 剩余卡牌
        pokerCountSprite = new PokerCountSprite(0, 0);
        attachChild(pokerCountSprite);
        // Centred on the head vertically and overlapping the head's left edge by 10 px.
        pokerCountSprite.setCentrePositionY(gameHeadRight.getCentreY());
        pokerCountSprite.setRightPositionX(gameHeadRight.getLeftX() + 10);
        pokerCountSprite.setVisible(false);
         
        initRightBelowLayoutChat();
        // Hosting marker, animated at 100 ms per frame, hidden until onPlayerHost(true) or
        // updatePlayerInfo shows it.
        host_right = new PackerSprite(0, 0, "robot");
        attachChild(host_right);
        host_right.setRightPositionX(scene.getRightX() - 15);
        host_right.setCentrePositionY(pokerCountSprite.getCentreY()-10);
        host_right.animate(100);
        host_right.setVisible(false);
        //离线
        exit_right=new PackerSprite(0,0,"user_left");
        attachChild(exit_right);
        exit_right.setRightPositionX(scene.getRightX());
        exit_right.setCentrePositionY(pokerCountSprite.getCentreY());
        exit_right.setVisible(false);
        // Without an explicit maximum, the initial string's length fixes how many characters this
        // text can later hold, so its 12 characters bound the nickname.
        playerNameText = new ChangeableText(0,0, mFont, "xxxxxxxxxxxx");
        attachChild(playerNameText);
        playerNameText.setRightPositionX(gameHeadRight.getCentreX() - 60);
        playerNameText.setBottomPositionY(gameHeadRight.getCentreY() - 23);
        playerNameText.setColor(75 / 255f, 24 / 255f, 1 / 255f);
        playerNameText.setVisible(false);
        // The last argument is the character maximum, so label plus value must fit in 20
        // characters.
        integralText=new ChangeableText(0, 0,mFont,"积分: XXXXXXXXXX" , 20);
        attachChild(integralText);
        integralText.setRightPositionX(scene.getRightX() - 15);
        integralText.setBottomPositionY( gameHeadRight.getTopY() +5);
        integralText.setColor(248 / 255f, 216 / 255f, 157/ 255f);
        integralText.setVisible(false); 
        // Shares the integral text's row above the head; onPlayerComeIn shows only one of the two.
        moneyText=new ChangeableText(0, 0,mFont,"金币: XXXXXXXXXXXXXX" , 20);
        attachChild(moneyText);
        moneyText.setRightPositionX(scene.getRightX() - 10);
        moneyText.setBottomPositionY( gameHeadRight.getTopY() +5);
        moneyText.setColor(248 / 255f, 216 / 255f, 157/ 255f);
        moneyText.setVisible(false);
         
        //叫地主，不出，抢地主
        popSprite  = new PopSprite(0,0,1);
        attachChild(popSprite);
        popSprite.setRightPositionX(pokerCountSprite.getLeftX()+10);
        popSprite.setBottomPositionY(pokerCountSprite.getBottomY()+30);
    }

    /**
     * Each call creates and attaches a new ChatShow and points chatShow at it; initView calls it
     * once.
     */
    public void initRightBelowLayoutChat() {   	 
    	chatShow = new ChatShow(0,0,3);
    	chatShow.setRightPositionX(gameHeadRight.getCentreX()-8);
    	chatShow.setTopPositionY(gameHeadRight.getTopY());
    	attachChild(chatShow);
     
    }

    /**
     * 增加卡牌
     * 
     * @param cards
     */
    public void addPokers(List<Integer> cards) {
        // Adds to the face-up small hand only; the side hand is untouched.
        littlePokerSprites.addPokers(cards);
    }

    /**
     * 删除卡牌
     * 
     * @param cards
     */
    public void removerPokers(List<Integer> cards) {
        // Moves the given cards out of the small hand and into the played-cards area, in that
        // order.
        littlePokerSprites.removePokers(cards);        
        pokerRectSprite.addPokerSprites(cards);
        
    }

    /**
     * 游戏结束
     */
    public void gameEnd() {
    	
    }

    /**
     * 玩家打牌 玩家游戏布局
     */
    @Override
    public void playPokerFinishLayout(List<Integer> pokers) {
    }

    /**
     * 开始游戏
     */
    @Override
    public void startGameLayout(final OnStartGameAnimationFinishListener listener,
            final List<Integer> pokers) {
    	// Clears speech and reveal mode and shows the deal areas; if no player is bound, nothing
    	// is dealt.
    	popSprite.setCallAllOff();
    	showCardType=0;
    	pokerCountSprite.setVisible(true);
    	playerNameText.setVisible(false);
    	besidePlayerPokerSprites.setVisible(true); 
    	pokerRectSprite.setVisible(true);   
    	littlePokerSprites.setVisible(true);
        if (getPlayer() != null) {
            // Hidden hand: the side hand is filled one card each 200 ms. Revealed hand: the real
            // pokers go to the small hand instead.
            if (!isShowCard()) {		     
		        List<Integer> cards = new ArrayList<Integer>();
		        // Seventeen copies of code 55 are dealt; the count shown after the loop is also
		        // 17.
		        for (int i = 0; i < 17; i++) {
		            cards.add(55);
		        }
		        setCards(cards);
		        // The loop stops early when the game ends or the hand is revealed mid-deal, and
		        // still sets the counter to 17 afterwards.
		        new Thread() {
		        	int i = 0;
		        	@Override
		        	public void run() {		        	
		        		// getCards() is read on every pass, so a setCards call during the deal
		        		// changes what is dealt.
		        		while(scene.isGameIng()&&i < getCards().size()) {		        			
		        			if (isShowCard()) {
								break;
							}
		        			besidePlayerPokerSprites.addPoker(new BesidePlayerPokerSprite(getCards().get(i),1));
		            		try {
		            			sleep(200);
		            		} catch (InterruptedException e) {
		            			e.printStackTrace();
		            		}        		
		                 	i++;
		                 	// The counter follows the deal: after the third card it reads 3.
		                 	pokerCountSprite.setNumber(i);
		        		}
			            	pokerCountSprite.setNumber(17);
		        	}
		        }.start();
		        besidePlayerPokerSprites.setVisible(true);
            }
            else{
          	  AudioManager.getInstance().playSixSound(getPlayer().isSex(),24); //同意亮牌
              integralText.setVisible(false);            
                new Thread() {
                	int i = 0;
                	@Override
                	public void run() {              		
                		while(scene.isGameIng()&&i < pokers.size()) {
                  			// Grade marking: when the first special card is 15, grades 15 and 14
                  			// are marked; when it is 14, grades 14 and 15; otherwise only the
                  			// equal grade. The same rule is repeated in onPlayerMingPai,
                  			// onPlayerMingPaiStart and setCardsArray, so a change must be made in
                  			// all four.
                  			Card c=new Card(pokers.get(i));                  			
                  			LittlePoker p=new LittlePoker(c);  
                			if (scene.getFirstSpecialCard()==15) {
                				if (p.getCard().getGrade()==scene.getFirstSpecialCard()) {
                					p.changePoker(scene.getFirstSpecialCard(), true);	
								}
                				else if (p.getCard().getGrade()==scene.getFirstSpecialCard()-1) {
                					p.changePoker(scene.getFirstSpecialCard()-1, true);
								}					
							}
                			else if(scene.getFirstSpecialCard()==14){
                				if (p.getCard().getGrade()==scene.getFirstSpecialCard()) {
                					p.changePoker(scene.getFirstSpecialCard(), true);	
                				}
                				else if (p.getCard().getGrade()==scene.getFirstSpecialCard()+1) {
                					p.changePoker(scene.getFirstSpecialCard()+1, true);
								}	
                			}
                			else{
                				if (p.getCard().getGrade()==scene.getFirstSpecialCard()) {
                					p.changePoker(scene.getFirstSpecialCard(), true);	
								}	
                			}	
                			
                  			littlePokerSprites.addPoker(p);       			

               			try {
                    			sleep(200);
                       			} catch (InterruptedException e) {
                       				e.printStackTrace();
                       			}        		
                			i++;
                			pokerCountSprite.setNumber(i);
                		}
                			pokerCountSprite.setNumber(17);
                	}
                }.start();
  
	            	    // Clears side-hand cards left from a hidden deal; this runs on the
	            	    // caller's thread while the reveal thread keeps adding.
	            	    if (besidePlayerPokerSprites.getBesidePokerList().size()!=0){
				            besidePlayerPokerSprites.removeAll();
				            besidePlayerPokerSprites.setVisible(false);
	            	    }
            }	
        }
    }

    /**
     * 新游戏 清除布局界面数据
     */
    @Override
    public void resetLayout(boolean IsEnd) {	
		// Both the played sprites and the played card data are cleared.
		pokerRectSprite.removeAllPokerSprite();
		pokerRectSprite.removeAllPoker();
		besidePlayerPokerSprites.removeAll();
		pokerRectSprite.setVisible(false);
		besidePlayerPokerSprites.setVisible(false);
		clockSprite.setVisible(false);
		pokerCountSprite.setNumber(-1);
		host_right.setVisible(false);
		exit_right.setVisible(false);
		popSprite.setCallAllOff();
		// With show-card cleared, the next startGameLayout deals the hidden side hand again.
		setShowCard(false);
		banker=0;
		isLord = false;
		// isLord false and isInit true make a later smoke animation restore the initial head, or
		// hide it if the player has left.
		isInit = true;
		// Score text stays visible only while a race is both set and in progress.
		if (scene.IsRace&&scene.IsRaceIng) {
			integralText.setVisible(true);
		}
		else{
			integralText.setVisible(false);
		}
		// At round end the smoke animation swaps the lord or farmer head back, but only for a head
		// that is visible.
		if (IsEnd) {
			if (gameHeadRight.isVisible()) {
				changeGameHead();
			}
		}
		playerNameText.setVisible(true);
		setLastPokerList(null);
		// An exited seat is hidden again after the name was shown above.
		if (isExit) {
				gameHeadRight.setAllHeadExit();
				gameHeadRight.setVisible(false);
				playerNameText.setVisible(false);
				integralText.setVisible(false);
		}
		
    }

    /**
     * 清除布局
     */
    @Override
    public void clearDisplay() {
    	// Empties and hides the small hand; the side hand and played area are left to resetLayout.
    	littlePokerSprites.removeAll();
    	littlePokerSprites.setVisible(false);
    	 
    }

    /**
     * 抢地主结果
     * 
     * @param bool
     */
    @Override
    public void robBankerResultLayout(boolean bool) {
        // On a win this seat takes getLastCards() into whichever hand is showing and its counter
        // jumps to 20. Either way isLord and isInit are set before changeGameHead so the animation
        // end picks the lord or farmer head.
        if (bool) {
            // 显示所有牌
            if (!isShowCard()) {
                besidePlayerPokerSprites.addPokers(getLastCards());
            } else{
            	littlePokerSprites.addPokers(getLastCards());
            }
            pokerCountSprite.setNumber(20);
            isLord = bool;
            isInit = false;
            changeGameHead();
            setLastPokerList(null);
        }
        else {
            isLord = bool;
            isInit = false;
            changeGameHead();
        }
        popSprite.setCallAllOff();
    }

    /**
     * 下一个是谁抢地主
     * 
     * @param deskSeat
     */
    @Override
    public void onTurnWhoRob(int deskSeat) {
    	// Clock mode 1 runs with the rob time; play turns use mode 2.
    	banker= deskSeat;
    	popSprite.setCallAllOff();
        clockSprite.setCount(getRobTime(), 1);
        clockSprite.setVisible(true);
     }

    /**
     * 轮到该玩家打牌
     * 
     * @param isFirstCard
     *            是否是第一出牌
     */
    @Override
    public void onTurnPlayerBrand(int isFirstCard, int isCanOut,
            List<List<Integer>> listList) {
    	// Cards from the previous play are cleared as the turn starts.
    	pokerRectSprite.removeAllPokerSprite();
		pokerRectSprite.removeAllPoker();
		popSprite.setCallAllOff();
		clockSprite.setCount(getBrandTime(), 2);
        // 1 means leading; any other value counts as following.
        this.isFirstCard = isFirstCard == 1 ? true : false;
        // Resetting rotation around the centre undoes any rotation the clock was left in.
        clockSprite.setRotationCenter(clockSprite.getWidth() / 2,clockSprite.getHeight() / 2);
        clockSprite.setRotation(0);
        if(!isExit){
        	 clockSprite.setVisible(true);
        }
        gameHeadRight.setAnimate(FaceSprite.ANIMATE_ZHAYAN);
   
    }

    /**
     * 抢地主结果 显示玩家抢地主效果
     * 
     * @param isRob
     * @param isFirstRob
     */
    @Override
    public void robBankerFinishLayout(int isRob, int isFirstRob) {
        // isRob 0 and isFirstRob 0 gives sound 3 with CALL_BUJIAO; isRob 0 otherwise gives 5 with
        // CALL_BUQIAN; isRob set and isFirstRob 0 gives 2 with CALL_JIAODIZHU; otherwise 4 with
        // CALL_QIANDIZHU.
        if (isRob == 0) {
            if (isFirstRob == 0) {
                AudioManager.getInstance().playSixSound(getPlayer().isSex(),3);
            	popSprite.setCallOn(PopSprite.CALL_BUJIAO,true);
            } else {
                AudioManager.getInstance().playSixSound(getPlayer().isSex(),5);
            	popSprite.setCallOn(PopSprite.CALL_BUQIAN,true);
            }
        } else {
            if (isFirstRob == 0){
                AudioManager.getInstance().playSixSound(getPlayer().isSex(),2);
            	popSprite.setCallOn(PopSprite.CALL_JIAODIZHU,true);
            }
            else
            {
                AudioManager.getInstance().playSixSound(getPlayer().isSex(),4);
            	popSprite.setCallOn(PopSprite.CALL_QIANDIZHU,true);
            } 
          }
        // The decision ends this seat's rob countdown.
        clockSprite.setVisible(false);
    }

    /**
     * 玩家已准备就绪
     */
    @Override
    public void readyLayout(int pid) {
    	// pid is not used; only the ready pop is shown.
    	popSprite.setCallOn(PopSprite.CALL_PREPARE_USER,true);
 
    }

    /**
     * 有玩家离开房间
     */
    @Override
    public void exitLayout() {
    	// Marks the seat as left and hides head, name, score, coins and the offline marker; later
    	// turns and resets check isExit.
    	isExit=true;
    	gameHeadRight.setAllHeadExit();
    	gameHeadRight.setVisible(false);
    	popSprite.setCallAllOff();
    	playerNameText.setVisible(false);
    	integralText.setVisible(false);
    	moneyText.setVisible(false);
    	exit_right.setVisible(false);
    	 
    }
    /**
     * 玩家掉线
     */
    @Override
    public void playerBolt() {
    	// Only shows the offline marker; onLine hides it again.
    	Log.v("RightLayout","玩家掉线");
    	exit_right.setVisible(true);
     }
    /**
     * 是否托管
     * @param tag
     */
    @Override
    public void onPlayerHost(boolean tag) {
		// Shows the hosting marker for true and hides it for false.
		if (tag) {
			host_right.setVisible(true);
		}
		else {
			host_right.setVisible(false);
		}
 
    }

    /**
     * 进入房间
     * 
     * @param nickName
     */
    @Override
    public void onPlayerComeIn(String nickName) {
    	// getPlayer() must be set before this call, since its sex, image and money are read
    	// without a null check.
    	isExit=false;
        gameHeadRight.setSex(getPlayer().isSex());
        gameHeadRight.setPlayer(getPlayer());
        gameHeadRight.setVisible(true);
        gameHeadRight.updateInitImage(getPlayer().getImagePath());
        gameHeadRight.setPeasant(true, GameHeadLayout.PEASANT_INIT);
        playerNameText.setText(nickName);
        playerNameText.setRightPositionX(gameHeadRight.getLeftX() - 20);
        moneyText.setText("金币: "+getPlayer().getMoney());
        moneyText.setRightPositionX(scene.getRightX() - 12);
        // During a game the name stays hidden; resetLayout shows it at round end.
        if (!scene.isGameIng()) {
			playerNameText.setVisible(true);
		}
        // Race shows score only; a non-arena room shows coins above the head; an arena shows arena
        // coins above the bottom head in a lighter colour.
        if(scene.IsRace){
        	 integralText.setText("积分: "+getPlayer().getCurIntegral());
        	 integralText.setRightPositionX(scene.getRightX() - 15);	 
        	 integralText.setVisible(true);
        	 moneyText.setVisible(false);
        }else if (!scene.IsArena) { 
            integralText.setVisible(false);
        	moneyText.setVisible(true);
        	moneyText.setText("金币: "+getPlayer().getMoney());
				  moneyText.setBottomPositionY(gameHeadRight.getTopY() +5);
				  moneyText.setColor(248 / 255f, 216 / 255f, 157/ 255f);	 
		 }
		 else{
			 integralText.setVisible(false);
			 moneyText.setVisible(true);
			 moneyText.setText("竞技币: "+getPlayer().getMoney());
			 moneyText.setRightPositionX(scene.getRightX() - 15);
			 moneyText.setBottomPositionY(scene.gameHeadBottom.getTopY() -15);
			 moneyText.setColor(255/ 255f, 255 / 255f, 157/ 255f);
		 }
       
    }
	  
	@Override
	public void robChatResultLayout(String chatMessage) {
		// The text is shown whether or not a sound matches.
		chatShow.setText(chatMessage);
		if (getPlayer().isSex()) {
			// The list is chosen by sex, and the matching index i also indexes
			// AudioManager.dataSound; a message in neither list plays no sound.
			String[] data=ChatContent.getData1();	 
			for (int i = 0; i < data.length; i++) {
				if (chatMessage.equals(data[i])) {
					 AudioManager.getInstance().playSixSound(getPlayer().isSex(),AudioManager.dataSound[i]);		 
					break;
				}	 
			}	 
		}
		else{
			String[] data=ChatContent.getData2();	 
			for (int i = 0; i < data.length; i++) {
				if (chatMessage.equals(data[i])) {
					 AudioManager.getInstance().playSixSound(getPlayer().isSex(),AudioManager.dataSound[i]);	
					break;
				}	 
			}	 
		}
		 
	}
	public List<Integer> getLastPokerList() {
	     return lastPokerList;
	}
	
	public void setLastPokerList(List<Integer> lastPokerList) {
		this.lastPokerList = lastPokerList;
	}
	 
	/**
	 * 玩家打牌 布局
	 * @param isPass 是否出牌
	 * @param pokers 打出/不打 牌
	 * @param cardCount 剩余牌面
	 */
	@Override
	public void playPokerFinishLayout(int isPass, List<Integer> pokers,
			int MaxPokerType, int cardCount,int multiple) {
		// Previous plays are cleared, the clock is hidden and the counter takes cardCount for both
		// plays and passes.
		pokerRectSprite.removeAllPoker();
		pokerRectSprite.removeAllPokerSprite();
		clockSprite.setVisible(false);
		pokerCountSprite.setNumber(cardCount);
		 gameHeadRight.pauseAnimate();
		if (isPass == 1) {
			// Codes above 100 are split: 1234 adds 34 to littlePokers and 12 to list_temp; smaller
			// codes go to both lists unchanged.
			List<Integer> littlePokers = new ArrayList<Integer>();
			List<Integer> list_temp = new ArrayList<Integer>();
			for (Integer integer : pokers) {
				if (integer > 100) {
					littlePokers.add(integer % 100);
					list_temp.add(integer / 100);
				} else {
					littlePokers.add(integer);
					list_temp.add(integer);
				}
			}
			 
			// The first code sets PokerType: 1234 gives 34; a code up to 100 gives its Card grade.
			// A play (isPass 1) therefore needs at least one code.
			int CardID = pokers.get(0);
			int PokerType = 0;
			if (CardID > 100) {
				PokerType = CardID % 100;
			} else {
				Card card = new Card(CardID);
				PokerType = card.getGrade();
			}
			// A revealed hand removes the split codes from the small hand; a hidden hand trims the
			// side hand instead. Nothing is drawn for a seat that has left.
			if (isShowCard()) {			    
				if (!isExit) {	    				
					pokerRectSprite.addPokerSprites(pokers);
					littlePokerSprites.removePokers(list_temp);
				}	    			
	    	 }
				else{
			    if(!isExit){			    			    	
				    pokerRectSprite.addPokerSprites(pokers);
				    // The side hand is trimmed only when its size matches before the play: 10
				    // shown, 3 played, 7 left gives 10 == 3 + 7, so 3 are removed.
				    if (besidePlayerPokerSprites.getBesidePokerList().size()==pokers.size()+cardCount){
					    besidePlayerPokerSprites.removePokers(pokers.size());
				    }			    			
			    }	    		
			}
			
			// Type 17 has its own sound file and animation; types 13 to 16 share the bomb sound
			// and animation, and 9 and 10 share the plane. Each of these receives the multiple
			// where the animation takes one.
			if (MaxPokerType == 17) {
				 AudioManager.getInstance().playSixSound(getPlayer().isSex(),10);		 	
				 AudioManager.getInstance().playSound("huojian2.mp3");
				 scene.animateManager.setAnimmatHuoJian(multiple);				
			} else if (MaxPokerType == 13) {
				 AudioManager.getInstance().playSixSound(getPlayer().isSex(),11); //炸弹声
				 AudioManager.getInstance().playSixSound(getPlayer().isSex(),"zhadan.mp3");
				 scene.animateManager.setAnimmatZhaDan(multiple);
			}
            else if (MaxPokerType == 14) {
    	      AudioManager.getInstance().playSixSound(getPlayer().isSex(),11); //炸弹声
  		      AudioManager.getInstance().playSixSound(getPlayer().isSex(),"zhadan.mp3");
			  scene.animateManager.setAnimmatZhaDan(multiple);
	        } 
            else if (MaxPokerType == 15) {
    	      AudioManager.getInstance().playSixSound(getPlayer().isSex(),11); //炸弹声
  		      AudioManager.getInstance().playSixSound(getPlayer().isSex(),"zhadan.mp3");
			  scene.animateManager.setAnimmatZhaDan(multiple);
	        } 
            else if (MaxPokerType == 16) {
    	      AudioManager.getInstance().playSixSound(getPlayer().isSex(),11); //炸弹声
  		      AudioManager.getInstance().playSixSound(getPlayer().isSex(),"zhadan.mp3");
			  scene.animateManager.setAnimmatZhaDan(multiple);
	        } 
            else if (MaxPokerType == 9) {
    	        AudioManager.getInstance().playSixSound(getPlayer().isSex(),12); //飞机
  		        AudioManager.getInstance().playSixSound(getPlayer().isSex(),"feiji.mp3");
			    scene.animateManager.setAnimmatFeiji();
	        }   
			else if (MaxPokerType == 10) {
    	        AudioManager.getInstance().playSixSound(getPlayer().isSex(),12); //飞机
  		        AudioManager.getInstance().playSixSound(getPlayer().isSex(),"feiji.mp3");
			    scene.animateManager.setAnimmatFeiji();
	        }  	 	
			else if (MaxPokerType == 6) {
				AudioManager.getInstance().playSixSound(getPlayer().isSex(),19);
			}
			else if (MaxPokerType == 7) {
				AudioManager.getInstance().playSixSound(getPlayer().isSex(),15);
			}
			else if (MaxPokerType == 4) {
				AudioManager.getInstance().playSixSound(getPlayer().isSex(),17);
			}
			else if (MaxPokerType == 5) {
				AudioManager.getInstance().playSixSound(getPlayer().isSex(),18);
			}
			else if (MaxPokerType == 8) {
				AudioManager.getInstance().playSixSound(getPlayer().isSex(),25);
			}
			else if (MaxPokerType == 11) {          
		    	AudioManager.getInstance().playSixSound(getPlayer().isSex(),20);
		     }
			else if (MaxPokerType == 12) {
			    AudioManager.getInstance().playSixSound(getPlayer().isSex(),21);
			  }
			else if (MaxPokerType == 2) {
                // duiSound and danSound are indexed by PokerType minus 1, so PokerType must be at
                // least 1 and within their length.
                AudioManager.getInstance().playSixSound(getPlayer().isSex(),AudioManager.duiSound[PokerType-1]);
                
			}
		    else if (MaxPokerType == 1) {
			     // A single below grade 8 played while following gets sound 23; leading, or grade
			     // 8 and up, gets the card's own clip.
			     if(PokerType<8&&!isFirstCard){
			    	 AudioManager.getInstance().playSixSound(getPlayer().isSex(),23);
			     }
			     else{
				     AudioManager.getInstance().playSixSound(getPlayer().isSex(),AudioManager.danSound[PokerType-1]);			    	 
				 } 	     
			}       		  
			else if (MaxPokerType== 3) {
			    AudioManager.getInstance().playSixSound(getPlayer().isSex(),16);
			}
			// Low-card warnings follow the type sound: 3 left plays alert.ogg, while 2 and 1 play
			// sounds 9 and 8.
			if (cardCount==3) {
				AudioManager.getInstance().playSound("alert.ogg");
			}
			else if (cardCount==2) {
		  	   AudioManager.getInstance().playSixSound(getPlayer().isSex(),9);
			}
			else if (cardCount==1) {
				AudioManager.getInstance().playSixSound(getPlayer().isSex(),8);
			   	}		
			}	
		else{
			// A pass plays sound 6 and shows the CALL_BUCHU pop.
			AudioManager.getInstance().playSixSound(getPlayer().isSex(),6);
		 	popSprite.setCallOn(PopSprite.CALL_BUCHU,true);
		    }
	} 

	/**
	 * 第一个轮抢地主,
	 * @param firstRob
	 */
	@Override
	public void robBankerLayout(int firstRob) {
		// firstRob is not read; the rob countdown starts the same for every round.
		clockSprite.setCount(getRobTime(), 1);
		clockSprite.setVisible(true);
	}
	 /**
     * 游戏开始
     */
    public void setGameStart() {
        // Hides the ready button sprite; the ready state shown by readyLayout is a pop, not this
        // sprite.
        prepare_right.setVisible(false);
    }

	@Override
    public void onGameEndCradInfo(boolean isWin, List<Integer> cards) {
	   // Face animation follows the result.
	   if (!isWin) {
		   gameHeadRight.setAnimate(FaceSprite.ANIMATE_KU);
	   }
	   else{
		   gameHeadRight.setAnimate(FaceSprite.ANIMATE_XIAO);
	   }
	    // An empty list leaves the hands as they are. Otherwise the side hand is cleared and, if
	    // the hand was hidden, the cards are shown face up in the small hand. Show-card is then
	    // cleared either way.
	    if (cards.size() >0) {
	 	    besidePlayerPokerSprites.removeAll();
		    if (!isShowCard())  { 		   
			    addPokers(cards);
			}
		} 
	    setShowCard(false);
	}
	 /**
     * 其他玩家亮牌广播
     * @param pokerType
     * @param cards
     */
	@Override
	public void onPlayerMingPai(int pokerType, List<Integer> cards) {
		  // Switches the seat to a revealed hand: the side hand goes away and showCardType records
		  // the mode.
		  popSprite.setCallAllOff();
		  pokerCountSprite.setVisible(true);
		  setShowCard(true);
		  integralText.setVisible(false);
		  besidePlayerPokerSprites.removeAll();
		  besidePlayerPokerSprites.setVisible(false);
		  showCardType=pokerType;
		  // The reveal sound is skipped when the scene reports it is reconnecting.
		  if (!scene.isConnAgain) {
		      AudioManager.getInstance().playSixSound(getPlayer().isSex(),24);
		  }
		  // Mode 2 adds all cards at once, then marks special grades and rearranges through
		  // setCardsArray.
		  if (pokerType==2) {		  
			  addPokers(cards);
			  setCardsArray();
		  }
		  else if(pokerType==1){
                // Mode 1 reveals one card each 200 ms and marks special grades itself, as in
                // startGameLayout.
                new Thread() {
	              int i = 0;
	 	          @Override
	        	  public void run() {		        	
		        	 while(scene.isGameIng()&&i < cards.size()) {	
              			Card c=new Card(cards.get(i));              			
              			LittlePoker p=new LittlePoker(c);
              			if (scene.getFirstSpecialCard()==15) {
            				if (p.getCard().getGrade()==scene.getFirstSpecialCard()) {
            					p.changePoker(scene.getFirstSpecialCard(), true);	
							}
            				else if (p.getCard().getGrade()==scene.getFirstSpecialCard()-1) {
            					p.changePoker(scene.getFirstSpecialCard()-1, true);
							}					
						}
            			else if(scene.getFirstSpecialCard()==14){
            				if (p.getCard().getGrade()==scene.getFirstSpecialCard()) {
            					p.changePoker(scene.getFirstSpecialCard(), true);	
            				}
            				else if (p.getCard().getGrade()==scene.getFirstSpecialCard()+1) {
            					p.changePoker(scene.getFirstSpecialCard()+1, true);
							}	
            			}
            			else{
            				if (p.getCard().getGrade()==scene.getFirstSpecialCard()) {
            					p.changePoker(scene.getFirstSpecialCard(), true);	
							}	
            			}	
            			
              			littlePokerSprites.addPoker(p);    			
              			
              			try {
                    			sleep(200);
                       			} catch (InterruptedException e) {
                       				e.printStackTrace();
                       			}        		
                			i++;
                			pokerCountSprite.setNumber(i);
                   		}
                	}
                }.start();             
    	        if (besidePlayerPokerSprites.getBesidePokerList().size()!=0){
		            besidePlayerPokerSprites.removeAll();
		            besidePlayerPokerSprites.setVisible(false);
          	    }
		  }   
		  // Set at once on the caller's thread; in mode 1 the thread then counts up from 1 and
		  // ends at cards.size() if not stopped.
		  pokerCountSprite.setNumber(cards.size());
	}

     /**
      * 其他玩家明牌开始的时候用
      */
	@Override
	public void onPlayerMingPaiStart(List<Integer> cards) {
		// Same reveal as mode 1 of onPlayerMingPai, but the sound always plays and showCardType is
		// left unchanged.
		setShowCard(true);
		integralText.setVisible(false);
		popSprite.setCallAllOff();
		pokerCountSprite.setVisible(true);
		besidePlayerPokerSprites.removeAll();
		besidePlayerPokerSprites.setVisible(false);
        AudioManager.getInstance().playSixSound(getPlayer().isSex(),24);
        new Thread() {
        	int i = 0;
        	@Override
        	public void run() {             		
           		while(scene.isGameIng()&&i < cards.size()) {
             			Card c=new Card(cards.get(i));             			
             			LittlePoker p=new LittlePoker(c);
             			if (scene.getFirstSpecialCard()==15) {
           				if (p.getCard().getGrade()==scene.getFirstSpecialCard()) {
           					p.changePoker(scene.getFirstSpecialCard(), true);	
							}
           				else if (p.getCard().getGrade()==scene.getFirstSpecialCard()-1) {
           					p.changePoker(scene.getFirstSpecialCard()-1, true);
							}					
						}
           			else if(scene.getFirstSpecialCard()==14){
           				if (p.getCard().getGrade()==scene.getFirstSpecialCard()) {
           					p.changePoker(scene.getFirstSpecialCard(), true);	
           				}
           				else if (p.getCard().getGrade()==scene.getFirstSpecialCard()+1) {
           					p.changePoker(scene.getFirstSpecialCard()+1, true);
							}	
           			}
           			else{
           				if (p.getCard().getGrade()==scene.getFirstSpecialCard()) {
           					p.changePoker(scene.getFirstSpecialCard(), true);	
							}	
           			}	    			
           			littlePokerSprites.addPoker(p);    			    			
         			try {
               			sleep(200);
               			} catch (InterruptedException e) {
               				e.printStackTrace();
               			}        			
       				i++;
       				pokerCountSprite.setNumber(i);
          		}
           	}
        }.start(); 
       
       if (besidePlayerPokerSprites.getBesidePokerList().size()!=0){
           besidePlayerPokerSprites.removeAll();
           besidePlayerPokerSprites.setVisible(false);
	    }
       // Set right after the thread starts; the thread then replaces it with its own running
       // count.
       pokerCountSprite.setNumber(cards.size());
	}

	@Override
	public void onSetLastCard(int pokerType, int multiple, List<Integer> cards) {
	     
	}
	
	 /**
     * 刷新玩家信息
     */
	@Override
	public void updatePlayerInfo(){
		// Rebuilds head, side hand, counter and hosting marker from the Player data rather than
		// from past events.
		Player player = getPlayer();
		isFirstCard = false;
		gameHeadRight.setAllHeadExit();	
		gameHeadRight.setSex(player.isSex());
		// Lord and farmer heads only apply when cards remain; with no cards the initial head is
		// shown.
		if (player.getCardCount() > 0) {
			if (player.getIsLord() == 1)  //是地主
				gameHeadRight.setPeasant(true,GameHeadLayout.PEASANT_LORD);
			else if (player.getIsLord() == 2) {//是农民 
				gameHeadRight.setPeasant(true,GameHeadLayout.PEASANT_FARMER);
			}  
				
			// Unless the player shows cards, the side hand gets one code-55 entry per remaining
			// card, e.g. 5 cards give five entries.
			if (player.getIsShowCard() != 1) {
				List<Integer> cards = new ArrayList<Integer>();
				for (int i = 0; i < player.getCardCount(); i++) {
					cards.add(55);
		        }
				besidePlayerPokerSprites.addPokers(cards);
				besidePlayerPokerSprites.setVisible(true);
				 }
		    }
		else
			gameHeadRight.setPeasant(true,GameHeadLayout.PEASANT_INIT);
		pokerCountSprite.setVisible(true);
		pokerCountSprite.setNumber(player.getCardCount());
		// getIsHost() of 1 shows the hosting marker; any other value hides it.
		if (player.getIsHost() == 1) 
			host_right.setVisible(true);
		else 
			host_right.setVisible(false); 
		 
	}

	@Override
	public void setCardsArray() {
		// Marks special grades on every card already in the small hand, as the reveal threads do
		// while adding, then lays the hand out again.
		for (LittlePoker p : littlePokerSprites.getPlayerPokerSprites()) { 	 
            if (scene.getFirstSpecialCard()==15) {
				if (p.getCard().getGrade()==scene.getFirstSpecialCard()) {
					p.changePoker(scene.getFirstSpecialCard(), true);	
				}	 
				else if (p.getCard().getGrade()==scene.getFirstSpecialCard()-1) {
					p.changePoker(scene.getFirstSpecialCard()-1, true);
				}	 
			}
			else if(scene.getFirstSpecialCard()==14){
				if (p.getCard().getGrade()==scene.getFirstSpecialCard()) {
					p.changePoker(scene.getFirstSpecialCard(), true);	
				}
				else if (p.getCard().getGrade()==scene.getFirstSpecialCard()+1) {
					p.changePoker(scene.getFirstSpecialCard()+1, true);
				}	
			}
			else{
				if (p.getCard().getGrade()==scene.getFirstSpecialCard()) {
					p.changePoker(scene.getFirstSpecialCard(), true);	
				}	
			}
            // Mode 2 also marks cards matching the second special grade, after the first-card
            // rule.
            if (showCardType==2) {
				if (p.getCard().getGrade()==scene.getSecondSpecialCard()) {
					p.changePoker(scene.getSecondSpecialCard(), true);
				}
			}
		}
    	// Runs after all cards are marked so the layout sees their final state.
    	littlePokerSprites.changePokerPosition();
	}

	/**
	 * Shows the smoke over the head and plays it once at 100 ms per frame; the head itself changes
	 * only when animationListener fires.
	 */
	public void changeGameHead() {
		gameHeadRightAnimate.setVisible(true);
		gameHeadRightAnimate.animate(100L,false,animationListener);
	}
	/**
	 * On animation end: isLord gives the lord head; otherwise, once isInit is false, the farmer
	 * head; while isInit is true, the initial head, or a hidden head if the player has left.
	 */
	private AnimatedSprite.IAnimationListener animationListener = new AnimatedSprite.IAnimationListener() {

		     @Override
		     public void onAnimationEnd(AnimatedSprite pAnimatedSprite) {
			          gameHeadRightAnimate.setVisible(false);
				      if (isLord) {			    	   
				    	  gameHeadRight.setAllHeadExit();
						  gameHeadRight.setPeasant(true,GameHeadLayout.PEASANT_LORD);
					  } else {
						  if (!isInit) {
							   gameHeadRight.setAllHeadExit();
							   gameHeadRight.setPeasant(true,GameHeadLayout.PEASANT_FARMER);
						    } 
						    else {
							    if(!isExit){
								     gameHeadRight.setAllHeadExit();
								     gameHeadRight.setPeasant(true,GameHeadLayout.PEASANT_INIT);
							      }
							    else{
							    	gameHeadRight.setAllHeadExit();
							    	gameHeadRight.setVisible(false);
							    }
						   }
				      }
		     }
	};

	/**
	 * Updates the score text only; visibility is left to the other callbacks.
	 */
	@Override
	public void updateIntrgral(int curIntrgral) {
		  integralText.setText("积分: "+curIntrgral);
		  integralText.setRightPositionX(scene.getRightX()-10);	
	}

	@Override
	public void updatePlayerBrandInfo(List<Integer> pokers) {
	     pokerRectSprite.addPokers(pokers);
	}

	@Override
	public void onLine() {
		exit_right.setVisible(false);
	}
    /**
     * 更新第一名
     */
	 @Override
	 public void updateFirstRank(){
		Log.v("RIGHTMLAYOUT","右部第一名");
		scene.crownAnimate.initCrownAnimate();
		scene.crownAnimate.setAnimateRightCrown();
	 }
	/**
	 * Uses the coin label, colour and position of the non-arena branch in onPlayerComeIn.
	 */
	@Override
	public void updateMoney(int money) {
		moneyText.setText("金币: "+money);
		moneyText.setBottomPositionY(gameHeadRight.getTopY() +5);
		moneyText.setColor(248 / 255f, 216 / 255f, 157/ 255f);	 
	}
	/**
	 * Shows the text and moves it to the arena position above the bottom head, as in the arena
	 * branch of onPlayerComeIn.
	 */
	@Override
	public void updateArenaMoney(int arenaMoney) {
		moneyText.setVisible(true);
		moneyText.setText("竞技币: "+arenaMoney);

		  moneyText.setBottomPositionY(scene.gameHeadBottom.getTopY() -15);
		  moneyText.setRightPositionX(scene.getRightX() - 15);
		  moneyText.setColor(255/ 255f, 255 / 255f, 157/ 255f);
	}	 
	 
	 /**
	  * Passed to the clock in initView; both callbacks only log or do nothing, so a timeout
	  * changes no state here.
	  */
	 public OnTimeOverListener onTimeOverListener = new OnTimeOverListener() {

		   @Override
		   public void onTimeOver(int index) {
		    Log.v("", "我是右边时钟: "+index);
		   }

		   @Override
		   public void onTimeReadyOver(int index) {
		     
		   }
		  }; 

}
