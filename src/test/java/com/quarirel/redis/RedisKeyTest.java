/*
 * Checks that RedisKey.instance() puts key prefixes into keyMap, puts names ending in .DBINDEX as
 * integers into dbIndexMap, and drops other settings.
 */
package com.quarirel.redis;

import static org.junit.Assert.assertEquals;

import java.util.Collections;

import org.junit.Test;

public class RedisKeyTest {

	@Test
	public void instanceSplitsKeysFromDbIndexesAndSkipsOtherSettings() {
		RedisKey.instance();
		assertEquals(Collections.singletonMap("user", "USER_"), RedisKey.keyMap);
		assertEquals(Collections.singletonMap("user.DBINDEX", 1), RedisKey.dbIndexMap);
	}
}
