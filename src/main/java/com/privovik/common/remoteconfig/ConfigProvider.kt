/*
 * Reads typed configuration values (Long or Boolean) by string key.
 */
package com.privovik.common.remoteconfig

interface ConfigProvider {
	fun getLong(key: String): Long

	fun getBoolean(key: String): Boolean
}
