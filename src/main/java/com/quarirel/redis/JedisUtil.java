/*
 * Keeps one shared Jedis connection pool, built from redis.properties by init(), and runs every
 * command through execute. execute borrows a connection, selects the database index, applies the
 * command and closes the connection even when the command throws. Lists, Keys and Strings are
 * inner (non-static) classes, so callers create them from the singleton, as in getInstance().new
 * Keys(). init() must run before any command; until then jedisPool is null and execute throws
 * NullPointerException. The pipelined methods queue all their commands and send them with one
 * sync.
 */
package com.quarirel.redis;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.function.Function;
import java.util.stream.Collectors;

import redis.clients.jedis.Jedis;
import redis.clients.jedis.JedisPool;
import redis.clients.jedis.JedisPoolConfig;
import redis.clients.jedis.Pipeline;
import redis.clients.jedis.Response;

/**
 * Redis 工具类：连接池，及按库执行的 list、key、string 命令
 *
 */
public class JedisUtil {
	
	private static JedisUtil jedisUtil = new JedisUtil();
	
	/**
	 * Shared by every JedisUtil and inner-class instance; stays null until init() assigns it.
	 */
	private static JedisPool jedisPool = null;
	
	/**
	 * 描述 按 redis.properties 中的连接配置（host、port、timeout）创建连接池，已创建时保留原连接池
	 */
	public static synchronized void init() {
		// A repeated call keeps the existing pool, and synchronized makes concurrent first calls
		// build only one.
		if(jedisPool != null) {
			return;
		}
		Properties properties = new Properties();
		try (InputStream inputStream = JedisUtil.class.getClassLoader().getResourceAsStream("redis.properties")) {
			properties.load(inputStream);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
		// Integer.parseInt throws NumberFormatException when redis.port or redis.timeout is absent
		// or not a whole number.
		jedisPool = new JedisPool(new JedisPoolConfig(), properties.getProperty("redis.host"),
				Integer.parseInt(properties.getProperty("redis.port")), Integer.parseInt(properties.getProperty("redis.timeout")));
	}
	
	public static JedisUtil getInstance() {
		return jedisUtil;
	}
	
	public JedisPool getPool() {
		return jedisPool;
	}
	
	/**
	 * 描述 归还连接到连接池
	 */
	public void returnJedis(Jedis jedis) {
		jedis.close();
	}
	
	/**
	 * 描述 从连接池取连接，在 indexDB 指定的库（未给时为 0 库）执行命令，执行后（失败时也）归还连接
	 */
	private static <T> T execute(Function<Jedis, T> command, int... indexDB) {
		try (Jedis jedis = jedisPool.getResource()) {
			// Only the first index is used, so execute(cmd, 1, 2) selects database 1. Selecting on
			// every call, including 0, ties the command to the requested database rather than to
			// the one the borrowed connection last used.
			jedis.select(indexDB.length > 0 ? indexDB[0] : 0);
			return command.apply(jedis);
		}
	}
	
	/**
	 * list 操作
	 */
	public class Lists {
		
		public Long llen(String key, int... indexDB) {
			return execute(jedis -> jedis.llen(key), indexDB);
		}
		
		/**
		 * 描述 从尾部加入，返回加入后的长度
		 */
		public Long rpush(String key, String value, int... indexDB) {
			return execute(jedis -> jedis.rpush(key, value), indexDB);
		}
		
		/**
		 * 描述 取出头部的值，没有时返回 null
		 */
		public String lpop(String key, int... indexDB) {
			return execute(jedis -> jedis.lpop(key), indexDB);
		}
	}
	
	/**
	 * key 操作
	 */
	public class Keys {
		
		public Set<String> keys(String pattern, int... indexDB) {
			return execute(jedis -> jedis.keys(pattern), indexDB);
		}
		
		/**
		 * 描述 在一个 pipeline 中删除所有匹配 pattern 的 key
		 */
		public void deleteKeys(String pattern, int... indexDB) {
			execute(jedis -> {
				Pipeline pipeline = jedis.pipelined();
				// KEYS runs directly on the connection, not in the pipeline, so the matching names
				// are known before the deletes are queued. With no match, sync sends nothing.
				jedis.keys(pattern).forEach(pipeline::del);
				pipeline.sync();
				return null;
			}, indexDB);
		}
	}
	
	/**
	 * string 操作
	 */
	public class Strings {
		
		/**
		 * 描述 在一个 pipeline 中写入 map 的所有键值
		 */
		public void setLists(Map<String,String> map, int... indexDB) {
			execute(jedis -> {
				Pipeline pipeline = jedis.pipelined();
				map.forEach(pipeline::set);
				pipeline.sync();
				return null;
			}, indexDB);
		}
		
		/**
		 * 描述 在一个 pipeline 中按 keys 的顺序取值，没有值的 key 对应 null
		 */
		public List<String> getVaulesByKeys(List<String> keys, int... indexDB) {
			return execute(jedis -> {
				Pipeline pipeline = jedis.pipelined();
				// Each Response is only a placeholder. Reading it before pipeline.sync() throws,
				// so the sync must stay between building the list and mapping Response::get.
				List<Response<String>> responses = keys.stream().map(pipeline::get).collect(Collectors.toList());
				pipeline.sync();
				return responses.stream().map(Response::get).collect(Collectors.toList());
			}, indexDB);
		}
	}
}
