/*
 * Stage that passes every key-down to an optional callback after normal handling; the callback
 * cannot change the returned handled flag.
 */
package com.mivolia.fruitmatch;

import com.badlogic.gdx.scenes.scene2d.Stage;

public class MyGameStage extends Stage {
	
	private MyKeyAction myKeyAction;
	
	public MyGameStage (int stageWidth, int stageHeight, boolean keepAspectRatio) {
		super(stageWidth, stageHeight, keepAspectRatio);
	}
	
	
	public void setMyKeyAction(MyKeyAction action){
		this.myKeyAction=action;
	}
	
	@Override
	public boolean keyDown(int keyCode) {
		boolean handled=super.keyDown(keyCode);
		if(myKeyAction!=null){
			myKeyAction.keyDownAction(keyCode);
		}
		return handled;
	}
	
	interface MyKeyAction{
		void keyDownAction(int keyCode);
	}

}
