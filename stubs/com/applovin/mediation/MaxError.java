// Stand-in for the AppLovin MAX SDK (not the real library), written from how this app's
// AvidlyInterface calls it.
package com.applovin.mediation;

/** Why a load or a show failed. */
public interface MaxError {
    int getCode();

    String getMessage();
}
