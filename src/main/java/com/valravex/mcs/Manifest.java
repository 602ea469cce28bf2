/*
 * Holds two permission name strings as constants in a nested permission class.
 */
package com.valravex.mcs;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class Manifest {
  public static final class permission {
    public static final String JPUSH_MESSAGE="com.valravex.mcs.permission.JPUSH_MESSAGE";
    public static final String RECEIVE_MSG="com.valravex.mcs.permission.RECEIVE_MSG";
  }
}
