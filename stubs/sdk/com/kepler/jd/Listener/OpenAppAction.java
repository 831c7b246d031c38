// Stand-in for the JD Kepler SDK (not served by any registry): the answer of opening a JD page.
package com.kepler.jd.Listener;

public interface OpenAppAction {
    void onStatus(int status, String url);
}
