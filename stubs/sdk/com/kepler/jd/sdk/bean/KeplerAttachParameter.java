// Stand-in for the JD Kepler SDK (not served by any registry): extra parameters sent with a JD page.
package com.kepler.jd.sdk.bean;

public class KeplerAttachParameter {
}
