// Stand-in for AppGallery's buoy bridge activity: started with the name of the delegate it runs.
package com.huawei.appmarket.component.buoycircle.impl.delegete;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public class BuoyBridgeActivity extends Activity {
    private static final String EXTRA_DELEGATE_CLASS_NAME = "intent.extra.DELEGATE_CLASS_NAME";

    public static Intent a(Context context, String delegateName) {
        Intent intent = new Intent(context, BuoyBridgeActivity.class);
        intent.putExtra(EXTRA_DELEGATE_CLASS_NAME, delegateName);
        return intent;
    }
}
