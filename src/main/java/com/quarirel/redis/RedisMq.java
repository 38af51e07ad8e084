package com.quarirel.redis;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

/**
 * mq 实现
 *
 */
public class RedisMq {
	
	private static RedisMq redisMq = new RedisMq();
	JedisUtil.Lists lists = null;
	
	/**
	 * Runs once when the class loads, so JedisUtil is initialised before any push or pop.
	 */
	RedisMq() {
		JedisUtil.init();
		lists = JedisUtil.getInstance().new Lists();
	}
	
	public static RedisMq getInstance(){
		return redisMq;
	}
	
	/**
	 * redis mq  入队列
	 * @param keyStr  队列 键
	 * @param obj  RedisObject 对象
	 * @param indexDB  选择数据库
	 * @return
	 */
	public int mqPush(String keyStr , RedisObject obj , int... indexDB){
		Long oldLength = 0L;
		try {
			oldLength = lists.llen(keyStr,indexDB);
			Long newLength = lists.rpush(keyStr, JSON.toJSONString(obj),indexDB);
			// Returns 1 only when the list length after rpush is greater than the length read
			// before it. Returns 0 otherwise, or on any exception.
			if(newLength <= oldLength){
				return 0;
			}else{
				return 1;
			}
		} catch (Exception e) {
			e.printStackTrace();
			return 0;
		}
	}
	
	/**
	 * 取队列第一个值
	 * @param keyStr
	 * @param indexDB
	 * @return
	 */
	public RedisObject mqPop(String keyStr , int... indexDB){
		RedisObject obj = null;
		try {
			String redisValue = lists.lpop(keyStr,indexDB);
			// A null value leaves the result null, and no parsing is attempted.
			if(redisValue!=null){
				obj = JSONObject.parseObject(redisValue, RedisObject.class);
			}
			return obj;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}	
	}
}
