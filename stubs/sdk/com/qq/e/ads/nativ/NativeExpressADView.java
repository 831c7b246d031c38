// Stand-in for the Tencent ads SDK (not served by any registry): the view an ad is drawn in; no ad is served here.
package com.qq.e.ads.nativ;

import android.content.Context;
import android.widget.FrameLayout;

public class NativeExpressADView extends FrameLayout {
    public NativeExpressADView(Context context) {
        super(context);
    }
}
