/*
 * Loads redis.properties into two static maps, taking only keys that start with "redisKey." and
 * dropping that prefix. Keys ending in ".DBINDEX" go to dbIndexMap as integers, and the rest go to
 * keyMap as text. instance() runs initKey before it creates the single RedisKey, so the maps are
 * filled on the first call. Calling initKey directly puts into the same maps again, and duplicate
 * keys overwrite earlier values.
 */
package com.quarirel.redis;

import com.PropertyUrl;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;

public class RedisKey {
	
	private static RedisKey redisKey;
	
	/**
	 * 存储 配置文件中给定的Key键与Value值
	 */
	public static Map<String,String> keyMap = new HashMap<String,String>();
	
	/**
	 * 存放 配置文件中Key键与Value值中的后缀为“.DBINDEX”的key字符串与其对应的Value值
	 */
	public static Map<String,Integer> dbIndexMap = new HashMap<String,Integer>();
	
	/**
	 * 初始化  Redis 的KEY值 
	 * @return
	 */
	public final static RedisKey instance() {	
		if(redisKey == null) {
			initKey();
			redisKey = new RedisKey();
		}
		return redisKey;
	}
	
	/**
	 * 初始化所有KEY
	 */
	public final static void initKey(){
		Properties properties=new Properties();			
		InputStream inputStream=null;
		File file=null;
		try {		
			try {
				// When the resource is missing, getResource returns null and the exception is
				// caught here, which leaves file null so the stream lookup below is used.
				file = new File(PropertyUrl.class.getClassLoader().getResource("redis.properties").getFile());
			} catch (Exception e) {
				e.printStackTrace();
				file=null;
			}
			
			// The resource path exists as a file only when the resource sits on disk; otherwise it
			// is read as a stream through the class loader.
			if(file!=null && file.exists()){
				inputStream=new FileInputStream(file.getPath());
			}else{		
				inputStream = PropertyUrl.class.getClassLoader().getResourceAsStream("redis.properties");	
			}
			properties.load(inputStream);
			Iterator<Object> itr=properties.keySet().iterator();
			while(itr.hasNext()){
				String key = (String)itr.next();
				if(key.startsWith("redisKey.")){					
					if(key.endsWith(".DBINDEX")) {
						// Only the text up to the first dot is removed: "redisKey.user.DBINDEX" is
						// stored as "user.DBINDEX". A value that does not parse as an integer makes
						// initKey throw.
						dbIndexMap.put(key.substring(key.indexOf(".")+1),Integer.parseInt(properties.get(key).toString()));
						continue;
					}
					// Other keys keep their value as text, e.g. "redisKey.user=USER_" becomes the
					// keyMap entry "user" -> "USER_".
					keyMap.put(key.substring(key.indexOf(".")+1), properties.get(key).toString());
				}
			}
		} catch (Exception e) {
			// Any failure is rethrown as IllegalStateException, including a missing resource (load
			// gets a null stream) or an index value that is not a number.
			throw new IllegalStateException("redis.properties", e);
		} finally {
			try {
				if(inputStream != null){
					inputStream.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}	
	}
}
