package com.cyrano.somnambulist.function.bean;

public class VoteCompanyInfoResultBean extends BaseResult {
}
