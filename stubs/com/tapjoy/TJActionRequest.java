// Stand-in for Tapjoy's purchase/reward action request (the Tapjoy SDK is not served here).
package com.tapjoy;

/** The stand-in makes no purchase or reward requests, so nothing implements this. */
public interface TJActionRequest {
}
