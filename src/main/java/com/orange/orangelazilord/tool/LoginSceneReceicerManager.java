/*
 * Registers the login scene's four network event receivers with the engine's EventDispatcher and
 * removes them again. register builds each receiver with its own short code (4006, 201, 301 and
 * 4001) and the LoginListener given to the constructor, keeping each instance in a field.
 * unRegister passes those same stored instances back, so register must run first, or only null
 * fields are passed.
 */
package com.orange.orangelazilord.tool;

import com.orange.orangelazilord.event.hall.LoginPlayerInfoReceiver;
import com.orange.orangelazilord.event.login.ComeBackPassWordReicever;
import com.orange.orangelazilord.event.login.ConnectionReceiver;
import com.orange.orangelazilord.event.login.LoginListener;
import com.orange.orangelazilord.event.login.VersionCheckReceiver;
import com.obdeto.engine.event.EventDispatcher;

public class LoginSceneReceicerManager {

	private ComeBackPassWordReicever comeBackPassWordReicever;
	private ConnectionReceiver connectionReicever;
	private VersionCheckReceiver versionReicever;

	private LoginPlayerInfoReceiver loginPlayerInfoReceiver;

	private LoginListener listener;

	public LoginSceneReceicerManager(LoginListener listener) {
		this.listener = listener;
	}

	public void register() {
		comeBackPassWordReicever = new ComeBackPassWordReicever((short) 4006,
				listener);
		EventDispatcher.registerReceiver(comeBackPassWordReicever);

		connectionReicever = new ConnectionReceiver((short) 201, listener);
		EventDispatcher.registerReceiver(connectionReicever);

		versionReicever = new VersionCheckReceiver((short) 301, listener);
		EventDispatcher.registerReceiver(versionReicever);

		loginPlayerInfoReceiver = new LoginPlayerInfoReceiver((short) 4001,
				listener);
		EventDispatcher.registerReceiver(loginPlayerInfoReceiver);
	}

	/**
	 * Covers all four instances created by register, in a different order. Each register call
	 * replaces the stored instances, so every register should be matched by one unRegister.
	 */
	public void unRegister() {
		EventDispatcher.unregisterReceiver(versionReicever);
		EventDispatcher.unregisterReceiver(connectionReicever);
		EventDispatcher.unregisterReceiver(comeBackPassWordReicever);
		EventDispatcher.unregisterReceiver(loginPlayerInfoReceiver);
	}
}
