/*
 * Creates one FastRechargeItem for each Prop, all sharing the same client and scene, and lays them
 * out in a two-column grid from the top-left corner. An empty list yields an empty array and no
 * children.
 */
package com.orange.orangelazilord.layout;

import com.orange.orangelazilord.layout.item.FastRechargeItem;
import com.orange.orangelazilord.net.LaZiLordClient;
import com.orange.orangelazilord.scene.GameScene;
import com.obdeto.engine.entity.view.ViewGroupEntity;
import com.obdeto.lazilord.bean.Prop;

import java.util.List;

/**
 * 充值一栏
 */
public class FastRechargeLayout extends ViewGroupEntity {

	private FastRechargeItem[] items;
	private List<Prop> props;
	private LaZiLordClient client;
	private GameScene scene;

	public FastRechargeLayout(float pX, float pY, List<Prop> props,
			LaZiLordClient client, GameScene scene) {
		super(pX, pY);
		this.props = props;
		this.client = client;
		this.scene = scene;
		initView();
	}

	private void initView() {
		items = new FastRechargeItem[props.size()];
		for (int i = 0; i < props.size(); i++) {
			items[i] = new FastRechargeItem(0, 0, props.get(i), client, scene);

			attachChild(items[i]);
			// Both branches set the same two values and differ only in order. The column i % 2
			// gives x = 0 or 235, and the row i / 2 gives y = row * 100. For example, i = 3 lands
			// at x 235, y 100.
			if (i % 2 == 0) {
				items[i].setTopPositionY(i / 2 * (50 + 50));
				items[i].setLeftPositionX(i % 2 * (120 + 115));
			} else {
				items[i].setLeftPositionX(i % 2 * (120 + 115));
				items[i].setTopPositionY(i / 2 * (50 + 50));
			}
		}
	}

}
