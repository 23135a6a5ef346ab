// Stand-in for the Smaato ad service (no ads are fetched or drawn): a banner's ad settings.
package com.smaato.soma;

public class AdSettings {
	public void setPublisherId(long publisherId) {
	}

	public void setAdspaceId(long adspaceId) {
	}

	public void setAdType(AdType adType) {
	}
}
