/*
 * Runs the redisTest demo routines against database 0 and checks, through JedisUtil, how many keys
 * they leave and which values they hold.
 */
package com.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Collections;
import java.util.List;

import org.junit.Test;

import com.quarirel.redis.JedisUtil;

public class RedisDemoTest {

	@Test
	public void noPipelineKeysAreReadBackByGetByPinelineT() {
		redisTest.deleteKeys();
		redisTest.noPipeline();
		List<String> values = redisTest.getByPinelineT();
		// Expects 10000 values from "0" to "9999". A null would mark a key that getVaulesByKeys
		// found absent.
		assertEquals(10000, values.size());
		assertTrue(values.contains("0") && values.contains("9999"));
		assertFalse(values.contains(null));
	}

	@Test
	public void usePipelineUWritesEveryKeyAndDeleteKeysRemovesThem() {
		redisTest.usePipelineU();
		JedisUtil.Keys keys = JedisUtil.getInstance().new Keys();
		// Expects 1000000 PKey_ keys, with PKey_999999 holding "999999". After
		// redisTest.deleteKeys, no PKey_ key may remain.
		assertEquals(1000000, keys.keys("PKey_*").size());
		assertEquals(Collections.singletonList("999999"), JedisUtil.getInstance().new Strings().getVaulesByKeys(Collections.singletonList("PKey_999999")));
		redisTest.deleteKeys();
		assertTrue(keys.keys("PKey_*").isEmpty());
	}
}
