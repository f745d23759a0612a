/*
 * Declares a BaseResult subtype that adds no fields or methods.
 */
package com.cyrano.somnambulist.function.bean;

public class MagazineArticleCatelogResult extends BaseResult{


}
