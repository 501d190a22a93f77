/*
 * Stand-in for the pay SDK's cashier page (billing is not rebuilt here). It takes no payment: it
 * finishes at once with RESULT_CANCELED.
 */
package com.pay.paytypelibrary.activity;

import android.app.Activity;
import android.os.Bundle;

public class SandWebActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
