/*
 * Timing exercises against Redis through JedisUtil, each printing begin and end timestamps in
 * milliseconds. noPipeline writes keys PKey_0 to PKey_9999 one command at a time on one pooled
 * connection. usePipelineU builds a million such pairs in a map and hands them to the utility's
 * setLists in one call. getByPinelineT lists the PKey_* keys and reads their values with a single
 * utility call, and deleteKeys removes them by pattern. Every method calls JedisUtil.init before
 * the Redis work, and failures are printed, not thrown.
 */
package com.test;

import com.quarirel.redis.JedisUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import redis.clients.jedis.Jedis;

/**
 * @描述  redis测试类
 */
public class redisTest {
	
	/** 
	 * 描述： list方式获取redis数据 
	 * @return
	 */
	public static List<String> getByPinelineT(){
		System.out.println("getByPinelineT>>begin: " + System.currentTimeMillis());
		List<String> values = null;
		try {
			JedisUtil.init();
			Set<String> rset = JedisUtil.getInstance().new Keys().keys("PKey_*");
			List<String> rlist = new ArrayList<String>(rset);
			System.out.println("keys.size: " + rlist.size());
			values = JedisUtil.getInstance().new Strings().getVaulesByKeys(rlist);
		} catch (Exception e) {
			e.printStackTrace();
		}
		System.out.println("getByPinelineT>>end: " + System.currentTimeMillis());
		// Null when any step failed; the exception's stack trace is printed.
		return values;
	}
	
	
	/** 
	 * 描述：一个一个进行操作 
	 */
	public static void noPipeline() {
		System.out.println("noPipeline>>begin: " + System.currentTimeMillis());
		Jedis jedis = null;
		JedisUtil jedisU = null;
		try {
			jedisU = JedisUtil.getInstance();
			JedisUtil.init();
			// This connection is used for the whole loop and handed back through returnJedis in
			// the finally block.
			jedis = jedisU.getPool().getResource();
			// 循环插入10000条数据
			for(int i=0;i<10000;i++){
				// Each value is the loop index as text, e.g. key "PKey_42" holds "42".
				jedis.set("PKey_" + i, i + "");
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if(jedis != null) {
				jedisU.returnJedis(jedis);
			}
		}
		
		System.out.println("noPipeline>>end: " + System.currentTimeMillis());
	}
	
	
	/** 
	 * 描述：删除所有的key 
	 */
	public static void deleteKeys() {
		System.out.println("deleteKeys>>begin: " + System.currentTimeMillis());
		Jedis jedis = null;
		JedisUtil jedisU = null;
		try {
			jedisU = JedisUtil.getInstance();
			JedisUtil.init();
			// Keys are removed by the pattern, so any key starting with "PKey_" goes, whichever
			// method wrote it.
			jedisU.new Keys().deleteKeys("PKey_*");
			jedis = jedisU.getPool().getResource();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if(jedis != null) {
				jedisU.returnJedis(jedis);
			}
		}
		
		System.out.println("deleteKeys>>end: " + System.currentTimeMillis());
	}
	
	/** 
	 * 描述：用util的 批量方法
	 */
	public static void usePipelineU() {
		System.out.println("usePipelineU>>begin: " + System.currentTimeMillis());
		Jedis jedis = null;
		JedisUtil jedisU = null;
		try {
			jedisU = JedisUtil.getInstance();
			JedisUtil.init();
			
			Map<String,String> map = new HashMap<String,String>();
			// 循环插入1000000条数据
			for(int i=0;i<1000000;i++){
				// All one million entries are held in memory before the single setLists call.
				map.put("PKey_" + i, i + "");
			}	
			jedisU.new Strings().setLists(map,0);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if(jedis != null) {
				jedisU.returnJedis(jedis);
			}
		}
		
		System.out.println("usePipelineU>>end: " + System.currentTimeMillis());
	}
	
}
