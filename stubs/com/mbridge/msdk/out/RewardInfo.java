// Stand-in for the Mintegral SDK (com.mbridge): the reward of a closed ad (an interstitial grants none).
package com.mbridge.msdk.out;

public class RewardInfo {
}
