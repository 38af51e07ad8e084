/*
 * Plain bean with a String key and an Integer value; MakeCache's main names it as the entity
 * class.
 */
package com.test;

public class TestObject {

	private String testKey;
	private Integer testValue;
	public String getTestKey() {
		return testKey;
	}
	public void setTestKey(String testKey) {
		this.testKey = testKey;
	}
	public Integer getTestValue() {
		return testValue;
	}
	public void setTestValue(Integer testValue) {
		this.testValue = testValue;
	}
	
	
	
}
