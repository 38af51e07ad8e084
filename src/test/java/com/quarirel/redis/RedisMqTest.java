/*
 * Tests RedisMq push and pop on the list testQueue in database 0 and database 1. Messages are
 * built by a small helper and compared by key and value after the JSON round trip.
 */
package com.quarirel.redis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class RedisMqTest {

	private final RedisMq mq = RedisMq.getInstance();

	private static RedisObject message(String key, Object value) {
		RedisObject obj = new RedisObject();
		obj.setKey(key);
		obj.setValue(value);
		return obj;
	}

	@Before
	@After
	public void emptyQueues() {
		JedisUtil.getInstance().new Keys().deleteKeys("testQueue");
		JedisUtil.getInstance().new Keys().deleteKeys("testQueue", 1);
	}

	@Test
	public void popsInPushOrderThenNull() {
		// The test expects 1 from every push, including the second push onto a list already
		// holding one message, so the returned value is not the list length.
		assertEquals(1, mq.mqPush("testQueue", message("a", "first")));
		assertEquals(1, mq.mqPush("testQueue", message("b", "second")));
		RedisObject first = mq.mqPop("testQueue");
		assertEquals("a", first.getKey());
		assertEquals("first", first.getValue());
		assertEquals("b", mq.mqPop("testQueue").getKey());
		// An emptied queue pops null rather than throwing.
		assertNull(mq.mqPop("testQueue"));
	}

	@Test
	public void pushToIndexDBCountsThatDbsListOnly() {
		mq.mqPush("testQueue", message("a", "first"));
		mq.mqPush("testQueue", message("b", "second"));
		// Database 1 holds its own list, so after two pushes to database 0 its length is still 1.
		assertEquals(1, mq.mqPush("testQueue", message("c", "third"), 1));
		assertEquals(Long.valueOf(1), JedisUtil.getInstance().new Lists().llen("testQueue", 1));
		assertEquals("c", mq.mqPop("testQueue", 1).getKey());
	}
}
