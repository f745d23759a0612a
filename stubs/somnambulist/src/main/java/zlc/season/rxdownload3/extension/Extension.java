// Stand-in for RxDownload3 (zlc.season:rxdownload3), which no registry serves: the extension interface
// the program implements.
package zlc.season.rxdownload3.extension;

import io.reactivex.Maybe;

import zlc.season.rxdownload3.core.RealMission;

public interface Extension {

    void init(RealMission mission);

    Maybe<Object> action();
}
