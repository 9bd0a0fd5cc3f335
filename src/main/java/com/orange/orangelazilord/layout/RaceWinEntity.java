/*
 * Builds a win certificate entirely in its constructor. It shows a heading naming the race area
 * and kind, a rank or champion image, the prize amount drawn as digit sprites, and a year, month
 * and day line taken from the given time. The constructor uses the area id to decide between a
 * gold race and an arena match and picks the region names before initView uses them. Each sprite
 * is positioned from one already placed, so positions chain left to right along each row.
 */
package com.orange.orangelazilord.layout;

import com.orange.orangelazilord.entity.NumberSprite;
import com.obdeto.engine.entity.sprite.PackerSprite;
import com.obdeto.engine.entity.view.ViewGroupEntity;

import java.sql.Date;
import java.util.Calendar;

public class RaceWinEntity extends ViewGroupEntity {

    private PackerSprite bgSprite;
    private PackerSprite rankingSprite;
    private PackerSprite indexSprite;
    private PackerSprite awardSprite;
    private PackerSprite moneySprite;
    private PackerSprite awardTxt;
    private PackerSprite sealSprite;
    private PackerSprite pointSprite1;
    private PackerSprite pointSprite2;
    private PackerSprite racefinish_first;//恭喜你在
    private PackerSprite racefinish_areaType;
    private PackerSprite racefinish_get;
    private NumberSprite moneyNumber;
    private NumberSprite yearSprite;
    private NumberSprite monthSprite;
    private NumberSprite daySprite;

    /**
     * Indexed by rankIndex minus one; the constructor forces rankIndex into the range 1 to 3.
     */
    private String[] rankRegions = {"T_finishFirst", "T_finishSecond",
            "T_finishThird"};

    /**
     * Indexed by the last digit of the area id minus one; used only for gold race areas.
     */
    private String[] raceRegions = {"race_xinshou", "race_jingying",
        "race_dashi", "race_zhiye"};
    
    private String[] arenaRegions = {"T_finishsingle", "T_finishdouble"};

    private String[] gameTypeRegions = {"T_finisharena", "racefinish_get"};
    
    private String gameTypeStr = "";//用于保存金牌擂台赛、或者是金牌比赛
    
    private boolean isArane;//是否是擂台赛
    
    private boolean isRace;//是否是金牌比赛
    
    private String roomTypeStr = "";//具体场的类型
    
    private int rankIndex;

    private int gold;

    private long time;


    /**
     * time is passed to java.sql.Date, so it is read as milliseconds since the epoch.
     */
    public RaceWinEntity(float pX, float pY, int rankIndex, int gold,
                         long time, int gameType, int areaId) {
        super(pX, pY);
        this.rankIndex = rankIndex;
        this.gold = gold;
        this.time = time;
        
        // A tens digit of 2 makes this a gold race, and area id 21 gives the first race region;
        // any other tens digit is treated as an arena match.
        if(areaId/10 == 2) {//如果是金牌比赛
        	isRace = true;
        	gameTypeStr = gameTypeRegions[1];
        	roomTypeStr = raceRegions[areaId%10 - 1];
        } else {//擂台赛
        	gameTypeStr = gameTypeRegions[0];
        	if(gameType == 1) {//单癞
        		roomTypeStr = arenaRegions[0];
        	} else {//双癞
        		roomTypeStr = arenaRegions[1];
        	}
        	isArane = true;
        }

        // Out-of-range ranks fall back to first place, so 0 and 4 both become 1; only the field is
        // clamped.
        if (rankIndex > 3 || rankIndex <= 0) {
            this.rankIndex = 1;
        }

        // Must run last, because initView reads the region names, flags and clamped rank set
        // above.
        initView();
    }

    private void initView() {
        bgSprite = new PackerSprite(0, 0, "finishAward_bg"
        );
        attachChild(bgSprite);
        
        PackerSprite jiang = new PackerSprite(0, 0, "finishAward_top"
        );
        attachChild(jiang);
        jiang.setCentrePositionX(bgSprite.getCentreX());
        jiang.setTopPositionY(bgSprite.getTopY());
        
        //恭喜你在…比赛场
        racefinish_first = new PackerSprite(0, 0, "racefinish_first");
        attachChild(racefinish_first);
        racefinish_first.setLeftPositionX(bgSprite.getLeftX() + 100);
        racefinish_first.setTopPositionY(bgSprite.getTopY()+80);
        
        racefinish_areaType = new PackerSprite(0, 0, roomTypeStr);
        attachChild(racefinish_areaType);
        racefinish_areaType.setLeftPositionX(racefinish_first.getRightX());
        racefinish_areaType.setCentrePositionY(racefinish_first.getCentreY());
        
        racefinish_get = new PackerSprite(0, 0, gameTypeStr);
        attachChild(racefinish_get);
        racefinish_get.setLeftPositionX(racefinish_areaType.getRightX());
        racefinish_get.setCentrePositionY(racefinish_first.getCentreY());
        
        // The constructor always sets exactly one of the two flags, so awardSprite exists before
        // the prize number below is placed next to it.
        if(isArane) {//如果是擂台赛
        	rankingSprite = new PackerSprite(0, 0,
                    "T_finishguanjun");
            attachChild(rankingSprite);
            rankingSprite.setCentrePosition(bgSprite.getCentreX(),
                    bgSprite.getCentreY());
            
            awardSprite = new PackerSprite(0, 0, "T_finishAward"
            );
            attachChild(awardSprite);
            awardSprite.setLeftPositionX(rankingSprite.getLeftX() - 60);
            awardSprite.setTopPositionY(rankingSprite.getBottomY() + 35);
            
        }else if(isRace) {//如果是金牌比赛
	        rankingSprite = new PackerSprite(0, 0,
	                "T_finishRanking");
	        attachChild(rankingSprite);
	        rankingSprite.setCentrePosition(bgSprite.getCentreX(),
	                bgSprite.getCentreY());
	
	        // The rank image is centred on the same point as the ranking header.
	        indexSprite = new PackerSprite(0, 0,
	                rankRegions[rankIndex - 1]);
	        attachChild(indexSprite);
	        indexSprite.setCentrePosition(bgSprite.getCentreX(),
	                bgSprite.getCentreY());
	
	        awardSprite = new PackerSprite(0, 0, "T_finishAward"
	        );
	        attachChild(awardSprite);
	        awardSprite.setLeftPositionX(rankingSprite.getLeftX() - 45);
	        awardSprite.setTopPositionY(indexSprite.getBottomY() + 35);
        }
        
        moneyNumber = new NumberSprite(0, 0, "N_finishMoney",
                gold, 0);
        attachChild(moneyNumber);
        moneyNumber.setLeftPositionX(awardSprite.getRightX());
        moneyNumber.setCentrePositionY(awardSprite.getCentreY());

        moneySprite = new PackerSprite(0, 0, "T_finishMoneyUnit"
        );
        attachChild(moneySprite);
        moneySprite.setLeftPositionX(moneyNumber.getRightX() - 2);
        moneySprite.setCentrePositionY(awardSprite.getCentreY());

        awardTxt = new PackerSprite(0, 0, "T_finishAwardTxt"
        );
        attachChild(awardTxt);
        awardTxt.setLeftPositionX(bgSprite.getCentreX() - 2);
        // Positioned from this group's own bottom edge rather than the background's.
        awardTxt.setCentrePositionY(getBottomY() - 41);

        sealSprite = new PackerSprite(0, 0, "finishSeal"
        );
        attachChild(sealSprite);
        sealSprite.setRightPositionX(bgSprite.getRightX() - 5);
        sealSprite.setBottomPositionY(getBottomY() - 15);

        // Calendar.getInstance uses the default time zone, so the date fields depend on the
        // device's zone.
        Calendar c = Calendar.getInstance();
        Date date = new Date(time);
        c.setTime(date);

        yearSprite = new NumberSprite(0, 0, "N_finishtxt",
                c.get(Calendar.YEAR), -4);
        attachChild(yearSprite);
        yearSprite.setLeftPositionX(awardTxt.getRightX() + 5);
        yearSprite.setCentrePositionY(awardTxt.getCentreY());

        pointSprite1 = new PackerSprite(0, 0, "N_finishTxtPoint"
        );
        attachChild(pointSprite1);
        pointSprite1.setLeftPositionX(yearSprite.getRightX() + 5);
        // Each dot separator has its bottom 4 pixels below the bottom of the digits before it.
        pointSprite1.setBottomPositionY(yearSprite.getBottomY() + 4);

        monthSprite = new NumberSprite(0, 0, "N_finishtxt",
                c.get(Calendar.MONTH) + 1, -4);
        attachChild(monthSprite);
        monthSprite.setLeftPositionX(pointSprite1.getRightX() + 2);
        monthSprite.setCentrePositionY(awardTxt.getCentreY());

        pointSprite2 = new PackerSprite(0, 0, "N_finishTxtPoint"
        );
        attachChild(pointSprite2);
        pointSprite2.setLeftPositionX(monthSprite.getRightX() + 5);
        pointSprite2.setBottomPositionY(monthSprite.getBottomY() + 4);

        daySprite = new NumberSprite(0, 0, "N_finishtxt",
                c.get(Calendar.DAY_OF_MONTH), -4);
        attachChild(daySprite);
        daySprite.setLeftPositionX(pointSprite2.getRightX() + 2);
        daySprite.setCentrePositionY(awardTxt.getCentreY());
    }
}
