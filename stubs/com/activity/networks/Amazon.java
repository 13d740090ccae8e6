package com.activity.networks;

import com.ralvidor.pakage.Driver;

/** Stand-in: this network's SDK can't be had here, so it has no ad to give. */
public class Amazon extends NoAdNetwork {
    public Amazon() {
        super(Driver.NetworkName.Amazon);
    }
}
