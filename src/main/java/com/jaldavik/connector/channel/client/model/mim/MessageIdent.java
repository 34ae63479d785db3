/*
 * Holds the identity shared by Message and MessageReply: an id and a version, both starting at 0
 * rather than null, and an optional MessageStatistic.
 */
package com.jaldavik.connector.channel.client.model.mim;

/**
 * Klasse, die einen Identifier eines Mails darstellt
 */
public class MessageIdent {
	private Integer id = 0;
	private Integer version = 0;
	/**
	 * Stays null until setStatistic is called.
	 */
	private MessageStatistic statistic;
	
	public Integer getId() {
		return id;
	}
	public void setId(Integer id) {
		this.id = id;
	}
	
	public Integer getVersion() {
		return version;
	}
	public void setVersion(Integer version) {
		this.version = version;
	}
	public MessageStatistic getStatistic() {
		return statistic;
	}
	public void setStatistic(MessageStatistic statistic) {
		this.statistic = statistic;
	}
	
}
