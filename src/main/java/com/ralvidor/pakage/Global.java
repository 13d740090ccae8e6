package com.ralvidor.pakage;

/** The bundle's settings: logging, the ad accounts (placeholders) and the networks to use. */
public class Global {
    public static boolean Logging = true;

    public static String airpsuhAppid = "0";
    public static String airpushDevKey = "0";
    public static String startappappid = "0";
    public static String amazonKey = "0";
    public static String inmobiaccountid = "0";

    /** Fills Driver.name afresh; its order is the fallback chain. Each network starts uncached. */
    public static void AddNetWork() {
        Driver.name.clear();
        Driver.name.add(Driver.NetworkName.Airpush);
        Driver.name.add(Driver.NetworkName.StartApp);
        Driver.name.add(Driver.NetworkName.Amazon);
        Driver.name.add(Driver.NetworkName.InMobi);
        for (Driver.NetworkName netname : Driver.name)
            Driver.CachedContainer.put(netname, false);
    }
}
