/*
 * Implements RxDownload3's Extension interface, with an init that does nothing with the mission.
 */
package com.cyrano.somnambulist.function.newspaper.service;

import io.reactivex.Maybe;

import org.jetbrains.annotations.NotNull;

import zlc.season.rxdownload3.core.RealMission;
import zlc.season.rxdownload3.extension.Extension;

public class NewspaperListExtension implements Extension {

    @Override
    public void init(RealMission mission) {

    }

    @NotNull
    @Override
    public Maybe<Object> action() {
        return null;
    }

}
