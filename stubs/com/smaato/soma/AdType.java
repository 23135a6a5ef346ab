// Stand-in for the Smaato ad service (no ads are fetched or drawn): the kinds of ad.
package com.smaato.soma;

public enum AdType {
	IMAGE
}
