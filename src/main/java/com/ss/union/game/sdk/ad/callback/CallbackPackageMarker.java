package com.ss.union.game.sdk.ad.callback;

// Empty marker class of the ad callback package.
class CallbackPackageMarker { }
