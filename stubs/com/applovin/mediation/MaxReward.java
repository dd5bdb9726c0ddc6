// Stand-in for the AppLovin MAX SDK (not the real library), written from how this app's
// AvidlyInterface calls it.
package com.applovin.mediation;

/** The reward handed out after a rewarded ad. */
public interface MaxReward {
}
