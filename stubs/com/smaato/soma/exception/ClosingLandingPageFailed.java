// Stand-in for the Smaato ad service (no ads are fetched or drawn): a landing page failed to close.
package com.smaato.soma.exception;

public class ClosingLandingPageFailed extends Exception {
}
