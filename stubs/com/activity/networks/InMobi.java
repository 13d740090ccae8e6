package com.activity.networks;

import com.ralvidor.pakage.Driver;

/** Stand-in: this network's SDK can't be had here, so it has no ad to give. */
public class InMobi extends NoAdNetwork {
    public InMobi() {
        super(Driver.NetworkName.InMobi);
    }
}
