// Stand-in for RxDownload3 (zlc.season:rxdownload3), which no registry serves: the running form of a
// Mission, which the program names only as the parameter of Extension.init.
package zlc.season.rxdownload3.core;

public class RealMission {
}
