/*
 * Another name for BaseResult, with no fields or methods of its own.
 */
package com.cyrano.somnambulist.function.bean;

public class AudioSelectListResult extends BaseResult {
}
