/*
 * Mutable key and value pair used as a queue message, with the value typed Object so any payload
 * can travel.
 */
package com.quarirel.redis;

/**
 * mq 消息对象：RedisMq 以 JSON 写入与读出
 */
public class RedisObject {

	private String key;
	private Object value;
	public String getKey() {
		return key;
	}
	public void setKey(String key) {
		this.key = key;
	}
	public Object getValue() {
		return value;
	}
	public void setValue(Object value) {
		this.value = value;
	}
	
}
