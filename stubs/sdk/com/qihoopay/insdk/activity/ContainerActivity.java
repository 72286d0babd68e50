// Stand-in for the third-party SDK's screen host: a plain empty screen that every SDK intent opens.
package com.qihoopay.insdk.activity;

import android.app.Activity;

public class ContainerActivity extends Activity {
}
