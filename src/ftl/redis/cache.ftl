package ${packagePath};

import java.util.Collections;

import com.alibaba.fastjson.JSON;
import com.quarirel.redis.JedisUtil;
import ${fullClassName};

/**
 * ${className} 缓存类：以 JSON 存于 Redis，key 为 "${keyName}" + ${indexKey}
 *
 */
public class ${cacheName} {

	/**
	 * 描述 存入缓存
	 */
	public static void put(${className} obj) {
		JedisUtil.init();
		JedisUtil.getInstance().new Strings().setLists(Collections.singletonMap("${keyName}" + obj.get${indexKey?cap_first}(), JSON.toJSONString(obj)));
	}

	/**
	 * 描述 取出缓存，没有时返回 null
	 */
	public static ${className} get(Object id) {
		JedisUtil.init();
		String value = JedisUtil.getInstance().new Strings().getVaulesByKeys(Collections.singletonList("${keyName}" + id)).get(0);
		return value == null ? null : JSON.parseObject(value, ${className}.class);
	}
}
