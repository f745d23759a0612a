/*
 * Carries one member's account data as plain strings: user id, name, avatar, a card timestamp, the
 * ids of a bought item and a bought package, and several status values. Every field starts null
 * and is only read and written through its own getter and setter pair. The class does no checking,
 * parsing or conversion, so callers must handle absent values themselves.
 */
package com.cyrano.jcrb.person.bean;

public class MemberInfo {

	private String user_id=null;
	private String user_name=null;
	/**
	 * Kept as a string: nothing in this class parses it into a time.
	 */
	private String card_timestamp=null;
	private String psbc_status=null;

	private String login_status=null;
	private String avatar=null;
	/**
	 * The item and package ids are independent fields, so either one can be set without the other.
	 */
	private String buy_item_id=null;
	private String buy_package_id=null;
	private String issue_status=null;
	
	/**
	 * 季刊信息
	 */
	private String journal_status=null;

	public String getUser_id() {
		return user_id;
	}

	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}

	public String getUser_name() {
		return user_name;
	}

	public void setUser_name(String user_name) {
		this.user_name = user_name;
	}

	public String getCard_timestamp() {
		return card_timestamp;
	}

	public void setCard_timestamp(String card_timestamp) {
		this.card_timestamp = card_timestamp;
	}

	public String getBuy_item_id() {
		return buy_item_id;
	}

	public void setBuy_item_id(String buy_item_id) {
		this.buy_item_id = buy_item_id;
	}

	public String getBuy_package_id() {
		return buy_package_id;
	}

	public void setBuy_package_id(String buy_package_id) {
		this.buy_package_id = buy_package_id;
	}

	public String getPsbc_status() {
		return psbc_status;
	}

	public void setPsbc_status(String psbc_status) {
		this.psbc_status = psbc_status;
	}

	public String getLogin_status() {
		return login_status;
	}

	public void setLogin_status(String login_status) {
		this.login_status = login_status;
	}

	public String getAvatar() {
		return avatar;
	}

	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}

	public String getIssue_status() {
		return issue_status;
	}

	public void setIssue_status(String issue_status) {
		this.issue_status = issue_status;
	}

	public String getJournal_status() {
		return journal_status;
	}

	public void setJournal_status(String journal_status) {
		this.journal_status = journal_status;
	}
	
	
}
