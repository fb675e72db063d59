/**
 * Automatically generated file. DO NOT MODIFY
 */
package com.privovik.common.utils;

public final class BuildConfig {
  public static final String BUILD_TYPE = "debug";
}
