/*
 * Empty class; RedisKey only uses its class loader to find redis.properties.
 */
package com;

public class PropertyUrl {

}
