// Stand-in for the AdBuddiz ad service (no ads are fetched or drawn): why an ad was not shown.
package com.purplebrain.adbuddiz.sdk;

public enum AdBuddizError {
	NO_AD_CACHED
}
