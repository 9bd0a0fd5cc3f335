/*
 * Lays out a fixed grid of eight recharge options in two rows of four and fills them from a list
 * of Recharge entries. It keeps at most one option selected and reports the chosen entry to an
 * ItableChange listener. Each PayEntity click goes through changeStatus, which clears the other
 * visible options and forwards the matching Recharge.
 */
package com.orange.orangelazilord.entity.frame;

import com.obdeto.engine.entity.view.ViewGroupEntity;
import com.obdeto.lazilord.bean.Recharge;

import java.util.List;

public class TableEntity extends ViewGroupEntity {
	private int[] gap;
	private PayEntity payItem[] = new PayEntity[8];
	private ItableChange tablelistener;
	private List<Recharge> info;
	private int num;
	private boolean isDraw;
	private PayEntity.IpayListener listener = new PayEntity.IpayListener() {

		
		@Override
		public void onClick(PayEntity pay,Recharge info) {
			changeStatus(pay);
		}
	};

	/**
	 * gap[0] is the horizontal spacing between options and gap[1] is the vertical spacing between
	 * the rows.
	 */
	public TableEntity(float pX, float pY, int[] gap,boolean isDraw) {
		super(pX, pY);
		this.gap = gap;
		this.isDraw=isDraw;
		initSprite();
	}

	private void initSprite() {
		float cur_x = 0, cur_y = 0;
		for (int i = 0; i < 2 * 4; i++) {
			PayEntity pay = new PayEntity(cur_x, cur_y,isDraw);
			// Each option starts gap[0] past the previous option's right edge. With 100 px options
			// and a 10 px gap, the x positions are 0, 110, 220 and 330. After the fourth option,
			// the next row starts at x = 0, gap[1] below that option's bottom.
			cur_x = pay.getRightX() + gap[0];
			if (i == 3) {
				cur_x = 0;
				cur_y = pay.getBottomY() + gap[1];
			}
			pay.setOnclickListener(listener);
			payItem[i]=pay;
			attachChild(pay);
		}
	}

	/**
	 * Shows the first min(size, 8) entries and hides the rest. Entries past the eighth are
	 * ignored, and a null or empty list hides all options. Every selection is cleared on each
	 * call.
	 */
	public void changeInfo(List<Recharge> info) {
		if (info != null && info.size() > 0) {
			this.info = info;
			num = info.size();
		} else {
			num = 0;
			this.info = null;
		}
		for (int i = 0; i < 8; i++) {
			PayEntity item = payItem[i];
			item.setSelect(false);
			if (i < num) {
				item.setInfo(info.get(i));
				item.setVisible(true);
			} else {
				item.setVisible(false);
			}
		}

	}

	private void changeStatus(PayEntity pay) {
		// Only the first num options are visited, since hidden options never hold an entry. num is
		// at most 8 after changeInfo.
		for (int i = 0; i < num && i < payItem.length; i++) {
			PayEntity payitem = payItem[i];
			if (payitem == pay) {
				if(tablelistener!=null)
					tablelistener.change(info.get(i));
			} else {
				payitem.setSelect(false);
			}
		}
	}
	
	public void setChangeListener(ItableChange listener){
		tablelistener=listener;
	}
	
	public interface ItableChange{
		public void change(Recharge pay);
	}
	
}
