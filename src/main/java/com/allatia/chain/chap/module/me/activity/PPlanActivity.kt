/*
 * Plain activity that only shows the p_plan_page layout, with no data or listeners.
 */
package com.allatia.chain.chap.module.me.activity

import android.os.Bundle
import com.allatia.chain.chap.R
import androidx.appcompat.app.AppCompatActivity

class PPlanActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.p_plan_page)
    }
}
