// Stand-in for JDAddressSelector (chihane.jdaddressselector), which no registry serves: a region the selector returns.
package chihane.jdaddressselector.model;

public class City {

    public String id;
    public String name;
}
