/*
 * Holds five login values: a game string, a show flag kept as text, a download link and two ints.
 * All five are set together by the only constructor; afterward, void setters change them one at a
 * time, so these calls cannot be chained.
 */
package com.dalvorio.module;

public class LoginModule {
	String game;
	String isShow;
	String downGameUrl;
	/**
	 * These 1 and 9 initializers are always overwritten, because the only constructor assigns
	 * plugint and plugin from its arguments.
	 */
	int plugint = 1;
	int plugin = 9;
	public LoginModule(String game,String isShow,String downGameUrl,int plugint,int plugin) {
		this.game = game;
		this.isShow = isShow;
		this.downGameUrl = downGameUrl;
		this.plugint = plugint;
		this.plugin = plugin;
	}
	
	public String getGame() {
		return game;
	}
	public void setGame(String game) {
		this.game = game;
	}
	public String getIsShow() {
		return isShow;
	}
	public void setIsShow(String isShow) {
		this.isShow = isShow;
	}
	public String getDownGameUrl() {
		return downGameUrl;
	}
	public void setDownGameUrl(String downGameUrl) {
		this.downGameUrl = downGameUrl;
	}
	public int getPlugint() {
		return plugint;
	}

	public void setPlugint(int plugint) {
		this.plugint = plugint;
	}

	public int getPlugin() {
		return plugin;
	}

	public void setPlugin(int plugin) {
		this.plugin = plugin;
	}

	@Override
	public String toString() {
		return "LoginModule [game=" + game + ", isShow=" + isShow
				+ ", downGameUrl=" + downGameUrl + ", plugint=" + plugint
				+ ", plugin=" + plugin + "]";
	}
	
}
