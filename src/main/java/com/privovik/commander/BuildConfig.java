/**
 * Automatically generated file. DO NOT MODIFY
 */
package com.privovik.commander;

public final class BuildConfig {
  public static final String BUILD_TYPE = "debug";
  public static final boolean ENABLE_CRASH_ANALYTIC_TOOLS = false;
}
