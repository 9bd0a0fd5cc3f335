/*
 * Computes the wheel's angle frame by frame as a three-phase spin: it speeds up over two turns,
 * keeps a steady 20 degrees a frame, then slows to a crawl so it stops on the target slot.
 * update() must be called once per frame while the state is REVOLVING. When it finishes, it folds
 * the result into baseRotate, resets curRotate to zero and sets the state to END, which the caller
 * watches for. Slots are 30 degrees apart, so twelve slots fill one 360-degree turn.
 */
package com.orange.orangelazilord.entity.plate;

/**
 * 底盘动作逻辑
 * 整个控制逻辑思路都封装到此类RevolveLogic里，可以做到高度松散
 * 调用了两个函数，一个是更新函数用于在底盘更新器update每帧更新，一个是startRevole，开始转动
 * 值得注意的是setRotate函数接受的是角度不是弧度，另外，角度按逆时针方向旋转是增加的，
 *         按顺时针方向旋转才是减少的，rotateTo同理
 * @see Plate
 */
public class RevolveLogic{
	//变量
	private byte revolveState = WAIT;
	private boolean isRounding=false;
	//常量
	public static final byte WAIT = 0;
	public static final byte REVOLVING = 1;
	public static final byte END = 2;
	public final int ONE = 360;//360度一圈
	//以下参数可以调
	private int counter;//转动圈数：加速+匀速的圈数
	//
	private float baseRotate= 0;		// 旋转角度
	private int targetSelection;//目标选项
	private int baseSelection=0;
	private float  curRotate;			//当前旋转角度
	private int val=0;
	private float number = 15;

	public RevolveLogic() {
		this.counter = 3;
	}

	public void update() {
		switch (revolveState) {
			case REVOLVING:
				revolving();
				break;
			default:
				break;
		}
	}

	private void revolving() {
		// val counts the 90-degree marks passed; steps never go over 20 degrees, so at most one
		// mark is crossed per frame.
		if((int)curRotate/90==val){
			val++;
		}
		//规律1：从头到720度为加速，控制起步速度，和加速到匀速的这个地方。（加速）
		if (curRotate < 2 * ONE) {//2圈，为加速转动过程
			// The step grows with the angle: 1 at 0 degrees, 1 + 10 = 11 at 360 and close to 21
			// just before 720, which is where the steady phase starts.
			curRotate += 1 + curRotate / (2 * ONE) * 20;//通过公式控制起步到加速的的过程
		}
		else//==速度=匀速速度：20==
			//规律2：从2圈，到（counter+5）*360度为匀速，这个counter可以调节
			if (curRotate < (5 + counter) * ONE) {//2圈到(counter+5)圈为匀速转动 counter为圈数
				curRotate += 20;//20为匀速转速
			}
			else//==速度=结束速度：20 到0.1==
//规律3：从一定圈数到目标位置的N*360度时，此处N为根据当前位置和目标位置判断。
				if (curRotate < (5 + counter + 1) * ONE + getNextRotate()) {
				
					//速度20转速，将在此段过程渐渐降到0.1转速
					float delta =20-(curRotate - (5 + counter) * ONE)
							/ (getNextRotate() + ONE)*20;
					//前两个是经验数据，即为起步和匀速时的转速
					if(delta<0.1f){
						delta=0.1f;
					}
					curRotate += delta;//保证剩余极慢的转速也不小于0.1
				} else {//==停止结束
					baseSelection=targetSelection;
					// The final resting angle depends only on the target slot. For example, slot 4
					// gives 360 - 120 = 240, and later spins are measured from this baseRotate.
					baseRotate=ONE-baseSelection*30;
					curRotate = 0;
					revolveState = END;
					isRounding=false;
					val=0;
					number = 15;
				}
	}


	private int getNextRotate() {
		// Gives the extra angle beyond one full turn for the slowing phase. It shrinks by 30 for
		// each slot the target is ahead of the previous result.
		int targetRotate = (targetSelection-baseSelection)*30;
		return ONE - targetRotate;
	}


	public byte getRevolveState() {
		return revolveState;
	}

	public void setRevolveState(byte revolveState) {
		this.revolveState = revolveState;
	}

	public void setTargetSelection(int targetSelection) {
		this.targetSelection = targetSelection;
	}

	public int getTargetSelection() {
		return targetSelection;
	}

	public float getCurRotate() {
		return curRotate;
	}

	public float getBaseRotate() {
		return baseRotate;
	}

	public boolean isRounding() {
		return isRounding;
	}

	public void setRounding(boolean isRounding) {
		this.isRounding = isRounding;
	}

	public  int getValues(){
		return val;
	}
	/**
	 * 设置动作控制参数（保证可调节聚合）
	 * @param baseR 初始转盘转动圈数量
	 */
	public void setRotateCount(int baseR){
		// Values below 1 are ignored, so counter keeps its last value and is 3 by default.
		if(baseR>=1){
			counter=baseR;
		}
	}

}
